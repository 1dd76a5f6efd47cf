// Build-order placeholder for part 3's Numbers (missing from both trees; src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page keeps the picked contact in it. Nothing else.
package com.soldebex.app.user.bean;

public class Numbers {
    private final String name;
    private final String number;

    public Numbers(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

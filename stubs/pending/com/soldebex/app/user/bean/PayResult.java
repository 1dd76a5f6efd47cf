// Build-order placeholder for part 6's PayResult (missing from both trees; part 6 writes it at this path): compiled
// only while src/main/java has no such file (tools/sources.sh). The intercity pay screen reads Alipay's answer
// through it.
package com.soldebex.app.user.bean;

import java.util.Map;

public class PayResult {

    public PayResult(Map<String, String> rawResult) {
    }

    public String getResult() {
        return null;
    }

    public String getResultStatus() {
        return null;
    }
}

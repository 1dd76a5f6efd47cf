// Build-order placeholder for part 6's CouponsInfo (missing from both trees; part 6 writes it at this path): compiled
// only while src/main/java has no such file (tools/sources.sh). The intercity confirm screens keep a list of them and
// send the chosen one's id and discount (getData).
package com.soldebex.app.user.travel.module;

import java.io.Serializable;

public class CouponsInfo implements Serializable {

    public String getId() {
        return null;
    }

    public double getData() {
        return 0;
    }
}

// Build-order placeholder for part 4's ExpPayInfo (missing; part 4 writes it at this path): compiled only while no
// real file stands there (tools/sources.sh); OrderInfo, which the trip list reads, holds one. Nothing else.
package com.soldebex.app.user.travel.module;

import java.io.Serializable;

public class ExpPayInfo implements Serializable {
}

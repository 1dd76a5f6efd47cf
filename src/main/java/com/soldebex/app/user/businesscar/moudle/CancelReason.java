/*
 * Data holder for one cancel reason.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class CancelReason {
    private String content;
    private String id;
    private String number;
    private String schema;
    /**
     * Lombok generates isChecked() and setChecked() for this field.
     */
    private boolean isChecked;
}

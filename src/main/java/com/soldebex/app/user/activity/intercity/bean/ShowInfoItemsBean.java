package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * One row of the order shown after a driver's QR code is scanned: a type containing "0" is a
 * text value, any other type an image path.
 */
@Data
public class ShowInfoItemsBean {
    /**
     * Matching is by containment, so a type of "10" or "20" is also read as text.
     */
    String type;
    String name;
    String value;
}

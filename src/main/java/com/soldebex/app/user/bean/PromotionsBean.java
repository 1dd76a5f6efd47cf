/*
 * String-only promotion holder; Lombok @Data generates accessors and equality, and the fields
 * start as null.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class PromotionsBean {

    String id;
    String msg;
    String pic;
    String title;
    String url;
}

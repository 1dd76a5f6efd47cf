package com.soldebex.app.user.bean;

import lombok.Data;

/**
 * One entry of the home screen's pop-up ads (getAdList): its picture, title and the page a tap
 * opens (url, may be empty).
 */
@Data
public class Advertisement {
    private String id;
    private String title;
    /**
     * Picture shown in the pop-up beside its title.
     */
    private String pic;
    private String url;
}

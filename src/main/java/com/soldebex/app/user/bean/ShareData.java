/*
 * Serializable holder of six share-content strings, read and written through Lombok accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 分享信息实体类
 */
@Data
public class ShareData implements Serializable {
    private String restUrl;
    private String picUrl;
    private String title;
    private String description;
    private String appUsername;
    private String posterBase64;

    @Override
    public String toString() {
        return "ShareData{" +
                "restUrl='" + restUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", appUsername='" + appUsername + '\'' +
                ", posterBase64='" + posterBase64 + '\'' +
                '}';
    }
}

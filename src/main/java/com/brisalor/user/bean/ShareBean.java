package com.brisalor.user.bean;

import lombok.Data;

/**
 * What one share carries (link, title, text, picture), built from the server's ShareData; alias
 * names the share target.
 */
@Data
public class ShareBean {
    private int id;
    private String imagePath;
    private String title;
    private String share_url;
    private String text;
    private String alias;
}

package com.brisalor.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's ID-card verification as the server keeps it. auth: 0 not verified, 2 refused, any
 * other value under review or verified.
 */
@Data
public class UserIdAuthBean implements Serializable {
    /**
     * Left unset, auth is 0, which reads as not verified.
     */
    private int auth;
    private String realname;
    private String birthday;
    private String idCard;
    private String idNoStartDate;
    private String idNoEndDate;
    private String idPic1;
    private String idPic2;
}

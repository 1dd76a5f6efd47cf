package com.brisalor.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * What an ID-card scan reads off the card (both sides), with the uploaded pictures of the two
 * sides; ScanCardActivity returns it to IDQualificationActivity.
 */
@Data
public class IDDataQualificationBean implements Serializable {
    private String name;
    private String sex;
    private String nationality;
    private String birth;
    private String address;
    /**
     * ScanCardActivity checks only num: a scan result without it is not accepted as a card.
     */
    private String num;
    private String issue;
    private String validDay;
    private String fileUrl1;
    private String fileUrl2;
}

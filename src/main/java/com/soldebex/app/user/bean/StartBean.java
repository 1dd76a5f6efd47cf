/*
 * Status response whose data holds a list of banners, each with a title, a picture and a url.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Fully qualified because the nested class Data would otherwise shadow lombok.Data.
 */
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class StartBean extends BaseStatus {

    Data data;

    @lombok.Data
    public class BannerData {
        String bannerTitle;
        String pic;
        String url;

    }

    @lombok.Data
    public class Data {
        List<BannerData> list;

    }

}

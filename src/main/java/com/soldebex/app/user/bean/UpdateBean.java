package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of the version check: whether a newer version exists, where to download it and which app
 * markets carry it.
 */
public @Data
@EqualsAndHashCode(callSuper = true)
class UpdateBean extends BaseStatus {

    /**
     * Included in equals and hashCode together with the BaseStatus fields, since callSuper is
     * true.
     */
    private DataBean data;

    /**
     * The flags are int, not boolean, so Lombok names their getters getIsNew and getNeedPromotion.
     */
    public static @Data
    class DataBean {
        /** 1: the installed version is the newest; 0: a newer one exists. */
        private int isNew;
        /** 1: the update is forced. */
        private int needPromotion;
        private int versionCode;
        private String versionName;
        private String url;
        private String note;
        private String md5;
        private long size;
        /** Market channel ("1" HUAWEI, "2" OPPO, "3" VIVO, "4" XIAOMI/REDMI, "5" HONOR) -> 1 when open. */
        private Map<String, Integer> channelMap;
    }
}

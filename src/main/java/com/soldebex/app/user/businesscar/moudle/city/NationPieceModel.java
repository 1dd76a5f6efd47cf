/*
 * Holds one group of nations under a single initial, as a plain data holder with getters and
 * setters and no logic of its own. The nested BeanNation pairs a nation name with a numeric code,
 * and both toString methods print every field.
 */
package com.soldebex.app.user.businesscar.moudle.city;

import java.util.List;

/**
 * description:国家列表实体类
 */

public class NationPieceModel {
    /**
     * Stored and returned as given; nothing here checks it against the names in nationList.
     */
    private String initial;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<BeanNation> nationList;

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public List<BeanNation> getNationList() {
        return nationList;
    }

    public void setNationList(List<BeanNation> nationList) {
        this.nationList = nationList;
    }

    @Override
    public String toString() {
        return "NationPieceModel{" +
                "initial='" + initial + '\'' +
                ", nationList=" + nationList +
                '}';
    }

    public static class BeanNation {
        /**
         * Package-private and null until setNationName is called.
         */
        String nationName;

        public String getNationName() {
            return nationName;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        public long getNationCode() {
            return nationCode;
        }

        public void setNationCode(long nationCode) {
            this.nationCode = nationCode;
        }

        @Override
        public String toString() {
            return "BeanNation{" +
                    "nationName='" + nationName + '\'' +
                    ", nationCode=" + nationCode +
                    '}';
        }

        /**
         * Declared after the methods but still an ordinary field; it reads 0 until setNationCode
         * is called.
         */
        long nationCode;
    }
}

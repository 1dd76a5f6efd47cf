/*
 * Describes a place by code, country, province, city, district, parent, initial and a hot-city
 * number, with full, partial and empty constructors plus a field-by-field copy.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CityBean implements Serializable {
    private String code;
    private String country;
    private String province;
    private String city;
    private String district;
    private String parent;
    private String initial;
    private int hotCity;
    private String id;

    /**
     * The parameters take id first, unlike the field order, so callers must pass arguments in this
     * signature's order.
     */
    public CityBean(String id, String code, String country, String province, String city, String district,
            String parent, String initial, int hotCity) {
        this.id = id;
        this.code = code;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.parent = parent;
        this.initial = initial;
        this.hotCity = hotCity;
    }

    /**
     * id, country, parent and initial stay null here, and hotCity stays 0.
     */
    public CityBean(String code, String province, String city, String district) {
        this.code = code;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public CityBean() {
    }

    /**
     * Copies each field into a fresh instance built by the no-arg constructor instead of calling
     * super.clone(), so no Cloneable support is needed. All copied values are Strings or an int,
     * so the copy shares no mutable state.
     */
    @Override
    public CityBean clone() {
        CityBean bean = new CityBean();
        bean.id = id;
        bean.code = code;
        bean.country = country;
        bean.province = province;
        bean.city = city;
        bean.district = district;
        bean.parent = parent;
        bean.initial = initial;
        bean.hotCity = hotCity;
        return bean;
    }
}

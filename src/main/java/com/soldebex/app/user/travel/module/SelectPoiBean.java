package com.soldebex.app.user.travel.module;

/**
 * 选择 POI
 */
public class SelectPoiBean {
}

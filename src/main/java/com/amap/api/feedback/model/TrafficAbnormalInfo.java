package com.amap.api.feedback.model;

import java.util.ArrayList;

/**
 * 道路异常信息接口
 */
public class TrafficAbnormalInfo {
    /**
     * The list must be non-null and non-empty, or onTrafficAbnormalFeedback returns false without
     * uploading. The setter keeps the caller's list, so later edits to it show here.
     */
    private ArrayList<EventLocationInfo> eventLocationInfos;
    /**
     * mainRoad and onNavi are yes/no flags stored as int. Setters accept any value.
     */
    private int mainRoad;
    /**
     * onNavi defaults to 1. All other int fields default to 0.
     */
    private int onNavi = 1;
    private int driveway;
    private int eventType;
    private int eventLabel;
    /**
     * content and picPath may stay null. Only the location list is checked before upload.
     */
    private String content;
    private String picPath;

    /**
     * 获取事件列表
     * @return 事件列表
     */
    public ArrayList<EventLocationInfo> getEventLocationInfos() {
        return eventLocationInfos;
    }

    public void setEventLocationInfos(ArrayList<EventLocationInfo> eventLocationInfos) {
        this.eventLocationInfos = eventLocationInfos;
    }

    /**
     * 获取是否和主路车道重合
     * @return 是否和主路车道重合
     */
    public int getMainRoad() {
        return mainRoad;
    }

    /**
     * 设置是否和主路车道重合
     * @param mainRoad 是否和主路车道重合
     */
    public void setMainRoad(int mainRoad) {
        this.mainRoad = mainRoad;
    }

    /**
     * 获取是否在导航中，默认为1
     * @return 是否在导航中
     */
    public int getOnNavi() {
        return onNavi;
    }

    /**
     * 设置是否在导航中
     */
    public void setOnNavi(int onNavi) {
        this.onNavi = onNavi;
    }

    /**
     * 获取车道信息
     * @return 车道信息
     */
    public int getDriveway() {
        return driveway;
    }

    /**
     * 设置车道信息
     * @param driveway 车道
     */
    public void setDriveway(int driveway) {
        this.driveway = driveway;
    }

    /**
     * 获取事件类型
     * @return 事件类型
     */
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * 获取事件标签
     * @return 事件标签
     */
    public int getEventLabel() {
        return eventLabel;
    }

    /**
     * 设置事件标签
     * @param eventLabel 事件标签
     */
    public void setEventLabel(int eventLabel) {
        this.eventLabel = eventLabel;
    }

    /**
     * 获取事件内容
     * @return 事件内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置事件内容
     * @param content 事件内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取图片路径
     * @return 图片路径
     */
    public String getPicPath() {
        return picPath;
    }

    /**
     * 设置图片路径
     * @param picPath 图片路径
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}

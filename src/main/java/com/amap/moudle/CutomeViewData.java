/*
 * Holds the content and screen rectangle of a custom overlay. Four strings (title, time, distance,
 * traffic-light count) have public setters and getters. Position and size are protected, so only
 * same-package or subclass code sets and reads them. Values are stored exactly as given, including
 * null.
 */
package com.amap.moudle;

/**
 * 自定义浮层数据
 */

public class CutomeViewData {
    private String title;
    private String timeContent;//起点到导航点 的时间
    private String distanceContent;// 起点到导航点 的距离
    private String lightCountContent;//红绿灯数目
    /**
     * Each int field defaults to 0 until its setter is called.
     */
    private int positionX;
    private int positonY;
    private int width;
    private int height;

    protected void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    protected void setPositonY(int positonY) {
        this.positonY = positonY;
    }

    protected void setWidth(int width) {
        this.width = width;
    }

    protected void setHeight(int height) {
        this.height = height;
    }

    protected int getPositionX() {
        return positionX;
    }

    /**
     * Returns the positonY field, which is written through setPositonY.
     */
    protected int getPositionY() {
        return positonY;
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimeContent(String timeContent) {
        this.timeContent = timeContent;
    }

    public void setDistanceContent(String distanceContent) {
        this.distanceContent = distanceContent;
    }

    /**
     * The setter starts with a lowercase "l", while the matching getter is getLightCountContent.
     */
    public void setlightCountContent(String lightCountContent) {
        this.lightCountContent = lightCountContent;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeContent() {
        return timeContent;
    }

    public String getDistanceContent() {
        return distanceContent;
    }

    public String getLightCountContent() {
        return lightCountContent;
    }
}

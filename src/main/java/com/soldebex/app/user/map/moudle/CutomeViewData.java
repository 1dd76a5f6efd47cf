/*
 * Holds the texts and on-screen placement for one custom route panel: title, time, distance and
 * light-count strings are set and read publicly, while x, y, width and height can be set or read
 * only from this package or a subclass. Nothing is checked or derived; each getter returns the
 * last value set, or null or 0 before any set.
 */
package com.soldebex.app.user.map.moudle;

/**
 * Description:自定义路线界面 数据体
 */
public class CutomeViewData {
    private String title, timeContent, distanceContent, lightCountContent;
    private int positionX, positonY, width, height;

    public void setTitle(String title) {
        this.title = title;
    }


    public void setTimeContent(String timeContent) {
        this.timeContent = timeContent;
    }


    public void setDistanceContent(String distanceContent) {
        this.distanceContent = distanceContent;
    }


    public void setlightCountContent(String lightCountContent) {
        this.lightCountContent = lightCountContent;
    }


    /**
     * Position and size values are stored exactly as given, negative numbers included.
     */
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

    protected int getPositionY() {
        return positonY;
    }


    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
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

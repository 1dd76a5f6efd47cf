/*
 * One track sample: latitude, longitude and a type that tells DrawBesselLine where segments split.
 */
package com.soldebex.app.user.map;

/**
 * 描述:轨迹数据
 */
public class FileRecordData {
    public double lat, lon;//纬、经

    public enum Type {
        start, middle, station, end;//起点，中间的，停下记录点（结束当前线段并开始新线段），结束点（结束这条线）
    }

    public FileRecordData.Type type;
}

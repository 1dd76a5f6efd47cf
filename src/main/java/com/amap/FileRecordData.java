/*
 * One track record: latitude, longitude and the segment role that grouping uses.
 */
package com.amap;

public class FileRecordData {
    public double lat;
    public double lon;
    public Type type;

    public enum Type {
        start,
        middle,
        station,
        end,
    }

}

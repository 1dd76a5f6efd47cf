package com.brisalor.user.bean;

/**
 * One saved trip recording of the recording list: the name shown, the file, its length in
 * milliseconds and the time it was last changed, as text.
 */
public class RecordBean {
    private String recordName;
    private String recordPath;
    /**
     * Milliseconds in an int, which holds up to about 24.8 days (2^31 ms).
     */
    private int totalDuration;
    private String recordTime;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}

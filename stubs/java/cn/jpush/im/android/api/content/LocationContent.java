// Plain stand-in for the JMessage IM SDK (called members only): location message content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class LocationContent extends MessageContent {
    private final double latitude;
    private final double longitude;
    private final int scale;
    private final String address;

    public LocationContent(double latitude, double longitude, int scale, String address) {
        super(ContentType.location);
        this.latitude = latitude;
        this.longitude = longitude;
        this.scale = scale;
        this.address = address;
    }
}

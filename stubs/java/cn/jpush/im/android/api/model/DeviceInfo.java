// Plain stand-in for the JMessage IM SDK (called members only): a logged-in device (login reports none).
package cn.jpush.im.android.api.model;

public class DeviceInfo {
}

// Plain stand-in for the JMessage IM SDK (called members only): custom message content made of string values.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {
    private final Map<String, String> values = new HashMap<>();

    public CustomContent() {
        super(ContentType.custom);
    }

    public void setAllValues(Map<String, String> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    public String getStringValue(String key) {
        return values.get(key);
    }
}

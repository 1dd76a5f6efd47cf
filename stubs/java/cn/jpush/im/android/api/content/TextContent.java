// Plain stand-in for the JMessage IM SDK (called members only): text message content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        super(ContentType.text);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

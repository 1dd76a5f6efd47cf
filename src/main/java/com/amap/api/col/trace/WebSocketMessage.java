/*
 * Value object that the client fills from received JSON or from a message it sent, then hands to
 * listeners. As a Parcelable, it can be passed between Android components.
 */
package com.amap.api.col.trace;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebSocketMessage implements Parcelable {

    public WebSocketMessage() {

    }
    /**
     * Reads the fields in the same order writeToParcel writes them: bizType, messageId, rpcId,
     * content. Changing one order without the other mixes up the fields.
     */
    protected WebSocketMessage(Parcel parcel) {
        this.bizType = parcel.readInt();
        this.messageId = parcel.readString();
        this.rpcId = parcel.readString();
        this.content = parcel.readString();
    }

    private int bizType;
    private String messageId;
    private String rpcId;
    private String content;

    public int getBizType() {
        return bizType;
    }

    /**
     * The setters are protected, and because the class is final, only code in this package can
     * fill a message.
     */
    protected void setBizType(int bizType) {
        this.bizType = bizType;
    }

    protected void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    protected void setRpcId(String rpcId) {
        this.rpcId = rpcId;
    }

    public String getContent() {
        return content;
    }

    protected void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.bizType);
        parcel.writeString(this.messageId);
        parcel.writeString(this.rpcId);
        parcel.writeString(this.content);
    }

    /**
     * The static creator Android requires for a Parcelable; it rebuilds each message through the
     * parcel constructor.
     */
    public static final Creator<WebSocketMessage> CREATOR = new Creator<WebSocketMessage>() {
        @Override
        public WebSocketMessage createFromParcel(Parcel parcel) {
            return new WebSocketMessage(parcel);
        }

        @Override
        public WebSocketMessage[] newArray(int size) {
            return new WebSocketMessage[size];
        }
    };
}

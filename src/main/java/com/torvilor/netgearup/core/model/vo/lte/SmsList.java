/*
 * Holds one message as four strings and a read flag that move as a Parcelable. writeToParcel and
 * the parcel constructor use the same order, and the boolean is stored as a single byte. CREATOR
 * rebuilds instances through that constructor.
 */
package com.torvilor.netgearup.core.model.vo.lte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text message stored on the LTE modem: time, text, type, sender and whether it was read.
 * Sent back from the LTE SOAP service in a Parcelable list.
 */
public class SmsList implements Parcelable {

    private String msgTime;
    private String msgText;
    private String msgType;
    private String sender;
    /**
     * Defaults to false until set or read from a parcel.
     */
    private boolean read;

    public SmsList() {
    }

    protected SmsList(Parcel in) {
        msgTime = in.readString();
        msgText = in.readString();
        // msgType has a setter but no getter, yet it still takes its place in the parcel order.
        msgType = in.readString();
        sender = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        read = in.readByte() != 0;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getSender() {
        return sender;
    }

    public boolean isRead() {
        return read;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgTime);
        dest.writeString(msgText);
        dest.writeString(msgType);
        dest.writeString(sender);
        // Parcel has no boolean-to-byte call used here, so the flag is written as one byte, 1 or
        // 0, to match the read in the constructor.
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild messages, and arrays of them, from a parcel.
     */
    public static final Creator<SmsList> CREATOR = new Creator<SmsList>() {
        @Override
        public SmsList createFromParcel(Parcel in) {
            return new SmsList(in);
        }

        @Override
        public SmsList[] newArray(int size) {
            return new SmsList[size];
        }
    };
}

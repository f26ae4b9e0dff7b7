package com.torvilor.netgearup.core.model.vo.anti_theft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The anti-theft remote commands a device supports, each as a state value (1 supported, -1 not).
 * Passed on as Serializable to the screen that runs them.
 */
public class RemoteCommands implements Serializable {
    @SerializedName("locate")
    private int locate;
    @SerializedName("lock")
    private int lock;
    @SerializedName("wipe")
    private int wipe;
    @SerializedName("alarm")
    private int alarm;

    public RemoteCommands(int locate, int lock, int wipe, int alarm) {
        this.locate = locate;
        this.lock = lock;
        this.wipe = wipe;
        this.alarm = alarm;
    }
}

/*
 * Gson maps a reminder record by its four keys. The constructor sets only alarmType and
 * serialNumber, so timeStamp and futureMinutesCount stay 0 until their setters run. toString
 * prints all four fields.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A remind-me-later reminder as kept in local storage: which reminder it is, for which router,
 * when it was set (milliseconds) and how many minutes after that it is due.
 */
public class RemindMeLaterInfo {

    @SerializedName("alarmType")
    private @Nullable String alarmType;

    @SerializedName("serialNumber")
    private @Nullable String serialNumber;

    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * Minutes, not milliseconds like timeStamp: a reminder set at 1,000,000 ms with 30 here falls
     * due at 1,000,000 + 30 × 60,000 = 2,800,000 ms.
     */
    @SerializedName("futureMinutesCount")
    private long futureMinutesCount;

    public RemindMeLaterInfo(@Nullable String alarmType, @Nullable String serialNumber) {
        this.alarmType = alarmType;
        this.serialNumber = serialNumber;
    }

    public @Nullable String getAlarmType() {
        return alarmType;
    }

    public @Nullable String getSerialNumber() {
        return serialNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getFutureMinutesCount() {
        return futureMinutesCount;
    }

    public void setFutureMinutesCount(long futureMinutesCount) {
        this.futureMinutesCount = futureMinutesCount;
    }

    @NonNull
    @Override
    public String toString() {
        return "RemindMeLaterInfo{" +
                "alarmType='" + alarmType + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", timeStamp=" + timeStamp +
                ", futureMinutesCount=" + futureMinutesCount +
                '}';
    }
}

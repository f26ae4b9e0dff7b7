package com.torvilor.netgearup.core.model.vo.anti_theft;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Anti-theft capability of a device, parsed by Gson from the SDK result: the remote commands it
 * supports.
 */
public class AntiTheftCapability {
    @SerializedName("remote_commands")
    private RemoteCommands remoteCommands;

    @Nullable
    public RemoteCommands getRemoteCommands() {
        return remoteCommands;
    }

    public void setRemoteCommands(@Nullable RemoteCommands remoteCommands) {
        this.remoteCommands = remoteCommands;
    }
}

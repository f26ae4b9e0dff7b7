package com.torvilor.netgearup.core.wifianalytics.common.tools;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.wifianalytics.common.pojo.RouterDefines;

/**
 * Description: Define some router default information
 */
public final class CommonRouterInfo {

    /** login types */
    private static RouterDefines.LoginType logintype = RouterDefines.LoginType.LOCAL;

    /**
     * -1 means no last port is recorded. It is reset to -1 whenever the login type changes.
     */
    private static int lastport = -1;

    /**
     * constructor
     */
    private CommonRouterInfo() {
        super();
    }

    /**
     * get log in type
     *
     * @return LoginType
     */
    @NonNull
    public static RouterDefines.LoginType getLoginType() {
        return logintype;
    }

    /**
     * set log in type
     *
     * @param logintype login types
     */
    public static void setLoginType(@NonNull final RouterDefines.LoginType logintype) {
        // A port kept under one login type is not carried over to another. Setting the same type
        // again leaves the stored port as it is.
        if (CommonRouterInfo.logintype != logintype) {
            setLastport(-1);
        }

        CommonRouterInfo.logintype = logintype;
    }

    public static int getLastport() {
        return lastport;
    }

    public static void setLastport(final int lastport) {
        CommonRouterInfo.lastport = lastport;
    }

}

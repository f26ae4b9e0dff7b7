package com.bd.android.shared.eventbus;

/**
 * Events the connect library posts on the default EventBus.
 */
public class Events {
    /** The cloud no longer accepts the stored user token. */
    public static class InvalidCredentials {
    }

    /** The user logged out. */
    public static class Logout {
    }
}

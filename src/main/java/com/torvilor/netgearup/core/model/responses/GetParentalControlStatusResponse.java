/*
 * Adds one subscription object to the base fields. getSubscription returns null when the JSON
 * omits it, so callers need a null check before reading it.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;

/**
 * GetParentalControlStatusResponse
 */
public class GetParentalControlStatusResponse extends BaseResModel {

    @SerializedName("subscription")
    private @Nullable Subscription subscription;

    public @Nullable Subscription getSubscription() {
        return subscription;
    }
}

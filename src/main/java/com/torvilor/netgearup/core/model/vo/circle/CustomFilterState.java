/*
 * Gson maps a hand-made site rule from its "id", "site" and "state" keys, and a swipe state sits
 * beside them in memory only. The constructor sets site and state but leaves id null until setId
 * is called. An entry built on the phone therefore has no id until one is assigned.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;

/**
 * A site the parent allowed or blocked by hand. The swipe state only belongs to the list row
 * showing it.
 */
public class CustomFilterState {

    @SerializedName("id")
    private @Nullable String id;

    @SerializedName("site")
    private @Nullable String site;

    @SerializedName("state")
    private @Nullable String state;

    /**
     * transient, so Gson neither writes it out nor fills it from JSON; a parsed entry starts with
     * null here.
     */
    private transient @Nullable CircleSwipeBaseFragment.SwipeState currentSwipeState;

    public CustomFilterState(@Nullable String site, @Nullable String state) {
        this.site = site;
        this.state = state;
    }

    public @Nullable String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public @Nullable String getSite() {
        return site;
    }

    public @Nullable String getState() {
        return state;
    }

    public void setState(@Nullable String state) {
        this.state = state;
    }

    public @Nullable CircleSwipeBaseFragment.SwipeState getCurrentSwipeState() {
        return currentSwipeState;
    }

    public void setCurrentSwipeState(@Nullable CircleSwipeBaseFragment.SwipeState currentSwipeState) {
        this.currentSwipeState = currentSwipeState;
    }
}

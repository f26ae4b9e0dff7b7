/*
 * Gson fills a three-level object from the response (meta, then data, then the isOwner flag), so
 * the answer is read as getMeta().getData().isOwner().
 */
package com.torvilor.netgearup.core.model.cam;

import com.google.gson.annotations.SerializedName;

/**
 * The account answer for a router's serial number; tells whether the signed-in user owns it.
 */
public class UserDetailsBySerialNo {

    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "UserDetailsBySerialNo{meta=" + meta + "}";
    }

    public static class Meta {

        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Meta{data=" + data + "}";
        }
    }

    public static class Data {

        /**
         * A primitive, so a missing isOwner key reads as false. A missing meta or data object
         * gives null instead, so callers must check both before following the chain.
         */
        @SerializedName("isOwner")
        private boolean owner;

        public boolean isOwner() {
            return owner;
        }

        @Override
        public String toString() {
            return "Data{isOwner=" + owner + "}";
        }
    }
}

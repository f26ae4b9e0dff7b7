/*
 * Holds a profile-picture answer as Meta (code, error, message) and Data with the picture's path
 * as text. Each part starts null and is set through its setter.
 */
package com.torvilor.commonaccount.Model.ProfilePicture;

/**
 * The user's profile picture.
 */
public class ProfilePictureResponse {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * code and error are Integer objects, so absent values read null, and unboxing them into
         * int throws NullPointerException.
         */
        private Integer code;
        private Integer error;
        private String message;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Where the picture is.
     */
    public static class Data {
        /**
         * path is returned exactly as stored; nothing here checks whether it is a file path or a
         * URL, or resolves it.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}

/*
 * Holds a session answer: a token, an id and an optional Error block with a code and message.
 */
package com.torvilor.commonaccount.Model.OneCloudSession;

/**
 * Answer of the session request.
 */
public class OneCloudSessionResponse {
    private String session_token;
    private String session_id;
    /**
     * error has only a getter, so nothing in this class assigns it.
     */
    private Error error;

    /** Error block the server may put beside the session. */
    public static class Error {
        /**
         * Only getters are declared here, so nothing in this class assigns code or message, and
         * they read null unless set from outside the class.
         */
        private Integer code;
        private String message;

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * getSessionToken and getSession_token both return the same session_token field.
     */
    public String getSessionToken() {
        return session_token;
    }

    public Error getError() {
        return error;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}

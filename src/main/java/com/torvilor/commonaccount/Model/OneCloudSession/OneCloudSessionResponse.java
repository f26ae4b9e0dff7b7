package com.torvilor.commonaccount.Model.OneCloudSession;

/**
 * Answer of the session request.
 */
public class OneCloudSessionResponse {
    private String session_token;
    private String session_id;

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

/*
 * Holds the user fields, an access token and two multi-factor fields for the data part of
 * OneCloudResponse. Every field has a plain getter and setter and starts null.
 */
package com.torvilor.commonaccount.Model.OneCloud;

/**
 * Body of an account answer: the user, the session token and the multi-factor state.
 */
public class Data {
    /**
     * id and userId are separate fields; nothing here sets one from the other.
     */
    private String id;
    private String userId;
    /**
     * accessToken is stored as plain text and returned unchanged by its getter.
     */
    private String accessToken;
    private String firstName;
    private String lastName;
    private String email;
    private String country;
    private String language;
    /**
     * emailConfirmed and mfa are Boolean objects with three states: TRUE, FALSE and null when
     * absent. if (getMfa()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getMfa()) gives false.
     */
    private Boolean emailConfirmed;
    /**
     * mfa is a flag and mfaState is a separate string. Nothing keeps them consistent, so mfa false
     * with a non-null mfaState is stored as given.
     */
    private Boolean mfa;
    private String mfaState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public Boolean getMfa() {
        return mfa;
    }

    public void setMfa(Boolean mfa) {
        this.mfa = mfa;
    }

    public String getMfaState() {
        return mfaState;
    }

    public void setMfaState(String mfaState) {
        this.mfaState = mfaState;
    }
}

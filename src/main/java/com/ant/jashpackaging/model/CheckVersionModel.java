/*
 * Holds the parsed reply to a version check. Gson fills each field from the JSON key named in its
 * @SerializedName, so a key renamed on the server leaves that field null rather than failing. The
 * reply carries two store links, a response text, a message, a version string and a force-update
 * flag, with plain getters and setters and no logic.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionModel {
    @SerializedName("PlayStoreURL1")
    @Expose
    private String playstoreUrl1;

    @SerializedName("PlayStoreURL2")
    @Expose
    private String playstoreUrl2;

    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("Version")
    @Expose
    private String version;

    /**
     * Boxed Boolean, so a reply without IsForceUpdate leaves it null, and unboxing that null into
     * a boolean throws; test for null before reading it as true or false.
     */
    @SerializedName("IsForceUpdate")
    @Expose
    private Boolean isforceupdate;

    public String getPlaystoreUrl1() {
        return playstoreUrl1;
    }

    public void setPlaystoreUrl1(String playstoreUrl1) {
        this.playstoreUrl1 = playstoreUrl1;
    }

    public String getPlaystoreUrl2() {
        return playstoreUrl2;
    }

    public void setPlaystoreUrl2(String playstoreUrl2) {
        this.playstoreUrl2 = playstoreUrl2;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getIsforceupdate() {
        return isforceupdate;
    }

    public void setIsforceupdate(Boolean isforceupdate) {
        this.isforceupdate = isforceupdate;
    }
}

/*
 * Maps a reply whose data key holds one plain string, not an object, beside response and message;
 * all three are read-only.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobCardNoModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}

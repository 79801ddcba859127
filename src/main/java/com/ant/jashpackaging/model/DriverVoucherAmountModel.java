/*
 * Maps a reply whose data is a single string, reading the response key into resultflag; a JSON
 * object or array under data would make Gson throw JsonSyntaxException.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverVoucherAmountModel {
    @SerializedName("response")
    @Expose
    private String resultflag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String data;

    public String getResultflag() {
        return resultflag;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}

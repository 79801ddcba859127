/*
 * Maps a reply that carries a single Data object, not a list, holding an approximate remaining
 * distance and an approximate reach time, both as strings.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleKmAndTimeModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Kept as the server's text, such as "12.4", so the caller parses it before any
         * arithmetic.
         */
        @SerializedName("ApproxKMRemain")
        @Expose
        private String approxKMRemain;
        @SerializedName("ApproxReachTime")
        @Expose
        private String approxReachTime;

        public String getApproxKMRemain() {
            return approxKMRemain;
        }

        public String getApproxReachTime() {
            return approxReachTime;
        }
    }
}

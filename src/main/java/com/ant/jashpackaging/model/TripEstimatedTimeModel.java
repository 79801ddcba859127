/*
 * Maps the reply of an estimate request: a response status, a message and a data object with one
 * estimated distance and one estimated time, both kept as strings. Data is a single object, not a
 * list, so callers null-check getData and then read getData().getEstimatedKMs() directly.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripEstimatedTimeModel implements Serializable {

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

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * Units and format come from the server as text, and nothing here parses or converts them.
         */
        @SerializedName("EstimatedKMs")
        @Expose
        private String estimatedKMs;
        @SerializedName("EstimatedTime")
        @Expose
        private String estimatedTime;

        public String getEstimatedKMs() {
            return estimatedKMs;
        }

        public String getEstimatedTime() {
            return estimatedTime;
        }
    }
}

/*
 * Maps the JSON reply for a trip route: a response status, a message and a data block whose list
 * holds GPS points. Each point has a latitude, a longitude, a location text, a speed and the GPS
 * time, all as strings. The list keeps the order of the JSON array, and nothing here sorts or
 * filters the points.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripUpDownRouteModel implements Serializable {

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

    public class Data implements Serializable {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList implements Serializable {
        /**
         * Coordinates are text, so placing them on a map needs a parse to double first. A
         * malformed value fails at that parse, not while Gson reads the JSON.
         */
        @SerializedName("Latitude")
        @Expose
        private String latitude;
        @SerializedName("Longitude")
        @Expose
        private String longitude;
        @SerializedName("Location")
        @Expose
        private String location;
        @SerializedName("Speed")
        @Expose
        private String speed;
        /**
         * The key GPSActualTime maps to gPSActualTime, which is read through getGPSActualTime.
         */
        @SerializedName("GPSActualTime")
        @Expose
        private String gPSActualTime;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLocation() {
            return location;
        }

        public String getSpeed() {
            return speed;
        }

        public String getGPSActualTime() {
            return gPSActualTime;
        }
    }
}

/*
 * Holds the parsed JSON reply listing where a trip stopped, laid out for Gson through the field
 * annotations. The outer model keeps the response and message strings and one Data object. Data
 * pairs total stoppage times for the up and down trips with a stop list for each. Both lists share
 * the DataList element type, and every value, times and coordinates included, is kept as a String
 * that callers must parse.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripUpDownStopListModel implements Serializable {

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

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public class Data implements Serializable {

        /**
         * Gson fills these fields directly by reflection, so the setters matter only for code that
         * builds or edits a Data by hand.
         */
        @SerializedName("TotalStoppageTimeOfUpTrip")
        @Expose
        private String TotalStoppageTimeOfUpTrip;
        @SerializedName("TotalStoppageTimeOfDownTrip")
        @Expose
        private String TotalStoppageTimeOfDownTrip;
        /**
         * Filled from StopLocationNamesOfUpTrip; its partner dataListDown below is filled from
         * StopLocationNamesOfDownTrip. Either list is null, not empty, if the reply omits its key.
         */
        @SerializedName("StopLocationNamesOfUpTrip")
        @Expose
        private List<DataList> dataList = null;

        public String getTotalStoppageTimeOfUpTrip() {
            return TotalStoppageTimeOfUpTrip;
        }

        public void setTotalStoppageTimeOfUpTrip(String totalStoppageTimeOfUpTrip) {
            TotalStoppageTimeOfUpTrip = totalStoppageTimeOfUpTrip;
        }

        public String getTotalStoppageTimeOfDownTrip() {
            return TotalStoppageTimeOfDownTrip;
        }

        public void setTotalStoppageTimeOfDownTrip(String totalStoppageTimeOfDownTrip) {
            TotalStoppageTimeOfDownTrip = totalStoppageTimeOfDownTrip;
        }

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

        public List<DataList> getDataListDown() {
            return dataListDown;
        }

        public void setDataListDown(List<DataList> dataListDown) {
            this.dataListDown = dataListDown;
        }

        @SerializedName("StopLocationNamesOfDownTrip")
        @Expose
        private List<DataList> dataListDown = null;

    }

    /**
     * Inner class, so a hand-built instance needs an enclosing model, as in model.new DataList().
     * It is Serializable, and Java serialization of it also writes that enclosing model.
     */
    public class DataList implements Serializable {

        @SerializedName("StopStartTime")
        @Expose
        private String StopStartTime;
        @SerializedName("StopEndTime")
        @Expose
        private String StopEndTime;
        @SerializedName("Latitude")
        @Expose
        private String Latitude;
        @SerializedName("Longitude")
        @Expose
        private String Longitude;
        /**
         * TotalStopTime is stored as sent; nothing here derives it from StopStartTime and
         * StopEndTime, so the three values are read independently.
         */
        @SerializedName("TotalStopTime")
        @Expose
        private String TotalStopTime;
        @SerializedName("LocationName")
        @Expose
        private String LocationName;
        /**
         * The field name does not match its key: it is read from the JSON key IsUp, and
         * getTripStatus returns that raw text unchanged.
         */
        @SerializedName("IsUp")
        @Expose
        private String TripStatus;

        public String getTripStatus() {
            return TripStatus;
        }

        public void setTripStatus(String tripStatus) {
            TripStatus = tripStatus;
        }

        public String getStopStartTime() {
            return StopStartTime;
        }

        public void setStopStartTime(String stopStartTime) {
            StopStartTime = stopStartTime;
        }

        public String getStopEndTime() {
            return StopEndTime;
        }

        public void setStopEndTime(String stopEndTime) {
            StopEndTime = stopEndTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getTotalStopTime() {
            return TotalStopTime;
        }

        public void setTotalStopTime(String totalStopTime) {
            TotalStopTime = totalStopTime;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }
    }
}

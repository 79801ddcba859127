/*
 * Holds the parsed form of a JSON reply about a trip's multiple stoppage locations, laid out for
 * Gson, which maps JSON keys onto fields through the annotations rather than through the getters.
 * The outer model carries the response and message strings plus one Data object. Data carries
 * paired values for the keys ending in _UP and _DOWN and two stop lists that share the DataList
 * element type. Every value, including coordinates, distances, times and sort numbers, stays a
 * String that callers must parse themselves. No method here computes anything: each getter returns
 * what Gson or a setter last stored, and any absent key leaves its field null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole tree can go through Java serialization. The inner Data and
 * DataList classes implement it too, and as inner classes each holds a reference to an enclosing
 * instance, which Java serialization writes along with it.
 */
public class TripMultipleStoppageListModel implements Serializable {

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


    /**
     * Non-static inner class, so constructing one by hand needs an outer instance, as in model.new
     * Data(). Fields stay null for any key the reply omits, so each getter may return null.
     */
    public class Data implements Serializable {

        /**
         * The setters below assign these capitalised fields without this. That works only because
         * each parameter differs from its field in case, as extraTime_UP does from ExtraTime_UP. A
         * parameter spelled exactly like the field would turn the assignment into a
         * self-assignment and leave the field unchanged.
         */
        @SerializedName("ExtraTime_UP")
        @Expose
        private String ExtraTime_UP;
        @SerializedName("ExtraTime_DOWN")
        @Expose
        private String ExtraTime_DOWN;
        @SerializedName("GoogleApproxTimeReach_UP")
        @Expose
        private String GoogleApproxTimeReach_UP;
        @SerializedName("GoogleApproxTimeReach_DOWN")
        @Expose
        private String GoogleApproxTimeReach_DOWN;
        @SerializedName("GoogleApproxKm_UP")
        @Expose
        private String GoogleApproxKm_UP;
        @SerializedName("GoogleApproxKm_DOWN")
        @Expose
        private String GoogleApproxKm_DOWN;
        /**
         * The Java name dataList does not follow the JSON key: it is filled from
         * TripUpLocationList, while downDataList below is filled from TripDownLocationList. Both
         * stay null, not empty, when their key is missing, so check for null before iterating.
         */
        @SerializedName("TripUpLocationList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDownDataList() {
            return downDataList;
        }

        public void setDownDataList(List<DataList> downDataList) {
            this.downDataList = downDataList;
        }

        /**
         * Declared after its accessors; where a field sits in the class has no effect on Gson's
         * key matching.
         */
        @SerializedName("TripDownLocationList")
        @Expose
        private List<DataList> downDataList = null;

        public String getExtraTime_UP() {
            return ExtraTime_UP;
        }

        public void setExtraTime_UP(String extraTime_UP) {
            ExtraTime_UP = extraTime_UP;
        }

        public String getExtraTime_DOWN() {
            return ExtraTime_DOWN;
        }

        public void setExtraTime_DOWN(String extraTime_DOWN) {
            ExtraTime_DOWN = extraTime_DOWN;
        }

        public String getGoogleApproxTimeReach_UP() {
            return GoogleApproxTimeReach_UP;
        }

        public void setGoogleApproxTimeReach_UP(String googleApproxTimeReach_UP) {
            GoogleApproxTimeReach_UP = googleApproxTimeReach_UP;
        }

        public String getGoogleApproxTimeReach_DOWN() {
            return GoogleApproxTimeReach_DOWN;
        }

        public void setGoogleApproxTimeReach_DOWN(String googleApproxTimeReach_DOWN) {
            GoogleApproxTimeReach_DOWN = googleApproxTimeReach_DOWN;
        }

        public String getGoogleApproxKm_UP() {
            return GoogleApproxKm_UP;
        }

        public void setGoogleApproxKm_UP(String googleApproxKm_UP) {
            GoogleApproxKm_UP = googleApproxKm_UP;
        }

        public String getGoogleApproxKm_DOWN() {
            return GoogleApproxKm_DOWN;
        }

        public void setGoogleApproxKm_DOWN(String googleApproxKm_DOWN) {
            GoogleApproxKm_DOWN = googleApproxKm_DOWN;
        }

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * One stop record; the same type serves the elements of both TripUpLocationList and
     * TripDownLocationList.
     */
    public class DataList implements Serializable {

        @SerializedName("Trip_Multiple_Stoppage_Location_Id")
        @Expose
        private String Trip_Multiple_Stoppage_Location_Id;
        @SerializedName("TripId")
        @Expose
        private String TripId;
        @SerializedName("StoppageLocationId")
        @Expose
        private String StoppageLocationId;
        /**
         * Coordinates arrive as strings and must be parsed before use. Double.parseDouble throws
         * on null or on non-numeric text, so guard both cases.
         */
        @SerializedName("StoppageLatitude")
        @Expose
        private String StoppageLatitude;
        @SerializedName("StoppageLongitude")
        @Expose
        private String StoppageLongitude;
        @SerializedName("StoppageAddress")
        @Expose
        private String StoppageAddress;
        @SerializedName("GoogleApproxTimeReach")
        @Expose
        private String GoogleApproxTimeReach;
        @SerializedName("GoogleApproxKm")
        @Expose
        private String GoogleApproxKm;
        @SerializedName("UnloadingTime_In_Hours")
        @Expose
        private String UnloadingTime_In_Hours;
        /**
         * SortNo is text, so ordering records by the String puts "10" before "2"; convert it to a
         * number first when sorting stops.
         */
        @SerializedName("SortNo")
        @Expose
        private String SortNo;
        @SerializedName("ActualReachDateTime")
        @Expose
        private String ActualReachDateTime;
        @SerializedName("ActualDownDateTime")
        @Expose
        private String ActualDownDateTime;
        @SerializedName("IsUpOrDownLocation")
        @Expose
        private String IsUpOrDownLocation;

        public String getTrip_Multiple_Stoppage_Location_Id() {
            return Trip_Multiple_Stoppage_Location_Id;
        }

        public void setTrip_Multiple_Stoppage_Location_Id(String trip_Multiple_Stoppage_Location_Id) {
            Trip_Multiple_Stoppage_Location_Id = trip_Multiple_Stoppage_Location_Id;
        }

        public String getTripId() {
            return TripId;
        }

        public void setTripId(String tripId) {
            TripId = tripId;
        }

        public String getStoppageLocationId() {
            return StoppageLocationId;
        }

        public void setStoppageLocationId(String stoppageLocationId) {
            StoppageLocationId = stoppageLocationId;
        }

        public String getStoppageLatitude() {
            return StoppageLatitude;
        }

        public void setStoppageLatitude(String stoppageLatitude) {
            StoppageLatitude = stoppageLatitude;
        }

        public String getStoppageLongitude() {
            return StoppageLongitude;
        }

        public void setStoppageLongitude(String stoppageLongitude) {
            StoppageLongitude = stoppageLongitude;
        }

        public String getStoppageAddress() {
            return StoppageAddress;
        }

        public void setStoppageAddress(String stoppageAddress) {
            StoppageAddress = stoppageAddress;
        }

        public String getGoogleApproxTimeReach() {
            return GoogleApproxTimeReach;
        }

        public void setGoogleApproxTimeReach(String googleApproxTimeReach) {
            GoogleApproxTimeReach = googleApproxTimeReach;
        }

        public String getGoogleApproxKm() {
            return GoogleApproxKm;
        }

        public void setGoogleApproxKm(String googleApproxKm) {
            GoogleApproxKm = googleApproxKm;
        }

        public String getUnloadingTime_In_Hours() {
            return UnloadingTime_In_Hours;
        }

        public void setUnloadingTime_In_Hours(String unloadingTime_In_Hours) {
            UnloadingTime_In_Hours = unloadingTime_In_Hours;
        }

        public String getSortNo() {
            return SortNo;
        }

        public void setSortNo(String sortNo) {
            SortNo = sortNo;
        }

        public String getActualReachDateTime() {
            return ActualReachDateTime;
        }

        public void setActualReachDateTime(String actualReachDateTime) {
            ActualReachDateTime = actualReachDateTime;
        }

        public String getActualDownDateTime() {
            return ActualDownDateTime;
        }

        public void setActualDownDateTime(String actualDownDateTime) {
            ActualDownDateTime = actualDownDateTime;
        }

        public String getIsUpOrDownLocation() {
            return IsUpOrDownLocation;
        }

        public void setIsUpOrDownLocation(String isUpOrDownLocation) {
            IsUpOrDownLocation = isUpOrDownLocation;
        }
    }
}

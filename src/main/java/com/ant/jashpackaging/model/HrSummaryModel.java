/*
 * Holds the parsed form of an HR summary response: status and message, then a Data section with
 * one payable salary total and a list of attendance rows split into day and night shift counts.
 * Gson matches each @SerializedName key to its field; every count and the total are strings, so
 * sums or percentages need parsing by the caller.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope values response and message are stored as received, with no status check here.
 */
public class HrSummaryModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the payload has no "data" key; check it before calling getDataList() or
     * getTotalPayableSalary().
     */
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

    public class Data {

        /**
         * Filled from the "HRSummaryList" key; stays null, not empty, when that key is missing.
         */
        @SerializedName("HRSummaryList")
        @Expose
        private List<HRSummaryList> dataList = null;

        /**
         * A single figure for the whole response rather than per row, taken from the payload and
         * not derived from the rows.
         */
        @SerializedName("TotalPayableSalary")
        @Expose
        private String totalPayableSalary;

        public String getTotalPayableSalary() {
            return totalPayableSalary;
        }

        public void setTotalPayableSalary(String totalPayableSalary) {
            this.totalPayableSalary = totalPayableSalary;
        }

        public List<HRSummaryList> getDataList() {
            return dataList;
        }

        public void setDataList(List<HRSummaryList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * Each row keeps five counts per shift: total, present, leave, absent and unrecorded. Nothing
     * ties them together: a day row of "10", "6", "1", "2", "1" adds up to its total, but a row
     * that does not would be kept unchanged.
     */
    public class HRSummaryList {

        @SerializedName("Day_Total")
        @Expose
        private String DayTotal;
        /**
         * The payload key is spelled "Day_Pesent", as is "Night_Pesent" below; correcting the
         * spelling in the annotation would leave the field null.
         */
        @SerializedName("Day_Pesent")
        @Expose
        private String DayPesent;
        @SerializedName("Day_Leave")
        @Expose
        private String DayLeave;
        @SerializedName("Day_Absent")
        @Expose
        private String DayAbsent;
        @SerializedName("Day_Unrecorded")
        @Expose
        private String DayUnrecorded;


        /**
         * Night fields mirror the day ones key for key, with the "Night_" prefix in place of
         * "Day_".
         */
        @SerializedName("Night_Total")
        @Expose
        private String NightTotal;
        @SerializedName("Night_Pesent")
        @Expose
        private String NightPesent;
        @SerializedName("Night_Leave")
        @Expose
        private String NightLeave;
        @SerializedName("Night_Absent")
        @Expose
        private String NightAbsent;
        @SerializedName("Night_Unrecorded")
        @Expose
        private String NightUnrecorded;

        public String getDayTotal() {
            return DayTotal;
        }

        public void setDayTotal(String dayTotal) {
            DayTotal = dayTotal;
        }

        public String getDayPesent() {
            return DayPesent;
        }

        public void setDayPesent(String dayPesent) {
            DayPesent = dayPesent;
        }

        public String getDayLeave() {
            return DayLeave;
        }

        public void setDayLeave(String dayLeave) {
            DayLeave = dayLeave;
        }

        public String getDayAbsent() {
            return DayAbsent;
        }

        public void setDayAbsent(String dayAbsent) {
            DayAbsent = dayAbsent;
        }

        public String getDayUnrecorded() {
            return DayUnrecorded;
        }

        public void setDayUnrecorded(String dayUnrecorded) {
            DayUnrecorded = dayUnrecorded;
        }

        public String getNightTotal() {
            return NightTotal;
        }

        public void setNightTotal(String nightTotal) {
            NightTotal = nightTotal;
        }

        public String getNightPesent() {
            return NightPesent;
        }

        public void setNightPesent(String nightPesent) {
            NightPesent = nightPesent;
        }

        public String getNightLeave() {
            return NightLeave;
        }

        public void setNightLeave(String nightLeave) {
            NightLeave = nightLeave;
        }

        public String getNightAbsent() {
            return NightAbsent;
        }

        public void setNightAbsent(String nightAbsent) {
            NightAbsent = nightAbsent;
        }

        public String getNightUnrecorded() {
            return NightUnrecorded;
        }

        public void setNightUnrecorded(String nightUnrecorded) {
            NightUnrecorded = nightUnrecorded;
        }
    }

}

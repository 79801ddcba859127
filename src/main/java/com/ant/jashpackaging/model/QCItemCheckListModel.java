/*
 * Holds the parsed reply of a QC check list request: a response code and a message plus a list of
 * DataList rows, each named by a reel-sheet number and name. Each row pairs expected measurements
 * with actual ones under matching keys, such as expectedGSM with ActualGSM. Gson fills the rows
 * from the @SerializedName keys, the accessors only read and replace fields, and all values stay
 * Strings, so any comparison of expected and actual values needs parsing by the caller.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with its inner DataList, so a parsed reply and its rows can pass through
 * Java serialization; the rows also need it because they are reached through the list.
 */
public class QCItemCheckListModel implements Serializable {


    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as an empty list, so a reply without "data" still yields an iterable list when Gson
     * builds this class through its no-argument constructor; an explicit JSON null sets it to
     * null.
     */
    @Expose
    @SerializedName("data")
    private List<DataList> dataList = new ArrayList<>();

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

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    /**
     * The expected keys start lower-case, as in "expectedGSM", while the actual keys start
     * upper-case, as in "ActualGSM"; Gson matches keys case-sensitively, so each must keep its
     * case.
     */
    public class DataList implements Serializable {

        @Expose
        @SerializedName("ReelSheetNumber")
        private String reelSheetNumber;

        @Expose
        @SerializedName("ReelSheetName")
        private String reelSheetName;

        @Expose
        @SerializedName("expectedGSM")
        private String expectedGSM;
        @Expose
        @SerializedName("expectedBF")
        private String expectedBF;
        @Expose
        @SerializedName("expectedDecle")
        private String expectedDecle;
        @Expose
        @SerializedName("expectedCutting")
        private String expectedCutting;
        /**
         * expectedSize pairs with actualSize, which is declared further down among the accessors;
         * its position there does not affect parsing.
         */
        @Expose
        @SerializedName("expectedSize")
        private String expectedSize;
        @Expose
        @SerializedName("ActualGSM")
        private String actualGSM;
        @Expose
        @SerializedName("ActualBF")
        private String actualBF;

        public String getActualDecle() {
            return actualDecle;
        }

        public void setActualDecle(String actualDecle) {
            this.actualDecle = actualDecle;
        }

        @Expose
        @SerializedName("ActualDecle")
        private String actualDecle;
        @Expose
        @SerializedName("ActualCutting")
        private String actualCutting;

        public String getActualCutting() {
            return actualCutting;
        }

        public void setActualCutting(String actualCutting) {
            this.actualCutting = actualCutting;
        }

        public String getReelSheetName() {
            return reelSheetName;
        }

        public void setReelSheetName(String reelSheetName) {
            this.reelSheetName = reelSheetName;
        }

        public String getReelSheetNumber() {
            return reelSheetNumber;
        }

        public void setReelSheetNumber(String reelSheetNumber) {
            this.reelSheetNumber = reelSheetNumber;
        }

        public String getExpectedGSM() {
            return expectedGSM;
        }

        public void setExpectedGSM(String expectedGSM) {
            this.expectedGSM = expectedGSM;
        }

        public String getExpectedBF() {
            return expectedBF;
        }

        public void setExpectedBF(String expectedBF) {
            this.expectedBF = expectedBF;
        }

        public String getExpectedDecle() {
            return expectedDecle;
        }

        public void setExpectedDecle(String expectedDecle) {
            this.expectedDecle = expectedDecle;
        }

        public String getExpectedCutting() {
            return expectedCutting;
        }

        public void setExpectedCutting(String expectedCutting) {
            this.expectedCutting = expectedCutting;
        }

        public String getExpectedSize() {
            return expectedSize;
        }

        public void setExpectedSize(String expectedSize) {
            this.expectedSize = expectedSize;
        }

        @Expose
        @SerializedName("ActualSize")
        private String actualSize;

        public String getActualGSM() {
            return actualGSM;
        }

        public void setActualGSM(String actualGSM) {
            this.actualGSM = actualGSM;
        }

        public String getActualBF() {
            return actualBF;
        }

        public void setActualBF(String actualBF) {
            this.actualBF = actualBF;
        }

        public String getActualSize() {
            return actualSize;
        }

        public void setActualSize(String actualSize) {
            this.actualSize = actualSize;
        }

    }

}

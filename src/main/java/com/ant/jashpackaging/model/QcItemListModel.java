/*
 * Holds the result of a QC lookup as Gson reads it from JSON. The top-level object carries a
 * response string, a message, three loosely typed values and a nested Data object. Data in turn
 * holds a list of QCCheckItemList rows. No getter or setter here checks, converts or derives
 * anything, so any parsing of numbers or dates is left to callers. Each field's JSON key is fixed
 * by @SerializedName, so a key that does not match exactly, including letter case, leaves that
 * field null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QcItemListModel implements Serializable {

    /**
     * Kept as text exactly as received; Gson reads a JSON number or boolean under a String field
     * as its text, so 1 arrives as "1".
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Typed as Object, so Gson chooses the runtime type from the JSON itself. Under its default
     * settings, 1500 arrives as the Double 1500.0, "1500" stays a String, and a nested object
     * arrives as a map. Callers must check the type before casting.
     */
    @SerializedName("Id")
    @Expose
    private Object id;
    /**
     * Same Object rule as the id; TotalBalance and PendingAmount are decoded independently, so
     * within one response one may be a Double while the other is a String.
     */
    @SerializedName("TotalBalance")
    @Expose
    private Object totalBalance;
    @SerializedName("PendingAmount")
    @Expose
    private Object pendingAmount;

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

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Object totalBalance) {
        this.totalBalance = totalBalance;
    }

    public Object getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(Object pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    /**
     * Non-static inner class with the QC status and reject details. It stays null when the
     * response has no "data" key, so getData() needs a null check before any of its getters are
     * used.
     */
    public class Data {

        @SerializedName("QcStatusId")
        @Expose
        private String qcStatusId;
        @SerializedName("QcStatusName")
        @Expose
        private String qcStatusName;
        @SerializedName("QcCheckBy")
        @Expose
        private String qcCheckBy;
        @SerializedName("QcRemarks")
        @Expose
        private String qcRemarks;
        /**
         * The check and reject dates are plain strings in whatever format the server sends;
         * nothing in this class parses or compares them.
         */
        @SerializedName("QcCheckDate")
        @Expose
        private String qcCheckDate;
        @SerializedName("QCRejectDate")
        @Expose
        private String qCRejectDate;
        @SerializedName("QCRejectLocation")
        @Expose
        private String qCRejectLocation;
        @SerializedName("QCRejectApproveBy")
        @Expose
        private String qCRejectApproveBy;
        @SerializedName("QCRejectSettlementRemarks")
        @Expose
        private String qCRejectSettlementRemarks;
        /**
         * Starts as null rather than an empty list. A missing key therefore yields null, while
         * "QCCheckItemList": [] yields an empty list, and loops over getQCCheckItemList() must
         * handle both.
         */
        @SerializedName("QCCheckItemList")
        @Expose
        private List<QCCheckItemList> qCCheckItemList = null;

        public String getQcStatusId() {
            return qcStatusId;
        }

        public void setQcStatusId(String qcStatusId) {
            this.qcStatusId = qcStatusId;
        }

        public String getQcStatusName() {
            return qcStatusName;
        }

        public void setQcStatusName(String qcStatusName) {
            this.qcStatusName = qcStatusName;
        }

        public String getQcCheckBy() {
            return qcCheckBy;
        }

        public void setQcCheckBy(String qcCheckBy) {
            this.qcCheckBy = qcCheckBy;
        }

        public String getQcRemarks() {
            return qcRemarks;
        }

        public void setQcRemarks(String qcRemarks) {
            this.qcRemarks = qcRemarks;
        }

        public String getQcCheckDate() {
            return qcCheckDate;
        }

        public void setQcCheckDate(String qcCheckDate) {
            this.qcCheckDate = qcCheckDate;
        }

        public String getQCRejectDate() {
            return qCRejectDate;
        }

        public void setQCRejectDate(String qCRejectDate) {
            this.qCRejectDate = qCRejectDate;
        }

        public String getQCRejectLocation() {
            return qCRejectLocation;
        }

        public void setQCRejectLocation(String qCRejectLocation) {
            this.qCRejectLocation = qCRejectLocation;
        }

        public String getQCRejectApproveBy() {
            return qCRejectApproveBy;
        }

        public void setQCRejectApproveBy(String qCRejectApproveBy) {
            this.qCRejectApproveBy = qCRejectApproveBy;
        }

        public String getQCRejectSettlementRemarks() {
            return qCRejectSettlementRemarks;
        }

        public void setQCRejectSettlementRemarks(String qCRejectSettlementRemarks) {
            this.qCRejectSettlementRemarks = qCRejectSettlementRemarks;
        }

        public List<QCCheckItemList> getQCCheckItemList() {
            return qCCheckItemList;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * the getter.
         */
        public void setQCCheckItemList(List<QCCheckItemList> qCCheckItemList) {
            this.qCCheckItemList = qCCheckItemList;
        }

    }


    /**
     * One entry of the check list, identified by QcCheckItemId and QCSheetReelNumber, with
     * Expected and Actual values paired for four properties, all held as strings.
     */
    public class QCCheckItemList {

        @SerializedName("QCSheetReelNumber")
        @Expose
        private String qCSheetReelNumber;
        /**
         * Expected and actual values are text, so they must be parsed before being compared as
         * numbers. Compared as strings, "120".compareTo("99") is negative because '1' sorts before
         * '9', even though 120 is larger.
         */
        @SerializedName("ExpectedDecle")
        @Expose
        private String expectedDecle;
        @SerializedName("ActualDecle")
        @Expose
        private String actualDecle;
        @SerializedName("ExpectedCutting")
        @Expose
        private String expectedCutting;
        @SerializedName("ActualCutting")
        @Expose
        private String actualCutting;
        @SerializedName("ExpectedGSM")
        @Expose
        private String expectedGSM;
        @SerializedName("ActualGSM")
        @Expose
        private String actualGSM;
        @SerializedName("ExpectedBF")
        @Expose
        private String expectedBF;
        @SerializedName("ActualBF")
        @Expose
        private String actualBF;
        /**
         * Declared after the measurements, but Gson matches fields by key name, so their order has
         * no effect on decoding.
         */
        @SerializedName("QcCheckItemId")
        @Expose
        private String qcCheckItemId;

        public String getQcCheckItemId() {
            return qcCheckItemId;
        }

        public void setQcCheckItemId(String qcCheckItemId) {
            this.qcCheckItemId = qcCheckItemId;
        }

        public String getQCSheetReelNumber() {
            return qCSheetReelNumber;
        }

        public void setQCSheetReelNumber(String qCSheetReelNumber) {
            this.qCSheetReelNumber = qCSheetReelNumber;
        }

        public String getExpectedDecle() {
            return expectedDecle;
        }

        public void setExpectedDecle(String expectedDecle) {
            this.expectedDecle = expectedDecle;
        }

        public String getActualDecle() {
            return actualDecle;
        }

        public void setActualDecle(String actualDecle) {
            this.actualDecle = actualDecle;
        }

        public String getExpectedCutting() {
            return expectedCutting;
        }

        public void setExpectedCutting(String expectedCutting) {
            this.expectedCutting = expectedCutting;
        }

        public String getActualCutting() {
            return actualCutting;
        }

        public void setActualCutting(String actualCutting) {
            this.actualCutting = actualCutting;
        }

        public String getExpectedGSM() {
            return expectedGSM;
        }

        public void setExpectedGSM(String expectedGSM) {
            this.expectedGSM = expectedGSM;
        }

        public String getActualGSM() {
            return actualGSM;
        }

        public void setActualGSM(String actualGSM) {
            this.actualGSM = actualGSM;
        }

        public String getExpectedBF() {
            return expectedBF;
        }

        public void setExpectedBF(String expectedBF) {
            this.expectedBF = expectedBF;
        }

        public String getActualBF() {
            return actualBF;
        }

        public void setActualBF(String actualBF) {
            this.actualBF = actualBF;
        }

    }
}

/*
 * Maps a Gson-parsed reel stock issue report reply. The top-level object carries response, message
 * and Data, and Data wraps the "DataList" array of rows. Each DataList row carries customer,
 * location, product, booking, supplier, paper, reel, barcode and bundle fields, plus a
 * "StatusList" of ActionList entries. Each ActionList entry gives a status id, a name and a URL.
 * Numeric-looking values such as ReelWeight and TotalSheets stay as text.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class and all three nested classes implement Serializable. Every field is a String or
 * a List of these types, so a parsed report can go through Java serialization as one object graph.
 */
public class StockIssueReelReportListModel implements Serializable {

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
     * Acts purely as a wrapper: its only content is the row list under "DataList".
     */
    public class Data implements Serializable {

        /**
         * Starts as an empty list so hand-built reports can add rows without a null check. A
         * parsed reply replaces it with its own array.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = new ArrayList<>();

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    public class DataList implements Serializable {

        /**
         * Ids arrive as strings, so compare them with equals, not numerically: "07" and "7" are
         * different values here.
         */
        @SerializedName("CustomerLocationId")
        @Expose
        private String CustomerLocationId;

        @SerializedName("CustomerLocationName")
        @Expose
        private String CustomerLocationName;

        @SerializedName("CustomerId")
        @Expose
        private String CustomerId;

        @SerializedName("CustomerName")
        @Expose
        private String CustomerName;

        @SerializedName("ProductName")
        @Expose
        private String ProductName;

        @SerializedName("BookingNumber")
        @Expose
        private String BookingNumber;

        @SerializedName("SupplierName")
        @Expose
        private String SupplierName;

        @SerializedName("PaperName")
        @Expose
        private String PaperName;

        @SerializedName("PaperSize")
        @Expose
        private String PaperSize;

        /**
         * Weights and counts are kept as server text. Summing them means parsing each one, for
         * example Double.parseDouble("1250.5"), and non-numeric text would throw at that point.
         */
        @SerializedName("ReelWeight")
        @Expose
        private String ReelWeight;

        @SerializedName("ReelNo")
        @Expose
        private String ReelNo;

        /**
         * Held as text so leading zeros survive; parsing it to a number would turn "00123" into
         * 123.
         */
        @SerializedName("BarcodeNo")
        @Expose
        private String BarcodeNo;

        @SerializedName("ReelLocation")
        @Expose
        private String ReelLocation;

        @SerializedName("PaperUsedFor")
        @Expose
        private String PaperUsedFor;

        @SerializedName("BundleSrNo")
        @Expose
        private String BundleSrNo;

        @SerializedName("TotalReel")
        @Expose
        private String TotalReel;

        @SerializedName("TotalSheets")
        @Expose
        private String TotalSheets;

        @SerializedName("BundleWt")
        @Expose
        private String BundleWt;

        /**
         * Filled from the JSON key "StatusList", not "ActionList". It defaults to null, so a row
         * without statuses returns null from getActionList rather than an empty list.
         */
        @SerializedName("StatusList")
        @Expose
        private List<ActionList> actionList = null;

        /**
         * Returns the stored list itself, so edits by callers change this row.
         */
        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }

        public String getCustomerLocationId() {
            return CustomerLocationId;
        }

        public void setCustomerLocationId(String CustomerLocationId) {
            this.CustomerLocationId = CustomerLocationId;
        }

        public String getCustomerLocationName() {
            return CustomerLocationName;
        }

        public void setCustomerLocationName(String CustomerLocationName) {
            this.CustomerLocationName = CustomerLocationName;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getBookingNumber() {
            return BookingNumber;
        }

        public void setBookingNumber(String BookingNumber) {
            this.BookingNumber = BookingNumber;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String SupplierName) {
            this.SupplierName = SupplierName;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public String getPaperSize() {
            return PaperSize;
        }

        public void setPaperSize(String PaperSize) {
            this.PaperSize = PaperSize;
        }

        public String getReelWeight() {
            return ReelWeight;
        }

        public void setReelWeight(String ReelWeight) {
            this.ReelWeight = ReelWeight;
        }

        public String getReelNo() {
            return ReelNo;
        }

        public void setReelNo(String ReelNo) {
            this.ReelNo = ReelNo;
        }

        public String getBarcodeNo() {
            return BarcodeNo;
        }

        public void setBarcodeNo(String BarcodeNo) {
            this.BarcodeNo = BarcodeNo;
        }

        public String getReelLocation() {
            return ReelLocation;
        }

        public void setReelLocation(String ReelLocation) {
            this.ReelLocation = ReelLocation;
        }

        public String getPaperUsedFor() {
            return PaperUsedFor;
        }

        public void setPaperUsedFor(String PaperUsedFor) {
            this.PaperUsedFor = PaperUsedFor;
        }

        public String getBundleSrNo() {
            return BundleSrNo;
        }

        public void setBundleSrNo(String BundleSrNo) {
            this.BundleSrNo = BundleSrNo;
        }

        public String getTotalReel() {
            return TotalReel;
        }

        public void setTotalReel(String TotalReel) {
            this.TotalReel = TotalReel;
        }

        public String getTotalSheets() {
            return TotalSheets;
        }

        public void setTotalSheets(String TotalSheets) {
            this.TotalSheets = TotalSheets;
        }

        public String getBundleWt() {
            return BundleWt;
        }

        public void setBundleWt(String BundleWt) {
            this.BundleWt = BundleWt;
        }
    }

    /**
     * Each entry is one status from "StatusList". actionId reads "StatusId", actionName reads
     * "StatusName" and uRL reads "URL", so these keys must match the server exactly for the fields
     * to fill.
     */
    public class ActionList implements Serializable {

        @SerializedName("StatusId")
        @Expose
        private String actionId;

        @SerializedName("StatusName")
        @Expose
        private String actionName;

        @SerializedName("URL")
        @Expose
        private String uRL;

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        /**
         * Accessor names follow the uRL field, giving getuRL and setuRL rather than getURL.
         */
        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }
    }
}

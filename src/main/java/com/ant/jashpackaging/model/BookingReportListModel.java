/*
 * Maps a JSON booking-report reply of response, message and a data object holding one list of
 * booking rows. Each row carries booking and issue details, a cancellation date and reason,
 * customer, location, product, supplier, paper name, size and booked weight, all as strings. A row
 * also holds a list of actions, bound from the StatusList key, each with an id, a name and a URL.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope whose response and message are raw text; data stays null when the reply lacks the key.
 */
public class BookingReportListModel implements Serializable {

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
     * Holds the row list under DataList. It is initialised empty, whereas each row's action list
     * starts null.
     */
    public class Data implements Serializable {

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

    /**
     * One booking row; every value is text, so numeric fields such as weight must be parsed by the
     * caller.
     */
    public class DataList implements Serializable {

        /**
         * Read through getBookingNumber; the JSON key and the field share the name BookingNumber.
         */
        @SerializedName("BookingNumber")
        @Expose
        private String BookingNumber;
        @SerializedName("bookdate")
        @Expose
        private String bookdate;
        /**
         * Issue date and issuer come from keys separate from the booking date and booker above,
         * and are stored independently.
         */
        @SerializedName("issuedate")
        @Expose
        private String issuedate;
        @SerializedName("bookby")
        @Expose
        private String bookby;
        @SerializedName("issueby")
        @Expose
        private String issueby;
        /**
         * Cancellation date and reason are independent keys; nothing here ties them to StatusId.
         */
        @SerializedName("booking_cancelled_date")
        @Expose
        private String booking_cancelled_date;
        /**
         * Read through getPaper_reel_sheet_type; the value is kept as sent.
         */
        @SerializedName("paper_reel_sheet_type")
        @Expose
        private String paper_reel_sheet_type;
        @SerializedName("booking_cancelled_reason")
        @Expose
        private String booking_cancelled_reason;
        @SerializedName("IssueId")
        @Expose
        private String IssueId;

        /**
         * Status id of the row itself, distinct from the per-action ids in the action list.
         */
        @SerializedName("StatusId")
        @Expose
        private String StatusId;

        @SerializedName("CustomerLocationId")
        @Expose
        private String CustomerLocationId;
        @SerializedName("CustomerId")
        @Expose
        private String CustomerId;
        @SerializedName("CustomerLocationName")
        @Expose
        private String CustomerLocationName;
        @SerializedName("CustomerName")
        @Expose
        private String CustomerName;
        @SerializedName("ProductName")
        @Expose
        private String ProductName;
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
         * Booked weight is kept as a string, so any arithmetic needs the caller to parse it first.
         */
        @SerializedName("BookedWeightQty")
        @Expose
        private String BookedWeightQty;

        /**
         * Bound from the key StatusList, although the Java name is actionList; it starts null.
         */
        @SerializedName("StatusList")
        @Expose
        private List<ActionList> actionList = null;

        public String getIssueby() {
            return issueby;
        }

        public void setIssueby(String issueby) {
            this.issueby = issueby;
        }

        public String getPaper_reel_sheet_type() {
            return paper_reel_sheet_type;
        }

        public void setPaper_reel_sheet_type(String paper_reel_sheet_type) {
            this.paper_reel_sheet_type = paper_reel_sheet_type;
        }

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String statusId) {
            StatusId = statusId;
        }

        public String getBookdate() {
            return bookdate;
        }

        public void setBookdate(String bookdate) {
            this.bookdate = bookdate;
        }

        public String getIssuedate() {
            return issuedate;
        }

        public void setIssuedate(String issuedate) {
            this.issuedate = issuedate;
        }

        public String getBookby() {
            return bookby;
        }

        public void setBookby(String bookby) {
            this.bookby = bookby;
        }

        public String getBooking_cancelled_date() {
            return booking_cancelled_date;
        }

        public void setBooking_cancelled_date(String booking_cancelled_date) {
            this.booking_cancelled_date = booking_cancelled_date;
        }

        public String getBooking_cancelled_reason() {
            return booking_cancelled_reason;
        }

        public void setBooking_cancelled_reason(String booking_cancelled_reason) {
            this.booking_cancelled_reason = booking_cancelled_reason;
        }

        public String getIssueId() {
            return IssueId;
        }

        public void setIssueId(String issueId) {
            IssueId = issueId;
        }

        /**
         * Returns null, not an empty list, when the row had no StatusList key.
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

        public void setCustomerLocationId(String customerLocationId) {
            CustomerLocationId = customerLocationId;
        }

        public String getCustomerLocationName() {
            return CustomerLocationName;
        }

        public void setCustomerLocationName(String customerLocationName) {
            CustomerLocationName = customerLocationName;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getBookingNumber() {
            return BookingNumber;
        }

        public void setBookingNumber(String bookingNumber) {
            BookingNumber = bookingNumber;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public String getPaperSize() {
            return PaperSize;
        }

        public void setPaperSize(String paperSize) {
            PaperSize = paperSize;
        }

        public String getBookedWeightQty() {
            return BookedWeightQty;
        }

        public void setBookedWeightQty(String bookedWeightQty) {
            BookedWeightQty = bookedWeightQty;
        }
    }

    /**
     * One action entry. actionId comes from StatusId, actionName from StatusName and uRL from URL,
     * so each Java name differs from its key.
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
         * Named after the field uRL, so callers use getuRL and setuRL rather than getURL.
         */
        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }
    }
}

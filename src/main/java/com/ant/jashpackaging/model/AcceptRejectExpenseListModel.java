/*
 * Maps a JSON reply of response, message and a data object onto Java fields, with Gson's
 * @SerializedName naming the key for each field. The data object wraps a list of expense rows.
 * Each row carries amount, payee, dates, status, payout identifiers, bank details and a nested
 * list of attachment URLs. Every value is a plain string, so dates, amounts and ids keep whatever
 * text the server sends, and any parsing is left to the caller. Each row also carries a local
 * selection flag that has no @SerializedName key.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; response and message are kept as raw strings, so success checks must compare
 * text rather than a typed status.
 */
public class AcceptRejectExpenseListModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no data key, so callers must check it before reaching the
     * rows.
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

    /**
     * Wraps only the row list under the key DataList; the list starts as null rather than empty,
     * so a reply without rows needs a null check before iterating.
     */
    public class Data {

        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }
    }


    public class DataList implements Serializable {

        /**
         * Filled from the JSON key Id and read through getExpenseId.
         */
        @SerializedName("Id")
        @Expose
        private String ExpenseId;
        @SerializedName("Amount")
        @Expose
        private String amount;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Filled from the key Mobile and exposed as getNumber.
         */
        @SerializedName("Mobile")
        @Expose
        private String number;
        /**
         * Filled from the key paymentdate, so getAcceotedDate returns the payment date text.
         */
        @SerializedName("paymentdate")
        @Expose
        private String acceotedDate;
        /**
         * Rejection date and reason come from separate keys and are kept as they arrive; nothing
         * here ties them to the status fields.
         */
        @SerializedName("RejectedDate")
        @Expose
        private String rejectedDate;
        @SerializedName("rejectreason")
        @Expose
        private String rejectedReason;
        @SerializedName("requesteddate")
        @Expose
        private String requestedDate;
        /**
         * statusId and statusName arrive separately; no code here checks that they agree.
         */
        @SerializedName("statusid")
        @Expose
        private String statusId;
        @SerializedName("statusName")
        @Expose
        private String statusName;
        @SerializedName("paymode")
        @Expose
        private String paymode;
        /**
         * Payout identifiers are passed through unchanged as opaque strings; nothing in this class
         * validates or combines them.
         */
        @SerializedName("razorpay_upifund_Id")
        @Expose
        private String razorpay_upifund_Id;
        @SerializedName("razorpay_bankfund_Id")
        @Expose
        private String razorpay_bankfund_Id;
        @SerializedName("razorpay_contact_id")
        @Expose
        private String razorpay_contact_id;

        @SerializedName("expensetypename")
        @Expose
        private String expensetypename;
        @SerializedName("remarks")
        @Expose
        private String Remarks;
        /**
         * Bank name, account number and IFSC code are held as text, so leading zeros in the
         * account number are preserved.
         */
        @SerializedName("Bank_Name")
        @Expose
        private String Bank_Name;
        @SerializedName("Account_No")
        @Expose
        private String Account_No;
        @SerializedName("IFSC_Code")
        @Expose
        private String IFSC_Code;
        /**
         * Served as display text under IsDriverAdvanceText rather than as a boolean.
         */
        @SerializedName("IsDriverAdvanceText")
        @Expose
        private String isDriverAdvanceText;
        @SerializedName("AddedBy")
        @Expose
        private String AddedBy;
        @SerializedName("ApprovedBy")
        @Expose
        private String ApprovedBy;
        /**
         * A single attachment string from attachmentname, kept apart from the docfiles list below,
         * which carries individual file URLs.
         */
        @SerializedName("attachmentname")
        @Expose
        private String payAttachements;
        /**
         * Starts null and stays null when docfiles is missing; each element holds one URL under
         * FileUrl.
         */
        @SerializedName("docfiles")
        @Expose
        private List<PayExpenseAttachementList> payAttachementList = null;
        @SerializedName("DestinationLocation")
        @Expose
        private String DestinationLocation;
        /**
         * Two fields share this line: UnitId, and the annotation that binds UnitName on the next
         * line.
         */
        @SerializedName("UnitId")
        @Expose
        private String UnitId;@SerializedName("UnitName")
        @Expose
        private String UnitName;
        /**
         * The type name and the type value come from two separate keys and are stored
         * independently.
         */
        @SerializedName("given_to_type_name")
        @Expose
        private String given_to_type_name;
        @SerializedName("given_to_type")
        @Expose
        private String given_to_type;

        /**
         * Reversal date and reason mirror the rejection pair above, using their own keys.
         */
        @SerializedName("ReversedDate")
        @Expose
        private String reversedDate;
        @SerializedName("ReversedReason")
        @Expose
        private String ReversedReason;
        @SerializedName("TripId")
        @Expose
        private String TripId;

        private String isCheck="False";

        public String getGiven_to_type() {
            return given_to_type;
        }

        public void setGiven_to_type(String given_to_type) {
            this.given_to_type = given_to_type;
        }

        public String getTripId() {
            return TripId;
        }

        public void setTripId(String tripId) {
            TripId = tripId;
        }

        public String getReversedDate() {
            return reversedDate;
        }

        public void setReversedDate(String reversedDate) {
            this.reversedDate = reversedDate;
        }

        public String getReversedReason() {
            return ReversedReason;
        }

        public void setReversedReason(String reversedReason) {
            ReversedReason = reversedReason;
        }

        public String getDestinationLocation() {
            return DestinationLocation;
        }

        public void setDestinationLocation(String destinationLocation) {
            DestinationLocation = destinationLocation;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String unitId) {
            UnitId = unitId;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }

        public String getGiven_to_type_name() {
            return given_to_type_name;
        }

        public void setGiven_to_type_name(String given_to_type_name) {
            this.given_to_type_name = given_to_type_name;
        }

        /**
         * Returns the text flag; a row that was never marked reads as "False", not null.
         */
        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getPayAttachements() {
            return payAttachements;
        }

        public void setPayAttachements(String payAttachements) {
            this.payAttachements = payAttachements;
        }

        public List<PayExpenseAttachementList> getPayAttachementList() {
            return payAttachementList;
        }

        public void setPayAttachementList(List<PayExpenseAttachementList> payAttachementList) {
            this.payAttachementList = payAttachementList;
        }

        public String getApprovedBy() {
            return ApprovedBy;
        }

        public void setApprovedBy(String approvedBy) {
            ApprovedBy = approvedBy;
        }

        public String getAddedBy() {
            return AddedBy;
        }

        public void setAddedBy(String addedBy) {
            AddedBy = addedBy;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getExpensetypename() {
            return expensetypename;
        }

        public void setExpensetypename(String expensetypename) {
            this.expensetypename = expensetypename;
        }

        public String getBank_Name() {
            return Bank_Name;
        }

        public void setBank_Name(String bank_Name) {
            Bank_Name = bank_Name;
        }

        public String getAccount_No() {
            return Account_No;
        }

        public void setAccount_No(String account_No) {
            Account_No = account_No;
        }

        public String getIFSC_Code() {
            return IFSC_Code;
        }

        public void setIFSC_Code(String IFSC_Code) {
            this.IFSC_Code = IFSC_Code;
        }

        public String getIsDriverAdvanceText() {
            return isDriverAdvanceText;
        }

        public void setIsDriverAdvanceText(String isDriverAdvanceText) {
            this.isDriverAdvanceText = isDriverAdvanceText;
        }

        public String getRazorpay_contact_id() {
            return razorpay_contact_id;
        }

        public void setRazorpay_contact_id(String razorpay_contact_id) {
            this.razorpay_contact_id = razorpay_contact_id;
        }

        public String getRazorpay_upifund_Id() {
            return razorpay_upifund_Id;
        }

        public void setRazorpay_upifund_Id(String razorpay_upifund_Id) {
            this.razorpay_upifund_Id = razorpay_upifund_Id;
        }

        public String getRazorpay_bankfund_Id() {
            return razorpay_bankfund_Id;
        }

        public void setRazorpay_bankfund_Id(String razorpay_bankfund_Id) {
            this.razorpay_bankfund_Id = razorpay_bankfund_Id;
        }

        public String getPaymode() {
            return paymode;
        }

        public void setPaymode(String paymode) {
            this.paymode = paymode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getRequestedDate() {
            return requestedDate;
        }

        public void setRequestedDate(String requestedDate) {
            this.requestedDate = requestedDate;
        }

        public String getAcceotedDate() {
            return acceotedDate;
        }

        public void setAcceotedDate(String acceotedDate) {
            this.acceotedDate = acceotedDate;
        }

        public String getRejectedDate() {
            return rejectedDate;
        }

        public void setRejectedDate(String rejectedDate) {
            this.rejectedDate = rejectedDate;
        }

        public String getRejectedReason() {
            return rejectedReason;
        }

        public void setRejectedReason(String rejectedReason) {
            this.rejectedReason = rejectedReason;
        }

        /**
         * Returns the value bound from the JSON key Id.
         */
        public String getExpenseId() {
            return ExpenseId;
        }

        public void setExpenseId(String expenseId) {
            ExpenseId = expenseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }


    /**
     * Attachment element whose only field is filled from the key FileUrl.
     */
    public class PayExpenseAttachementList implements Serializable {

        @SerializedName("FileUrl")
        @Expose
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }

        public void setVoucherAttachement(String voucherAttachement) {
            this.voucherAttachement = voucherAttachement;
        }
    }
}

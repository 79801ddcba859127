/*
 * Maps a Gson-parsed reply listing trip income entries. The top object holds response, message and
 * Data, and Data wraps the "TripIncomeList" array of TripIncomeList entries. Each entry records an
 * income id, date and time, an income type id and text, and party fields. It also holds payment
 * mode id, text and remarks, a transaction id, cheque number and date, amount, remarks and trip
 * id. Auto-income and payment-settlement flags are stored as strings, and "ActionList" is untyped.
 * Every value except ActionList is text, and all three classes implement Serializable.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripIncomeListModel implements Serializable {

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


    public class Data implements Serializable  {

        @SerializedName("TripIncomeList")
        @Expose
        private List<TripIncomeList> tripIncomeList = null;

        public List<TripIncomeList> getTripIncomeList() {
            return tripIncomeList;
        }

        public void setTripIncomeList(List<TripIncomeList> tripIncomeList) {
            this.tripIncomeList = tripIncomeList;
        }

    }

    /**
     * Type and payment mode each arrive as an id plus a text field. The two are stored
     * independently, and nothing here checks that they agree.
     */
    public class TripIncomeList implements Serializable {

        @SerializedName("TripIncomeID")
        @Expose
        private String tripIncomeID;
        @SerializedName("TripIncomeDate")
        @Expose
        private String tripIncomeDate;
        @SerializedName("TripIncomeTypeID")
        @Expose
        private String tripIncomeTypeID;
        @SerializedName("TripIncomeTypeText")
        @Expose
        private String tripIncomeTypeText;
        @SerializedName("PartyName")
        @Expose
        private String partyName;
        @SerializedName("PaymentModeID")
        @Expose
        private String paymentModeID;
        @SerializedName("PaymentModeText")
        @Expose
        private String paymentModeText;
        @SerializedName("TransactionId")
        @Expose
        private String transactionId;
        /**
         * Cheque number, cheque date and transactionId are kept side by side. Each stays null when
         * the reply omits its key.
         */
        @SerializedName("ChequeNumber")
        @Expose
        private String chequeNumber;
        @SerializedName("ChequeDate")
        @Expose
        private String chequeDate;
        /**
         * Kept as text, so "1500.00" and "1500" are different strings. Compare or total amounts
         * only after parsing them to numbers.
         */
        @SerializedName("Amount")
        @Expose
        private String amount;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * Held as a string, not a boolean. Gson will not convert it, so any test must compare
         * against the exact text the server sends.
         */
        @SerializedName("IsAutoIncome")
        @Expose
        private String isAutoIncome;
        @SerializedName("TripID")
        @Expose
        private String tripID;
        /**
         * Declared Object, so Gson fills it with whatever shape arrives: an array becomes a List,
         * an object a Map and a number a Double. Callers must check the type before use.
         */
        @SerializedName("ActionList")
        @Expose
        private Object actionList;
        /**
         * Separate from remarks; each field is filled only from its own JSON key.
         */
        @SerializedName("PaymentModeRemarks")
        @Expose
        private String PaymentModeRemarks;

        /**
         * Time is kept apart from tripIncomeDate, both as text, and combining them into one
         * timestamp is left to callers.
         */
        @SerializedName("TripIncomeTime")
        @Expose
        private String tripIncomeTime;

        /**
         * The keys "partySelectedname" and "partynameid" start in lowercase, unlike most keys
         * here. Gson matches names exactly, so a reply using "PartySelectedName" would leave the
         * field null.
         */
        @SerializedName("partySelectedname")
        @Expose
        private String partySelectedname;

        @SerializedName("partynameid")
        @Expose
        private String partynameid;

        /**
         * Filled from "IsPaymentSettlementDone", but the field and its accessors use the spelling
         * isPaymentSettlementdDone, so callers must use getIsPaymentSettlementdDone.
         */
        @SerializedName("IsPaymentSettlementDone")
        @Expose
        private String isPaymentSettlementdDone;

        public String getIsPaymentSettlementdDone() {
            return isPaymentSettlementdDone;
        }

        public void setIsPaymentSettlementdDone(String isPaymentSettlementdDone) {
            this.isPaymentSettlementdDone = isPaymentSettlementdDone;
        }

        public String getPartySelectedname() {
            return partySelectedname;
        }

        public void setPartySelectedname(String partySelectedname) {
            this.partySelectedname = partySelectedname;
        }

        public String getPartynameid() {
            return partynameid;
        }

        public void setPartynameid(String partynameid) {
            this.partynameid = partynameid;
        }



        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        public String getPaymentModeRemarks() {
            return PaymentModeRemarks;
        }

        public void setPaymentModeRemarks(String PaymentModeRemarks) {
            this.PaymentModeRemarks = PaymentModeRemarks;
        }

        public String getTripIncomeTime() {
          return tripIncomeTime;
      }

      public void setTripIncomeTime(String tripIncomeTime) {
          this.tripIncomeTime = tripIncomeTime;
      }


        public String getTripIncomeID() {
            return tripIncomeID;
        }

        public void setTripIncomeID(String tripIncomeID) {
            this.tripIncomeID = tripIncomeID;
        }

        public String getTripIncomeDate() {
            return tripIncomeDate;
        }

        public void setTripIncomeDate(String tripIncomeDate) {
            this.tripIncomeDate = tripIncomeDate;
        }

        public String getTripIncomeTypeID() {
            return tripIncomeTypeID;
        }

        public void setTripIncomeTypeID(String tripIncomeTypeID) {
            this.tripIncomeTypeID = tripIncomeTypeID;
        }

        public String getTripIncomeTypeText() {
            return tripIncomeTypeText;
        }

        public void setTripIncomeTypeText(String tripIncomeTypeText) {
            this.tripIncomeTypeText = tripIncomeTypeText;
        }

        public String getPaymentModeID() {
            return paymentModeID;
        }

        public void setPaymentModeID(String paymentModeID) {
            this.paymentModeID = paymentModeID;
        }

        public String getPaymentModeText() {
            return paymentModeText;
        }

        public void setPaymentModeText(String paymentModeText) {
            this.paymentModeText = paymentModeText;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getChequeNumber() {
            return chequeNumber;
        }

        public void setChequeNumber(String chequeNumber) {
            this.chequeNumber = chequeNumber;
        }

        public String getChequeDate() {
            return chequeDate;
        }

        public void setChequeDate(String chequeDate) {
            this.chequeDate = chequeDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getIsAutoIncome() {
            return isAutoIncome;
        }

        public void setIsAutoIncome(String isAutoIncome) {
            this.isAutoIncome = isAutoIncome;
        }

        public String getTripID() {
            return tripID;
        }

        public void setTripID(String tripID) {
            this.tripID = tripID;
        }

        public Object getActionList() {
            return actionList;
        }

        /**
         * Accepts any object, including types Gson would never produce, so readers must handle
         * whatever type they find.
         */
        public void setActionList(Object actionList) {
            this.actionList = actionList;
        }


    }
}

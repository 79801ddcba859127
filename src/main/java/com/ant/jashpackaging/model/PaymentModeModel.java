/*
 * Holds a reply listing payment modes as id and name pairs under data.DataList. The parent fields
 * have getters only, but the row fields also have setters, so a row can be changed in code after
 * Gson fills it.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentModeModel implements Serializable {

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
         * The keys use "ID" in upper case; a "PaymentModeId" key in the JSON would not match, and
         * the field would stay null.
         */
        @SerializedName("PaymentModeID")
        @Expose
        private String paymentModeID;
        @SerializedName("PaymentModeName")
        @Expose
        private String paymentModeName;

        public String getPaymentModeID() {
            return paymentModeID;
        }

        /**
         * Assigns directly with no validation, so null or an empty value is accepted.
         */
        public void setPaymentModeID(String paymentModeID) {
            this.paymentModeID = paymentModeID;
        }

        public String getPaymentModeName() {
            return paymentModeName;
        }

        public void setPaymentModeName(String paymentModeName) {
            this.paymentModeName = paymentModeName;
        }
    }
}

/*
 * Holds a parsed list of vehicle loans under data, each with its company, number, amounts, start
 * and end dates and attached document URLs. Gson fills every field from the JSON key named in its
 * annotation, and all values, amounts and dates included, stay as the text the server sent. No
 * field has a setter, so the model reads as a snapshot of one reply.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleLoanModel implements Serializable {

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

    public String getMessage() {
        return message;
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
        @SerializedName("vehicle_loan_details_id")
        @Expose
        private String vehicleLoanDetailsId;
        @SerializedName("LoanCompany")
        @Expose
        private String loanCompany;
        @SerializedName("LoanNumber")
        @Expose
        private String loanNumber;
        @SerializedName("LoanAmount")
        @Expose
        private String loanAmount;
        @SerializedName("LoanMonthlyAmount")
        @Expose
        private String loanMonthlyAmount;
        @SerializedName("LoanStartDate")
        @Expose
        private String loanStartDate;
        @SerializedName("LoanEndDate")
        @Expose
        private String loanEndDate;
        @SerializedName("LoanDocuments")
        @Expose
        private List<LoanDocument> loanDocuments = null;
        @SerializedName("LoanDocuments_string")
        @Expose
        private String loanDocuments_string;

        public String getVehicleLoanDetailsId() {
            return vehicleLoanDetailsId;
        }

        public String getLoanCompany() {
            return loanCompany;
        }

        public String getLoanNumber() {
            return loanNumber;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLoanMonthlyAmount() {
            return loanMonthlyAmount;
        }

        public String getLoanStartDate() {
            return loanStartDate;
        }

        public String getLoanEndDate() {
            return loanEndDate;
        }

        public List<LoanDocument> getLoanDocuments() {
            return loanDocuments;
        }

        public String getLoanDocuments_string() {
            return loanDocuments_string;
        }
    }

    public class LoanDocument implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

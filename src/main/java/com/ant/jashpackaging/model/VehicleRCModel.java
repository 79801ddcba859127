/*
 * Holds a parsed list of vehicle registration entries under data, each with a vehicle id, an issue
 * date and its documents. Gson fills each field from the JSON key in its annotation, and every
 * value stays as text.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleRCModel implements Serializable {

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
        @SerializedName("VehicleId")
        @Expose
        private String vehicleId;
        @SerializedName("RC_Book_Issue_Date")
        @Expose
        private String rC_Book_Issue_Date;
        @SerializedName("RCDocuments")
        @Expose
        private List<LoanDocument> loanDocuments = null;
        @SerializedName("RCDocuments_string")
        @Expose
        private String loanDocuments_string;

        public String getVehicleId() {
            return vehicleId;
        }

        public String getRC_Book_Issue_Date() {
            return rC_Book_Issue_Date;
        }

        public List<LoanDocument> getLoanDocuments() {
            return loanDocuments;
        }

        public String getLoanDocuments_string() {
            return loanDocuments_string;
        }
    }

    /**
     * Because it is nested in this model, it is a different type from the same-named class in
     * VehicleLoanModel, so a list of one can't be passed where the other is expected.
     */
    public class LoanDocument implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

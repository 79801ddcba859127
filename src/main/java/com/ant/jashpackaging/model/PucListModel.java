/*
 * Holds a reply listing PUC records, each with an id, a start and end date, an amount and attached
 * documents, reached through getData().getDataList(). Each record gives its documents two ways: as
 * a list of PUCDocument objects carrying file URLs, and as one string under a separate key.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PucListModel implements Serializable {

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
        @SerializedName("vehicle_puc_details_id")
        @Expose
        private String vehiclePucDetailsId;
        /**
         * "PUCStarteDate" fills lastDate and "PUCEndDate" fills nextDate, so the Java names do not
         * repeat the keys; map fields by their serialized names.
         */
        @SerializedName("PUCStarteDate")
        @Expose
        private String lastDate;
        @SerializedName("PUCEndDate")
        @Expose
        private String nextDate;
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * For {"PUCDocuments":[{"FileUrl":"a"},{"FileUrl":"b"}]} getPUCDocuments() returns two
         * entries whose getFileUrl() gives "a" and "b"; without the key it returns null, not an
         * empty list.
         */
        @SerializedName("PUCDocuments")
        @Expose
        private List<PUCDocument> pUCDocuments = null;
        @SerializedName("PUCDocuments_String")
        @Expose
        private String pUCDocumentsString;

        public String getVehiclePucDetailsId() {
            return vehiclePucDetailsId;
        }

        public String getLastDate() {
            return lastDate;
        }

        public String getNextDate() {
            return nextDate;
        }

        public String getAmount() {
            return amount;
        }

        public List<PUCDocument> getPUCDocuments() {
            return pUCDocuments;
        }

        public String getPUCDocumentsString() {
            return pUCDocumentsString;
        }
    }

    public class PUCDocument implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

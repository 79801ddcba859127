/*
 * Maps a reply listing die issue history rows. Each row has jashcode, menufecturedate, amount, two
 * ids, a docfile string and a nested list of ServiceDocument entries. Gson fills the outer status
 * fields, then data.DataList, then each row's ServiceDocuments array, making one ServiceDocument,
 * holding only a FileUrl, per array element. Callers walk two levels of lists, and either level
 * can be null when its key is missing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssueDieHistoryListModel {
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

    public class Data {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList {
        @SerializedName("jashcode")
        @Expose
        private String jashcode;
        @SerializedName("menufecturedate")
        @Expose
        private String menufecturedate;
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * Null when ServiceDocuments is absent and empty for an empty array; a row with two file
         * objects gives a list of size 2.
         */
        @SerializedName("ServiceDocuments")
        @Expose
        private List<ServiceDocument> serviceDocuments = null;
        @SerializedName("die_issue_Id")
        @Expose
        private String die_issue_Id;
        @SerializedName("die_master_Id")
        @Expose
        private String die_master_Id;
        /**
         * docfile is a single string kept apart from the ServiceDocuments list; the class does not
         * merge the two.
         */
        @SerializedName("docfile")
        @Expose
        private String docfile;

        public String getJashcode() {
            return jashcode;
        }

        public String getMenufecturedate() {
            return menufecturedate;
        }

        public String getAmount() {
            return amount;
        }

        public List<ServiceDocument> getServiceDocuments() {
            return serviceDocuments;
        }

        public String getDie_issue_Id() {
            return die_issue_Id;
        }

        public String getDie_master_Id() {
            return die_master_Id;
        }

        public String getDocfile() {
            return docfile;
        }
    }

    public class ServiceDocument {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

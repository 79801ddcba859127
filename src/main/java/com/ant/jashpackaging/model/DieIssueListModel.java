package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DieIssueListModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON; by default a number
     * becomes Double, text a String, an object a Map and an array a List, and callers must check
     * the type before casting.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("plydetails")
    @Expose
    private Object plydetails;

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

    public Object getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(Object productDevId) {
        this.productDevId = productDevId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getPlydetails() {
        return plydetails;
    }

    public void setPlydetails(Object plydetails) {
        this.plydetails = plydetails;
    }

    public class DataList {

        @SerializedName("die_issue_Id")
        @Expose
        private String dieIssueId;
        @SerializedName("die_master_Id")
        @Expose
        private String dieMasterId;
        /**
         * The key is spelled "menufecturedate" here, unlike "menufacturedate" in
         * DieMasterListModel; each spelling must match its own reply, so the two fields cannot
         * share one key.
         */
        @SerializedName("menufecturedate")
        @Expose
        private String menufecturedate;
        @SerializedName("jashcode")
        @Expose
        private String jashcode;

        public String getDieIssueId() {
            return dieIssueId;
        }

        public void setDieIssueId(String dieIssueId) {
            this.dieIssueId = dieIssueId;
        }

        public String getDieMasterId() {
            return dieMasterId;
        }

        public void setDieMasterId(String dieMasterId) {
            this.dieMasterId = dieMasterId;
        }

        public String getMenufecturedate() {
            return menufecturedate;
        }

        public void setMenufecturedate(String menufecturedate) {
            this.menufecturedate = menufecturedate;
        }

        public String getJashcode() {
            return jashcode;
        }

        public void setJashcode(String jashcode) {
            this.jashcode = jashcode;
        }

    }


    public class Data {

        /**
         * Null when "DataList" is missing from the reply, and empty when the array is empty.
         */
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

}

/*
 * Reads a reply whose "data" key is itself an array of QC status id and name pairs, with no
 * wrapping object.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QCSpinnerListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Because the field is a List, Gson expects "data" to be a JSON array here; an object under
     * that key makes parsing fail instead of leaving the list null.
     */
    @SerializedName("data")
    @Expose
    private List<DataList> dataList = null;

    public String getResponse() {
        return response;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public class DataList implements Serializable {
        @SerializedName("QcStatusId")
        @Expose
        private String qcStatusId;
        @SerializedName("QcStatusName")
        @Expose
        private String qcStatusName;

        public String getQcStatusId() {
            return qcStatusId;
        }

        /**
         * Setters assign directly without checks, so a row can be relabelled after parsing.
         */
        public void setQcStatusId(String qcStatusId) {
            this.qcStatusId = qcStatusId;
        }

        public String getQcStatusName() {
            return qcStatusName;
        }

        public void setQcStatusName(String qcStatusName) {
            this.qcStatusName = qcStatusName;
        }
    }
}

/*
 * Maps the JSON reply that lists source locations: a response status, a message and a data block
 * whose list holds one entry per location. Each entry has an id, a name, an address and two flags.
 * Id, name and the IsCheck flag have setters, so callers can change an entry after Gson fills it,
 * for instance to flip IsCheck. Address and IsManual stay read-only.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SourceLocationListModel implements Serializable {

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
        /**
         * Null when the reply lacks DataList, so check it before looping.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList implements Serializable {
        @SerializedName("SourceLocationId")
        @Expose
        private String sourceLocationId;
        @SerializedName("SourceLocationName")
        @Expose
        private String sourceLocationName;
        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Both flags are strings, not booleans. setIsCheck stores whatever text it is given and
         * does not check the value.
         */
        @SerializedName("IsManual")
        @Expose
        private String isManual;
        @SerializedName("IsCheck")
        @Expose
        private String isCheck;

        public String getSourceLocationId() {
            return sourceLocationId;
        }

        public void setSourceLocationId(String sourceLocationId) {
            this.sourceLocationId = sourceLocationId;
        }

        public String getSourceLocationName() {
            return sourceLocationName;
        }

        public void setSourceLocationName(String sourceLocationName) {
            this.sourceLocationName = sourceLocationName;
        }

        public String getAddress() {
            return address;
        }

        public String getIsManual() {
            return isManual;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }
    }
}

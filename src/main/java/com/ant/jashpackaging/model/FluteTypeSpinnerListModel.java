/*
 * Maps a reply listing flute types for a spinner: each DataList row has an id, a TypeName and a
 * PerValue, all kept as strings. Gson fills the response, message and nested data wrapper by key.
 * The setters on each row let callers build or change rows after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FluteTypeSpinnerListModel {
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
        /**
         * Null when the reply has no DataList key.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList {
        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("TypeName")
        @Expose
        private String typeName;
        /**
         * PerValue is kept as text, so any arithmetic on it needs the caller to parse it first,
         * for example "2.5" into a double.
         */
        @SerializedName("PerValue")
        @Expose
        private String perValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPerValue() {
            return perValue;
        }

        public void setPerValue(String perValue) {
            this.perValue = perValue;
        }
    }
}

/*
 * Maps a generic list reply shaped for a drop-down: a response status, a message, an optional
 * top-level Id and a data block of entries. Each entry has an id, a name, a paper type price as
 * text, a Selects text and an int Checked field. Selects and Checked can be set after parsing, so
 * the same objects can carry selection state next to the server data.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpinnerModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * This top-level Id sits beside data rather than inside an entry, and it stays null when the
     * reply lacks it.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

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
        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * The price is kept as text, so callers must parse it before any arithmetic.
         */
        @SerializedName("PaperTypeMasterPrice")
        @Expose
        private String paperTypeMasterPrice;
        @SerializedName("Selects")
        @Expose
        private String selects;
        /**
         * This is the only int field: when the key is missing it stays at the default 0. It has a
         * setter but no getter here.
         */
        @SerializedName("Checked")
        @Expose
        private int checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPaperTypeMasterPrice() {
            return paperTypeMasterPrice;
        }

        public String getSelects() {
            return selects;
        }

        public void setSelects(String selects) {
            this.selects = selects;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }
}

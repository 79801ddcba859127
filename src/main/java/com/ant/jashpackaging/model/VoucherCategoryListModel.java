/*
 * Holds a parsed list of voucher categories under data, each an id and a name taken from the
 * Voucher_Category_Id and Voucher_Category_Name keys. The message key is parsed but has no getter.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoucherCategoryListModel implements Serializable {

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
        @SerializedName("Voucher_Category_Id")
        @Expose
        private String id;
        @SerializedName("Voucher_Category_Name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        /**
         * Unlike the other models' fields, id and name can be set, so an entry can be altered
         * after parsing, and the getters then return the new values.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Parses a reply listing rows that pair a paper type with a supplier and a master price, reached
 * through getData().getDataList(). Each row carries both the ids and the names of its paper type
 * and supplier, so either can be read without a second lookup.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaperTypeSupplierListModel implements Serializable {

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
        /**
         * "Id" and "Name" are separate from the "PaperTypeId"/"PaperTypeName" and
         * "SupplierId"/"SupplierName" pairs, and any of them may be null if the server omits its
         * key.
         */
        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("PaperTypeId")
        @Expose
        private String paperTypeId;
        @SerializedName("PaperTypeName")
        @Expose
        private String paperTypeName;
        @SerializedName("SupplierId")
        @Expose
        private String supplierId;
        @SerializedName("SupplierName")
        @Expose
        private String supplierName;
        /**
         * The price is text as sent; for {"PaperTypeMasterPrice":"42.50"}
         * getPaperTypeMasterPrice() returns "42.50", and a caller needs Double.parseDouble or
         * similar before calculating.
         */
        @SerializedName("PaperTypeMasterPrice")
        @Expose
        private String paperTypeMasterPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPaperTypeId() {
            return paperTypeId;
        }

        public String getPaperTypeName() {
            return paperTypeName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getPaperTypeMasterPrice() {
            return paperTypeMasterPrice;
        }
    }
}

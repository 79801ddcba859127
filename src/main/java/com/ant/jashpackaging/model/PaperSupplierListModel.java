/*
 * Holds a parsed paper-type and supplier list reply: top-level response and message strings, plus
 * a data object whose "DataList" array gives one row per entry. Each row holds id and name pairs
 * for a paper type, a supplier and a paper mill, plus a combined supplier-mill name. Unlike the
 * other list models in this package, neither this class nor its nested classes implement
 * Serializable. Java object serialization of an instance therefore throws
 * NotSerializableException.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaperSupplierListModel {
    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Has no initializer, so getData() is null when the reply lacks a "data" key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data
    {

        /**
         * Starts as an empty list when Data is built with new, and holds one row per entry of the
         * "DataList" array.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = new ArrayList<>();

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * A single row. Its getters and setters keep the underscored key spellings, such as
     * getPaper_Mill_ID and getSupplier_mill_name, so callers must use those names as written.
     */
    public class DataList
    {
        @SerializedName("PaperTypeId")
        @Expose
        private String PaperTypeId;

        @SerializedName("PaperTypeName")
        @Expose
        private String PaperTypeName;

        @SerializedName("SupplierId")
        @Expose
        private String SupplierId;

        @SerializedName("SupplierName")
        @Expose
        private String SupplierName;

        /**
         * The mill id and name are read from keys that differ from the supplier keys only in style
         * ("Paper_Mill_ID" against "SupplierId"). Each key must be kept exactly as shown.
         */
        @SerializedName("Paper_Mill_ID")
        @Expose
        private String Paper_Mill_ID;

        @SerializedName("Paper_Mill_Name")
        @Expose
        private String Paper_Mill_Name;

        /**
         * Filled from its own key, separately from SupplierName and Paper_Mill_Name. Nothing in
         * this class joins those two into it.
         */
        @SerializedName("supplier_mill_name")
        @Expose
        private String supplier_mill_name;


        public String getPaperTypeId() {
            return PaperTypeId;
        }

        public void setPaperTypeId(String paperTypeId) {
            // Assigns without "this."; the capital P in the field name is what separates it from
            // the parameter.
            PaperTypeId = paperTypeId;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public void setPaperTypeName(String paperTypeName) {
            PaperTypeName = paperTypeName;
        }

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String supplierId) {
            SupplierId = supplierId;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        public String getPaper_Mill_ID() {
            return Paper_Mill_ID;
        }

        public void setPaper_Mill_ID(String paper_Mill_ID) {
            Paper_Mill_ID = paper_Mill_ID;
        }

        public String getPaper_Mill_Name() {
            return Paper_Mill_Name;
        }

        public void setPaper_Mill_Name(String paper_Mill_Name) {
            Paper_Mill_Name = paper_Mill_Name;
        }

        public String getSupplier_mill_name() {
            return supplier_mill_name;
        }

        public void setSupplier_mill_name(String supplier_mill_name) {
            this.supplier_mill_name = supplier_mill_name;
        }
    }
}

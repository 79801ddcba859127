/*
 * Parses a reply listing order dispatches, where each row ties a dispatch to its order and order
 * plan and records date, quantity, invoice and vehicle. Gson fills Data from "data" and the rows
 * from its "DataList" array. The rows have getters only and no setters.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDispatchListModel implements Serializable {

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
         * The row id comes from "OrderDispatchId", while "OrderPlanId" lands in orderPlannedId;
         * the Java names differ from the keys, so trace a field back to the server by its
         * serialized name.
         */
        @SerializedName("OrderDispatchId")
        @Expose
        private String id;
        @SerializedName("OrderId")
        @Expose
        private String orderId;
        @SerializedName("OrderPlanId")
        @Expose
        private String orderPlannedId;
        @SerializedName("DispatchDate")
        @Expose
        private String dispatchDate;
        /**
         * Quantity and date are kept as raw strings, and any numeric or date handling is left to
         * the caller.
         */
        @SerializedName("DispatchQty")
        @Expose
        private String dispatchQty;
        @SerializedName("InvoiceNumber")
        @Expose
        private String invoiceNumber;
        @SerializedName("VehicleNumber")
        @Expose
        private String vehicleNumber;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPlannedId() {
            return orderPlannedId;
        }

        public String getDispatchDate() {
            return dispatchDate;
        }

        public String getDispatchQty() {
            return dispatchQty;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }
    }
}

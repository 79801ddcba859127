/*
 * Parses a reply listing rejected stock entries, each tied to an order plan and a customer, and
 * each recording an OK quantity and location and a waste quantity and location. Rows also carry
 * remarks, attachments and a list of actions, reached per row through getStockAttachementList()
 * and getActionList(). Gson builds Data from "data", rows from its "DataList" array, and the
 * attachment and action objects from their own arrays. Every value is a string and read-only after
 * parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RejectedStockListModel implements Serializable {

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

    /**
     * One rejected stock entry; each field maps to the key named in its annotation and has a
     * getter only.
     */
    public class DataList implements Serializable {
        @SerializedName("StockId")
        @Expose
        private String stockId;
        @SerializedName("OrderPlanId")
        @Expose
        private String orderPlanId;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("LocationName")
        @Expose
        private String locationName;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("RejectionDate")
        @Expose
        private String rejectionDate;
        /**
         * BoxQty, the OK quantity and the waste quantity are separate strings, and nothing here
         * checks that they add up or even parse as numbers.
         */
        @SerializedName("BoxQty")
        @Expose
        private String boxQty;
        @SerializedName("InvoiceNumber")
        @Expose
        private String invoiceNumber;
        @SerializedName("Ok_Stock_Box_Qty")
        @Expose
        private String ok_Stock_Box_Qty;
        /**
         * Each location comes as a name and an id under separate keys; nothing here ties the two
         * together, so either may be null on its own.
         */
        @SerializedName("Ok_Stock_Box_Location")
        @Expose
        private String ok_Stock_Box_Location;
        @SerializedName("Ok_Stock_Box_Location_ID")
        @Expose
        private String ok_Stock_Box_Location_ID;
        @SerializedName("Waste_Stock_Box_Qty")
        @Expose
        private String waste_Stock_Box_Qty;
        @SerializedName("Waste_Stock_Box_Location")
        @Expose
        private String waste_Stock_Box_Location;
        @SerializedName("Waste_Stock_Box_Location_ID")
        @Expose
        private String waste_Stock_Box_Location_ID;
        /**
         * "Remarks" and "Sorting_Remarks" are two distinct free-text values.
         */
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Sorting_Remarks")
        @Expose
        private String sorting_Remarks;
        /**
         * Attachments come two ways, as one string under "StockAttachements_String" and as a list
         * under "StockAttachementList", and the class never derives one from the other.
         */
        @SerializedName("StockAttachements_String")
        @Expose
        private String stockAttachements;
        @SerializedName("StockAttachementList")
        @Expose
        private List<StockAttachementList> stockAttachementList = null;
        /**
         * For {"ActionList":[{"ActionId":"1","ActionName":"X"}]}
         * getActionList().get(0).getActionName() returns "X"; a missing key leaves the list null
         * rather than empty.
         */
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;

        public String getStockId() {
            return stockId;
        }

        public String getOrderPlanId() {
            return orderPlanId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getProductName() {
            return productName;
        }

        public String getRejectionDate() {
            return rejectionDate;
        }

        public String getBoxQty() {
            return boxQty;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getOk_Stock_Box_Qty() {
            return ok_Stock_Box_Qty;
        }

        public String getOk_Stock_Box_Location() {
            return ok_Stock_Box_Location;
        }

        public String getOk_Stock_Box_Location_ID() {
            return ok_Stock_Box_Location_ID;
        }

        public String getWaste_Stock_Box_Qty() {
            return waste_Stock_Box_Qty;
        }

        public String getWaste_Stock_Box_Location() {
            return waste_Stock_Box_Location;
        }

        public String getWaste_Stock_Box_Location_ID() {
            return waste_Stock_Box_Location_ID;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSorting_Remarks() {
            return sorting_Remarks;
        }

        public String getStockAttachements() {
            return stockAttachements;
        }

        public List<StockAttachementList> getStockAttachementList() {
            return stockAttachementList;
        }

        public List<ActionList> getActionList() {
            return actionList;
        }
    }

    public class StockAttachementList implements Serializable {
        /**
         * The "Stock_Attachement" key fills a field named voucherAttachement, so
         * getVoucherAttachement() returns the stock attachment value.
         */
        @SerializedName("Stock_Attachement")
        @Expose
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }
    }

    /**
     * An action entry of a row, held as an id and a name.
     */
    public class ActionList implements Serializable {
        @SerializedName("ActionId")
        @Expose
        private String actionId;
        @SerializedName("ActionName")
        @Expose
        private String actionName;

        public String getActionId() {
            return actionId;
        }

        public String getActionName() {
            return actionName;
        }
    }
}

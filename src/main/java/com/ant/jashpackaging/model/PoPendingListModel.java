/*
 * Maps a JSON list reply into Java objects through Gson: a response and message pair, plus a data
 * array whose entries become DataList records. Each DataList holds header fields, a POItemList
 * array of line items and an ActionList array. Unlike the two GRN list models, the data list
 * starts as an empty ArrayList. POItemList also adds receivedWeight and receivedQty, which carry
 * no @SerializedName and hold whatever their setters are given, defaulting to empty strings. The
 * outer class and all three inner classes implement Serializable.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Field order here differs from the reply's key order, but Gson matches by key name, so the order
 * has no effect.
 */
public class PoPendingListModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private String response;
    /**
     * The JSON key data maps to dataList. Because of the ArrayList initializer, getDataList
     * returns an empty list when data is absent. An explicit JSON null still replaces it with
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<DataList> dataList = new ArrayList<>();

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

    public List<DataList> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference outright. Passing null brings back the null case that the
     * initializer otherwise avoids.
     */
    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }


    /**
     * One entry of the data array. It holds its own line items in pOItemList and its actions in
     * actionList, both reached only through this object.
     */
    public class DataList implements Serializable {
        @SerializedName("MaterialID")
        @Expose
        private String MaterialID;
        @SerializedName("SupplierName")
        @Expose
        private String SupplierName;
        @SerializedName("DeliveryDate")
        @Expose
        private String DeliveryDate;
        /**
         * Both nested lists start null and stay null when their keys are missing. Check each one
         * separately before looping.
         */
        @SerializedName("POItemList")
        @Expose
        private List<POItemList> pOItemList = null;
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;
        @SerializedName("POId")
        @Expose
        private String pOId;
        @SerializedName("PONumber")
        @Expose
        private String pONumber;
        @SerializedName("PODate")
        @Expose
        private String pODate;
        @SerializedName("BookingNumber")
        @Expose
        private String bookingNumber;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("CustomerLocation")
        @Expose
        private String customerLocation;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        /**
         * ItemCount stays a string and is not checked against pOItemList. A reply could say "3"
         * while the list holds a different number of entries, and nothing here would reconcile
         * them.
         */
        @SerializedName("ItemCount")
        @Expose
        private String itemCount;
        @SerializedName("POStatusId")
        @Expose
        private String pOStatusId;
        @SerializedName("POStatusName")
        @Expose
        private String pOStatusName;
        /**
         * PaperType and PaperTypeId also appear on each POItemList entry. The header and item
         * values are stored separately and are never copied between levels.
         */
        @SerializedName("PaperType")
        @Expose
        private String paperType;
        @SerializedName("PaperTypeId")
        @Expose
        private String paperTypeId;
        @SerializedName("RequireReceivedQty")
        @Expose
        private String RequireReceivedQty;


        public String getMaterialID() {
            return MaterialID;
        }

        public void setMaterialID(String materialID) {
            MaterialID = materialID;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        public String getDeliveryDate() {
            return DeliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            DeliveryDate = deliveryDate;
        }

        public String getRequireReceivedQty() {
            return RequireReceivedQty;
        }

        public void setRequireReceivedQty(String requireReceivedQty) {
            RequireReceivedQty = requireReceivedQty;
        }

        /**
         * Accessor names keep the field's lowercase p, as in getpOId, setpONumber and
         * getpOStatusName, so callers must use that exact spelling.
         */
        public String getpOId() {
            return pOId;
        }

        public void setpOId(String pOId) {
            this.pOId = pOId;
        }

        public String getpONumber() {
            return pONumber;
        }

        public void setpONumber(String pONumber) {
            this.pONumber = pONumber;
        }

        public String getpODate() {
            return pODate;
        }

        public void setpODate(String pODate) {
            this.pODate = pODate;
        }

        public String getBookingNumber() {
            return bookingNumber;
        }

        public void setBookingNumber(String bookingNumber) {
            this.bookingNumber = bookingNumber;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCustomerLocation() {
            return customerLocation;
        }

        public void setCustomerLocation(String customerLocation) {
            this.customerLocation = customerLocation;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getItemCount() {
            return itemCount;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public String getpOStatusId() {
            return pOStatusId;
        }

        public void setpOStatusId(String pOStatusId) {
            this.pOStatusId = pOStatusId;
        }

        public String getpOStatusName() {
            return pOStatusName;
        }

        public void setpOStatusName(String pOStatusName) {
            this.pOStatusName = pOStatusName;
        }

        public String getPaperType() {
            return paperType;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public String getPaperTypeId() {
            return paperTypeId;
        }

        public void setPaperTypeId(String paperTypeId) {
            this.paperTypeId = paperTypeId;
        }

        /**
         * Returns the live list, so adding to or removing items through it changes this record.
         */
        public List<POItemList> getpOItemList() {
            return pOItemList;
        }

        public void setpOItemList(List<POItemList> pOItemList) {
            this.pOItemList = pOItemList;
        }

        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }


    }
    /**
     * One line item inside a DataList entry. Quantities and weights all stay strings, so they need
     * parsing before any comparison or sum.
     */
    public class POItemList implements Serializable {
        /**
         * TotalReceiveWeight and TotalReceiveQty come from the reply. They are separate from the
         * receivedWeight and receivedQty fields below, which nothing here fills from these keys.
         */
        @SerializedName("TotalReceiveWeight")
        @Expose
        private String TotalReceiveWeight;
        @SerializedName("POItemId")
        @Expose
        private String pOItemId;
        /**
         * POItemQty and POItemTotalQty are two distinct keys held side by side. Neither one is
         * derived from the other.
         */
        @SerializedName("POItemQty")
        @Expose
        private String pOItemQty;
        @SerializedName("POItemTotalQty")
        @Expose
        private String pOItemTotalQty;
        @SerializedName("PaperTypeId")
        @Expose
        private String paperTypeId;
        @SerializedName("PaperType")
        @Expose
        private String paperType;
        @SerializedName("PaperName")
        @Expose
        private String paperName;
        @SerializedName("PaperMillName")
        @Expose
        private String paperMillName;
        @SerializedName("PaperSize")
        @Expose
        private String paperSize;
        @SerializedName("SupplierName")
        @Expose
        private String supplierName;
        @SerializedName("PaperUsedForId")
        @Expose
        private String paperUsedForId;
        @SerializedName("PaperUsedFor")
        @Expose
        private String paperUsedFor;
        @SerializedName("MaterialID")
        @Expose
        private String MaterialID;
        @SerializedName("TotalReceiveQty")
        @Expose
        private String TotalReceiveQty;

        public String getTotalReceiveQty() {
            return TotalReceiveQty;
        }

        public void setTotalReceiveQty(String totalReceiveQty) {
            TotalReceiveQty = totalReceiveQty;
        }

        public String getTotalReceiveWeight() {
            return TotalReceiveWeight;
        }

        public void setTotalReceiveWeight(String totalReceiveWeight) {
            TotalReceiveWeight = totalReceiveWeight;
        }

        public String getMaterialID() {
            return MaterialID;
        }

        public void setMaterialID(String materialID) {
            MaterialID = materialID;
        }

        private String receivedWeight = "";
        private String receivedQty = "";

        public String getReceivedWeight() {
            return receivedWeight;
        }

        /**
         * Accepts null, which undoes the empty-string default that callers of getReceivedWeight
         * may rely on.
         */
        public void setReceivedWeight(String receivedWeight) {
            this.receivedWeight = receivedWeight;
        }

        public String getReceivedQty() {
            return receivedQty;
        }

        public void setReceivedQty(String receivedQty) {
            this.receivedQty = receivedQty;
        }

        public String getpOItemId() {
            return pOItemId;
        }

        public void setpOItemId(String pOItemId) {
            this.pOItemId = pOItemId;
        }

        public String getPaperType() {
            return paperType;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public String getPaperUsedForId() {
            return paperUsedForId;
        }

        public void setPaperUsedForId(String paperUsedForId) {
            this.paperUsedForId = paperUsedForId;
        }

        public String getPaperUsedFor() {
            return paperUsedFor;
        }

        public void setPaperUsedFor(String paperUsedFor) {
            this.paperUsedFor = paperUsedFor;
        }

        public String getPaperTypeId() {
            return paperTypeId;
        }

        public void setPaperTypeId(String paperTypeId) {
            this.paperTypeId = paperTypeId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getPaperMillName() {
            return paperMillName;
        }

        public void setPaperMillName(String paperMillName) {
            this.paperMillName = paperMillName;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getPaperSize() {
            return paperSize;
        }

        public void setPaperSize(String paperSize) {
            this.paperSize = paperSize;
        }

        public String getpOItemQty() {
            return pOItemQty;
        }

        public void setpOItemQty(String pOItemQty) {
            this.pOItemQty = pOItemQty;
        }

        public String getpOItemTotalQty() {
            return pOItemTotalQty;
        }

        public void setpOItemTotalQty(String pOItemTotalQty) {
            this.pOItemTotalQty = pOItemTotalQty;
        }


    }

    /**
     * Has only ActionId, ActionName and URL, with the getuRL and setuRL spelling and no
     * PreviousTripStatus. It is a separate type from the ActionList classes in the GRN list
     * models.
     */
    public class ActionList implements Serializable {

        @SerializedName("ActionId")
        @Expose
        private String actionId;
        @SerializedName("ActionName")
        @Expose
        private String actionName;
        @SerializedName("URL")
        @Expose
        private String uRL;

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        /**
         * The lowercase u follows the field name uRL, unlike getURL in the other models, so code
         * moved between them must change the call.
         */
        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }


    }


}

/*
 * Holds an order-booking list response decoded from JSON with Gson: response and message strings,
 * then a data object whose DataList array holds the order rows. Each row carries customer,
 * location, product, dates, purchase-order details, status, a quantity breakdown and remarks. It
 * also holds three nested arrays: DocFiles of file URLs, ProdcutionHistory entries with an Id, and
 * ProductDevStatusList entries pairing a StatusId with a StatusName. All scalar values, quantities
 * included, are Strings, and the nested types are non-static inner classes.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBookingListModel implements Serializable{

    /**
     * Raw status string; this class does not interpret it.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON has no data object, so callers of getData check it before calling
     * getDataList.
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

    /**
     * dataList starts as an empty ArrayList for instances created with new. A JSON null for
     * DataList still replaces it with null, so callers cannot rely on a non-null list.
     */
    public class Data {

        @SerializedName("DataList")
        @Expose
        private List<OrderBookingListModel.DataList> dataList = new ArrayList<>();

        public List<OrderBookingListModel.DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<OrderBookingListModel.DataList> dataList) {
            this.dataList = dataList;
        }

    }

    public class DataList implements  Serializable {

        /**
         * OrderId is a String, so a numeric id such as 1024 arrives as "1024".
         */
        @SerializedName("OrderId")
        @Expose
        private String orderId;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        /**
         * Key customerlocationname maps to locationName, read through getLocationName.
         */
        @SerializedName("customerlocationname")
        @Expose
        private String locationName;
        /**
         * orderdate, plandate and deliverydate are unparsed date strings in the server's format;
         * compare them only after parsing.
         */
        @SerializedName("orderdate")
        @Expose
        private String orderdate;
        @SerializedName("plandate")
        @Expose
        private String plandate;
        @SerializedName("deliverydate")
        @Expose
        private String deliverydate;
        /**
         * custid, locationid and productid are ids kept as strings, null when the server omits
         * them.
         */
        @SerializedName("custid")
        @Expose
        private String custid;
        @SerializedName("locationid")
        @Expose
        private String locationid;
        @SerializedName("productid")
        @Expose
        private String productid;
        /**
         * qty is text, so parse it before arithmetic; as Strings "10" + "5" gives "105" rather
         * than 15.
         */
        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("productname")
        @Expose
        private String productname;
        /**
         * Received-by and PO fields hold whatever the server sends and stay null when a key is
         * missing.
         */
        @SerializedName("order_receivedby")
        @Expose
        private String orderReceivedby;
        @SerializedName("customer_ponumber")
        @Expose
        private String customerPonumber;
        @SerializedName("po_received_by")
        @Expose
        private String poReceivedBy;
        @SerializedName("po_given_by")
        @Expose
        private String poGivenBy;

        /**
         * statusId and statusname hold this row's own status, separate from the statusList of
         * ProductDevStatusList entries further down.
         */
        @SerializedName("statusId")
        @Expose
        private String statusId;
        @SerializedName("statusname")
        @Expose
        private String statusname;
        /**
         * Key Closedremarks is read into closedremarks; the separate remarks key has its own field
         * below.
         */
        @SerializedName("Closedremarks")
        @Expose
        private String closedremarks;
        /**
         * docs_string arrives as one string alongside the structured DocFiles list; both are
         * filled independently and either may be null.
         */
        @SerializedName("docs_string")
        @Expose
        private String docsString;

        /**
         * Null, not empty, when DocFiles is absent.
         */
        @SerializedName("DocFiles")
        @Expose
        private List<OrderBookingListModel.DocFile> docFiles = null;


        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getClosedremarks() {
            return closedremarks;
        }

        public void setClosedremarks(String closedremarks) {
            this.closedremarks = closedremarks;
        }

        /**
         * Declared before its field, which Java allows; Gson maps by key, not position.
         */
        public List<OrderBookingListModel.ProdcutionHistory> getProductionHistory() {
            return productionHistory;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setProductionHistory(List<OrderBookingListModel.ProdcutionHistory> productionHistory) {
            this.productionHistory = productionHistory;
        }

        @SerializedName("remarks")
        @Expose
        private String remarks;

        public String getMaterialRequirementURL() {
            return MaterialRequirementURL;
        }

        public void setMaterialRequirementURL(String materialRequirementURL) {
            MaterialRequirementURL = materialRequirementURL;
        }

        /**
         * The key string ProdcutionHistory must match the server's spelling exactly. The Java
         * field and accessors use productionHistory, so renaming the key to match them would leave
         * the list null.
         */
        @SerializedName("ProdcutionHistory")
        @Expose
        private List<ProdcutionHistory> productionHistory;

        /**
         * MaterialRequirementURL is a plain string URL, null when not sent.
         */
        @SerializedName("MaterialRequirementURL")
        @Expose
        private String MaterialRequirementURL;

        /**
         * Key ProductDevStatusList fills statusList, whose getter is getStatusList.
         */
        @SerializedName("ProductDevStatusList")
        @Expose
        private List<ProductDevStatusList> statusList;

        public List<ProductDevStatusList> getStatusList() {
            return statusList;
        }

        public void setStatusList(List<ProductDevStatusList> statusList) {
            this.statusList = statusList;
        }

        public String getQty_pending() {
            return qty_pending;
        }

        public void setQty_pending(String qty_pending) {
            this.qty_pending = qty_pending;
        }

        public String getQty_in_planned() {
            return qty_in_planned;
        }

        public void setQty_in_planned(String qty_in_planned) {
            this.qty_in_planned = qty_in_planned;
        }

        public String getQty_in_production() {
            return qty_in_production;
        }

        public void setQty_in_production(String qty_in_production) {
            this.qty_in_production = qty_in_production;
        }

        public String getQty_completed() {
            return qty_completed;
        }

        public void setQty_completed(String qty_completed) {
            this.qty_completed = qty_completed;
        }

        /**
         * The four quantity fields are strings, so parse each one before totalling and skip nulls.
         * For example, "3", "2", "0" and "5" concatenate to "3205" as text but sum to 10 as
         * numbers.
         */
        @SerializedName("qty_pending")
        @Expose
        private String qty_pending;

        @SerializedName("qty_in_planned")
        @Expose
        private String qty_in_planned;

        @SerializedName("qty_in_production")
        @Expose
        private String qty_in_production;

        @SerializedName("qty_completed")
        @Expose
        private String qty_completed;

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getPlandate() {
            return plandate;
        }

        public void setPlandate(String plandate) {
            this.plandate = plandate;
        }

        public String getDeliverydate() {
            return deliverydate;
        }

        public void setDeliverydate(String deliverydate) {
            this.deliverydate = deliverydate;
        }

        public String getOrderReceivedby() {
            return orderReceivedby;
        }

        public void setOrderReceivedby(String orderReceivedby) {
            this.orderReceivedby = orderReceivedby;
        }

        public String getCustid() {
            return custid;
        }

        public void setCustid(String custid) {
            this.custid = custid;
        }

        public String getLocationid() {
            return locationid;
        }

        public void setLocationid(String locationid) {
            this.locationid = locationid;
        }

        public String getProductid() {
            return productid;

        }



        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getCustomerPonumber() {
            return customerPonumber;
        }

        public void setCustomerPonumber(String customerPonumber) {
            this.customerPonumber = customerPonumber;
        }

        public String getPoReceivedBy() {
            return poReceivedBy;
        }

        public void setPoReceivedBy(String poReceivedBy) {
            this.poReceivedBy = poReceivedBy;
        }

        public String getPoGivenBy() {
            return poGivenBy;
        }

        public void setPoGivenBy(String poGivenBy) {
            this.poGivenBy = poGivenBy;
        }

        public String getDocsString() {
            return docsString;
        }

        public void setDocsString(String docsString) {
            this.docsString = docsString;
        }

        public List<OrderBookingListModel.DocFile> getDocFiles() {
            return docFiles;
        }

        public void setDocFiles(List<OrderBookingListModel.DocFile> docFiles) {
            this.docFiles = docFiles;
        }



    }


    /**
     * One entry of DocFiles, holding a single FileUrl string.
     */
    public class DocFile implements Serializable{

        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

    }

    /**
     * One entry from ProductDevStatusList; its fields keep the capitalised key names StatusId and
     * StatusName.
     */
    public class ProductDevStatusList implements  Serializable {

        @SerializedName("StatusId")
        @Expose
        private String StatusId;
        @SerializedName("StatusName")
        @Expose
        private String StatusName;

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String statusId) {
            StatusId = statusId;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }
    }

    /**
     * One ProdcutionHistory entry carrying only its Id; the class name keeps the key's spelling.
     */
    public class ProdcutionHistory implements  Serializable {

    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}



}

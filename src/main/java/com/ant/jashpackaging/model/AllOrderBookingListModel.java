/*
 * Maps a JSON order-plan reply of response, message and data, with Gson keys naming each field.
 * The data object splits rows into three lists, for previous, today and future, all of the same
 * row type. A row carries customer, location, product, quantities, dates, status and several URL
 * strings. It also holds nested lists of document files and of status choices. All values are
 * strings, so quantities and dates are left for the caller to parse.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope whose response and message are raw text; data stays null when the reply lacks the key.
 */
public class AllOrderBookingListModel implements Serializable {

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
     * Groups rows under three keys. DataListPreVious has that exact mixed casing, so the
     * annotation must match the server text letter for letter.
     */
    public class Data {

        /**
         * The three day lists are initialised empty, whereas the DocFiles and ProductDevStatusList
         * lists in each row start as null.
         */
        @SerializedName("DataListPreVious")
        @Expose
        private List<DataList> dataListPreVious = new ArrayList<>();
        @SerializedName("DataListToday")
        @Expose
        private List<DataList> dataListToday = new ArrayList<>();

        @SerializedName("DataListFuture")
        @Expose
        private List<DataList> dataListFuture = new ArrayList<>();

        public List<DataList> getDataListPreVious() {
            return dataListPreVious;
        }

        public void setDataListPreVious(List<DataList> dataListPreVious) {
            this.dataListPreVious = dataListPreVious;
        }

        public List<DataList> getDataListToday() {
            return dataListToday;
        }

        public void setDataListToday(List<DataList> dataListToday) {
            this.dataListToday = dataListToday;
        }

        public List<DataList> getDataListFuture() {
            return dataListFuture;
        }

        public void setDataListFuture(List<DataList> dataListFuture) {
            this.dataListFuture = dataListFuture;
        }
    }

    /**
     * One order-plan row; each string comes from the key named in its annotation, which often
     * differs in case from the Java field.
     */
    public class DataList implements Serializable {

        /**
         * OrderPlanId and OrderId are separate keys, so a row carries both ids independently.
         */
        @SerializedName("OrderPlanId")
        @Expose
        private String OrderPlanId;

        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        /**
         * Filled from the key customerlocationname.
         */
        @SerializedName("customerlocationname")
        @Expose
        private String locationName;
        @SerializedName("orderdate")
        @Expose
        private String orderdate;
        @SerializedName("deliverydate")
        @Expose
        private String deliverydate;
        @SerializedName("custid")
        @Expose
        private String custid;
        @SerializedName("locationid")
        @Expose
        private String locationid;
        @SerializedName("jobcardnumber")
        @Expose
        private String jobcardnumber;
        /**
         * plan_qty and qty come from separate keys and are kept apart; nothing here reconciles
         * them.
         */
        @SerializedName("plan_qty")
        @Expose
        private String plan_qty;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("OrderId")
        @Expose
        private String orderId;

        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("productname")
        @Expose
        private String productname;

        /**
         * Row status keys are statusId and statusname in this exact casing, while the nested
         * status list uses StatusId and StatusName.
         */
        @SerializedName("statusId")
        @Expose
        private String statusId;

        @SerializedName("statusname")
        @Expose
        private String statusname;

        /**
         * docs_string holds documents as one string, while DocFiles below holds them as a list of
         * URL objects; the two are filled independently.
         */
        @SerializedName("docs_string")
        @Expose
        private String docsString;
        /**
         * MaterialRequirementURL and Generate_PO_URL are stored as plain strings and are not
         * checked as URLs.
         */
        @SerializedName("MaterialRequirementURL")
        @Expose
        private String materialRequirementURL;
        @SerializedName("Generate_PO_URL")
        @Expose
        private String Generate_PO_URL;
        /**
         * Filled from customer_ponumber and read through getPonumber.
         */
        @SerializedName("customer_ponumber")
        @Expose
        private String ponumber;
        @SerializedName("productiondate")
        @Expose
        private String productiondate;
        /**
         * Both nested lists start null and stay null when their keys are absent, so callers must
         * null-check before iterating.
         */
        @SerializedName("DocFiles")
        @Expose
        private List<DocFile> docFiles = null;
        /**
         * Bound from ProductDevStatusList and read through getStatusList.
         */
        @SerializedName("ProductDevStatusList")
        @Expose
        private List<ProductDevStatusList> statusList = null;

        public String getGenerate_PO_URL() {
            return Generate_PO_URL;
        }

        public void setGenerate_PO_URL(String generate_PO_URL) {
            Generate_PO_URL = generate_PO_URL;
        }

        public String getPonumber() {
            return ponumber;
        }

        public void setPonumber(String ponumber) {
            this.ponumber = ponumber;
        }

        public String getOrderPlanId() {
            return OrderPlanId;
        }

        public void setOrderPlanId(String orderPlanId) {
            OrderPlanId = orderPlanId;
        }

        public String getProductiondate() {
            return productiondate;
        }

        public void setProductiondate(String productiondate) {
            this.productiondate = productiondate;
        }

        public String getJobcardnumber() {
            return jobcardnumber;
        }

        public void setJobcardnumber(String jobcardnumber) {
            this.jobcardnumber = jobcardnumber;
        }

        public String getPlan_qty() {
            return plan_qty;
        }

        public void setPlan_qty(String plan_qty) {
            this.plan_qty = plan_qty;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getMaterialRequirementURL() {
            return materialRequirementURL;
        }

        public void setMaterialRequirementURL(String materialRequirementURL) {
            this.materialRequirementURL = materialRequirementURL;
        }

        public List<ProductDevStatusList> getStatusList() {
            return statusList;
        }

        public void setStatusList(List<ProductDevStatusList> statusList) {
            this.statusList = statusList;
        }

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

        public String getDeliverydate() {
            return deliverydate;
        }

        public void setDeliverydate(String deliverydate) {
            this.deliverydate = deliverydate;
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

        public String getDocsString() {
            return docsString;
        }

        public void setDocsString(String docsString) {
            this.docsString = docsString;
        }

        public List<DocFile> getDocFiles() {
            return docFiles;
        }

        public void setDocFiles(List<DocFile> docFiles) {
            this.docFiles = docFiles;
        }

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
    }

    /**
     * Single document entry whose URL comes from the key FileUrl.
     */
    public class DocFile implements Serializable {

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
     * One status choice: an id and a name bound from the capitalised keys StatusId and StatusName.
     */
    public class ProductDevStatusList implements Serializable {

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

}

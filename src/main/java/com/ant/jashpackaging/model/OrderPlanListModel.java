/*
 * Holds a parsed order-plan list reply. Gson fills the top-level response and message strings and
 * a data object whose "DataList" array gives one DataList per plan. Each plan carries its dates,
 * quantity, job card, status, document links and a nested list of status entries. Every value,
 * numeric ones included, is kept as a String, so any parsing or date formatting is left to the
 * code that reads it. The JSON keys exist only in the @SerializedName strings. A field can be
 * renamed freely, but a key must match the server's spelling and case exactly.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderPlanListModel implements Serializable {
    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The rows sit one level below this object, under "DataList", so readers go through
     * getData().getDataList(). The field has no initializer, so getData() returns null when the
     * reply has no "data" key.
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
     * Wrapper that carries only the "DataList" array. When built with new, the list starts empty
     * rather than null.
     */
    public class Data
    {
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
     * One order plan. A JSON number such as a quantity of 500 arrives here as the String "500".
     */
    public class DataList implements Serializable
    {

        @SerializedName("MaterialRequirementURL")
        @Expose
        private String materialRequirementURL;

        @SerializedName("OrderId")
        @Expose
        private String orderId;

        /**
         * Both the key and the field start with a capital O, while the neighbouring date keys are
         * all lower case. Key matching is case-sensitive, so "OrderPlanId" must stay as written.
         */
        @SerializedName("OrderPlanId")
        @Expose
        private String OrderPlanId;

        @SerializedName("orderdate")
        @Expose
        private String orderdate;

        @SerializedName("productiondate")
        @Expose
        private String productiondate;

        @SerializedName("deliverydate")
        @Expose
        private String deliverydate;

        @SerializedName("qty")
        @Expose
        private String qty;

        @SerializedName("jobcardnumber")
        @Expose
        private String jobcardnumber;

        @SerializedName("statusId")
        @Expose
        private String statusId;

        @SerializedName("statusname")
        @Expose
        private String statusname;

        /**
         * The plan's documents come in two forms: this single text value, and the DocFiles list of
         * objects with a FileUrl. Both are kept side by side, and either may be missing on its
         * own.
         */
        @SerializedName("docs_string")
        @Expose
        private String docsString;

        /**
         * Explicitly null rather than empty, so it stays null when the reply has no "DocFiles"
         * key. Loops over getDocFiles() need a null check first.
         */
        @SerializedName("DocFiles")
        @Expose
        private List<DocFile> docFiles = null;

        /**
         * A list of status entries, separate from this plan's own statusId and statusname. It is
         * null when "ProductDevStatusList" is absent.
         */
        @SerializedName("ProductDevStatusList")
        @Expose
        private List<ProductDevStatusList> statusList = null;

        public String getMaterialRequirementURL() {
            return materialRequirementURL;
        }

        public void setMaterialRequirementURL(String materialRequirementURL) {
            this.materialRequirementURL = materialRequirementURL;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderPlanId() {
            return OrderPlanId;
        }

        /**
         * The assignment has no "this." and still reaches the field, because only the field is
         * spelled with a capital O. If the parameter were renamed to OrderPlanId, the line would
         * assign the parameter to itself.
         */
        public void setOrderPlanId(String orderPlanId) {
            OrderPlanId = orderPlanId;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getProductiondate() {
            return productiondate;
        }

        public void setProductiondate(String productiondate) {
            this.productiondate = productiondate;
        }

        public String getDeliverydate() {
            return deliverydate;
        }

        public void setDeliverydate(String deliverydate) {
            this.deliverydate = deliverydate;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getJobcardnumber() {
            return jobcardnumber;
        }

        public void setJobcardnumber(String jobcardnumber) {
            this.jobcardnumber = jobcardnumber;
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

        public List<ProductDevStatusList> getStatusList() {
            return statusList;
        }

        public void setStatusList(List<ProductDevStatusList> statusList) {
            this.statusList = statusList;
        }

    }

    /**
     * One entry of the "DocFiles" array; it holds only the file's URL string.
     */
    public class DocFile implements Serializable
    {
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
     * A status entry of a plan. Its keys are capitalised ("StatusId", "StatusName"), while the
     * plan's own keys are "statusId" and "statusname", so the two key sets cannot be swapped.
     */
    public class ProductDevStatusList implements Serializable
    {

        @SerializedName("StatusName")
        @Expose
        private String StatusName;

        @SerializedName("StatusId")
        @Expose
        private String StatusId;

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String statusId) {
            // Like setOrderPlanId, this setter relies on the field's capital letter to tell it
            // apart from the parameter.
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
     * Maps only an "Id" key into id. Any reference to this class must use its name exactly as
     * spelled here.
     */
    public class ProdcutionHistory implements Serializable
    {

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

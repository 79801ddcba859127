/*
 * Holds the reply listing completed production plans. Gson reads message and response, and under
 * data a Data whose CompletedPlanningList key becomes a list of DataList rows. Each row carries
 * planning, product, order, purchase-order, quantity, date and job-card values as strings, plus a
 * per-box weight. Four more fields (isCheck, weight, qty, totalWeight) have no JSON key and start
 * with defaults, so a row can also hold a selection flag and weight values set by callers.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The inner classes are non-static, so serializing a Data or DataList also writes its enclosing
 * object; this is why all three implement Serializable.
 */
public class CustomerProductPlanListModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private String response;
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
     * Holds the CompletedPlanningList array. The list is null when that key is absent, so check
     * getDataList before looping.
     */
    public class Data implements Serializable {

        @SerializedName("CompletedPlanningList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One completed plan. OrderDate, PlanDate, DeliveryDate, ProductionDate and
     * PlannedDeliveryDate stay in whatever text format the server sends; nothing here parses or
     * compares them.
     */
    public class DataList implements Serializable {
        @SerializedName("PlanningId")
        @Expose
        private String PlanningId;
        @SerializedName("ProductName")
        @Expose
        private String ProductName;
        @SerializedName("OrderDate")
        @Expose
        private String OrderDate;
        @SerializedName("PlanDate")
        @Expose
        private String PlanDate;
        @SerializedName("DeliveryDate")
        @Expose
        private String DeliveryDate;
        @SerializedName("ProductId")
        @Expose
        private String ProductId;
        @SerializedName("Order_ReceivedBy")
        @Expose
        private String Order_ReceivedBy;
        /**
         * RequiredQty and PlannedQty are both strings from the server, and neither is checked
         * against the other here; code comparing them must parse both and handle null or empty
         * text.
         */
        @SerializedName("RequiredQty")
        @Expose
        private String RequiredQty;
        @SerializedName("Customer_PO_Number")
        @Expose
        private String Customer_PO_Number;
        @SerializedName("OrderRemarks")
        @Expose
        private String OrderRemarks;
        @SerializedName("PO_Given_By")
        @Expose
        private String PO_Given_By;
        @SerializedName("PO_Received_By")
        @Expose
        private String PO_Received_By;

        @SerializedName("PlannedQty")
        @Expose
        private String PlannedQty;
        @SerializedName("ProductionDate")
        @Expose
        private String ProductionDate;
        @SerializedName("PlannedDeliveryDate")
        @Expose
        private String PlannedDeliveryDate;
        /**
         * Kept as text, so any leading zeros or letters survive as sent.
         */
        @SerializedName("JobCardNumber")
        @Expose
        private String JobCardNumber;

        private String isCheck = "False";
        /**
         * weight, qty and totalWeight start as empty strings rather than null. Nothing here
         * computes totalWeight from weight and qty, so a caller that changes either must set the
         * total itself.
         */
        private String weight = "";
        private String qty = "";
        private String totalWeight = "";

        /**
         * PerBoxWeight comes from the server, while weight above is a separate field with no JSON
         * key; this class does not link the two.
         */
        @SerializedName("PerBoxWeight")
        @Expose
        private String PerBoxWeight;

        public String getPerBoxWeight() {
            return PerBoxWeight;
        }

        public void setPerBoxWeight(String perBoxWeight) {
            PerBoxWeight = perBoxWeight;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getPlanningId() {
            return PlanningId;
        }

        public void setPlanningId(String planningId) {
            PlanningId = planningId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String orderDate) {
            OrderDate = orderDate;
        }

        public String getPlanDate() {
            return PlanDate;
        }

        public void setPlanDate(String planDate) {
            PlanDate = planDate;
        }

        public String getDeliveryDate() {
            return DeliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            DeliveryDate = deliveryDate;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getOrder_ReceivedBy() {
            return Order_ReceivedBy;
        }

        public void setOrder_ReceivedBy(String order_ReceivedBy) {
            Order_ReceivedBy = order_ReceivedBy;
        }

        public String getRequiredQty() {
            return RequiredQty;
        }

        public void setRequiredQty(String requiredQty) {
            RequiredQty = requiredQty;
        }

        public String getCustomer_PO_Number() {
            return Customer_PO_Number;
        }

        public void setCustomer_PO_Number(String customer_PO_Number) {
            Customer_PO_Number = customer_PO_Number;
        }

        public String getOrderRemarks() {
            return OrderRemarks;
        }

        public void setOrderRemarks(String orderRemarks) {
            OrderRemarks = orderRemarks;
        }

        public String getPO_Given_By() {
            return PO_Given_By;
        }

        public void setPO_Given_By(String PO_Given_By) {
            this.PO_Given_By = PO_Given_By;
        }

        public String getPO_Received_By() {
            return PO_Received_By;
        }

        public void setPO_Received_By(String PO_Received_By) {
            this.PO_Received_By = PO_Received_By;
        }

        public String getPlannedQty() {
            return PlannedQty;
        }

        public void setPlannedQty(String plannedQty) {
            PlannedQty = plannedQty;
        }

        public String getProductionDate() {
            return ProductionDate;
        }

        public void setProductionDate(String productionDate) {
            ProductionDate = productionDate;
        }

        public String getPlannedDeliveryDate() {
            return PlannedDeliveryDate;
        }

        public void setPlannedDeliveryDate(String plannedDeliveryDate) {
            PlannedDeliveryDate = plannedDeliveryDate;
        }

        public String getJobCardNumber() {
            return JobCardNumber;
        }

        public void setJobCardNumber(String jobCardNumber) {
            JobCardNumber = jobCardNumber;
        }
    }
}

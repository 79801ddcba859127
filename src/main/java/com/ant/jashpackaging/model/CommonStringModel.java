/*
 * Holds a generic server reply. Gson maps response, Id, message and IsTestUser onto the outer
 * fields and, when present, the nested data object onto Data. Data gathers customer,
 * customer-location, product-development, box-type, product and plydetails values, all as strings,
 * so callers parse any numbers themselves. Neither class validates or derives anything; both only
 * store and return values.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonStringModel {

    /**
     * The JSON key is response, but the field and its accessors are named resultflag, so code
     * reading the reply's status text calls getResultflag.
     */
    @SerializedName("response")
    @Expose
    private String resultflag;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Integer rather than int, so an absent IsTestUser stays null instead of becoming 0; the field
     * name starts with a capital, which is why setIsTestUser can assign it without this.
     */
    @SerializedName("IsTestUser")
    @Expose
    private Integer IsTestUser;

    /**
     * Null when the reply has no data key, so check getData before reading any of its values.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getIsTestUser() {
        return IsTestUser;
    }

    public void setIsTestUser(Integer isTestUser) {
        IsTestUser = isTestUser;
    }

    public String getResultflag() {
        return resultflag;
    }

    public void setResultflag(String resultflag) {
        this.resultflag = resultflag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so each instance belongs to an outer CommonStringModel. Its keys mix
     * cases (CustomerId, TypeofBox, plydetails), and each must match the server's spelling exactly
     * or the field stays null.
     */
    public class Data {
        @SerializedName("CustomerId")
        @Expose
        private String CustomerId;
        @SerializedName("CustomerName")
        @Expose
        private String CustomerName;
        @SerializedName("CustomerLocationId")
        @Expose
        private String CustomerLocationId;
        @SerializedName("CustomerLocationName")
        @Expose
        private String CustomerLocationName;
        @SerializedName("ProductDevId")
        @Expose
        private String ProductDevId;
        /**
         * TypeofBox and TypeofBoxId arrive as separate strings, and nothing here ties the name to
         * the id, so a caller setting one should keep the other in step.
         */
        @SerializedName("TypeofBox")
        @Expose
        private String typeofBox;
        @SerializedName("TypeofBoxId")
        @Expose
        private String typeofBoxId;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("plydetails")
        @Expose
        private String plydetails;
        @SerializedName("ProductId")
        @Expose
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPlydetails() {
            return plydetails;
        }

        public void setPlydetails(String plydetails) {
            this.plydetails = plydetails;
        }

        public String getTypeofBoxId() {
            return typeofBoxId;
        }

        public void setTypeofBoxId(String typeofBoxId) {
            this.typeofBoxId = typeofBoxId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTypeofBox() {
            return typeofBox;
        }

        public void setTypeofBox(String typeofBox) {
            this.typeofBox = typeofBox;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustomerLocationName() {
            return CustomerLocationName;
        }

        public void setCustomerLocationName(String customerLocationName) {
            CustomerLocationName = customerLocationName;
        }

        public String getCustomerLocationId() {
            return CustomerLocationId;
        }

        public void setCustomerLocationId(String customerLocationId) {
            CustomerLocationId = customerLocationId;
        }

        public String getProductDevId() {
            return ProductDevId;
        }

        public void setProductDevId(String productDevId) {
            ProductDevId = productDevId;
        }
    }
}

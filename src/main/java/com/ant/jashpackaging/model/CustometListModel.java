/*
 * Holds the reply listing company customers. Gson reads response, message and a top-level
 * ProductDevId, and under data a Data whose CompanyCustomerList key becomes a list of
 * CompanyCustomerList entries. Each entry holds a customer's id, name, phone, email, adress, up to
 * three contact person and number pairs, gstnumber and a logo string. Every value is stored and
 * returned exactly as received; nothing is validated or derived.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustometListModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * ProductDevId sits at the top level of the reply beside response and message, not inside
     * data, so getProductDevId reads it from the outer object.
     */
    @SerializedName("ProductDevId")
    @Expose
    private String ProductDevId;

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

    public String getProductDevId() {
        return ProductDevId;
    }

    public void setProductDevId(String productDevId) {
        ProductDevId = productDevId;
    }

    /**
     * Non-static inner class named like the JSON key it is read from. The list in Data holds one
     * instance per customer, and each instance keeps a reference to an enclosing
     * CustometListModel.
     */
    public class CompanyCustomerList {
        @SerializedName("CompanyCustomerId")
        @Expose
        private String companyCustomerId;
        @SerializedName("CompanyCustomerName")
        @Expose
        private String companyCustomerName;
        @SerializedName("Phone")
        @Expose
        private String phone;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("adress")
        @Expose
        private String adress;
        /**
         * Three fixed person and number pairs rather than a list. Each pair is independent, so any
         * of them may be null while others are set.
         */
        @SerializedName("conatactperson1")
        @Expose
        private String conatactperson1;
        @SerializedName("conatactnumber1")
        @Expose
        private String conatactnumber1;
        @SerializedName("conatactperson2")
        @Expose
        private String conatactperson2;
        @SerializedName("conatactnumber2")
        @Expose
        private String conatactnumber2;
        @SerializedName("conatactperson3")
        @Expose
        private String conatactperson3;
        @SerializedName("conatactnumber3")
        @Expose
        private String conatactnumber3;
        @SerializedName("gstnumber")
        @Expose
        private String gstnumber;
        /**
         * Stored as a single string exactly as sent; nothing here checks what form it takes.
         */
        @SerializedName("Logo")
        @Expose
        private String Logo;

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getCompanyCustomerId() {
            return companyCustomerId;
        }

        public void setCompanyCustomerId(String companyCustomerId) {
            this.companyCustomerId = companyCustomerId;
        }

        public String getCompanyCustomerName() {
            return companyCustomerName;
        }

        public void setCompanyCustomerName(String companyCustomerName) {
            this.companyCustomerName = companyCustomerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getConatactperson1() {
            return conatactperson1;
        }

        public void setConatactperson1(String conatactperson1) {
            this.conatactperson1 = conatactperson1;
        }

        public String getConatactnumber1() {
            return conatactnumber1;
        }

        public void setConatactnumber1(String conatactnumber1) {
            this.conatactnumber1 = conatactnumber1;
        }

        public String getConatactperson2() {
            return conatactperson2;
        }

        public void setConatactperson2(String conatactperson2) {
            this.conatactperson2 = conatactperson2;
        }

        public String getConatactnumber2() {
            return conatactnumber2;
        }

        public void setConatactnumber2(String conatactnumber2) {
            this.conatactnumber2 = conatactnumber2;
        }

        public String getConatactperson3() {
            return conatactperson3;
        }

        public void setConatactperson3(String conatactperson3) {
            this.conatactperson3 = conatactperson3;
        }

        public String getConatactnumber3() {
            return conatactnumber3;
        }

        public void setConatactnumber3(String conatactnumber3) {
            this.conatactnumber3 = conatactnumber3;
        }

        public String getGstnumber() {
            return gstnumber;
        }

        public void setGstnumber(String gstnumber) {
            this.gstnumber = gstnumber;
        }
    }

    /**
     * Wraps the data object. Its list starts as null and stays null when the reply has no
     * CompanyCustomerList key, so check getCompanyCustomerList before iterating.
     */
    public class Data {

        @SerializedName("CompanyCustomerList")
        @Expose
        private List<CompanyCustomerList> companyCustomerList = null;

        public List<CompanyCustomerList> getCompanyCustomerList() {
            return companyCustomerList;
        }

        public void setCompanyCustomerList(List<CompanyCustomerList> companyCustomerList) {
            this.companyCustomerList = companyCustomerList;
        }

    }
}

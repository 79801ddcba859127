/*
 * Holds the parsed form of a JSON reply that lists customer locations, built by Gson from the
 * annotated keys. The outer object carries a response status and message, Data wraps the array
 * under "CompanyCustomerLocationsList", and each array element becomes one
 * CompanyCustomerLocationsList with contacts, address, coordinates, GST and toll-tax values.
 * Callers go from getData() to getCompanyCustomerLocationsList() and then to each element's
 * getters. Any of these levels may be null when the reply leaves out that key. Nothing is computed
 * or validated here, so every value stays as Gson read it.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustometLocationListModel {

    /**
     * Kept as a String, so a JSON number or boolean here is stored as its text form; for example,
     * 1 becomes "1", and any check on it has to compare strings.
     */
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
     * Non-static inner class, so each instance is tied to an enclosing CustometLocationListModel;
     * Gson creates these while reading the array.
     */
    public class CompanyCustomerLocationsList {

        @SerializedName("CompanyCustomerLocationId")
        @Expose
        private String companyCustomerLocationId;
        @SerializedName("CompanyCustomerLocationName")
        @Expose
        private String companyCustomerLocationName;
        @SerializedName("purchasename")
        @Expose
        private String purchasename;
        @SerializedName("purchasecontact")
        @Expose
        private String purchasecontact;
        @SerializedName("purchaseemail")
        @Expose
        private String purchaseemail;
        @SerializedName("qcname")
        @Expose
        private String qcname;
        @SerializedName("qccontact")
        @Expose
        private String qccontact;
        @SerializedName("qcemail")
        @Expose
        private String qcemail;
        @SerializedName("storename")
        @Expose
        private String storename;
        @SerializedName("storecontact")
        @Expose
        private String storecontact;
        @SerializedName("storeemail")
        @Expose
        private String storeemail;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Coordinates stay as text, and code that needs numbers must parse them; a missing key
         * leaves null here rather than 0.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * The JSON key "gstnumber" differs from the field name gstNo, so renaming the field does
         * no harm, but changing the annotation stops the value from being read.
         */
        @SerializedName("gstnumber")
        @Expose
        private String gstNo;

        /**
         * Unlike the lowercase contact keys above, this key is "TollTaxAmount" in mixed case; Gson
         * matches keys case-sensitively, so the casing must stay as the server sends it.
         */
        @SerializedName("TollTaxAmount")
        @Expose
        private String tollTaxAmount;

        public String getTollTaxAmount() {
            return tollTaxAmount;
        }

        public void setTollTaxAmount(String tollTaxAmount) {
            this.tollTaxAmount = tollTaxAmount;
        }

        public String getGstNo() {
            return gstNo;
        }

        public void setGstNo(String gstNo) {
            this.gstNo = gstNo;
        }

        public String getCompanyCustomerLocationId() {
            return companyCustomerLocationId;
        }

        public void setCompanyCustomerLocationId(String companyCustomerLocationId) {
            this.companyCustomerLocationId = companyCustomerLocationId;
        }

        public String getCompanyCustomerLocationName() {
            return companyCustomerLocationName;
        }

        public void setCompanyCustomerLocationName(String companyCustomerLocationName) {
            this.companyCustomerLocationName = companyCustomerLocationName;
        }

        public String getPurchasename() {
            return purchasename;
        }

        public void setPurchasename(String purchasename) {
            this.purchasename = purchasename;
        }

        public String getPurchasecontact() {
            return purchasecontact;
        }

        public void setPurchasecontact(String purchasecontact) {
            this.purchasecontact = purchasecontact;
        }

        public String getPurchaseemail() {
            return purchaseemail;
        }

        public void setPurchaseemail(String purchaseemail) {
            this.purchaseemail = purchaseemail;
        }

        public String getQcname() {
            return qcname;
        }

        public void setQcname(String qcname) {
            this.qcname = qcname;
        }

        public String getQccontact() {
            return qccontact;
        }

        public void setQccontact(String qccontact) {
            this.qccontact = qccontact;
        }

        public String getQcemail() {
            return qcemail;
        }

        public void setQcemail(String qcemail) {
            this.qcemail = qcemail;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getStorecontact() {
            return storecontact;
        }

        public void setStorecontact(String storecontact) {
            this.storecontact = storecontact;
        }

        public String getStoreemail() {
            return storeemail;
        }

        public void setStoreemail(String storeemail) {
            this.storeemail = storeemail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

    }

    /**
     * Wrapper for the "data" object; since it holds only the list, an empty data object yields a
     * Data whose list is null.
     */
    public class Data {

        /**
         * Starts null and stays null when the key is absent; a JSON empty array gives an empty
         * list instead, so callers should handle both cases.
         */
        @SerializedName("CompanyCustomerLocationsList")
        @Expose
        private List<CompanyCustomerLocationsList> companyCustomerLocationsList = null;

        /**
         * Returns the list field itself rather than a copy, so changes made through it affect this
         * object.
         */
        public List<CompanyCustomerLocationsList> getCompanyCustomerLocationsList() {
            return companyCustomerLocationsList;
        }

        public void setCompanyCustomerLocationsList(List<CompanyCustomerLocationsList> companyCustomerLocationsList) {
            this.companyCustomerLocationsList = companyCustomerLocationsList;
        }

    }
}

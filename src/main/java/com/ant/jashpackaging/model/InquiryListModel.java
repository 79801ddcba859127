/*
 * Holds the parsed form of a customer inquiry list response: status and message, a Data section
 * wrapping the inquiries, and per inquiry its customer, product, box and status details plus a
 * list of attached file URLs. Gson matches each @SerializedName key to its field, and readers go
 * through getData(), getInquiryList(), the inquiry getters and then getInquiryFileList(). Values
 * such as Isquotationcompleted and IsTray are stored as raw strings, and nothing here checks or
 * converts any value.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope values response and message are stored as sent; deciding which response means success
 * happens outside this class.
 */
public class InquiryListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the payload has no "data" key, so check it before reaching the list.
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

    public class Data {

        /**
         * Starts as an empty ArrayList, so an instance created with new returns an empty list
         * instead of null; passing null to setInquiryList brings null back.
         */
        @SerializedName("CustomerInquiryList")
        @Expose
        private List<InquiryList> inquiryList = new ArrayList<>();

        public List<InquiryList> getInquiryList() {
            return inquiryList;
        }

        public void setInquiryList(List<InquiryList> inquiryList) {
            this.inquiryList = inquiryList;
        }

    }

    /**
     * Fields and accessors are interleaved, and productId is declared after its getter; Java and
     * Gson both ignore member order, so the mapping is unaffected.
     */
    public class InquiryList implements Serializable {

        /**
         * Kept as the raw "Isquotationcompleted" text; no meaning is assigned to its values here.
         */
        @SerializedName("Isquotationcompleted")
        @Expose
        private String isquotationcompleted;
        @SerializedName("ProductDevId")
        @Expose
        private String productDevId;
        /**
         * plydetails and plydetailsvalue arrive under separate keys and are stored independently,
         * with no link checked between them.
         */
        @SerializedName("plydetails")
        @Expose
        private String plydetails;

        /**
         * InquiryByName, InquiryByNumber and InquiryByEmail are stored as received; no format
         * check is applied to the number or the email.
         */
        @SerializedName("InquiryByName")
        @Expose
        private String inquiryByName;
        @SerializedName("InquiryByNumber")
        @Expose
        private String inquiryByNumber;
        @SerializedName("InquiryByEmail")
        @Expose
        private String inquiryByEmail;
        @SerializedName("corugatedtype")
        @Expose
        private String corugatedtype;
        @SerializedName("plydetailsvalue")
        @Expose
        private String plydetailsvalue;
        @SerializedName("productcode")
        @Expose
        private String productcode;

        /**
         * IsTray is text like the other values, so compare it as a string or parse it first.
         */
        @SerializedName("IsTray")
        @Expose
        private String isTray;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        @SerializedName("ProductId")
        @Expose
        private String productId;

        public String getIsTray() {
            return isTray;
        }

        public void setIsTray(String isTray) {
            this.isTray = isTray;
        }

        public String getPlydetailsvalue() {
            return plydetailsvalue;
        }

        public void setPlydetailsvalue(String plydetailsvalue) {
            this.plydetailsvalue = plydetailsvalue;
        }

        public String getIsquotationcompleted() {
            return isquotationcompleted;
        }

        public void setIsquotationcompleted(String isquotationcompleted) {
            this.isquotationcompleted = isquotationcompleted;
        }

        public String getProductDevId() {
            return productDevId;
        }

        public void setProductDevId(String productDevId) {
            this.productDevId = productDevId;
        }

        public String getPlydetails() {
            return plydetails;
        }

        public void setPlydetails(String plydetails) {
            this.plydetails = plydetails;
        }

        public String getInquiryByName() {
            return inquiryByName;
        }

        public void setInquiryByName(String inquiryByName) {
            this.inquiryByName = inquiryByName;
        }

        public String getInquiryByNumber() {
            return inquiryByNumber;
        }

        public void setInquiryByNumber(String inquiryByNumber) {
            this.inquiryByNumber = inquiryByNumber;
        }

        public String getInquiryByEmail() {
            return inquiryByEmail;
        }

        public void setInquiryByEmail(String inquiryByEmail) {
            this.inquiryByEmail = inquiryByEmail;
        }

        public String getCorugatedtype() {
            return corugatedtype;
        }

        public void setCorugatedtype(String corugatedtype) {
            this.corugatedtype = corugatedtype;
        }

        public String getProductcode() {
            return productcode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        /**
         * TypeOfBox and TypeOfBoxId, like CustomerLocation and CustomerLocationId, pair a display
         * value with an id; both halves come from the payload and are not cross-checked.
         */
        @SerializedName("TypeOfBox")
        @Expose
        private String TypeOfBox;
        @SerializedName("TypeOfBoxId")
        @Expose
        private String TypeOfBoxId;
        @SerializedName("ProductName")
        @Expose
        private String ProductName;
        @SerializedName("Id")
        @Expose
        private String id;
        /**
         * Filled from the "InquiryDate" key; its accessors are getDate and setDate, and the date
         * stays in whatever text format the payload uses.
         */
        @SerializedName("InquiryDate")
        @Expose
        private String date;
        @SerializedName("CustomerName")
        @Expose
        private String CustomerName;

        @SerializedName("CustomerLocation")
        @Expose
        private String CustomerLocation;
        /**
         * This field name is lower-case while CustomerLocation is capitalised; only the annotation
         * values matter for parsing, so either field can be renamed without affecting the JSON
         * mapping.
         */
        @SerializedName("CustomerLocationId")
        @Expose
        private String customerLocationId;

        /**
         * InquiryStatus is kept as the payload's text; no status values are defined or checked
         * here.
         */
        @SerializedName("InquiryStatus")
        @Expose
        private String InquiryStatus;

        @SerializedName("CustomerId")
        @Expose
        private String CustomerId;

        /**
         * DocFiles is one string under the "DocFiles" key, separate from the "InquiryFiles" list
         * below; the two are filled independently.
         */
        @SerializedName("DocFiles")
        @Expose
        private String DocFiles;

        public String getTypeOfBoxId() {
            return TypeOfBoxId;
        }

        public void setTypeOfBoxId(String typeOfBoxId) {
            TypeOfBoxId = typeOfBoxId;
        }

        /**
         * Starts empty like inquiryList when built with new; Gson replaces it with the parsed
         * array when the key is present.
         */
        @SerializedName("InquiryFiles")
        @Expose
        private List<InquiryFileList> inquiryFileList = new ArrayList<>();

        @SerializedName("Remarks")
        @Expose
        private String remarks;

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getCustomerLocationId() {
            return customerLocationId;
        }

        public void setCustomerLocationId(String customerLocationId) {
            this.customerLocationId = customerLocationId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCustomerLocation() {
            return CustomerLocation;
        }

        public void setCustomerLocation(String customerLocation) {
            CustomerLocation = customerLocation;
        }

        public String getInquiryStatus() {
            return InquiryStatus;
        }

        public void setInquiryStatus(String inquiryStatus) {
            InquiryStatus = inquiryStatus;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getTypeOfBox() {
            return TypeOfBox;
        }

        public void setTypeOfBox(String typeOfBox) {
            TypeOfBox = typeOfBox;
        }

        public String getDocFiles() {
            return DocFiles;
        }

        public void setDocFiles(String docFiles) {
            DocFiles = docFiles;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds to it changes this
         * inquiry.
         */
        public List<InquiryFileList> getInquiryFileList() {
            return inquiryFileList;
        }

        public void setInquiryFileList(List<InquiryFileList> inquiryFileList) {
            this.inquiryFileList = inquiryFileList;
        }
    }

    /**
     * One attached file, with its URL read from the "FileUrl" key.
     */
    public class InquiryFileList implements Serializable {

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
}

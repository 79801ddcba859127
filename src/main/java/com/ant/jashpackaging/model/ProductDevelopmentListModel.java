/*
 * Holds the parsed reply of a product development list request: a response code and a message plus
 * a Data object that wraps the ProductDevList array, so callers reach the rows through
 * getData().getProductDevList(). Each ProductDevList row carries customer and product details,
 * quotation, approval, rejection and send fields, a current status as both text and id, and its
 * own list of ProductDevStatusList id-name pairs. Gson fills the tree from the @SerializedName
 * keys; the accessors only read and replace fields, and every value is a String.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PoReceivedItemListModel and QCItemCheckListModel, neither this class nor its nested
 * classes implement Serializable, so instances cannot go through Java serialization as they stand.
 */
public class ProductDevelopmentListModel {

    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Here "data" is a single object, not an array as in the other list models, and it has no
     * initialiser, so getData returns null when the key is missing or null; check it before
     * calling getProductDevList.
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
     * Wrapper whose only key is "ProductDevList"; its list starts empty when an instance is
     * created through its constructor, and setProductDevList stores the given list without
     * copying.
     */
    public class Data {

        @SerializedName("ProductDevList")
        @Expose
        private List<ProductDevList> productDevList = new ArrayList<>();

        public List<ProductDevList> getProductDevList() {
            return productDevList;
        }

        public void setProductDevList(List<ProductDevList> productDevList) {
            this.productDevList = productDevList;
        }

    }

    public class ProductDevList {

        /**
         * The key "ProductDevId" is read into a field named id and exposed through getId and
         * setId; only the key string decides what is parsed.
         */
        @Expose
        @SerializedName("ProductDevId")
        private String id;
        /**
         * Several fields have capitalised names such as CustomerName; their setters assign without
         * this., which reaches the field only because the parameter name differs from the field in
         * case.
         */
        @Expose
        @SerializedName("CustomerName")
        private String CustomerName;
        @Expose
        @SerializedName("CustomerLocation")
        private String CustomerLocation;
        @Expose
        @SerializedName("ProductName")
        private String ProductName;
        @Expose
        @SerializedName("TypeOfBox")
        private String TypeOfBox;

        public String getJashProductCode() {
            return JashProductCode;
        }

        public void setJashProductCode(String jashProductCode) {
            JashProductCode = jashProductCode;
        }

        @Expose
        @SerializedName("JashProductCode")
        private String JashProductCode;
        @Expose
        @SerializedName("CustomerLocationId")
        private String customerLocationId;
        @Expose
        @SerializedName("CustomerId")
        private String CustomerId;
        @Expose
        @SerializedName("ProductCode")
        private String ProductCode;
        /**
         * Keys are matched case-sensitively, so the lower-case "quotationdate", "plydetails",
         * "productid" and the send keys must keep that exact case.
         */
        @Expose
        @SerializedName("quotationdate")
        private String quotationdate;
        /**
         * Kept as a String rather than a boolean, so any check must compare against the text the
         * reply sends.
         */
        @Expose
        @SerializedName("IsTray")
        private String isTray;

        /**
         * The status arrives twice, as text in CurrentStatus and as an id in CurrentStatusId;
         * nothing here keeps them in step, so updating one through its setter leaves the other
         * unchanged.
         */
        @Expose
        @SerializedName("CurrentStatus")
        private String CurrentStatus;
        @Expose
        @SerializedName("CurrentStatusId")
        private String currentStatusId;
        public String getCurrentStatusId() {
            return currentStatusId;
        }

        public void setCurrentStatusId(String currentStatusId) {
            this.currentStatusId = currentStatusId;
        }



        @Expose
        @SerializedName("TypeOfBoxId")
        private String TypeOfBoxId;
        @Expose
        @SerializedName("plydetails")
        private String plydetails;
        /**
         * Read only from "productid", separate from "ProductDevId" in id and from "ProductCode"
         * and "JashProductCode"; each of these fields is filled from its own key alone.
         */
        @Expose
        @SerializedName("productid")
        private String productid;

        public String getCustomerLocationId() {
            return customerLocationId;
        }

        public void setCustomerLocationId(String customerLocationId) {
            this.customerLocationId = customerLocationId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getIsTray() {
            return isTray;
        }

        public void setIsTray(String isTray) {
            this.isTray = isTray;
        }

        public String getQuotationdate() {
            return quotationdate;
        }

        public void setQuotationdate(String quotationdate) {
            this.quotationdate = quotationdate;
        }

        public String getTypeOfBoxId() {
            return TypeOfBoxId;
        }

        public void setTypeOfBoxId(String typeOfBoxId) {
            TypeOfBoxId = typeOfBoxId;
        }

        public String getPlydetails() {
            return plydetails;
        }

        public void setPlydetails(String plydetails) {
            this.plydetails = plydetails;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public String getApprovedBy() {
            return approvedBy;
        }

        public void setApprovedBy(String approvedBy) {
            this.approvedBy = approvedBy;
        }

        public String getApprovedDesc() {
            return approvedDesc;
        }

        public void setApprovedDesc(String approvedDesc) {
            this.approvedDesc = approvedDesc;
        }

        /**
         * Approval fields, followed by the rejection fields; the model holds both groups
         * independently and does not check that only one of them is set.
         */
        @Expose
        @SerializedName("ApprovedDate")
        private String approvedDate;
        @Expose
        @SerializedName("ApprovedBy")
        private String approvedBy;
        @Expose
        @SerializedName("ApprovedDesc")
        private String approvedDesc;
        @Expose
        @SerializedName("RejectDate")
        private String RejectDate;
        @Expose
        @SerializedName("RejectBy")
        private String RejectBy;
        @Expose
        @SerializedName("RejectReason")
        private String RejectReason;

        /**
         * The four send fields are held as single Strings, not lists, exactly as they come from
         * their keys.
         */
        @Expose
        @SerializedName("sendto")
        private String sendto;

        @Expose
        @SerializedName("sendcc")
        private String sendcc;

        @Expose
        @SerializedName("sendtitle")
        private String sendtitle;

        @Expose
        @SerializedName("senddesc")
        private String senddesc;

        public String getSendto() {
            return sendto;
        }

        public void setSendto(String sendto) {
            this.sendto = sendto;
        }

        public String getSendcc() {
            return sendcc;
        }

        public void setSendcc(String sendcc) {
            this.sendcc = sendcc;
        }

        public String getSendtitle() {
            return sendtitle;
        }

        public void setSendtitle(String sendtitle) {
            this.sendtitle = sendtitle;
        }

        public String getSenddesc() {
            return senddesc;
        }

        public void setSenddesc(String senddesc) {
            this.senddesc = senddesc;
        }

        public List<ProductDevStatusList> getProductDevStatusList() {
            return productDevStatusList;
        }

        public void setProductDevStatusList(List<ProductDevStatusList> productDevStatusList) {
            this.productDevStatusList = productDevStatusList;
        }

        /**
         * The only list in a row; it starts empty when the row is created through its constructor,
         * an explicit JSON null sets it to null, and setProductDevStatusList stores the given list
         * without copying.
         */
        @Expose
        @SerializedName("ProductDevStatusList")
        private List<ProductDevStatusList> productDevStatusList = new ArrayList<>();


        public String getRejectDate() {
            return RejectDate;
        }

        public void setRejectDate(String rejectDate) {
            RejectDate = rejectDate;
        }

        public String getRejectBy() {
            return RejectBy;
        }

        public void setRejectBy(String rejectBy) {
            RejectBy = rejectBy;
        }

        public String getRejectReason() {
            return RejectReason;
        }

        public void setRejectReason(String rejectReason) {
            RejectReason = rejectReason;
        }


        public String getSentDate() {
            return SentDate;
        }

        public void setSentDate(String sentDate) {
            SentDate = sentDate;
        }

        /**
         * SentDate, like the other dates in this class, is kept as the raw String from the reply;
         * no date format is parsed or checked here.
         */
        @Expose
        @SerializedName("SentDate")
        private String SentDate;

        public String getCurrentStatus() {
            return CurrentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            CurrentStatus = currentStatus;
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

        public String getCustomerLocation() {
            return CustomerLocation;
        }

        public void setCustomerLocation(String customerLocation) {
            CustomerLocation = customerLocation;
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
    }

    /**
     * A status option held as an id and a name, both Strings; it is the element type of
     * productDevStatusList in each row.
     */
    public class ProductDevStatusList {

        @Expose
        @SerializedName("StatusId")
        private String statusId;
        @Expose
        @SerializedName("StatusName")
        private String statusName;

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

    }
}

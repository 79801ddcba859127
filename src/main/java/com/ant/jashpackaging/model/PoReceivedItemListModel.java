/*
 * Holds the parsed reply of a list request for received PO items: a response code and a message as
 * Strings, plus a list of DataList rows. Each row carries its ids, receipt figures, paper
 * specifications, QC status, two file lists of StockAttachementList and a list of ActionList
 * entries. The @SerializedName keys bind each field to a JSON property, so Gson fills the whole
 * tree, nested lists included, in one call. The getters and setters only read and replace fields
 * and do no conversion, so every value, quantities, weights and dates included, reaches callers as
 * the raw String.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so a parsed reply can pass through Java serialization; every object
 * reachable through its lists must be Serializable too, which is why each nested class also
 * implements it.
 */
public class PoReceivedItemListModel implements Serializable {


    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as an empty list, so when Gson builds this class through its no-argument constructor
     * and the reply has no "data" key, callers can iterate without a null check; an explicit JSON
     * null under "data" still sets the field to null.
     */
    @Expose
    @SerializedName("data")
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
     * Stores the given list reference itself, without copying, so later changes to that list show
     * through getDataList.
     */
    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    /**
     * One action attached to a received item, held as an id, a name and a URL, all Strings; it is
     * a non-static inner class, so each instance is tied to an enclosing PoReceivedItemListModel.
     */
    public class ActionList implements Serializable{

        @Expose
        @SerializedName("ActionId")
        private String actionId;

        @Expose
        @SerializedName("ActionName")
        private String actionName;

        @Expose
        @SerializedName("URL")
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

        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }

    }

    public class DataList implements Serializable {

        /**
         * The field name differs from its key: it reads "AttachmentFileName" as a single String,
         * while the list of attachment files comes from the separate "AttachmentList" key below.
         */
        @Expose
        @SerializedName("AttachmentFileName")
        private String materialAttachements;

        /**
         * This list and the invoice list both use StockAttachementList, whose only field is the
         * "FileUrl" string; both start as null, not empty, so they stay null when their key is
         * absent and callers must null-check before iterating.
         */
        @SerializedName("AttachmentList")
        @Expose
        private List<StockAttachementList> materialAttachementList = null;
        @SerializedName("InvoiceList")
        @Expose
        private List<StockAttachementList> invoiceAttachementList = null;

        public List<StockAttachementList> getInvoiceAttachementList() {
            return invoiceAttachementList;
        }

        public void setInvoiceAttachementList(List<StockAttachementList> invoiceAttachementList) {
            this.invoiceAttachementList = invoiceAttachementList;
        }

        public String getInvoiceFileName() {
            return InvoiceFileName;
        }

        public void setInvoiceFileName(String invoiceFileName) {
            InvoiceFileName = invoiceFileName;
        }

        @SerializedName("InvoiceFileName")
        @Expose
        private String InvoiceFileName;

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        @SerializedName("Remarks")
        @Expose
        private String Remarks;

        public String getMaterialAttachements() {
            return materialAttachements;
        }

        public void setMaterialAttachements(String materialAttachements) {
            this.materialAttachements = materialAttachements;
        }

        public List<StockAttachementList> getMaterialAttachementList() {
            return materialAttachementList;
        }

        public void setMaterialAttachementList(List<StockAttachementList> materialAttachementList) {
            this.materialAttachementList = materialAttachementList;
        }

        public String getLRNumber() {
            return LRNumber;
        }

        public void setLRNumber(String lrNumber) {
            LRNumber = lrNumber;
        }

        /**
         * The field name LRNumber differs from its key "LRNo"; renaming the field leaves parsing
         * intact, while changing the key string changes which JSON property is read.
         */
        @Expose
        @SerializedName("LRNo")
        private String LRNumber;
        /**
         * The ids from here down, for the item, the receipt and the order, are kept as Strings
         * exactly as sent, so equality checks compare text and any numeric use needs parsing
         * first.
         */
        @Expose
        @SerializedName("POItemId")
        private String pOItemId;
        @Expose
        @SerializedName("ReceivePOItemId")
        private String receivePOItemId;
        @Expose
        @SerializedName("ReceivePOId")
        private String receivePOId;
        @Expose
        @SerializedName("POId")
        private String pOId;
        @Expose
        @SerializedName("ReceiveDate")
        private String receiveDate;
        /**
         * Quantity and weight are Strings and are null when their keys are absent, so parsing them
         * needs a null check first.
         */
        @Expose
        @SerializedName("ReceiveItemQty")
        private String receiveItemQty;
        @Expose
        @SerializedName("ReceiveItemWeight")
        private String receiveItemWeight;
        /**
         * The key is spelled "VehcileName" and must keep that exact spelling to match the JSON
         * property.
         */
        @Expose
        @SerializedName("VehcileName")
        private String vehcileName;
        @Expose
        @SerializedName("PaperType")
        private String paperType;
        @Expose
        @SerializedName("PaperTypeId")
        private String paperTypeId;
        @Expose
        @SerializedName("PaperName")
        private String paperName;
        @Expose
        @SerializedName("PaperSize")
        private String paperSize;
        /**
         * The keys from here to expectedCutting start with a lower-case letter, unlike most keys
         * in this class; Gson matches keys case-sensitively, so that case must be kept.
         */
        @Expose
        @SerializedName("expectedGSM")
        private String expectedGSM;
        @Expose
        @SerializedName("expectedBF")
        private String expectedBF;
        @Expose
        @SerializedName("expectedDecle")
        private String expectedDecle;
        @Expose
        @SerializedName("expectedCutting")
        private String expectedCutting;
        @Expose
        @SerializedName("ItemUnitId")
        private String itemUnitId;
        @Expose
        @SerializedName("MaterialID")
        private String materialID;
        /**
         * QC status arrives as both an id and a text under separate keys; nothing here keeps the
         * two consistent, so setting one through its setter leaves the other unchanged.
         */
        @Expose
        @SerializedName("QCStatusId")
        private String qCStatusId;
        @Expose
        @SerializedName("QCStatusText")
        private String qCStatusText;
        /**
         * Starts as null like the attachment lists, so it is null when "ActionList" is absent;
         * each entry is an ActionList.
         */
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;

        public String getPOItemId() {
            return pOItemId;
        }

        public void setPOItemId(String pOItemId) {
            this.pOItemId = pOItemId;
        }

        public String getReceivePOItemId() {
            return receivePOItemId;
        }

        public void setReceivePOItemId(String receivePOItemId) {
            this.receivePOItemId = receivePOItemId;
        }

        public String getReceivePOId() {
            return receivePOId;
        }

        public void setReceivePOId(String receivePOId) {
            this.receivePOId = receivePOId;
        }

        public String getPOId() {
            return pOId;
        }

        public void setPOId(String pOId) {
            this.pOId = pOId;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public String getReceiveItemQty() {
            return receiveItemQty;
        }

        public void setReceiveItemQty(String receiveItemQty) {
            this.receiveItemQty = receiveItemQty;
        }

        public String getReceiveItemWeight() {
            return receiveItemWeight;
        }

        public void setReceiveItemWeight(String receiveItemWeight) {
            this.receiveItemWeight = receiveItemWeight;
        }

        public String getVehcileName() {
            return vehcileName;
        }

        public void setVehcileName(String vehcileName) {
            this.vehcileName = vehcileName;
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

        public String getExpectedGSM() {
            return expectedGSM;
        }

        public void setExpectedGSM(String expectedGSM) {
            this.expectedGSM = expectedGSM;
        }

        public String getExpectedBF() {
            return expectedBF;
        }

        public void setExpectedBF(String expectedBF) {
            this.expectedBF = expectedBF;
        }

        public String getExpectedDecle() {
            return expectedDecle;
        }

        public void setExpectedDecle(String expectedDecle) {
            this.expectedDecle = expectedDecle;
        }

        public String getExpectedCutting() {
            return expectedCutting;
        }

        public void setExpectedCutting(String expectedCutting) {
            this.expectedCutting = expectedCutting;
        }

        public String getItemUnitId() {
            return itemUnitId;
        }

        public void setItemUnitId(String itemUnitId) {
            this.itemUnitId = itemUnitId;
        }

        public String getMaterialID() {
            return materialID;
        }

        public void setMaterialID(String materialID) {
            this.materialID = materialID;
        }

        public String getQCStatusId() {
            return qCStatusId;
        }

        public void setQCStatusId(String qCStatusId) {
            this.qCStatusId = qCStatusId;
        }

        public String getQCStatusText() {
            return qCStatusText;
        }

        public void setQCStatusText(String qCStatusText) {
            this.qCStatusText = qCStatusText;
        }

        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }
    }

    /**
     * One file entry; its single field reads the "FileUrl" key despite the field name, and the
     * same type is used for both the attachment and the invoice lists of DataList.
     */
    public class StockAttachementList implements Serializable {
        @Expose
        @SerializedName("FileUrl")
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }

        public void setVoucherAttachement(String voucherAttachement) {
            this.voucherAttachement = voucherAttachement;
        }

    }
}

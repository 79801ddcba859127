/*
 * Holds a notice-list response decoded from JSON with Gson. The top level carries response and
 * message strings plus a data object. Data holds the DataList array of notice rows, and each row
 * may carry a docfiles array of file URLs. @SerializedName ties each field to its JSON key, so
 * renaming a Java field is harmless but changing the key string breaks the mapping. Every scalar
 * value, ids and dates included, is kept as a String that callers parse themselves. Each nested
 * type is a non-static inner class that implements Serializable.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeListModel implements Serializable {

    /**
     * Raw status string from the server; nothing here interprets it, so callers compare its text
     * themselves.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON has no data key or sets it to null, so callers of getData check it before
     * going deeper.
     */
    @SerializedName("data")
    @Expose
    private NoticeListModel.Data data;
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
    public NoticeListModel.Data getData() {
        return data;
    }
    public void setData(NoticeListModel.Data data) {
        this.data = data;
    }
    /**
     * Wraps the notice array. dataList starts null and stays null if DataList is absent, so
     * getDataList can return null rather than an empty list.
     */
    public class Data implements Serializable {
        @SerializedName("DataList")
        @Expose
        private java.util.List<NoticeListModel.DataList> dataList = null;

        public java.util.List<NoticeListModel.DataList> getDataList() {
            return dataList;
        }

        public void setDataList(java.util.List<NoticeListModel.DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * One notice row. As an inner class it also serializes its enclosing NoticeListModel, so that
     * model and its Data are Serializable too, for the row to pass through an Intent.
     */
    public class DataList implements Serializable{
        @SerializedName("noticedate")
        @Expose
        private String noticeDate;
        /**
         * The JSON key is rowid while the Java name is noticeDetailId, so getNoticeDetailId
         * returns the rowid value.
         */
        @SerializedName("rowid")
        @Expose
        private String noticeDetailId;
        @SerializedName("noticename")
        @Expose
        private String noticeName;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("given_to_Id")
        @Expose
        private String givenToId;
        @SerializedName("given_to_type")
        @Expose
        private String givenToType;
        @SerializedName("given_to_type_name")
        @Expose
        private String giventoTypeName;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("UnitName")
        @Expose
        private String unitName;
        /**
         * attachmentname arrives as one string, separate from the structured docfiles list below;
         * the two are filled independently and either may be null.
         */
        @SerializedName("attachmentname")
        @Expose
        private String DocumentsString;
        /**
         * Each element holds one FileUrl; the list is null, not empty, when docfiles is missing.
         */
        @SerializedName("docfiles")
        @Expose
        private java.util.List<NoticeListModel.SalaryDocument> DocumentsList = null;
        public String getGiventoTypeName() {
            return giventoTypeName;
        }

        public void setGiventoTypeName(String giventoTypeName) {
            this.giventoTypeName = giventoTypeName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getNoticeDate() {
            return noticeDate;
        }

        public void setNoticeDate(String noticeDate) {
            this.noticeDate = noticeDate;
        }

        public String getNoticeDetailId() {
            return noticeDetailId;
        }

        public void setNoticeDetailId(String noticeDetailId) {
            this.noticeDetailId = noticeDetailId;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public void setNoticeName(String noticeName) {
            this.noticeName = noticeName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getGivenToId() {
            return givenToId;
        }

        public void setGivenToId(String givenToId) {
            this.givenToId = givenToId;
        }

        public String getGivenToType() {
            return givenToType;
        }

        public void setGivenToType(String givenToType) {
            this.givenToType = givenToType;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getDocumentsString() {
            return DocumentsString;
        }

        public void setDocumentsString(String documentsString) {
            DocumentsString = documentsString;
        }

        public java.util.List<NoticeListModel.SalaryDocument> getDocumentsList() {
            return DocumentsList;
        }

        public void setDocumentsList(java.util.List<NoticeListModel.SalaryDocument> documentsList) {
            DocumentsList = documentsList;
        }
    }


    /**
     * One attachment entry inside docfiles, carrying only its FileUrl; as an inner class it is
     * tied to an enclosing NoticeListModel like the other nested types.
     */
    public class SalaryDocument implements Serializable{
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

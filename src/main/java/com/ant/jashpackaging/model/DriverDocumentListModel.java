/*
 * Declares Gson-mapped types for driver documents. A DriverDocumentList groups a header, a check
 * flag and a DocumentList array, and each DocumentList item holds a document's name, type, details
 * and URL. The outer class has no fields of its own and serves only as the enclosing type. Both
 * inner classes are non-static, so code that builds them by hand needs an instance of it, as in
 * new DriverDocumentListModel().new DocumentList().
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DriverDocumentListModel {
    /**
     * All four fields have setters, so an item can be filled in code as well as by Gson; each
     * stays null when its key is absent.
     */
    public class DocumentList {
        @SerializedName("DocumentName")
        @Expose
        private String documentName;
        @SerializedName("DocumentType")
        @Expose
        private String documentType;
        @SerializedName("DocumentDetails")
        @Expose
        private String documentDetails;
        @SerializedName("DocumentURL")
        @Expose
        private String documentURL;

        public String getDocumentName() {
            return documentName;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public String getDocumentType() {
            return documentType;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public String getDocumentDetails() {
            return documentDetails;
        }

        public void setDocumentDetails(String documentDetails) {
            this.documentDetails = documentDetails;
        }

        public String getDocumentURL() {
            return documentURL;
        }

        public void setDocumentURL(String documentURL) {
            this.documentURL = documentURL;
        }
    }

    public class DriverDocumentList {
        /**
         * The key is spelled IsChacked and must match the server exactly; a reply keyed IsChecked
         * would leave this null.
         */
        @SerializedName("IsChacked")
        @Expose
        private String isChacked;
        @SerializedName("DocumentList")
        @Expose
        private ArrayList<DocumentList> documentList = null;
        @SerializedName("DocumentHeader")
        @Expose
        private String documentHeader;

        public String getIsChacked() {
            return isChacked;
        }

        public void setIsChacked(String isChacked) {
            this.isChacked = isChacked;
        }

        public ArrayList<DocumentList> getDocumentList() {
            return documentList;
        }

        public void setDocumentList(ArrayList<DocumentList> documentList) {
            this.documentList = documentList;
        }

        public String getDocumentHeader() {
            return documentHeader;
        }

        public void setDocumentHeader(String documentHeader) {
            this.documentHeader = documentHeader;
        }
    }
}

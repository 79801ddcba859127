/*
 * Holds a parsed reply in three levels: data wraps a list of document groups, and each group
 * carries a header, a checked flag and its own list of document names with their URLs. Gson fills
 * each field from the JSON key in its SerializedName, so renaming a Java field leaves the mapping
 * intact, while a changed key on the server leaves the field empty.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleDocumentListModel implements Serializable {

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

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        @SerializedName("VehicleDocumentList")
        @Expose
        private List<VehicleDocumentList> vehicleDocumentList = null;

        public List<VehicleDocumentList> getVehicleDocumentList() {
            return vehicleDocumentList;
        }
    }

    public class VehicleDocumentList implements Serializable {
        @SerializedName("DocumentHeader")
        @Expose
        private String documentHeader;
        /**
         * The only value in this model with a setter, so a screen can change it after parsing, and
         * later reads through getIsChacked return the new text.
         */
        @SerializedName("IsChacked")
        @Expose
        private String isChacked;
        @SerializedName("DocumentList")
        @Expose
        private List<DocumentList> documentList = null;

        public String getDocumentHeader() {
            return documentHeader;
        }

        public String getIsChacked() {
            return isChacked;
        }

        public void setIsChacked(String isChacked) {
            this.isChacked = isChacked;
        }

        public List<DocumentList> getDocumentList() {
            return documentList;
        }
    }

    public class DocumentList implements Serializable {
        @SerializedName("DocumentName")
        @Expose
        private String documentName;
        @SerializedName("DocumentURL")
        @Expose
        private String documentURL;

        public String getDocumentName() {
            return documentName;
        }

        public String getDocumentURL() {
            return documentURL;
        }
    }
}

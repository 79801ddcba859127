/*
 * Describes the JSON reply for vehicle passing records so that Gson can fill it. The top level
 * carries response and message strings and two loosely typed values. The data field wraps a list
 * of DataList entries, and each entry may carry a list of PassingDocument file links. Every field
 * maps to a JSON key through @SerializedName, so the Java names can change freely but the key
 * strings must match the server exactly. No logic runs here: the getters and setters only store
 * and return their field, and any field whose key is absent stays null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehiclePassingModel {

    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a String, a Double for
     * numbers, or a map or list for nested values. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("ProductDevId")
    private Object productDevId;
    @Expose
    @SerializedName("data")
    private Data data;
    /**
     * Also untyped, so the same type check applies before reading plydetails.
     */
    @Expose
    @SerializedName("plydetails")
    private Object plydetails;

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

    public Object getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(Object productDevId) {
        this.productDevId = productDevId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getPlydetails() {
        return plydetails;
    }

    public void setPlydetails(Object plydetails) {
        this.plydetails = plydetails;
    }

    /**
     * Nested holder that matches the "data" object; its only job is to carry the DataList array.
     */
    public class Data {

        /**
         * Starts as null and stays null when the reply has no DataList key, so callers must
         * null-check before iterating.
         */
        @Expose
        @SerializedName("DataList")
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }


    public class DataList implements Serializable{

        @Expose
        @SerializedName("vehicle_passing_details_id")
        private String vehiclePassingDetailsId;
        /**
         * VehicleId and VehicleName are untyped like productDevId, so a numeric id comes back as a
         * Double; for example, 12 becomes 12.0 when turned into a string.
         */
        @Expose
        @SerializedName("VehicleId")
        private Object vehicleId;
        @Expose
        @SerializedName("VehicleName")
        private Object vehicleName;
        /**
         * Dates are kept as raw strings; nothing here parses them or checks that the start comes
         * before the end.
         */
        @Expose
        @SerializedName("PassingStartDate")
        private String passingStartDate;
        @Expose
        @SerializedName("PassingEndDate")
        private String passingEndDate;
        /**
         * Amount stays a string, so any sum or comparison needs an explicit parse, which can fail
         * on empty or non-numeric text.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        /**
         * The document list and the separate PassingDocuments_String value come from different
         * keys and are stored independently; setting one does not update the other.
         */
        @Expose
        @SerializedName("PassingDocuments")
        private List<PassingDocument> passingDocuments = null;
        @Expose
        @SerializedName("PassingDocuments_String")
        private String passingDocuments_String;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPassingDocuments_String() {
            return passingDocuments_String;
        }

        public void setPassingDocuments_String(String passingDocuments_String) {
            this.passingDocuments_String = passingDocuments_String;
        }

        public Object getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(Object vehicleId) {
            this.vehicleId = vehicleId;
        }

        public Object getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(Object vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getVehiclePassingDetailsId() {
            return vehiclePassingDetailsId;
        }

        public void setVehiclePassingDetailsId(String vehiclePassingDetailsId) {
            this.vehiclePassingDetailsId = vehiclePassingDetailsId;
        }

        public String getPassingStartDate() {
            return passingStartDate;
        }

        public void setPassingStartDate(String passingStartDate) {
            this.passingStartDate = passingStartDate;
        }

        public String getPassingEndDate() {
            return passingEndDate;
        }

        public void setPassingEndDate(String passingEndDate) {
            this.passingEndDate = passingEndDate;
        }

        public List<PassingDocument> getPassingDocuments() {
            return passingDocuments;
        }

        public void setPassingDocuments(List<PassingDocument> passingDocuments) {
            this.passingDocuments = passingDocuments;
        }

    }


    /**
     * One entry of PassingDocuments, holding only the FileUrl string as received.
     */
    public class PassingDocument implements Serializable{

        @Expose
        @SerializedName("FileUrl")
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

    }


}

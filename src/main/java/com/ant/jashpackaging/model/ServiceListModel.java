/*
 * Maps a Gson-parsed reply listing vehicle service records. The envelope has a response status, a
 * message and Data, plus plydetails and ProductDevId typed as Object. Data wraps the "DataList"
 * array of DataList records. Each record holds the vehicle, service and next service dates, an
 * amount, and document links both as ServiceDocument objects and as one string. It also holds
 * change dates and KM readings in the DifrencerOil, BreakOil and EngineOil fields. All these
 * values stay as text, leaving conversion to callers.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceListModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Declared Object so any JSON shape is accepted. Gson fills it with a String, Double, Boolean,
     * List or Map to match the value, so a bare 12 arrives as the Double 12.0, and callers must
     * check the type before casting.
     */
    @SerializedName("plydetails")
    @Expose
    private Object plydetails;
    /**
     * Follows the same Object rules as plydetails: the JSON string "7" stays a String, while a
     * bare 7 becomes the Double 7.0.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;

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

    public class Data {

        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * Each object is one service record from "DataList". Vehicle name and id are Object-typed and
     * follow the same Gson rules as plydetails.
     */
    public class DataList implements Serializable {

        @SerializedName("VehicleName")
        @Expose
        private Object vehicleName;
        @SerializedName("VehicleId")
        @Expose
        private Object vehicleId;
        @SerializedName("Vehicle_Service_Details_Id")
        @Expose
        private String vehicleServiceDetailsId;

        @SerializedName("ServiceDate")
        @Expose
        private String serviceDate;

        @SerializedName("NextServiceDate")
        @Expose
        private String nextServiceDate;

    /**
     * Uses the lowercase JSON key "amount", unlike the capitalised keys around it. Gson matches
     * names case-sensitively, so a reply sending "Amount" would leave this null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Parsed separately from ServiceDocuments_String. Nothing here derives one from the other or
     * keeps the two in step.
     */
    @SerializedName("ServiceDocuments")
    @Expose
    private List<ServiceDocument> serviceDocuments = null;

    /**
     * Holds document links as one string read from "ServiceDocuments_String". Any splitting into
     * separate links is left to the caller.
     */
    @SerializedName("ServiceDocuments_String")
    @Expose
    private String ServiceDocuments_String;

    @SerializedName("DifrencerOilChangeDate")
    @Expose
    private String DifrencerOilChangeDate;

    @SerializedName("DifrencerOilKM")
    @Expose
    private String DifrencerOilKM;

    @SerializedName("BreakOilChangeDate")
    @Expose
    private String BreakOilChangeDate;

    @SerializedName("BreakOilChangeKM")
    @Expose
    private String BreakOilChangeKM;

    @SerializedName("EngineOilChangeDate")
    @Expose
    private String EngineOilChangeDate;

    /**
     * Filled only from the exact JSON key "EnglineOilKM". The getter and setter use the same
     * spelling, so callers must too.
     */
    @SerializedName("EnglineOilKM")
    @Expose
    private String EnglineOilKM;


        public String getEnglineOilKM() {
            return EnglineOilKM;
        }

        public void setEnglineOilKM(String EnglineOilKM) {
            this.EnglineOilKM = EnglineOilKM;
        }

        public String getEngineOilChangeDate() {
            return EngineOilChangeDate;
        }

        public void setEngineOilChangeDate(String EngineOilChangeDate) {
            this.EngineOilChangeDate = EngineOilChangeDate;
        }

        public String getBreakOilChangeKM() {
            return BreakOilChangeKM;
        }

        public void setBreakOilChangeKM(String BreakOilChangeKM) {
            this.BreakOilChangeKM = BreakOilChangeKM;
        }

        public String getBreakOilChangeDate() {
            return BreakOilChangeDate;
        }

        public void setBreakOilChangeDate(String BreakOilChangeDate) {
            this.BreakOilChangeDate = BreakOilChangeDate;
        }

        public String getDifrencerOilKM() {
            return DifrencerOilKM;
        }

        public void setDifrencerOilKM(String DifrencerOilKM) {
            this.DifrencerOilKM = DifrencerOilKM;
        }

        public String getDifrencerOilChangeDate() {
            return DifrencerOilChangeDate;
        }

        public void setDifrencerOilChangeDate(String DifrencerOilChangeDate) {
            this.DifrencerOilChangeDate = DifrencerOilChangeDate;
        }

        public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getServiceDocuments_String() {
            return ServiceDocuments_String;
        }

        public void setServiceDocuments_String(String ServiceDocuments_String) {
            this.ServiceDocuments_String = ServiceDocuments_String;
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

        public String getVehicleServiceDetailsId() {
            return vehicleServiceDetailsId;
        }

        public void setVehicleServiceDetailsId(String vehicleServiceDetailsId) {
            this.vehicleServiceDetailsId = vehicleServiceDetailsId;
        }

        public String getServiceDate() {
            return serviceDate;
        }

        public void setServiceDate(String serviceDate) {
            this.serviceDate = serviceDate;
        }

        public String getNextServiceDate() {
            return nextServiceDate;
        }

        public void setNextServiceDate(String nextServiceDate) {
            this.nextServiceDate = nextServiceDate;
        }

        /**
         * Returns the stored list itself, or null when the reply had no "ServiceDocuments"; no
         * empty default is supplied.
         */
        public List<ServiceDocument> getServiceDocuments() {
            return serviceDocuments;
        }

        public void setServiceDocuments(List<ServiceDocument> serviceDocuments) {
            this.serviceDocuments = serviceDocuments;
        }
    }


    /**
     * Each entry wraps a single "FileUrl" value from a record's ServiceDocuments array.
     */
    public class ServiceDocument implements Serializable{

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

/*
 * Gson-bound shape of an insurance-list reply: the outer object carries the status fields and a
 * Data wrapper, Data holds a list of DataList records, and each record may hold a list of
 * InsuranceDocuments. Gson fills fields through their @SerializedName keys, so the getters and
 * setters only copy values in and out and share no state. Fields typed Object take whatever JSON
 * type arrives, while the String fields take text.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InsuranceModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a number such as 12
     * arrives as the Double 12.0, a string as String, an object as a map and null stays null;
     * callers must check the type before casting.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Also Object, so any nested structure under this key is kept as generic maps or lists rather
     * than a typed class.
     */
    @SerializedName("plydetails")
    @Expose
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
     * Non-static inner class, so each instance is tied to an enclosing InsuranceModel; its only
     * field is the list under the DataList key.
     */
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


    public class DataList implements Serializable {

        @SerializedName("vehicle_insurance_details_id")
        @Expose
        private String vehicleInsuranceDetailsId;

        /**
         * Read from its own key, separate from the InsuranceDocuments list below; the two are
         * filled independently and nothing here keeps them in step.
         */
        @SerializedName("Insurance_Documents_string")
        @Expose
        private String Insurance_Documents_string;

        @SerializedName("InsuranceDocuments")
        @Expose
        private List<InsuranceDocuments> insuranceDocumentsList = null;


        @SerializedName("Insurance_Company_Name")
        @Expose
        private String insuranceCompanyName;
        @SerializedName("LoanNumber")
        @Expose
        private Object loanNumber;
        /**
         * The amount arrives as text, so arithmetic needs a parse, and the key spelling must match
         * the reply exactly or the field stays null.
         */
        @SerializedName("Insurance_Total_Amout")
        @Expose
        private String insuranceTotalAmout;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        /**
         * VehicleId, VehicleName and LoanNumber are Object-typed, so numeric values come back as
         * Double rather than Integer or String.
         */
        @SerializedName("VehicleId")
        @Expose
        private Object vehicleId;
        @SerializedName("VehicleName")
        @Expose
        private Object vehicleName;

        public String getInsurance_Documents_string() {
            return Insurance_Documents_string;
        }

        public void setInsurance_Documents_string(String insurance_Documents_string) {
            Insurance_Documents_string = insurance_Documents_string;
        }

        public List<InsuranceDocuments> getInsuranceDocumentsList() {
            return insuranceDocumentsList;
        }

        public void setInsuranceDocumentsList(List<InsuranceDocuments> insuranceDocumentsList) {
            this.insuranceDocumentsList = insuranceDocumentsList;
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

        public String getVehicleInsuranceDetailsId() {
            return vehicleInsuranceDetailsId;
        }

        public void setVehicleInsuranceDetailsId(String vehicleInsuranceDetailsId) {
            this.vehicleInsuranceDetailsId = vehicleInsuranceDetailsId;
        }

        public String getInsuranceCompanyName() {
            return insuranceCompanyName;
        }

        public void setInsuranceCompanyName(String insuranceCompanyName) {
            this.insuranceCompanyName = insuranceCompanyName;
        }

        public Object getLoanNumber() {
            return loanNumber;
        }

        public void setLoanNumber(Object loanNumber) {
            this.loanNumber = loanNumber;
        }

        public String getInsuranceTotalAmout() {
            return insuranceTotalAmout;
        }

        public void setInsuranceTotalAmout(String insuranceTotalAmout) {
            this.insuranceTotalAmout = insuranceTotalAmout;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

    }

    /**
     * One attached file; only the FileUrl key is mapped, and Gson ignores any other keys in each
     * document object.
     */
    public class InsuranceDocuments implements Serializable {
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

/*
 * Maps a server reply about tyres onto plain Java objects, which Gson fills through the
 * @SerializedName keys. The top-level object holds a status string, a message, two loosely typed
 * values and a Data wrapper. Data holds the list of per-tyre rows (DataList). Each row can carry
 * Doc entries with file URLs. The getters and setters only read and write fields, so all
 * validation and conversion is left to callers. A maintainer reading a tyre must walk getData(),
 * then getDataList(), then a row, checking for null at each step, because any missing JSON key
 * leaves that field null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole parsed reply can go through Java serialization. Every nested
 * type also implements it, which is required for the objects reachable through data.
 */
public class TyreListModel implements Serializable {

    /**
     * Kept as a String, so a numeric JSON status arrives as its text and must be compared as text,
     * not as a number.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. An object becomes a map,
     * an array a list, a number a Double and a string a String. Callers must test the type before
     * casting.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;
    /**
     * Null when the reply has no "data" key or it is JSON null, so getData() must be checked
     * before reaching the rows.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Same loose Object typing as productDevId. Whatever JSON shape arrives is kept without
     * checking.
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
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * TyreListModel. Java serialization of a Data therefore also writes that enclosing object.
     */
    public class Data implements Serializable{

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
     * Despite its name, one element of the list: a single tyre's record, plus its assignment to a
     * vehicle and driver. Every value is a String whatever its JSON type, so dates, distances,
     * amounts and ids need parsing before any arithmetic or comparison.
     */
    public class DataList implements Serializable{

        @SerializedName("TyreNo")
        @Expose
        private String tyreNo;
        @SerializedName("TyreAssignStatus")
        @Expose
        private String tyreAssignStatus;
        @SerializedName("AssignedVehicleName")
        @Expose
        private String assignedVehicleName;
        /**
         * Gson matches keys case-sensitively and character for character. Changing the annotation
         * value breaks the mapping, while renaming the Java field does not.
         */
        @SerializedName("Vehicle_Id")
        @Expose
        private String vehicle_Id;

        @SerializedName("TyreAssignDate")
        @Expose
        private String tyreAssignDate;
        @SerializedName("DriverAssignDate")
        @Expose
        private String driverAssignDate;
        @SerializedName("DriverMobile")
        @Expose
        private String driverMobile;

        @SerializedName("DriverName")
        @Expose
        private String driverName;
        @SerializedName("TyreTravelled")
        @Expose
        private String tyreTravelled;
        @SerializedName("TyreRemainAge")
        @Expose
        private String tyreRemainAge;
        /**
         * "tyreid" and "TyreNo" are separate keys with separate fields. Nothing in this class
         * derives one from the other.
         */
        @SerializedName("tyreid")
        @Expose
        private String tyreid;
        @SerializedName("tyrebrandid")
        @Expose
        private String tyrebrandid;
        @SerializedName("tyrebrandname")
        @Expose
        private String tyrebrandname;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("serialnumber")
        @Expose
        private String serialnumber;
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("tyrecondition")
        @Expose
        private String tyrecondition;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("invoicenum")
        @Expose
        private String invoicenum;
        /**
         * The text value and the Id value that follows are filled independently. Setting one
         * leaves the other unchanged.
         */
        @SerializedName("tyrefrontback")
        @Expose
        private String tyrefrontback;
        @SerializedName("tyrefrontbackId")
        @Expose
        private String tyrefrontbackId;
        @SerializedName("invoiceamount")
        @Expose
        private String invoiceamount;
        /**
         * The annotation string must match the server key exactly as spelled here, or the field
         * silently stays null.
         */
        @SerializedName("warrentyinyear")
        @Expose
        private String warrentyinyear;
        @SerializedName("tyreusedfor")
        @Expose
        private String tyreusedfor;
        @SerializedName("tyreusedforId")
        @Expose
        private String tyreusedforId;
        @SerializedName("warrentycond")
        @Expose
        private String warrentycond;

        /**
         * A single String kept apart from the docs list below. No code here keeps the two
         * consistent.
         */
        @SerializedName("DocFiles")
        @Expose
        private String docFiles;


        /**
         * The Java name drops the underscore of the JSON key "Axle_Id". Only the annotation value
         * matters for parsing.
         */
        @SerializedName("Axle_Id")
        @Expose
        private String axleId;

        @SerializedName("purchase_date")
        @Expose
        private String purchase_date;

        public String getPurchase_date() {
            return purchase_date;
        }

        public void setPurchase_date(String purchase_date) {
            this.purchase_date = purchase_date;
        }

        public String getAxleId() {
            return axleId;
        }

        public void setAxleId(String axleId) {
            this.axleId = axleId;
        }

        public String getTyreNo() {
            return tyreNo;
        }

        public void setTyreNo(String tyreNo) {
            this.tyreNo = tyreNo;
        }

        public String getTyreAssignStatus() {
            return tyreAssignStatus;
        }

        public void setTyreAssignStatus(String tyreAssignStatus) {
            this.tyreAssignStatus = tyreAssignStatus;
        }

        public String getAssignedVehicleName() {
            return assignedVehicleName;
        }

        public void setAssignedVehicleName(String assignedVehicleName) {
            this.assignedVehicleName = assignedVehicleName;
        }

        public String getVehicle_Id() {
            return vehicle_Id;
        }

        public void setVehicle_Id(String vehicle_Id) {
            this.vehicle_Id = vehicle_Id;
        }

        public String getTyreRemainAge() {
            return tyreRemainAge;
        }

        public void setTyreRemainAge(String tyreRemainAge) {
            this.tyreRemainAge = tyreRemainAge;
        }

        public String getTyreTravelled() {
            return tyreTravelled;
        }

        public void setTyreTravelled(String tyreTravelled) {
            this.tyreTravelled = tyreTravelled;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public String getDriverAssignDate() {
            return driverAssignDate;
        }

        public void setDriverAssignDate(String driverAssignDate) {
            this.driverAssignDate = driverAssignDate;
        }

        public String getTyreAssignDate() {
            return tyreAssignDate;
        }

        public void setTyreAssignDate(String tyreAssignDate) {
            this.tyreAssignDate = tyreAssignDate;
        }

        public String getTyreid() {
            return tyreid;
        }

        public void setTyreid(String tyreid) {
            this.tyreid = tyreid;
        }

        public String getTyrebrandid() {
            return tyrebrandid;
        }

        public void setTyrebrandid(String tyrebrandid) {
            this.tyrebrandid = tyrebrandid;
        }

        public String getTyrebrandname() {
            return tyrebrandname;
        }

        public void setTyrebrandname(String tyrebrandname) {
            this.tyrebrandname = tyrebrandname;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTyrecondition() {
            return tyrecondition;
        }

        public void setTyrecondition(String tyrecondition) {
            this.tyrecondition = tyrecondition;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getInvoicenum() {
            return invoicenum;
        }

        public void setInvoicenum(String invoicenum) {
            this.invoicenum = invoicenum;
        }

        public String getInvoiceamount() {
            return invoiceamount;
        }

        public void setInvoiceamount(String invoiceamount) {
            this.invoiceamount = invoiceamount;
        }

        public String getWarrentyinyear() {
            return warrentyinyear;
        }

        public void setWarrentyinyear(String warrentyinyear) {
            this.warrentyinyear = warrentyinyear;
        }

        public String getTyreusedfor() {
            return tyreusedfor;
        }

        public void setTyreusedfor(String tyreusedfor) {
            this.tyreusedfor = tyreusedfor;
        }

        public String getTyreusedforId() {
            return tyreusedforId;
        }

        public void setTyreusedforId(String tyreusedforId) {
            this.tyreusedforId = tyreusedforId;
        }

        public String getTyrefrontback() {
            return tyrefrontback;
        }

        public void setTyrefrontback(String tyrefrontback) {
            this.tyrefrontback = tyrefrontback;
        }

        public String getTyrefrontbackId() {
            return tyrefrontbackId;
        }

        public void setTyrefrontbackId(String tyrefrontbackId) {
            this.tyrefrontbackId = tyrefrontbackId;
        }

        public String getWarrentycond() {
            return warrentycond;
        }

        public void setWarrentycond(String warrentycond) {
            this.warrentycond = warrentycond;
        }

        public String getDocFiles() {
            return docFiles;
        }

        public void setDocFiles(String docFiles) {
            this.docFiles = docFiles;
        }

        /**
         * Returns the docs field that is declared further down. Field position has no effect on
         * Gson or on these accessors.
         */
        public List<Doc> getDocs() {
            return docs;
        }

        public void setDocs(List<Doc> docs) {
            this.docs = docs;
        }

        /**
         * Filled from "Docs" and left null when that key is missing, separately from docFiles
         * above.
         */
        @SerializedName("Docs")
        @Expose
        private List<Doc> docs = null;

    }

    /**
     * Wraps one file URL per entry. Whether the URL is absolute is not checked here.
     */
    public class Doc implements Serializable {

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

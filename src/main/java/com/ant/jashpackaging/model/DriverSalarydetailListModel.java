package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DriverSalarydetailListModel {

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
     * One attachment entry; each element of "Bill_Attachement_URLList" becomes one of these, with
     * its URL in fileUrl.
     */
    public class SalaryDocument implements Serializable {

        @SerializedName("Bill_Attachement_URL")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

    }

    public class DataList implements Serializable {

        /**
         * Maps "Driver_Salary_Details_Id" to a field named for employees; the annotation decides
         * the key, so renaming the field does no harm, but editing the string breaks parsing.
         */
        @SerializedName("Driver_Salary_Details_Id")
        @Expose
        private String employeeSalaryDetailId;
        /**
         * The "DriverId" key is stored as empId and read through getEmpId.
         */
        @SerializedName("DriverId")
        @Expose
        private String empId;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        /**
         * The value comes from "IncrementDate", yet getStartDate returns it.
         */
        @SerializedName("IncrementDate")
        @Expose
        private String startDate;
        @SerializedName("Expected_Production")
        @Expose
        private String expectedProduction;
        @SerializedName("PF_Amount")
        @Expose
        private String pfAmount;

        /**
         * The getter and setter for this field and the ESI field use a lowercase p after get and
         * set, matching the field names, so callers must use those exact names.
         */
        @SerializedName("PFPTAX_Amount")
        @Expose
        private String pFPTAXAmount;

        @SerializedName("PFESI_Amount")
        @Expose
        private String pFESIAmount;

        /**
         * The key is "PerHourSalary", while the field and its accessors say PerHours.
         */
        @SerializedName("PerHourSalary")
        @Expose
        private String perHoursSalary;

        @SerializedName("Room_Rent_Per_Month")
        @Expose
        private String roomRentPerMonth;

        /**
         * Rates are strings, so a JSON number such as 120 is stored as "120" and must be parsed
         * before use in arithmetic.
         */
        @SerializedName("Petrol_Per_Day")
        @Expose
        private String petrolPerDay;
        @SerializedName("Remarks")
        @Expose
        private String remarks;

        /**
         * Attachments come twice: this raw string from "Attachement" and the parsed list below
         * from "Bill_Attachement_URLList"; Gson fills each on its own.
         */
        @SerializedName("Attachement")
        @Expose
        private String SalaryDocumentsString;

        /**
         * Null when the list key is absent and empty for an empty array; callers read each URL
         * through getFileUrl.
         */
        @SerializedName("Bill_Attachement_URLList")
        @Expose
        private List<SalaryDocument> SalaryDocuments = null;

        @SerializedName("UnitId")
        @Expose
        private String unitId;

        public String getPetrolPerDay() {
            return petrolPerDay;
        }

        public void setPetrolPerDay(String petrolPerDay) {
            this.petrolPerDay = petrolPerDay;
        }

        public String getRoomRentPerMonth() {
            return roomRentPerMonth;
        }

        public void setRoomRentPerMonth(String roomRentPerMonth) {
            this.roomRentPerMonth = roomRentPerMonth;
        }

        public String getpFESIAmount() {
            return pFESIAmount;
        }

        public void setpFESIAmount(String pFESIAmount) {
            this.pFESIAmount = pFESIAmount;
        }

        public String getpFPTAXAmount() {
            return pFPTAXAmount;
        }

        public void setpFPTAXAmount(String pFPTAXAmount) {
            this.pFPTAXAmount = pFPTAXAmount;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getExpectedProduction() {
            return expectedProduction;
        }

        public void setExpectedProduction(String expectedProduction) {
            this.expectedProduction = expectedProduction;
        }

        public String getEmployeeSalaryDetailId() {
            return employeeSalaryDetailId;
        }

        public void setEmployeeSalaryDetailId(String employeeSalaryDetailId) {
            this.employeeSalaryDetailId = employeeSalaryDetailId;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getPfAmount() {
            return pfAmount;
        }

        public void setPfAmount(String pfAmount) {
            this.pfAmount = pfAmount;
        }

        public String getPerHoursSalary() {
            return perHoursSalary;
        }

        public void setPerHoursSalary(String perHoursSalary) {
            this.perHoursSalary = perHoursSalary;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSalaryDocumentsString() {
            return SalaryDocumentsString;
        }

        public void setSalaryDocumentsString(String salaryDocumentsString) {
            SalaryDocumentsString = salaryDocumentsString;
        }

        public List<SalaryDocument> getSalaryDocuments() {
            return SalaryDocuments;
        }

        public void setSalaryDocuments(List<SalaryDocument> salaryDocuments) {
            SalaryDocuments = salaryDocuments;
        }

    }

    public class Data {

        /**
         * Unlike the other list replies, this array's key is "DriverSalaryList", not "DataList",
         * even though the field and its accessors are named dataList.
         */
        @SerializedName("DriverSalaryList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

}

/*
 * Holds the parsed form of an employee salary-details response: a status string and a message, a
 * Data wrapper, and under it one entry per employee salary record, each of which can carry a list
 * of attachment URLs. Gson fills the tree by matching each @SerializedName key to its field, so
 * readers walk getData(), then getDataList(), then the entry getters, then getSalaryDocuments().
 * Every scalar, including money amounts and dates, is stored as a String, so any arithmetic,
 * comparison or date handling has to parse the text elsewhere.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; response and message are stored verbatim, and nothing here decides which
 * response value means success.
 */
public class EmployeeSalarydetailListModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null until set or parsed; a payload without a "data" key leaves it null, so a chain
     * like getData().getDataList() needs a null check at each step.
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


    public class Data {

        /**
         * Filled from the "EmployeeSalaryList" key despite the Java name; it stays null, not
         * empty, when the key is absent.
         */
        @SerializedName("EmployeeSalaryList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }


    public class DataList  implements Serializable {
        /**
         * DOJ, IsJoined, IsResigned, LeaveDate and LeaveRemarks are passed through as received; no
         * joined or resigned value is interpreted or validated in this class.
         */
        @SerializedName("DOJ")
        @Expose
        private String DOJ;
        @SerializedName("IsJoined")
        @Expose
        private String isJoined;
        @SerializedName("IsResigned")
        @Expose
        private String isResigned;
        @SerializedName("LeaveDate")
        @Expose
        private String LeaveDate;
        @SerializedName("LeaveRemarks")
        @Expose
        private String LeaveRemarks;
        public String getIsJoined() {
            return isJoined;
        }

        public void setIsJoined(String isJoined) {
            this.isJoined = isJoined;
        }

        public String getIsResigned() {
            return isResigned;
        }

        public void setIsResigned(String isResigned) {
            this.isResigned = isResigned;
        }

        public String getLeaveDate() {
            return LeaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            LeaveDate = leaveDate;
        }

        public String getLeaveRemarks() {
            return LeaveRemarks;
        }

        public void setLeaveRemarks(String leaveRemarks) {
            LeaveRemarks = leaveRemarks;
        }

        /**
         * Amounts are text: a petrol value of "150" and a room rent of "3000" must each be parsed
         * before they can be added to give 3150, and an empty or null string has no numeric
         * meaning here.
         */
        @SerializedName("Petrol_Per_Day")
        @Expose
        private String petrolPerDay;
        @SerializedName("Room_Rent_Per_Month")
        @Expose
        private String roomRentPerMonth;
        @SerializedName("PFESI_Amount")
        @Expose
        private String pFESIAmount;
        @SerializedName("PFPTAX_Amount")
        @Expose
        private String pFPTAXAmount;
        @SerializedName("Expected_Production")
        @Expose
        private String expectedProduction;
        @SerializedName("Employee_Salary_Details_Id")
        @Expose
        private String employeeSalaryDetailId;
        @SerializedName("EmpId")
        @Expose
        private String empId;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        /**
         * Filled from the "IncrementDate" key although its accessors are getStartDate and
         * setStartDate; renaming the Java field is harmless, but changing the annotation value
         * breaks the mapping.
         */
        @SerializedName("IncrementDate")
        @Expose
        private String startDate;
        @SerializedName("PF_Amount")
        @Expose
        private String pfAmount;
        @SerializedName("PerHourSalary")
        @Expose
        private String perHoursSalary;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        /**
         * The "Attachement" key arrives as one string, while SalaryDocuments holds the
         * "Bill_Attachement_URLList" array; the two are filled independently and nothing here
         * keeps them in step.
         */
        @SerializedName("Attachement")
        @Expose
        private String SalaryDocumentsString;
        /**
         * Null when the array key is absent, so check it before iterating.
         */
        @SerializedName("Bill_Attachement_URLList")
        @Expose
        private List<SalaryDocument> SalaryDocuments = null;

        public String getDOJ() {
            return DOJ;
        }

        public void setDOJ(String DOJ) {
            this.DOJ = DOJ;
        }

        public String getPetrolPerDay() { return petrolPerDay; }

        public void setPetrolPerDay(String petrolPerDay) { this.petrolPerDay = petrolPerDay; }

        public String getRoomRentPerMonth() { return roomRentPerMonth; }

        public void setRoomRentPerMonth(String roomRentPerMonth) { this.roomRentPerMonth = roomRentPerMonth; }

        public String getpFESIAmount() { return pFESIAmount; }

        public void setpFESIAmount(String pFESIAmount) { this.pFESIAmount = pFESIAmount; }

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

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes documents
         * changes this entry.
         */
        public List<SalaryDocument> getSalaryDocuments() {
            return SalaryDocuments;
        }

        public void setSalaryDocuments(List<SalaryDocument> salaryDocuments) {
            SalaryDocuments = salaryDocuments;
        }

    }

    /**
     * One attachment; its single field takes the URL from the "Bill_Attachement_URL" key.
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
}

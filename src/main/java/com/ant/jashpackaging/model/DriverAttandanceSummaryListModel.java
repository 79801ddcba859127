/*
 * Maps the JSON body of a driver attendance and salary summary into objects through Gson. The top
 * level holds response and message strings plus a data object. That object's DataList array
 * becomes one DataList per driver, and each driver can carry a DriverVehicleList array of vehicle
 * names and day counts. Gson fills every annotated field by its exact JSON key and leaves anything
 * absent as null, so callers must null-check getData, getDataList and getDriverVehicleList before
 * walking down. After parsing, the setters on DataList overwrite per-driver figures, signatures
 * and flags in memory; nothing here recomputes one figure from another.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope for the whole reply; unlike DriverListModel it and its inner types do not implement
 * Serializable, so ObjectOutputStream would throw NotSerializableException on them as they stand.
 */
public class DriverAttandanceSummaryListModel {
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

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * DriverAttandanceSummaryListModel, so building one by hand needs outer.new Data().
     */
    public class Data {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    /**
     * One driver's row; all amounts and counts are Strings, so a JSON number such as 26 arrives as
     * the text "26" through Gson's String adapter and must be parsed before any arithmetic.
     */
    public class DataList {
        @SerializedName("DriverId")
        @Expose
        private String driverId;
        @SerializedName("IsUpdated")
        @Expose
        private String isUpdated;
        @SerializedName("IsAvailableInCurrentMonth")
        @Expose
        private String isAvailableInCurrentMonth;
        @SerializedName("DriverName")
        @Expose
        private String driverName;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("AdharCardNumber")
        @Expose
        private String adharCardNumber;
        @SerializedName("PresentDays")
        @Expose
        private String presentDays;
        @SerializedName("SalaryPerDay")
        @Expose
        private String salaryPerDay;
        @SerializedName("TotalSalary")
        @Expose
        private String totalSalary;
        @SerializedName("Opening_Upaad")
        @Expose
        private String opening_Upaad;
        /**
         * The key spells Currrent with three r's and the next field's key does too; a reply keyed
         * Current_Month_Upaad would leave this field null without any error.
         */
        @SerializedName("Currrent_Month_Upaad")
        @Expose
        private String currrent_Month_Upaad;
        @SerializedName("Currrent_Month_Upaad_Deduction")
        @Expose
        private String currrent_Month_Upaad_Deduction;
        @SerializedName("Closing_Upaad")
        @Expose
        private String closing_Upaad;
        @SerializedName("VoucherAmount")
        @Expose
        private String voucherAmount;
        @SerializedName("Pf_Deduct")
        @Expose
        private String pf_Deduct;
        @SerializedName("Total_Payable_Salary")
        @Expose
        private String total_Payable_Salary;
        @SerializedName("EmployeeSign")
        @Expose
        private String employeeSign;
        @SerializedName("AuthorizeSign")
        @Expose
        private String authorizeSign;
        private String tmpAuthorizeSign;
        private String tmpEmployeeSign;
        @SerializedName("DriverAttendanceSalaryId")
        @Expose
        private String driverAttendanceSalaryId;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        /**
         * The field starts with a lower-case p and its getter is getpFESIAmount, as is
         * getpFPTAXAmount below, so anything binding by getter name must use those exact
         * spellings.
         */
        @SerializedName("PFESIAmount")
        @Expose
        private String pFESIAmount;
        @SerializedName("PFPTAXAmount")
        @Expose
        private String pFPTAXAmount;
        @SerializedName("DriverVehicleList")
        @Expose
        private ArrayList<DriverVehicleList> driverVehicleList = null;

        public String getDriverId() {
            return driverId;
        }

        public String getIsUpdated() {
            return isUpdated;
        }

        /**
         * Of the leading identity and flag fields, only isUpdated has a setter, so it is the one
         * flag that can change after parsing; the change stays in this object.
         */
        public void setIsUpdated(String isUpdated) {
            this.isUpdated = isUpdated;
        }

        public String getIsAvailableInCurrentMonth() {
            return isAvailableInCurrentMonth;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdharCardNumber() {
            return adharCardNumber;
        }

        public String getPresentDays() {
            return presentDays;
        }

        /**
         * Each figure from here down has a setter, and setting one leaves every other field as it
         * was; no total is recomputed here.
         */
        public void setPresentDays(String presentDays) {
            this.presentDays = presentDays;
        }

        public String getSalaryPerDay() {
            return salaryPerDay;
        }

        public void setSalaryPerDay(String salaryPerDay) {
            this.salaryPerDay = salaryPerDay;
        }

        public String getTotalSalary() {
            return totalSalary;
        }

        public void setTotalSalary(String totalSalary) {
            this.totalSalary = totalSalary;
        }

        public String getOpening_Upaad() {
            return opening_Upaad;
        }

        public void setOpening_Upaad(String opening_Upaad) {
            this.opening_Upaad = opening_Upaad;
        }

        public String getCurrrent_Month_Upaad() {
            return currrent_Month_Upaad;
        }

        public void setCurrrent_Month_Upaad(String currrent_Month_Upaad) {
            this.currrent_Month_Upaad = currrent_Month_Upaad;
        }

        public String getCurrrent_Month_Upaad_Deduction() {
            return currrent_Month_Upaad_Deduction;
        }

        public void setCurrrent_Month_Upaad_Deduction(String currrent_Month_Upaad_Deduction) {
            this.currrent_Month_Upaad_Deduction = currrent_Month_Upaad_Deduction;
        }

        public String getClosing_Upaad() {
            return closing_Upaad;
        }

        public void setClosing_Upaad(String closing_Upaad) {
            this.closing_Upaad = closing_Upaad;
        }

        public String getVoucherAmount() {
            return voucherAmount;
        }

        public void setVoucherAmount(String voucherAmount) {
            this.voucherAmount = voucherAmount;
        }

        public String getPf_Deduct() {
            return pf_Deduct;
        }

        public void setPf_Deduct(String pf_Deduct) {
            this.pf_Deduct = pf_Deduct;
        }

        public String getTotal_Payable_Salary() {
            return total_Payable_Salary;
        }

        public void setTotal_Payable_Salary(String total_Payable_Salary) {
            this.total_Payable_Salary = total_Payable_Salary;
        }

        public String getEmployeeSign() {
            return employeeSign;
        }

        public void setEmployeeSign(String employeeSign) {
            this.employeeSign = employeeSign;
        }

        public String getAuthorizeSign() {
            return authorizeSign;
        }

        public void setAuthorizeSign(String authorizeSign) {
            this.authorizeSign = authorizeSign;
        }

        public String getTmpAuthorizeSign() {
            return tmpAuthorizeSign;
        }

        public void setTmpAuthorizeSign(String tmpAuthorizeSign) {
            this.tmpAuthorizeSign = tmpAuthorizeSign;
        }

        public String getTmpEmployeeSign() {
            return tmpEmployeeSign;
        }

        public void setTmpEmployeeSign(String tmpEmployeeSign) {
            this.tmpEmployeeSign = tmpEmployeeSign;
        }

        public String getDriverAttendanceSalaryId() {
            return driverAttendanceSalaryId;
        }

        public void setDriverAttendanceSalaryId(String driverAttendanceSalaryId) {
            this.driverAttendanceSalaryId = driverAttendanceSalaryId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getpFESIAmount() {
            return pFESIAmount;
        }

        public String getpFPTAXAmount() {
            return pFPTAXAmount;
        }

        public ArrayList<DriverVehicleList> getDriverVehicleList() {
            return driverVehicleList;
        }
    }

    /**
     * Vehicle line for one driver; DayCount is a String, so a missing key leaves null rather than
     * zero.
     */
    public class DriverVehicleList {
        @SerializedName("VehicleName")
        @Expose
        private String vehicleName;
        @SerializedName("DayCount")
        @Expose
        private String dayCount;

        public String getVehicleName() {
            return vehicleName;
        }

        public String getDayCount() {
            return dayCount;
        }
    }
}

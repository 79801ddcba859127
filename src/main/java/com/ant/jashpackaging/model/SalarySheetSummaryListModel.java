/*
 * Parses a salary sheet reply whose data.DataList holds rows that are each one salary record tied
 * to a driver id. A row carries attendance day counts, hour totals, a pay rate and total, the
 * opening, current-month, deduction and closing values under the Upaad keys, per-day and total
 * deductions and allowances, and sign values. Besides the getters, the row has setters for most of
 * its figures, so values can be rewritten in place after parsing. No setter recalculates any other
 * field.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalarySheetSummaryListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * When "data" is absent, getData() returns null, so callers check it before reading DataList.
     */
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
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    /**
     * DriverId, DriverName, EmployeeMobile, UnitId, AdharCardNumber and IsPF are read-only, while
     * DriverAttendanceSalaryId, IsUpdated and every figure from NoOfWorkingHrs onward can also be
     * set.
     */
    public class DataList implements Serializable {
        @SerializedName("DriverAttendanceSalaryId")
        @Expose
        private String driverAttendanceSalaryId;
        @SerializedName("DriverId")
        @Expose
        private String driverId;
        @SerializedName("DriverName")
        @Expose
        private String driverName;
        /**
         * EmployeeMobile and AdharCardNumber are plain strings with no format checks.
         */
        @SerializedName("EmployeeMobile")
        @Expose
        private String employeeMobile;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("AdharCardNumber")
        @Expose
        private String adharCardNumber;
        /**
         * IsPF and IsUpdated arrive as strings, not booleans, so a caller compares text; Gson does
         * not turn them into Boolean here.
         */
        @SerializedName("IsPF")
        @Expose
        private String isPF;
        @SerializedName("IsUpdated")
        @Expose
        private String isUpdated;
        /**
         * Present, absent, leave and company leave days are separate strings, and nothing here
         * checks them against each other.
         */
        @SerializedName("PresentDays")
        @Expose
        private String presentDays;
        @SerializedName("AbsentDays")
        @Expose
        private String absentDays;
        @SerializedName("LeaveDays")
        @Expose
        private String leaveDays;
        @SerializedName("CompanyLeaveDays")
        @Expose
        private String companyLeaveDays;
        /**
         * GatePassHoursCompany and GetPassHours come from differently spelled keys and fill
         * different fields; the getter getGetPassHours follows the field name getPassHours.
         */
        @SerializedName("GatePassHoursCompany")
        @Expose
        private String gatePassHoursCompany;
        @SerializedName("NoOfWorkingHrs")
        @Expose
        private String noOfWorkingHrs;
        @SerializedName("GetPassHours")
        @Expose
        private String getPassHours;
        /**
         * TotalHours, SalaryPerHrs and TotalSalary are stored independently; for example, calling
         * setTotalHours("200") after parsing TotalHours "180" and TotalSalary "9000" leaves
         * getTotalSalary() at "9000" until it is set explicitly.
         */
        @SerializedName("TotalHours")
        @Expose
        private String totalHours;
        @SerializedName("SalaryPerHrs")
        @Expose
        private String salaryPerHrs;
        /**
         * All money values are strings, so any arithmetic on them needs parsing first; with
         * TotalSalary "9000" and Pf_Deduct "500", taking the difference gives 8500 only after
         * Double.parseDouble on each.
         */
        @SerializedName("TotalSalary")
        @Expose
        private String totalSalary;
        @SerializedName("Opening_Upaad")
        @Expose
        private String opening_Upaad;
        /**
         * The keys "Currrent_Month_Upaad" and "Currrent_Month_Upaad_Deduction" are spelled with
         * three r's, and Gson needs that exact spelling to fill these fields.
         */
        @SerializedName("Currrent_Month_Upaad")
        @Expose
        private String currrent_Month_Upaad;
        @SerializedName("Currrent_Month_Upaad_Deduction")
        @Expose
        private String currrent_Month_Upaad_Deduction;
        /**
         * Closing_Upaad is read as sent, not derived from the opening, current-month and deduction
         * values.
         */
        @SerializedName("Closing_Upaad")
        @Expose
        private String closing_Upaad;
        /**
         * VoucherAmount is read and written like the other figures, and nothing here subtracts it
         * from any total.
         */
        @SerializedName("VoucherAmount")
        @Expose
        private String voucherAmount;
        /**
         * Each of the Pf, PFESI and PFPTAX figures comes as a per-day value and a total under
         * separate keys, and neither is computed from the other here.
         */
        @SerializedName("PfDeductPerDay")
        @Expose
        private String pfDeductPerDay;
        /**
         * The lower-case p in getpFESIAmountPerDay and its neighbours follows the field name
         * pFESIAmountPerDay; renaming these accessors breaks any caller that uses the current
         * names.
         */
        @SerializedName("PFESIAmountPerDay")
        @Expose
        private String pFESIAmountPerDay;
        @SerializedName("PFPTAXAmountPerDay")
        @Expose
        private String pFPTAXAmountPerDay;
        @SerializedName("Pf_Deduct")
        @Expose
        private String pf_Deduct;
        @SerializedName("PFESIAmount")
        @Expose
        private String pFESIAmount;
        @SerializedName("PFPTAXAmount")
        @Expose
        private String pFPTAXAmount;
        /**
         * Lunch, room and petrol likewise pair a per-day rate with an amount; with
         * LunchPerDayAmount "40" and LunchAmount "1000", setting LunchPerDayAmount to "50" leaves
         * LunchAmount at "1000".
         */
        @SerializedName("LunchPerDayAmount")
        @Expose
        private String lunchPerDayAmount;
        @SerializedName("LunchAmount")
        @Expose
        private String lunchAmount;
        @SerializedName("RoomPerDayRent")
        @Expose
        private String roomPerDayRent;
        @SerializedName("RoomRent")
        @Expose
        private String roomRent;
        @SerializedName("PetrolPerDayAllowance")
        @Expose
        private String petrolPerDayAllowance;
        @SerializedName("PetrolAllowance")
        @Expose
        private String petrolAllowance;
        /**
         * Total_Payable_Salary is its own key and field, and changing any deduction or allowance
         * through a setter does not update it.
         */
        @SerializedName("Total_Payable_Salary")
        @Expose
        private String total_Payable_Salary;
        /**
         * EmployeeSign, AuthorizeSign and their Tmp counterparts are four separate keys and
         * fields; the class never copies between them, so setting TmpEmployeeSign leaves
         * EmployeeSign unchanged.
         */
        @SerializedName("EmployeeSign")
        @Expose
        private String employeeSign;
        @SerializedName("AuthorizeSign")
        @Expose
        private String authorizeSign;
        @SerializedName("TmpEmployeeSign")
        @Expose
        private String tmpEmployeeSign;
        @SerializedName("TmpAuthorizeSign")
        @Expose
        private String tmpAuthorizeSign;

        public String getDriverAttendanceSalaryId() {
            return driverAttendanceSalaryId;
        }

        /**
         * Lets the row id be replaced after parsing, and the row keeps no other record of the old
         * id.
         */
        public void setDriverAttendanceSalaryId(String driverAttendanceSalaryId) {
            this.driverAttendanceSalaryId = driverAttendanceSalaryId;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getEmployeeMobile() {
            return employeeMobile;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getAdharCardNumber() {
            return adharCardNumber;
        }

        public String getIsPF() {
            return isPF;
        }

        public String getIsUpdated() {
            return isUpdated;
        }

        /**
         * Assigns the string as given; the class attaches no meaning to IsUpdated and never sets
         * it when other setters run.
         */
        public void setIsUpdated(String isUpdated) {
            this.isUpdated = isUpdated;
        }

        public String getPresentDays() {
            return presentDays;
        }

        public String getAbsentDays() {
            return absentDays;
        }

        public String getLeaveDays() {
            return leaveDays;
        }

        public String getCompanyLeaveDays() {
            return companyLeaveDays;
        }

        public String getGatePassHoursCompany() {
            return gatePassHoursCompany;
        }

        public String getNoOfWorkingHrs() {
            return noOfWorkingHrs;
        }

        /**
         * Like every setter below, this assigns one field and nothing else, with no check for
         * null, blank or non-numeric text.
         */
        public void setNoOfWorkingHrs(String noOfWorkingHrs) {
            this.noOfWorkingHrs = noOfWorkingHrs;
        }

        public String getGetPassHours() {
            return getPassHours;
        }

        public void setGetPassHours(String getPassHours) {
            this.getPassHours = getPassHours;
        }

        public String getTotalHours() {
            return totalHours;
        }

        public void setTotalHours(String totalHours) {
            this.totalHours = totalHours;
        }

        public String getSalaryPerHrs() {
            return salaryPerHrs;
        }

        public void setSalaryPerHrs(String salaryPerHrs) {
            this.salaryPerHrs = salaryPerHrs;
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

        public String getPfDeductPerDay() {
            return pfDeductPerDay;
        }

        public void setPfDeductPerDay(String pfDeductPerDay) {
            this.pfDeductPerDay = pfDeductPerDay;
        }

        public String getpFESIAmountPerDay() {
            return pFESIAmountPerDay;
        }

        public void setpFESIAmountPerDay(String pFESIAmountPerDay) {
            this.pFESIAmountPerDay = pFESIAmountPerDay;
        }

        public String getpFPTAXAmountPerDay() {
            return pFPTAXAmountPerDay;
        }

        public void setpFPTAXAmountPerDay(String pFPTAXAmountPerDay) {
            this.pFPTAXAmountPerDay = pFPTAXAmountPerDay;
        }

        public String getPf_Deduct() {
            return pf_Deduct;
        }

        public void setPf_Deduct(String pf_Deduct) {
            this.pf_Deduct = pf_Deduct;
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

        public String getLunchPerDayAmount() {
            return lunchPerDayAmount;
        }

        public void setLunchPerDayAmount(String lunchPerDayAmount) {
            this.lunchPerDayAmount = lunchPerDayAmount;
        }

        public String getLunchAmount() {
            return lunchAmount;
        }

        public void setLunchAmount(String lunchAmount) {
            this.lunchAmount = lunchAmount;
        }

        public String getRoomPerDayRent() {
            return roomPerDayRent;
        }

        public void setRoomPerDayRent(String roomPerDayRent) {
            this.roomPerDayRent = roomPerDayRent;
        }

        public String getRoomRent() {
            return roomRent;
        }

        public void setRoomRent(String roomRent) {
            this.roomRent = roomRent;
        }

        public String getPetrolPerDayAllowance() {
            return petrolPerDayAllowance;
        }

        public void setPetrolPerDayAllowance(String petrolPerDayAllowance) {
            this.petrolPerDayAllowance = petrolPerDayAllowance;
        }

        public String getPetrolAllowance() {
            return petrolAllowance;
        }

        public void setPetrolAllowance(String petrolAllowance) {
            this.petrolAllowance = petrolAllowance;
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

        /**
         * The Tmp accessors mirror the main sign accessors but touch only the Tmp fields.
         */
        public String getTmpEmployeeSign() {
            return tmpEmployeeSign;
        }

        public void setTmpEmployeeSign(String tmpEmployeeSign) {
            this.tmpEmployeeSign = tmpEmployeeSign;
        }

        public String getTmpAuthorizeSign() {
            return tmpAuthorizeSign;
        }

        public void setTmpAuthorizeSign(String tmpAuthorizeSign) {
            this.tmpAuthorizeSign = tmpAuthorizeSign;
        }
    }
}

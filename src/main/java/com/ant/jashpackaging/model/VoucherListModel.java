/*
 * Describes the JSON reply for a list of vouchers so that Gson can fill it. The top level holds
 * response, message and a TotalBalance string, data wraps the VoucherList array, and each voucher
 * row may hold a list of attachment entries. Gson matches fields by their @SerializedName keys,
 * several of which differ from the Java names, so renaming a field is harmless but editing a key
 * string breaks the mapping. All values, including amounts, flags and dates, are kept as the
 * strings received; nothing is validated or converted here. Keys missing from the reply leave
 * their fields null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and its three nested classes all implement Serializable, so the whole tree can
 * go through Java serialization together.
 */
public class VoucherListModel implements Serializable {

    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * One balance for the whole reply rather than one per voucher; it is text, so show it as is or
     * parse it before any arithmetic.
     */
    @Expose
    @SerializedName("TotalBalance")
    private String totalBalance;
    @Expose
    @SerializedName("data")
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

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wraps the array found under the VoucherList key; the field is named dataList, so the JSON
     * key and the Java name differ.
     */
    public class Data implements Serializable{

        @Expose
        @SerializedName("VoucherList")
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * Holds one voucher row; each getter and setter below only reads or writes its own field.
     */
    public class DataList implements Serializable{

        @Expose
        @SerializedName("UnitId")
        private String unitId;
        /**
         * The JSON key is AuthorizeSign while the field and its accessors say authorizationSign,
         * so keep the annotation key unchanged when renaming.
         */
        @Expose
        @SerializedName("AuthorizeSign")
        private String authorizationSign;
        @Expose
        @SerializedName("EmployeeSign")
        private String employeeSign;
        /**
         * Kept as a string rather than a boolean, so checks must compare the text; Gson will not
         * turn it into true or false.
         */
        @Expose
        @SerializedName("IsEditable")
        private String isEditable;
        @Expose
        @SerializedName("UnitName")
        private String unitName;
        @Expose
        @SerializedName("VoucherId")
        private String voucherId;
        /**
         * Date, time and the combined date-time arrive as three separate strings, and nothing here
         * keeps them consistent with each other.
         */
        @Expose
        @SerializedName("VoucherDate")
        private String voucherDate;
        @Expose
        @SerializedName("VoucherTime")
        private String voucherTime;
        @Expose
        @SerializedName("VoucherDateTime")
        private String voucherDateTime;
        /**
         * The id and name pairs for category, employee type and driver are stored side by side;
         * setting an id does not look up or change its matching name.
         */
        @Expose
        @SerializedName("Voucher_Category_Id")
        private String voucherCategoryId;
        @Expose
        @SerializedName("Voucher_Category_Name")
        private String voucherCategoryName;
        @Expose
        @SerializedName("TypeOfEmployee")
        private String typeOfEmployee;
        @Expose
        @SerializedName("TypeOfEmployeeName")
        private String typeOfEmployeeName;
        /**
         * Amount text as sent; summing vouchers or comparing against TotalBalance needs a parse
         * that handles empty or malformed values.
         */
        @Expose
        @SerializedName("VoucherAmount")
        private String voucherAmount;
        @Expose
        @SerializedName("VoucherRemarks")
        private String voucherRemarks;
        @Expose
        @SerializedName("Driver_Emp_Id")
        private String driverEmpId;
        @Expose
        @SerializedName("Driver_Emp_Name")
        private String driverEmpName;
        @Expose
        @SerializedName("TripId")
        private String tripId;
        /**
         * Attachments appear twice, as the Voucher_Attachements string and as
         * VoucherAttachementList; the two are filled from separate keys and are not kept in step.
         */
        @Expose
        @SerializedName("Voucher_Attachements")
        private String voucherAttachements;
        /**
         * Null when the key is absent, so null-check before looping.
         */
        @Expose
        @SerializedName("VoucherAttachementList")
        private List<VoucherAttachementList> voucherAttachementList = null;

        public String getEmployeeSign() {
            return employeeSign;
        }

        public void setEmployeeSign(String employeeSign) {
            this.employeeSign = employeeSign;
        }

        public String getAuthorizationSign() {
            return authorizationSign;
        }

        public void setAuthorizationSign(String authorizationSign) {
            this.authorizationSign = authorizationSign;
        }

        public String getIsEditable() {
            return isEditable;
        }

        public void setIsEditable(String isEditable) {
            this.isEditable = isEditable;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        public String getVoucherDate() {
            return voucherDate;
        }

        public void setVoucherDate(String voucherDate) {
            this.voucherDate = voucherDate;
        }

        public String getVoucherTime() {
            return voucherTime;
        }

        public void setVoucherTime(String voucherTime) {
            this.voucherTime = voucherTime;
        }

        public String getVoucherDateTime() {
            return voucherDateTime;
        }

        public void setVoucherDateTime(String voucherDateTime) {
            this.voucherDateTime = voucherDateTime;
        }

        public String getVoucherCategoryId() {
            return voucherCategoryId;
        }

        public void setVoucherCategoryId(String voucherCategoryId) {
            this.voucherCategoryId = voucherCategoryId;
        }

        public String getVoucherCategoryName() {
            return voucherCategoryName;
        }

        public void setVoucherCategoryName(String voucherCategoryName) {
            this.voucherCategoryName = voucherCategoryName;
        }

        public String getTypeOfEmployee() {
            return typeOfEmployee;
        }

        public void setTypeOfEmployee(String typeOfEmployee) {
            this.typeOfEmployee = typeOfEmployee;
        }

        public String getTypeOfEmployeeName() {
            return typeOfEmployeeName;
        }

        public void setTypeOfEmployeeName(String typeOfEmployeeName) {
            this.typeOfEmployeeName = typeOfEmployeeName;
        }

        public String getVoucherAmount() {
            return voucherAmount;
        }

        public void setVoucherAmount(String voucherAmount) {
            this.voucherAmount = voucherAmount;
        }

        public String getVoucherRemarks() {
            return voucherRemarks;
        }

        public void setVoucherRemarks(String voucherRemarks) {
            this.voucherRemarks = voucherRemarks;
        }

        public String getDriverEmpId() {
            return driverEmpId;
        }

        public void setDriverEmpId(String driverEmpId) {
            this.driverEmpId = driverEmpId;
        }

        public String getDriverEmpName() {
            return driverEmpName;
        }

        public void setDriverEmpName(String driverEmpName) {
            this.driverEmpName = driverEmpName;
        }

        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public String getVoucherAttachements() {
            return voucherAttachements;
        }

        public void setVoucherAttachements(String voucherAttachements) {
            this.voucherAttachements = voucherAttachements;
        }

        public List<VoucherAttachementList> getVoucherAttachementList() {
            return voucherAttachementList;
        }

        public void setVoucherAttachementList(List<VoucherAttachementList> voucherAttachementList) {
            this.voucherAttachementList = voucherAttachementList;
        }

    }

    /**
     * One attachment entry, holding only the Voucher_Attachement string.
     */
    public class VoucherAttachementList implements Serializable{

        @Expose
        @SerializedName("Voucher_Attachement")
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }

        public void setVoucherAttachement(String voucherAttachement) {
            this.voucherAttachement = voucherAttachement;
        }

    }

}

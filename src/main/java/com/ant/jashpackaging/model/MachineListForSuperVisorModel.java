/*
 * Gson-bound reply listing machines for a supervisor: the outer object carries status text, a
 * ProductDevId string and a Data wrapper whose MachineShiftList key fills a list of DataList rows.
 * Each row describes a machine with its shift, unit, supervisor, machine type and attendance head
 * counts. Every row value is mapped as a String, counts included, so callers parse before doing
 * arithmetic. The accessors only read and write fields; Gson binds by field and key, not through
 * getters.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MachineListForSuperVisorModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed String here, unlike the Object-typed field with the same key in InsuranceModel; Gson
     * turns a JSON number into its text, so 7 becomes "7".
     */
    @SerializedName("ProductDevId")
    @Expose
    private String productDevId;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(String productDevId) {
        this.productDevId = productDevId;
    }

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
     * Non-static inner wrapper; the list is read from the MachineShiftList key, not DataList as in
     * the insurance reply, though the Java field and getter names are the same.
     */
    public class Data {

        @SerializedName("MachineShiftList")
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
     * One row per entry of MachineShiftList, holding identifiers and display names exactly as the
     * server sends them.
     */
    public class DataList implements Serializable {

        @SerializedName("Machine_Id")
        @Expose
        private String machineId;
        @SerializedName("Machine_Name")
        @Expose
        private String machineName;
        /**
         * Machine_Shift_Id is separate from Machine_Id and Shift_Id; the server supplies all three
         * and nothing here derives one from the others.
         */
        @SerializedName("Machine_Shift_Id")
        @Expose
        private String machineShiftId;
        @SerializedName("Assigned_Shift_Names")
        @Expose
        private String assignedShiftNames;
        /**
         * A combined label supplied ready-made by the server rather than built from machineName
         * and shiftName.
         */
        @SerializedName("MachineName_With_ShiftName")
        @Expose
        private String machineNameWithShiftName;
        @SerializedName("Supervisor_Id")
        @Expose
        private String superVisiorId;
        @SerializedName("Supervisor_Name")
        @Expose
        private String superVisiorName;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;
        @SerializedName("Shift_Id")
        @Expose
        private String shiftId;
        @SerializedName("Shift_Name")
        @Expose
        private String shiftName;
        @SerializedName("Machine_Code")
        @Expose
        private String machineCode;

        @SerializedName("Machine_Type_Id")
        @Expose
        private String machineTypeId;
        @SerializedName("Machine_Type")
        @Expose
        private String machineType;
        /**
         * Kept as text, so a check on it is a string comparison on whatever value the server
         * sends, not a boolean test.
         */
        @SerializedName("IsAttendanceDone")
        @Expose
        private String isAttendanceDone;

        /**
         * The attendance counts are strings; turning one into a number with Integer.parseInt
         * throws NumberFormatException on null, empty or non-numeric text, so guard before
         * parsing.
         */
        @SerializedName("NoOfAbsentEmployees")
        @Expose
        private String noOfAbsentEmployees;

        @SerializedName("NoOfOnLeaveEmployees")
        @Expose
        private String noOfOnLeaveEmployees;

        @SerializedName("NoOfOnCompanyLeaveEmployees")
        @Expose
        private String noOfOnCompanyLeaveEmployees;

        /**
         * These accessors sit above the fields they use; declaration order does not affect Gson,
         * which binds every annotated field wherever it is declared.
         */
        public String getPermAssignedEmployees() {
            return permAssignedEmployees;
        }

        public void setPermAssignedEmployees(String permAssignedEmployees) {
            this.permAssignedEmployees = permAssignedEmployees;
        }

        public String getTempAssignedEmployees() {
            return tempAssignedEmployees;
        }

        public void setTempAssignedEmployees(String tempAssignedEmployees) {
            this.tempAssignedEmployees = tempAssignedEmployees;
        }

        /**
         * Permanent and temporary assignments are kept as two separate values; no total of the two
         * is computed here.
         */
        @SerializedName("PermAssignedEmployees")
        @Expose
        private String permAssignedEmployees;

        @SerializedName("TempAssignedEmployees")
        @Expose
        private String tempAssignedEmployees;

        @SerializedName("NoOfPresentEmployees")
        @Expose
        private String noOfPresentEmployees;

        /**
         * Filled from No_Of_Employees, so the Java name totalEmployee does not match the key;
         * search by key when tracing where a reply value lands.
         */
        @SerializedName("No_Of_Employees")
        @Expose
        private String totalEmployee;

        @SerializedName("MachineShiftCategoryName")
        @Expose
        private String machineShiftCategoryName;

        public String getMachineShiftCategoryName() {
            return machineShiftCategoryName;
        }

        public void setMachineShiftCategoryName(String machineShiftCategoryName) {
            this.machineShiftCategoryName = machineShiftCategoryName;
        }

        public String getIsAttendanceDone() {
            return isAttendanceDone;
        }

        public void setIsAttendanceDone(String isAttendanceDone) {
            this.isAttendanceDone = isAttendanceDone;
        }

        public String getNoOfAbsentEmployees() {
            return noOfAbsentEmployees;
        }

        public void setNoOfAbsentEmployees(String noOfAbsentEmployees) {
            this.noOfAbsentEmployees = noOfAbsentEmployees;
        }

        public String getNoOfOnLeaveEmployees() {
            return noOfOnLeaveEmployees;
        }

        public void setNoOfOnLeaveEmployees(String noOfOnLeaveEmployees) {
            this.noOfOnLeaveEmployees = noOfOnLeaveEmployees;
        }

        public String getNoOfOnCompanyLeaveEmployees() {
            return noOfOnCompanyLeaveEmployees;
        }

        public void setNoOfOnCompanyLeaveEmployees(String noOfOnCompanyLeaveEmployees) {
            this.noOfOnCompanyLeaveEmployees = noOfOnCompanyLeaveEmployees;
        }

        public String getMachineShiftId() {
            return machineShiftId;
        }

        public void setMachineShiftId(String machineShiftId) {
            this.machineShiftId = machineShiftId;
        }

        public String getNoOfPresentEmployees() {
            return noOfPresentEmployees;
        }

        public void setNoOfPresentEmployees(String noOfPresentEmployees) {
            this.noOfPresentEmployees = noOfPresentEmployees;
        }
        public String getAssignedShiftNames() {
            return assignedShiftNames;
        }

        public void setAssignedShiftNames(String assignedShiftNames) {
            this.assignedShiftNames = assignedShiftNames;
        }


        public String getMachineNameWithShiftName() {
            return machineNameWithShiftName;
        }

        /**
         * The parameter is named machineNameWithShiftNames but still stores into
         * machineNameWithShiftName.
         */
        public void setMachineNameWithShiftName(String machineNameWithShiftNames) {
            this.machineNameWithShiftName = machineNameWithShiftNames;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public void setMachineCode(String machineCode) {
            this.machineCode = machineCode;
        }

        public String getMachineTypeId() {
            return machineTypeId;
        }

        public void setMachineTypeId(String machineTypeId) {
            this.machineTypeId = machineTypeId;
        }

        public String getMachineType() {
            return machineType;
        }

        public void setMachineType(String machineType) {
            this.machineType = machineType;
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


        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public String getMachineName() {
            return machineName;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public String getSuperVisiorId() {
            return superVisiorId;
        }

        public void setSuperVisiorId(String superVisiorId) {
            this.superVisiorId = superVisiorId;
        }

        public String getSuperVisiorName() {
            return superVisiorName;
        }

        public void setSuperVisiorName(String superVisiorName) {
            this.superVisiorName = superVisiorName;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public String getShiftName() {
            return shiftName;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getTotalEmployee() {
            return totalEmployee;
        }

        public void setTotalEmployee(String totalEmployee) {
            this.totalEmployee = totalEmployee;
        }
    }
}

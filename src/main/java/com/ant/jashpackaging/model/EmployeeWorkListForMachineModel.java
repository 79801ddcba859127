/*
 * Maps a reply listing, per employee, the attendance and work entry for a machine: hours, remarks,
 * leave type, date and machine name. Gson writes the outer status fields and the nested Data
 * wrapper, whose DataList key holds one DataList object per row. Every value, counts and flags
 * included, is kept as a string exactly as sent, so turning it into a number or a boolean is left
 * to callers. Hours, remarks, the absent or present flag and the three leave fields have setters,
 * so a row can be edited in place after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeWorkListForMachineModel {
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

    public class Data {
        /**
         * Null until Gson finds a DataList key; an empty JSON array gives an empty list instead.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList {
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        @SerializedName("EmployeeMobile")
        @Expose
        private String employeeMobile;
        @SerializedName("EmpId")
        @Expose
        private String empId;
        /**
         * Hours arrive as text, for example "8", and become a number only where a caller parses
         * them.
         */
        @SerializedName("NoOfHours")
        @Expose
        private String noOfHours;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("EmployeeAttendanceId")
        @Expose
        private String employeeAttendanceId;
        /**
         * IsTemporary and IsAbsentPresent are flags held as raw strings in whatever form the
         * server sends; only the second can be changed after parsing.
         */
        @SerializedName("IsTemporary")
        @Expose
        private String isTemporary;
        @SerializedName("IsAbsentPresent")
        @Expose
        private String isAbsentPresent;
        @SerializedName("LeaveTypeName")
        @Expose
        private String leaveTypeName;
        @SerializedName("LeaveRemark")
        @Expose
        private String leaveRemark;
        /**
         * LeaveTypeId, LeaveTypeName and LeaveRemark each have their own setter, so changing the
         * leave type means setting the id and the name together to keep them matching.
         */
        @SerializedName("LeaveTypeId")
        @Expose
        private String leaveTypeId;
        @SerializedName("AttendanceDate")
        @Expose
        private String attendanceDate;
        @SerializedName("MachineName")
        @Expose
        private String machineName;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getEmployeeMobile() {
            return employeeMobile;
        }

        public String getNoOfHours() {
            return noOfHours;
        }

        public void setNoOfHours(String noOfHours) {
            this.noOfHours = noOfHours;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getEmployeeAttendanceId() {
            return employeeAttendanceId;
        }

        public String getIsTemporary() {
            return isTemporary;
        }

        public String getIsAbsentPresent() {
            return isAbsentPresent;
        }

        public void setIsAbsentPresent(String isAbsentPresent) {
            this.isAbsentPresent = isAbsentPresent;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getLeaveRemark() {
            return leaveRemark;
        }

        public void setLeaveRemark(String leaveRemark) {
            this.leaveRemark = leaveRemark;
        }

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public void setLeaveTypeId(String leaveTypeId) {
            this.leaveTypeId = leaveTypeId;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getMachineName() {
            return machineName;
        }
    }
}

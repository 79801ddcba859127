/*
 * Maps an employee leave list reply through Gson. The envelope holds response, message and a data
 * object whose DataList array gives one leave entry per item, with dates, leave type, signatures
 * and an AttachementList array. All types implement Serializable, so the parsed tree can travel
 * wherever java.io.Serializable is required, provided every nested type keeps implementing it.
 * Only isCheck can change after parsing; the rest is read-only.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeLeaveListModel implements Serializable {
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

    public class Data implements Serializable {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList implements Serializable {
        @SerializedName("IsCheck")
        @Expose
        private String isCheck;
        @SerializedName("EmployeeLeaveId")
        @Expose
        private String employeeLeaveId;
        /**
         * StartDate and EndDate are plain strings; nothing here parses them or checks that the end
         * is not before the start.
         */
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("LeaveRemarks")
        @Expose
        private String leaveRemarks;
        @SerializedName("LeaveTypeId")
        @Expose
        private String leaveTypeId;
        @SerializedName("EmployeeSign")
        @Expose
        private String employeeSign;
        @SerializedName("AuthorizationSign")
        @Expose
        private String authorizationSign;
        /**
         * Each entry reads the key VoucherAttachement, so the server must use that exact key
         * inside every AttachementList item or the value stays null.
         */
        @SerializedName("AttachementList")
        @Expose
        private List<AttachementList> attachementList = null;
        @SerializedName("EmpId")
        @Expose
        private String empId;
        @SerializedName("LeaveType")
        @Expose
        private String leaveType;
        /**
         * A separate single Attachement string beside the list; the two come from different keys
         * and are not kept in step.
         */
        @SerializedName("Attachement")
        @Expose
        private String attachement;

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getEmployeeLeaveId() {
            return employeeLeaveId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getLeaveRemarks() {
            return leaveRemarks;
        }

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public String getEmployeeSign() {
            return employeeSign;
        }

        public String getAuthorizationSign() {
            return authorizationSign;
        }

        public List<AttachementList> getAttachementList() {
            return attachementList;
        }

        public String getEmpId() {
            return empId;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getAttachement() {
            return attachement;
        }
    }

    public class AttachementList implements Serializable {
        @SerializedName("VoucherAttachement")
        @Expose
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }
    }
}

/*
 * Maps an employee attendance reply through Gson into response, message and a data object. Its
 * DataList array gives one employee each, with in and out times, current status and a GatedataList
 * array of gate pass entries. Times and statuses stay strings exactly as sent, and only isCheck
 * has a setter, so it is the one value that can change after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeListForGetAttendanceModel {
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
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList {
        @SerializedName("EmpImageUrl")
        @Expose
        private String empImageUrl;
        @SerializedName("EmployeeName")
        @Expose
        private String employeeName;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("EmpId")
        @Expose
        private String empId;
        /**
         * Read from the key Intime with a lower-case t, whereas GateDataList below reads InTime;
         * Gson matches keys case-sensitively, so swapping the spellings would leave both fields
         * null.
         */
        @SerializedName("Intime")
        @Expose
        private String intime;
        @SerializedName("OutTime")
        @Expose
        private String outTime;
        @SerializedName("CurrentStatus")
        @Expose
        private String currentStatus;
        @SerializedName("GatedataList")
        @Expose
        private List<GateDataList> gatedataList = null;
        /**
         * Flag held as text; its meaning rests on the exact string the server sends.
         */
        @SerializedName("IsDisplayDelete")
        @Expose
        private String isDisplayDelete;
        @SerializedName("IsCheck")
        @Expose
        private String isCheck;
        @SerializedName("Email")
        @Expose
        private String email;

        public String getEmpImageUrl() {
            return empImageUrl;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmpId() {
            return empId;
        }

        public String getIntime() {
            return intime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public List<GateDataList> getGatedataList() {
            return gatedataList;
        }

        public String getIsDisplayDelete() {
            return isDisplayDelete;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getEmail() {
            return email;
        }
    }

    public class GateDataList {
        /**
         * Named getPassId, so its getter reads getGetPassId; renaming the field does not change
         * the GetPassId key Gson reads.
         */
        @SerializedName("GetPassId")
        @Expose
        private String getPassId;
        @SerializedName("InTime")
        @Expose
        private String inTime;
        @SerializedName("OutTime")
        @Expose
        private String outTime;

        public String getGetPassId() {
            return getPassId;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }
    }
}

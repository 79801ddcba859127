package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DriverAdvanceReportListModel {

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

    public class DataList implements Serializable {

        @SerializedName("TripId")
        @Expose
        private String TripId;

        @SerializedName("TripStatusId")
        @Expose
        private String TripStatusId;

        /**
         * Status name and status id come from separate keys and are filled independently, so one
         * may be present without the other.
         */
        @SerializedName("TripStatusName")
        @Expose
        private String TripStatusName;

        @SerializedName("DriverName")
        @Expose
        private String driverName;
        /**
         * Amounts arrive as strings, so a JSON number such as 1500 is stored as "1500"; callers
         * parse it before any arithmetic, and that parsing fails on a null or blank value.
         */
        @SerializedName("AdvanceAmount")
        @Expose
        private String AdvanceAmount;
        @SerializedName("ExpenseAmount")
        @Expose
        private String ExpenseAmount;
        /**
         * Taken from the reply as given; nothing here checks it against the advance amount minus
         * the expense amount.
         */
        @SerializedName("RemainningAmount")
        @Expose
        private String RemainningAmount;
        @SerializedName("DriverNumber")
        @Expose
        private String DriverNumber;


        public String getTripStatusName() {
            return TripStatusName;
        }

        public void setTripStatusName(String tripStatusName) {
            TripStatusName = tripStatusName;
        }

        public String getTripStatusId() {
            return TripStatusId;
        }

        public void setTripStatusId(String tripStatusId) {
            TripStatusId = tripStatusId;
        }

        public String getTripId() {
            return TripId;
        }

        public void setTripId(String tripId) {
            TripId = tripId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getAdvanceAmount() {
            return AdvanceAmount;
        }

        public void setAdvanceAmount(String advanceAmount) {
            AdvanceAmount = advanceAmount;
        }

        public String getExpenseAmount() {
            return ExpenseAmount;
        }

        public void setExpenseAmount(String expenseAmount) {
            ExpenseAmount = expenseAmount;
        }

        public String getRemainningAmount() {
            return RemainningAmount;
        }

        public void setRemainningAmount(String remainningAmount) {
            RemainningAmount = remainningAmount;
        }

        public String getDriverNumber() {
            return DriverNumber;
        }

        public void setDriverNumber(String driverNumber) {
            DriverNumber = driverNumber;
        }
    }


    public class Data {

        /**
         * Null when "DataList" is absent from the reply, and empty for an empty array.
         */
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
}

/*
 * Maps the JSON reply that lists vehicle AMC records: a response status, a message and a data
 * block whose list holds one record each. A record has its own id, start and end dates, an amount,
 * the name in Vehicle_Repaired_By_Name, remarks and the vehicle id. All of these are strings read
 * through getters, and nothing here parses dates or amounts.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleAMCListModel implements Serializable {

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
        /**
         * Field names keep the underscore style of the JSON keys, so getters such as
         * getVehicle_Amc_id follow that style too.
         */
        @SerializedName("Vehicle_Amc_id")
        @Expose
        private String vehicle_Amc_id;
        /**
         * Dates stay as text, so comparing a start and an end requires the caller to parse them.
         */
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        /**
         * This key is lowercase amount, unlike the capitalised keys beside it. Gson matches names
         * case-sensitively, so the annotation must match the reply exactly, or the field stays
         * null.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("Vehicle_Repaired_By_Name")
        @Expose
        private String vehicle_Repaired_By_Name;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * Each record carries its own vehicle id, so one list can hold records for several
         * vehicles.
         */
        @SerializedName("Vehicle_Id")
        @Expose
        private String vehicle_Id;

        public String getVehicle_Amc_id() {
            return vehicle_Amc_id;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getVehicle_Repaired_By_Name() {
            return vehicle_Repaired_By_Name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVehicle_Id() {
            return vehicle_Id;
        }
    }
}

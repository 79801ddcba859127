/*
 * Maps the JSON reply of a shift list request: a response status, a message and a data block that
 * holds a list of shifts. Each shift entry has start and end times as raw text and ties the shift
 * to a machine shift category and to a unit, each given as an id and name side by side. Only id
 * and name have setters. Code can change those two after parsing, while every other field keeps
 * the value Gson wrote.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShiftListModel implements Serializable {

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
         * The JSON keys Shift_Id and Shift_Name map to the plainer field names id and name. A
         * field can be renamed without touching the key, as long as the annotation stays.
         */
        @SerializedName("Shift_Id")
        @Expose
        private String id;
        @SerializedName("Shift_Name")
        @Expose
        private String name;
        /**
         * Times stay as strings in whatever format the server sends, and any parsing or comparison
         * is left to callers.
         */
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        /**
         * Category and unit each arrive as an id and name pair of plain text, and nothing here
         * checks that the two agree.
         */
        @SerializedName("MachineShiftCategoryId")
        @Expose
        private String machineShiftCategoryId;
        @SerializedName("MachineShiftCategoryName")
        @Expose
        private String machineShiftCategoryName;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;

        public String getId() {
            return id;
        }

        /**
         * Setters exist only for id and name, and they overwrite the parsed values in place.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMachineShiftCategoryId() {
            return machineShiftCategoryId;
        }

        public String getMachineShiftCategoryName() {
            return machineShiftCategoryName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}

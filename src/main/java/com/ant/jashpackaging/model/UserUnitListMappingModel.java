/*
 * Maps the JSON reply that pairs users with units: a response status, a message and a data block
 * that lists users. Each user entry has an id, a name and a mobile number, plus its own nested
 * list of units, each a unit id and name. One user can therefore map to many units. The structure
 * has two levels of lists, and either level is null when its key is missing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserUnitListMappingModel implements Serializable {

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
        @SerializedName("UserId")
        @Expose
        private String userId;
        @SerializedName("Username")
        @Expose
        private String username;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        /**
         * Per-user unit list that is null when absent, so check it before counting or looping over
         * a user's units.
         */
        @SerializedName("DataUnitList")
        @Expose
        private List<DataUnitList> dataUnitList = null;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public List<DataUnitList> getDataUnitList() {
            return dataUnitList;
        }
    }

    public class DataUnitList implements Serializable {
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        /**
         * The key Unit_Name maps to unitName, the same pairing ShiftListModel uses for its unit.
         */
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}

/*
 * Holds the reply of a settings request, which Gson fills from JSON by matching each
 * @SerializedName key: a response text, a message, a default attendance date and a data block. The
 * data block carries a list of entries, and each entry can carry its own list under the same key.
 * The settings therefore form a tree whose depth is set only by the JSON. Callers read the values
 * through getters, and nothing here validates or converts them.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettingsListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the raw JSON text with no date parsing, so callers convert it themselves.
     */
    @SerializedName("AttendanceDefaultDate")
    @Expose
    private String attendanceDefaultDate;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResponse() {
        return response;
    }

    public String getAttendanceDefaultDate() {
        return attendanceDefaultDate;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data and DataList are non-static inner classes, so Java serialization of one of them also
     * writes the enclosing model it refers to.
     */
    public class Data implements Serializable {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList implements Serializable {
        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("URL")
        @Expose
        private String uRL;
        /**
         * This flag and the two after it arrive as strings, so callers compare text rather than
         * booleans.
         */
        @SerializedName("IsNative")
        @Expose
        private String isNative;
        @SerializedName("IsHighlight")
        @Expose
        private String isHighlight;
        @SerializedName("IsUserAccess")
        @Expose
        private String isUserAccess;
        /**
         * Has the same key and type as the outer list, which lets one entry nest others; a leaf
         * has it null or empty, depending on the JSON.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getuRL() {
            return uRL;
        }

        public String getIsNative() {
            return isNative;
        }

        public String getIsHighlight() {
            return isHighlight;
        }

        public String getIsUserAccess() {
            return isUserAccess;
        }

        public List<DataList> getDataList() {
            return dataList;
        }
    }
}

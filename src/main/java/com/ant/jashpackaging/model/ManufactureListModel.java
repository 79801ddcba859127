/*
 * Maps a server reply listing manufacturers, each with contact, address and GST values, into
 * nested Gson-filled objects. Data wraps the rows found under "DataList", and each DataList row
 * holds one manufacturer. A top-level "Id" is read alongside the usual response and message.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManufactureListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Read from a top-level "Id" key, separate from the per-row ids, and left null when the reply
     * has no such key.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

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
         * Gson matches the server keys "manufectureId" and "menufecturename" character for
         * character as written, so renaming the Java fields is harmless but changing these strings
         * stops them from being filled.
         */
        @SerializedName("manufectureId")
        @Expose
        private String id;
        @SerializedName("menufecturename")
        @Expose
        private String name;
        @SerializedName("contactnumber")
        @Expose
        private String contactnumber;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("gstnumber")
        @Expose
        private String gstnumber;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getGstnumber() {
            return gstnumber;
        }
    }
}

/*
 * Gson target for a list of named entries with id, contact number, address and email under
 * data.DataList. All three classes are Serializable, so a parsed model or a single row can be put
 * in a Bundle or Intent extra. Fields are read-only after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonSpinnerListModel implements Serializable {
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

    /**
     * Because this is an inner class, a row written to a stream also writes the enclosing model
     * held in its outer reference when that reference is set, which is why the outer class must
     * stay Serializable.
     */
    public class DataList implements Serializable {
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("ContactNumber")
        @Expose
        private String contactNumber;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("EmailId")
        @Expose
        private String emailId;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getEmailId() {
            return emailId;
        }
    }
}

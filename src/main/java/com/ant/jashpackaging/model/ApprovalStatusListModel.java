/*
 * Gson target for a reply whose data holds CompanyCustomerList, rows of customer id, name and
 * count. Everything is read-only after parsing: no setters exist, and absent keys stay null.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalStatusListModel {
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
        @SerializedName("CompanyCustomerList")
        @Expose
        private List<CompanyCustomerList> companyCustomerList = null;

        public List<CompanyCustomerList> getCompanyCustomerList() {
            return companyCustomerList;
        }
    }

    public class CompanyCustomerList {
        @SerializedName("CompanyCustomerId")
        @Expose
        private String companyCustomerId;
        @SerializedName("CompanyCustomerName")
        @Expose
        private String companyCustomerName;
        /**
         * A string even when the server sends a number, which Gson turns into its text; callers
         * parse it themselves.
         */
        @SerializedName("Count")
        @Expose
        private String count;

        public String getCompanyCustomerId() {
            return companyCustomerId;
        }

        public String getCompanyCustomerName() {
            return companyCustomerName;
        }

        public String getCount() {
            return count;
        }
    }
}

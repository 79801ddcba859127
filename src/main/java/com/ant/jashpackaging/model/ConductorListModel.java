/*
 * Gson target for a list of conductors. Each row holds contact, location, pay, bank and
 * ID-document details, flags such as IsCheck, IsActive and IsBlackList, and a list of
 * AdharCardDetail file URLs. The model and all nested classes are Serializable, so a parsed list
 * or a single row can travel in an Intent or Bundle. Only conductorId, conductorName and isCheck
 * have setters; every other field keeps its parsed value.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConductorListModel implements Serializable {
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
     * As a non-static inner class, a serialized row also writes its enclosing ConductorListModel
     * when that outer reference is set, so both classes must remain Serializable.
     */
    public class DataList implements Serializable {
        @SerializedName("ConductorId")
        @Expose
        private String conductorId;
        @SerializedName("ConductorName")
        @Expose
        private String conductorName;
        /**
         * A string flag with a setter, so selection can be toggled on the parsed row; its values
         * come from the server and callers, not from this class.
         */
        @SerializedName("IsCheck")
        @Expose
        private String isCheck;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("StateName")
        @Expose
        private String stateName;
        @SerializedName("CityName")
        @Expose
        private String cityName;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("AdharCardNumber")
        @Expose
        private String adharCardNumber;
        /**
         * Salary, VoucherAmount and UpaadAmount are text; a JSON number is kept as its string, so
         * any sum needs the caller to parse it.
         */
        @SerializedName("Salary")
        @Expose
        private String salary;
        /**
         * Joiningdate is kept as the server's text; no date parsing happens here.
         */
        @SerializedName("Joiningdate")
        @Expose
        private String joiningdate;
        @SerializedName("VoucherAmount")
        @Expose
        private String voucherAmount;
        @SerializedName("UpaadAmount")
        @Expose
        private String upaadAmount;
        /**
         * IsActive and IsBlackList are string flags with no setter, so they reflect only the
         * parsed reply.
         */
        @SerializedName("IsActive")
        @Expose
        private String isActive;
        /**
         * A list of file-URL entries, kept apart from the single front and back photo strings;
         * null when the key is missing.
         */
        @SerializedName("AdharCardDetails")
        @Expose
        private List<AdharCardDetail> adharCardDetails = null;
        @SerializedName("AdharcardPhotoFront")
        @Expose
        private String adharcardPhotoFront;
        /**
         * CityId and StateId sit beside CityName and StateName, but ids and names are filled
         * independently, so one may be present while the other is null.
         */
        @SerializedName("CityId")
        @Expose
        private String cityId;
        @SerializedName("StateId")
        @Expose
        private String stateId;
        @SerializedName("PfDetails")
        @Expose
        private String pfDetails;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * UpiId, BankName, AccountNo and IfscCode are plain strings with no format check here, so
         * empty or malformed values pass through as sent.
         */
        @SerializedName("UpiId")
        @Expose
        private String upiId;
        @SerializedName("BankName")
        @Expose
        private String bankName;
        @SerializedName("AccountNo")
        @Expose
        private String accountNo;
        @SerializedName("IfscCode")
        @Expose
        private String ifscCode;
        @SerializedName("IsBlackList")
        @Expose
        private String isBlackList;
        @SerializedName("AdharcardPhotoBack")
        @Expose
        private String adharcardPhotoBack;

        public String getConductorId() {
            return conductorId;
        }

        public void setConductorId(String conductorId) {
            this.conductorId = conductorId;
        }

        public String getConductorName() {
            return conductorName;
        }

        public void setConductorName(String conductorName) {
            this.conductorName = conductorName;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getAdharCardNumber() {
            return adharCardNumber;
        }

        public String getSalary() {
            return salary;
        }

        public String getJoiningdate() {
            return joiningdate;
        }

        public String getVoucherAmount() {
            return voucherAmount;
        }

        public String getUpaadAmount() {
            return upaadAmount;
        }

        public String getIsActive() {
            return isActive;
        }

        public List<AdharCardDetail> getAdharCardDetails() {
            return adharCardDetails;
        }

        public String getAdharcardPhotoFront() {
            return adharcardPhotoFront;
        }

        public String getCityId() {
            return cityId;
        }

        public String getStateId() {
            return stateId;
        }

        public String getPfDetails() {
            return pfDetails;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUpiId() {
            return upiId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getIsBlackList() {
            return isBlackList;
        }

        public String getAdharcardPhotoBack() {
            return adharcardPhotoBack;
        }
    }

    /**
     * Also Serializable and an inner class, so a row that carries these entries serializes them
     * with it.
     */
    public class AdharCardDetail implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

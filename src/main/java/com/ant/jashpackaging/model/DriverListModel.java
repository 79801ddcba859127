/*
 * Maps a driver list reply into objects through Gson. The envelope carries response and message
 * strings and a data object whose DataList array yields one DataList per driver. Each driver has
 * identity, pay, licence, bank and document fields plus an optional AggrementAttachementList
 * array. Every type in the tree implements Serializable, so a parsed list or a single driver can
 * be handed to anything expecting java.io.Serializable. That holds only while each nested type
 * keeps implementing it, because one non-serializable object in the graph makes ObjectOutputStream
 * throw NotSerializableException. Only driverId, driverName and isCheck have setters; everything
 * else is read-only after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DriverListModel implements Serializable {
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

    /**
     * Non-static inner class implementing Serializable: whatever enclosing DriverListModel
     * reference it holds is written out with it, so serializing a single Data or DataList also
     * serializes that envelope.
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
        /**
         * All values, numeric ones included, are Strings. Gson turns a JSON number such as 12000
         * for SalaryAmt into the text "12000", and a missing key leaves null, so callers must
         * parse and null-check before doing sums.
         */
        @SerializedName("DriverId")
        @Expose
        private String driverId;
        @SerializedName("DriverName")
        @Expose
        private String driverName;
        /**
         * Held as a String with a setter, so it can be changed locally after parsing; the new
         * value stays in this object unless it is serialized again.
         */
        @SerializedName("IsCheck")
        @Expose
        private String isCheck;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("SalaryAmt")
        @Expose
        private String salaryAmt;
        @SerializedName("Pf_details")
        @Expose
        private String pf_details;
        @SerializedName("BhathaAmt")
        @Expose
        private String bhathaAmt;
        /**
         * License_types and LicenseToDrive further down are read from different keys and kept
         * apart; nothing here relates one to the other.
         */
        @SerializedName("License_types")
        @Expose
        private String license_types;
        @SerializedName("Joiningdate")
        @Expose
        private String joiningdate;
        @SerializedName("DrivingLicenseExpiryDate")
        @Expose
        private String drivingLicenseExpiryDate;
        @SerializedName("AssignedVehicleName")
        @Expose
        private String assignedVehicleName;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("VoucherAmount")
        @Expose
        private String voucherAmount;
        @SerializedName("UpaadAmount")
        @Expose
        private String upaadAmount;
        @SerializedName("PrintLink")
        @Expose
        private String printLink;
        @SerializedName("AggrementAttachementList")
        @Expose
        private List<AggrementAttachementList> aggrementAttachementList = null;
        /**
         * This flag, IsActive and IsBlackList are not converted to booleans; what they mean
         * depends on the exact text the server sends.
         */
        @SerializedName("IsDriverLicensePendingOrExpired")
        @Expose
        private String isDriverLicensePendingOrExpired;
        @SerializedName("IsActive")
        @Expose
        private String isActive;
        /**
         * DriverphotoPath and Driverphoto below come from two separate keys, and the code does not
         * derive one from the other.
         */
        @SerializedName("DriverphotoPath")
        @Expose
        private String driverphotoPath;
        @SerializedName("DrivingLicenseNumber")
        @Expose
        private String drivingLicenseNumber;
        @SerializedName("AdharCardNumber")
        @Expose
        private String adharCardNumber;
        @SerializedName("AggrementAttachements")
        @Expose
        private String aggrementAttachements;
        @SerializedName("DrivingLicenseFrontPhoto")
        @Expose
        private String drivingLicenseFrontPhoto;
        @SerializedName("AdharcardPhotoFront")
        @Expose
        private String adharcardPhotoFront;
        @SerializedName("AdharcardPhotoBack")
        @Expose
        private String adharcardPhotoBack;
        /**
         * CountryId, StateId and CityId are separate strings with no check here that they belong
         * together.
         */
        @SerializedName("CityId")
        @Expose
        private String cityId;
        @SerializedName("Pincode")
        @Expose
        private String pincode;
        @SerializedName("Dob")
        @Expose
        private String dob;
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
        @SerializedName("Driverphoto")
        @Expose
        private String driverphoto;
        @SerializedName("CountryId")
        @Expose
        private String countryId;
        @SerializedName("StateId")
        @Expose
        private String stateId;
        @SerializedName("LicenseToDrive")
        @Expose
        private String licenseToDrive;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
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

        public String getAddress() {
            return address;
        }

        public String getSalaryAmt() {
            return salaryAmt;
        }

        public String getPf_details() {
            return pf_details;
        }

        public String getBhathaAmt() {
            return bhathaAmt;
        }

        public String getLicense_types() {
            return license_types;
        }

        public String getJoiningdate() {
            return joiningdate;
        }

        public String getDrivingLicenseExpiryDate() {
            return drivingLicenseExpiryDate;
        }

        public String getAssignedVehicleName() {
            return assignedVehicleName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVoucherAmount() {
            return voucherAmount;
        }

        public String getUpaadAmount() {
            return upaadAmount;
        }

        public String getPrintLink() {
            return printLink;
        }

        public List<AggrementAttachementList> getAggrementAttachementList() {
            return aggrementAttachementList;
        }

        public String getIsDriverLicensePendingOrExpired() {
            return isDriverLicensePendingOrExpired;
        }

        public String getIsActive() {
            return isActive;
        }

        public String getDriverphotoPath() {
            return driverphotoPath;
        }

        public String getDrivingLicenseNumber() {
            return drivingLicenseNumber;
        }

        public String getAdharCardNumber() {
            return adharCardNumber;
        }

        public String getAggrementAttachements() {
            return aggrementAttachements;
        }

        public String getDrivingLicenseFrontPhoto() {
            return drivingLicenseFrontPhoto;
        }

        public String getAdharcardPhotoFront() {
            return adharcardPhotoFront;
        }

        public String getAdharcardPhotoBack() {
            return adharcardPhotoBack;
        }

        public String getCityId() {
            return cityId;
        }

        public String getPincode() {
            return pincode;
        }

        public String getDob() {
            return dob;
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

        public String getDriverphoto() {
            return driverphoto;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getStateId() {
            return stateId;
        }

        public String getLicenseToDrive() {
            return licenseToDrive;
        }
    }

    /**
     * Wrapper around one attachment string, kept Serializable so the driver list stays
     * serializable as a whole.
     */
    public class AggrementAttachementList implements Serializable {
        @SerializedName("AggrementAttachement")
        @Expose
        private String aggrementAttachement;

        public String getAggrementAttachement() {
            return aggrementAttachement;
        }
    }
}

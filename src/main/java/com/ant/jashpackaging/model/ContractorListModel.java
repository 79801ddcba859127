/*
 * Holds the reply listing contractors. Gson fills message and response on the outer object and,
 * under data, a Data whose ContractorMasterList key becomes a list of DataList entries. Each
 * DataList carries one contractor's identity, unit, per-day commission, bank and UPI details,
 * signature strings, Month and Year with commission and Upaad figures, and any attachments. Two
 * further signature fields have no JSON key. Every class implements Serializable, so the whole
 * tree can be written with Java serialization as well as JSON.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable matters here because the inner classes are non-static: serializing any Data,
 * DataList or AttachementList also writes its enclosing ContractorListModel, which must therefore
 * be serializable too.
 */
public class ContractorListModel implements Serializable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private String response;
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

    /**
     * Each entry holds a single attachment string read from the Conductor_Attachement key; the
     * field and accessor say voucher, but the JSON key is what decides the value.
     */
    public class AttachementList implements Serializable {
        @SerializedName("Conductor_Attachement")
        @Expose
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }

        public void setVoucherAttachement(String voucherAttachement) {
            this.voucherAttachement = voucherAttachement;
        }
    }

    /**
     * Wraps the array under ContractorMasterList. The field is named DataList like the element
     * type, which Java allows because field names and type names live apart.
     */
    public class Data implements Serializable {
        @SerializedName("ContractorMasterList")
        @Expose
        private List<DataList> DataList = new ArrayList<>();

        public List<DataList> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.DataList = dataList;
        }
    }

    /**
     * One contractor row. Ids, commission, days and amounts are all kept as Strings exactly as
     * sent, so any arithmetic must parse them and handle null or empty text.
     */
    public class DataList implements Serializable {

        @SerializedName("Contractor_Id")
        @Expose
        private String id;
        @SerializedName("Contractor_Name")
        @Expose
        private String name;
        @SerializedName("Contractor_Mobile")
        @Expose
        private String number;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;
        @SerializedName("adharcardnum")
        @Expose
        private String adharCardNumber;
        @SerializedName("adharcardphoto_front_path")
        @Expose
        private String adharcardPhotoFront;
        @SerializedName("adharcard_photo_back_path")
        @Expose
        private String adharcardPhotoBack;
        /**
         * The key spelling Per_Day_Comission must match the server exactly; Gson matches keys
         * literally, so correcting the spelling here would leave the field null.
         */
        @SerializedName("Per_Day_Comission")
        @Expose
        private String perDayComission;

        /**
         * Payment details, stored as sent. These capitalised fields are assigned without this in
         * their setters, except where the parameter shares the field's name (UPI_ID, IFSC_Code).
         */
        @SerializedName("UPI_ID")
        @Expose
        private String UPI_ID;
        @SerializedName("Bank_Name")
        @Expose
        private String Bank_Name;
        @SerializedName("Account_No")
        @Expose
        private String Account_No;
        @SerializedName("IFSC_Code")
        @Expose
        private String IFSC_Code;
        /**
         * ContractorSign and AuthorizeSign are the signature strings as the server sends them;
         * tmpContractorSign and tmpAuthorizeSign below are separate fields not mapped to these
         * keys.
         */
        @SerializedName("ContractorSign")
        @Expose
        private String ContractorSign;
        @SerializedName("AuthorizeSign")
        @Expose
        private String AuthorizeSign;

        /**
         * The fields from Month down to Total_Payable_Comission are stored as the server sent
         * them. This class never recomputes Total_Payable_Comission from the others, so changing
         * one of those values through a setter leaves the totals unchanged.
         */
        @SerializedName("Month")
        @Expose
        private String Month;
        @SerializedName("Year")
        @Expose
        private String Year;
        @SerializedName("Total_Present_Days")
        @Expose
        private String Total_Present_Days;
        @SerializedName("Total_Comission")
        @Expose
        private String Total_Comission;
        /**
         * Opening_Upaad, Current_Month_Upaad, Current_Month_Upaad_Deduction and Closing_Upaad are
         * four separate keys; Closing_Upaad is read as sent, not derived from the other three
         * here.
         */
        @SerializedName("Opening_Upaad")
        @Expose
        private String Opening_Upaad;
        @SerializedName("Current_Month_Upaad")
        @Expose
        private String Current_Month_Upaad;
        @SerializedName("Current_Month_Upaad_Deduction")
        @Expose
        private String Current_Month_Upaad_Deduction;
        @SerializedName("Closing_Upaad")
        @Expose
        private String Closing_Upaad;
        @SerializedName("Total_Payable_Comission")
        @Expose
        private String Total_Payable_Comission;


        /**
         * Read from the IsCommissionSaved key despite the field name. It starts as the string "0"
         * when the object is created by its constructor, and a value in the JSON replaces it.
         */
        @SerializedName("IsCommissionSaved")
        @Expose
        private String isUpdated = "0";


        /**
         * Arrives as one string under attachments, apart from the ConductorAttachementList array
         * below; the two are independent, and either may be null.
         */
        @SerializedName("attachments")
        @Expose
        private String attachements;
        @SerializedName("CommissionCrossCheckURL")
        @Expose
        private String commissionCrossCheckURL;

        /**
         * Null when the reply has no ConductorAttachementList key, so check it before iterating;
         * the list in Data, by contrast, starts empty when built by its constructor.
         */
        @SerializedName("ConductorAttachementList")
        @Expose
        private List<AttachementList> attachementList = null;

        private String tmpContractorSign;
        private String tmpAuthorizeSign;

        public String getTmpContractorSign() {
            return tmpContractorSign;
        }

        public void setTmpContractorSign(String tmpContractorSign) {
            this.tmpContractorSign = tmpContractorSign;
        }

        public String getTmpAuthorizeSign() {
            return tmpAuthorizeSign;
        }

        public void setTmpAuthorizeSign(String tmpAuthorizeSign) {
            this.tmpAuthorizeSign = tmpAuthorizeSign;
        }

        public String getIsUpdated() {
            return isUpdated;
        }

        public void setIsUpdated(String isUpdated) {
            this.isUpdated = isUpdated;
        }

        public String getCommissionCrossCheckURL() {
            return commissionCrossCheckURL;
        }

        public void setCommissionCrossCheckURL(String commissionCrossCheckURL) {
            this.commissionCrossCheckURL = commissionCrossCheckURL;
        }

        public String getAttachements() {
            return attachements;
        }

        public void setAttachements(String attachements) {
            this.attachements = attachements;
        }

        public List<AttachementList> getAttachementList() {
            return attachementList;
        }

        public void setAttachementList(List<AttachementList> attachementList) {
            this.attachementList = attachementList;
        }

        public String getMonth() {
            return Month;
        }

        public void setMonth(String month) {
            Month = month;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String year) {
            Year = year;
        }

        public String getTotal_Present_Days() {
            return Total_Present_Days;
        }

        public void setTotal_Present_Days(String total_Present_Days) {
            Total_Present_Days = total_Present_Days;
        }

        public String getTotal_Comission() {
            return Total_Comission;
        }

        public void setTotal_Comission(String total_Comission) {
            Total_Comission = total_Comission;
        }

        public String getOpening_Upaad() {
            return Opening_Upaad;
        }

        public void setOpening_Upaad(String opening_Upaad) {
            Opening_Upaad = opening_Upaad;
        }

        public String getCurrent_Month_Upaad() {
            return Current_Month_Upaad;
        }

        public void setCurrent_Month_Upaad(String current_Month_Upaad) {
            Current_Month_Upaad = current_Month_Upaad;
        }

        public String getCurrent_Month_Upaad_Deduction() {
            return Current_Month_Upaad_Deduction;
        }

        public void setCurrent_Month_Upaad_Deduction(String current_Month_Upaad_Deduction) {
            Current_Month_Upaad_Deduction = current_Month_Upaad_Deduction;
        }

        public String getClosing_Upaad() {
            return Closing_Upaad;
        }

        public void setClosing_Upaad(String closing_Upaad) {
            Closing_Upaad = closing_Upaad;
        }

        public String getTotal_Payable_Comission() {
            return Total_Payable_Comission;
        }

        public void setTotal_Payable_Comission(String total_Payable_Comission) {
            Total_Payable_Comission = total_Payable_Comission;
        }

        public String getContractorSign() {
            return ContractorSign;
        }

        public void setContractorSign(String contractorSign) {
            ContractorSign = contractorSign;
        }

        public String getAuthorizeSign() {
            return AuthorizeSign;
        }

        public void setAuthorizeSign(String authorizeSign) {
            AuthorizeSign = authorizeSign;
        }

        public String getUPI_ID() {
            return UPI_ID;
        }

        public void setUPI_ID(String UPI_ID) {
            this.UPI_ID = UPI_ID;
        }

        public String getBank_Name() {
            return Bank_Name;
        }

        public void setBank_Name(String bank_Name) {
            Bank_Name = bank_Name;
        }

        public String getAccount_No() {
            return Account_No;
        }

        public void setAccount_No(String account_No) {
            Account_No = account_No;
        }

        public String getIFSC_Code() {
            return IFSC_Code;
        }

        public void setIFSC_Code(String IFSC_Code) {
            this.IFSC_Code = IFSC_Code;
        }

        public String getPerDayComission() {
            return perDayComission;
        }

        public void setPerDayComission(String perDayComission) {
            this.perDayComission = perDayComission;
        }

        public String getAdharCardNumber() {
            return adharCardNumber;
        }

        public void setAdharCardNumber(String adharCardNumber) {
            this.adharCardNumber = adharCardNumber;
        }

        public String getAdharcardPhotoFront() {
            return adharcardPhotoFront;
        }

        public void setAdharcardPhotoFront(String adharcardPhotoFront) {
            this.adharcardPhotoFront = adharcardPhotoFront;
        }

        public String getAdharcardPhotoBack() {
            return adharcardPhotoBack;
        }

        public void setAdharcardPhotoBack(String adharcardPhotoBack) {
            this.adharcardPhotoBack = adharcardPhotoBack;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}

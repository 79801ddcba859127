/*
 * Holds a parsed pay-expense list reply: response, message and a data object whose "DataList"
 * array yields one DataList per expense request. Each entry carries the request, the payee with
 * bank and UPI details, Razorpay contact and fund ids, approval, rejection, reversal and
 * settlement fields, and two lists of attachment URLs, one for the request and one for its
 * settlement. Many fields take a different name from their key, such as PayExpenseId from "Id" and
 * driverEmpName from "Name". To trace a server key, search the @SerializedName strings, not the
 * field names. All values are Strings, including amounts, dates and yes/no flags.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayExpenseListModel implements Serializable {
    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Has no initializer, so getData() returns null when the reply has no "data" key.
     */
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
     * Unlike the wrappers in the other list models, its list starts as null. getDataList() can
     * therefore return null both for a reply without "DataList" and for a Data built with new.
     */
    public class Data implements Serializable {

        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * One expense request. The model and its nested classes all implement Serializable, so a row
     * can go through Java serialization together with the enclosing model it references.
     */
    public class DataList implements Serializable {

        private String isCheck = "False";
        /**
         * The request id is read from the generic key "Id" into a field named PayExpenseId.
         */
        @SerializedName("Id")
        @Expose
        private String PayExpenseId;

        /**
         * The approval state is read from the all-lower-case key "statusid". It is exposed as
         * getApprovedRejectStatus, not under a status name.
         */
        @SerializedName("statusid")
        @Expose
        private String approvedRejectStatus;

        /**
         * typeOfEmployee and typeOfEmployeeName are filled from separate keys. The same holds for
         * given_to_type and given_to_type_name, expensetype and expensetypename, and UnitId and
         * UnitName. Each pair is set independently, so changing the code of a pair leaves its name
         * as it was.
         */
        @SerializedName("typeOfEmployee")
        @Expose
        private String typeOfEmployee;

        @SerializedName("TripId")
        @Expose
        private String TripId;

        @SerializedName("typeOfEmployeeName")
        @Expose
        private String typeOfEmployeeName;

        @SerializedName("paymentdate")
        @Expose
        private String paymentdate;

        @SerializedName("given_to_type_name")
        @Expose
        private String given_to_type_name;

        /**
         * The rejection reason uses the lower-case key "rejectreason", while the reversal reason
         * uses "ReversedReason". The casing of each key must be kept as shown.
         */
        @SerializedName("rejectreason")
        @Expose
        private String rejectreason;

        @SerializedName("given_to_type")
        @Expose
        private String given_to_type;

        @SerializedName("paymode")
        @Expose
        private String paymode;

        @SerializedName("expensetype")
        @Expose
        private String expensetype;

        @SerializedName("expensetypename")
        @Expose
        private String expensetypename;

        @SerializedName("requesteddate")
        @Expose
        private String requesteddate;

        @SerializedName("UnitId")
        @Expose
        private String UnitId;

        @SerializedName("UnitName")
        @Expose
        private String UnitName;

        @SerializedName("DestinationLocation")
        @Expose
        private String DestinationLocation;


        @SerializedName("AddedBy")
        @Expose
        private String AddedBy;

        @SerializedName("ApprovedBy")
        @Expose
        private String ApprovedBy;

        /**
         * The payee's bank name, account number and IFSC code, each from its own key. All three
         * are plain text and are not validated here.
         */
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
         * Despite the field names, the keys are generic: the payee id comes from "given_to_Id" and
         * the payee name from "Name", whoever the payee is.
         */
        @SerializedName("given_to_Id")
        @Expose
        private String driverEmpId;

        @SerializedName("Name")
        @Expose
        private String driverEmpName;

        /**
         * The key uses the mixed casing "UpIId"; a differently cased key from the server would
         * leave upiId null.
         */
        @SerializedName("UpIId")
        @Expose
        private String upiId;



        /**
         * Razorpay fund ids are kept separately for the UPI route and the bank route, alongside
         * the contact id further down. Each may be present or null independently of the others.
         */
        @SerializedName("razorpay_upifund_Id")
        @Expose
        private String razorpay_upifund_Id;


        @SerializedName("razorpay_bankfund_Id")
        @Expose
        private String razorpay_bankfund_Id;


        @SerializedName("Mobile")
        @Expose
        private String Mobile;

        @SerializedName("remarks")
        @Expose
        private String Remarks;

        /**
         * The requested amount, as text. It is separate from settledAmount, and no code here
         * compares or combines the two.
         */
        @SerializedName("Amount")
        @Expose
        private String Amount;

        @SerializedName("razorpay_contact_id")
        @Expose
        private String razorpay_contact_id;

        /**
         * The key is "AcceptedDate", but the field and its accessors are spelled acceotedDate and
         * getAcceotedDate, and callers must use that spelling.
         */
        @SerializedName("AcceptedDate")
        @Expose
        private String acceotedDate;

        /**
         * The rejection and reversal dates come from their own keys, next to AcceptedDate. A row
         * can carry any mix of these dates, since nothing here enforces one outcome.
         */
        @SerializedName("RejectedDate")
        @Expose
        private String rejectedDate;

        @SerializedName("ReversedDate")
        @Expose
        private String reversedDate;

        @SerializedName("ReversedReason")
        @Expose
        private String ReversedReason;

        /**
         * A flag delivered as text. Callers compare strings rather than read a boolean.
         */
        @SerializedName("IsDriverAdvanceText")
        @Expose
        private String isDriverAdvanceText;

        /**
         * The request's attachments appear twice: once as this single "attachmentname" string, and
         * once as the "docfiles" list of FileUrl entries.
         */
        @SerializedName("attachmentname")
        @Expose
        private String payAttachements;

        /**
         * Stays null when the reply has no "docfiles" key, so iterating getPayAttachementList()
         * needs a null check.
         */
        @SerializedName("docfiles")
        @Expose
        private List<PayExpenseAttachementList> payAttachementList = null;

        /**
         * The settlement's attachment URLs, read from "SettledAttachmentFiles". The list uses its
         * own element type, so it cannot be mixed with the request's list even though both
         * elements have the same shape. It is null when absent.
         */
        @SerializedName("SettledAttachmentFiles")
        @Expose
        private List<PayExpenseSettlementAttachmentList> paySettlementAttachmentList = null;


        /**
         * The settlement fields follow. IsShowSettlement and IsSettled are flags kept as text,
         * while SettledAttachment holds a single string next to the list above. Each comes from
         * its own key and may be null on its own.
         */
        @SerializedName("IsShowSettlement")
        @Expose
        private String isShowSettlement;

        @SerializedName("SettledAttachment")
        @Expose
        private String settledAttachment;

        @SerializedName("SettledRemarks")
        @Expose
        private String settledRemarks;

        @SerializedName("SettledAmount")
        @Expose
        private String settledAmount;

        @SerializedName("IsSettled")
        @Expose
        private String isSettled;

        @SerializedName("SettledDate")
        @Expose
        private String settledDate;

        public String getSettledDate() {
            return settledDate;
        }

        public void setSettledDate(String settledDate) {
            this.settledDate = settledDate;
        }

        public List<PayExpenseSettlementAttachmentList> getPaySettlementAttachmentList() {
            return paySettlementAttachmentList;
        }

        public void setPaySettlementAttachmentList(List<PayExpenseSettlementAttachmentList> paySettlementAttachmentList) {
            this.paySettlementAttachmentList = paySettlementAttachmentList;
        }

        public String getIsSettled() {
            return isSettled;
        }

        public void setIsSettled(String isSettled) {
            this.isSettled = isSettled;
        }

        public String getSettledAmount() {
            return settledAmount;
        }

        public void setSettledAmount(String settledAmount) {
            this.settledAmount = settledAmount;
        }

        public String getSettledRemarks() {
            return settledRemarks;
        }

        public void setSettledRemarks(String settledRemarks) {
            this.settledRemarks = settledRemarks;
        }

        public String getSettledAttachment() {
            return settledAttachment;
        }

        public void setSettledAttachment(String settledAttachment) {
            this.settledAttachment = settledAttachment;
        }

        public String getIsShowSettlement() {
            return isShowSettlement;
        }

        public void setIsShowSettlement(String isShowSettlement) {
            this.isShowSettlement = isShowSettlement;
        }

        public String getTripId() {
            return TripId;
        }

        public void setTripId(String tripId) {
            TripId = tripId;
        }

        public String getReversedDate() {
            return reversedDate;
        }

        public void setReversedDate(String reversedDate) {
            this.reversedDate = reversedDate;
        }

        public String getAcceotedDate() {
            return acceotedDate;
        }

        public void setAcceotedDate(String acceotedDate) {
            this.acceotedDate = acceotedDate;
        }

        public String getRejectedDate() {
            return rejectedDate;
        }

        public void setRejectedDate(String rejectedDate) {
            this.rejectedDate = rejectedDate;
        }

        public String getReversedReason() {
            return ReversedReason;
        }

        public void setReversedReason(String reversedReason) {
            ReversedReason = reversedReason;
        }

        public String getDestinationLocation() {
            return DestinationLocation;
        }

        public void setDestinationLocation(String destinationLocation) {
            DestinationLocation = destinationLocation;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String unitId) {
            UnitId = unitId;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }

        public String getGiven_to_type_name() {
            return given_to_type_name;
        }

        public void setGiven_to_type_name(String given_to_type_name) {
            this.given_to_type_name = given_to_type_name;
        }

        public String getPayAttachements() {
            return payAttachements;
        }

        public void setPayAttachements(String payAttachements) {
            this.payAttachements = payAttachements;
        }

        public List<PayExpenseAttachementList> getPayAttachementList() {
            return payAttachementList;
        }

        public void setPayAttachementList(List<PayExpenseAttachementList> payAttachementList) {
            this.payAttachementList = payAttachementList;
        }

        public String getApprovedBy() {
            return ApprovedBy;
        }

        public void setApprovedBy(String approvedBy) {
            ApprovedBy = approvedBy;
        }

        public String getAddedBy() {
            return AddedBy;
        }

        public void setAddedBy(String addedBy) {
            AddedBy = addedBy;
        }

        public String getIsCheck() {
            return isCheck;
        }

        /**
         * Apart from construction with new, this setter is the only code in the class that writes
         * isCheck.
         */
        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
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

        /**
         * The parameter is spelled iFSC_Code so that it differs from the field IFSC_Code, which
         * lets the assignment work without "this.".
         */
        public void setIFSC_Code(String iFSC_Code) {
            IFSC_Code = iFSC_Code;
        }

        public String getExpensetypename() {
            return expensetypename;
        }

        public void setExpensetypename(String expensetypename) {
            this.expensetypename = expensetypename;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getRazorpay_contact_id() {
            return razorpay_contact_id;
        }

        public void setRazorpay_contact_id(String razorpay_contact_id) {
            this.razorpay_contact_id = razorpay_contact_id;
        }

        public String getRazorpay_upifund_Id() {
            return razorpay_upifund_Id;
        }

        public void setRazorpay_upifund_Id(String razorpay_upifund_Id) {
            this.razorpay_upifund_Id = razorpay_upifund_Id;
        }

        public String getRazorpay_bankfund_Id() {
            return razorpay_bankfund_Id;
        }

        public void setRazorpay_bankfund_Id(String razorpay_bankfund_Id) {
            this.razorpay_bankfund_Id = razorpay_bankfund_Id;
        }

        public String getRejectreason() {
            return rejectreason;
        }

        public void setRejectreason(String rejectreason) {
            this.rejectreason = rejectreason;
        }

        public String getExpensetype() {
            return expensetype;
        }

        public void setExpensetype(String expensetype) {
            this.expensetype = expensetype;
        }

        public String getGiven_to_type() {
            return given_to_type;
        }

        public void setGiven_to_type(String given_to_type) {
            this.given_to_type = given_to_type;
        }

        public String getPaymode() {
            return paymode;
        }

        public void setPaymode(String paymode) {
            this.paymode = paymode;
        }

        public String getIsDriverAdvanceText() {
            return isDriverAdvanceText;
        }

        public void setIsDriverAdvanceText(String isDriverAdvanceText) {
            this.isDriverAdvanceText = isDriverAdvanceText;
        }

        public String getPaymentdate() {
            return paymentdate;
        }

        public void setPaymentdate(String paymentdate) {
            this.paymentdate = paymentdate;
        }

        public String getRequesteddate() {
            return requesteddate;
        }

        public void setRequesteddate(String requesteddate) {
            this.requesteddate = requesteddate;
        }

        public String getApprovedRejectStatus() {
            return approvedRejectStatus;
        }

        public void setApprovedRejectStatus(String approvedRejectStatus) {
            this.approvedRejectStatus = approvedRejectStatus;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getPayExpenseId() {
            return PayExpenseId;
        }

        public void setPayExpenseId(String payExpenseId) {
            PayExpenseId = payExpenseId;
        }

        public String getTypeOfEmployee() {
            return typeOfEmployee;
        }

        public void setTypeOfEmployee(String typeOfEmployee) {
            this.typeOfEmployee = typeOfEmployee;
        }

        public String getTypeOfEmployeeName() {
            return typeOfEmployeeName;
        }

        public void setTypeOfEmployeeName(String typeOfEmployeeName) {
            this.typeOfEmployeeName = typeOfEmployeeName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getUpiId() {
            return upiId;
        }

        public void setUpiId(String upiId) {
            this.upiId = upiId;
        }

        public String getDriverEmpId() {
            return driverEmpId;
        }

        public void setDriverEmpId(String driverEmpId) {
            this.driverEmpId = driverEmpId;
        }

        public String getDriverEmpName() {
            return driverEmpName;
        }

        public void setDriverEmpName(String driverEmpName) {
            this.driverEmpName = driverEmpName;
        }
    }

    /**
     * Settlement attachment entry. It reads "FileUrl" into voucherAttachement, exactly as
     * PayExpenseAttachementList does.
     */
    public class PayExpenseSettlementAttachmentList implements Serializable
    {
        @SerializedName("FileUrl")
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
     * Request attachment entry with the same shape as PayExpenseSettlementAttachmentList. It is a
     * distinct type, so the "docfiles" list and the "SettledAttachmentFiles" list are not
     * interchangeable in code.
     */
    public class PayExpenseAttachementList implements Serializable
    {
        @SerializedName("FileUrl")
        @Expose
        private String voucherAttachement;

        public String getVoucherAttachement() {
            return voucherAttachement;
        }

        public void setVoucherAttachement(String voucherAttachement) {
            this.voucherAttachement = voucherAttachement;
        }
    }
}

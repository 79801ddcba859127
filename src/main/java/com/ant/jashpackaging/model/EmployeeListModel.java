/*
 * Maps an employee list reply through Gson into response, message and a data object. Its DataList
 * array gives one employee each, with identity, designation, unit, bank, AdhaarCard, salary, PF
 * and meal fields. Everything is a String, amounts and flags included, so values arrive as the
 * server wrote them and callers parse them as needed. The whole tree implements Serializable,
 * which holds only while every nested type does. Only id and name can be set after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeListModel implements Serializable {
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
     * Non-static inner class: Java serialization also writes its hidden enclosing-instance
     * reference, so a lone Data carries its EmployeeListModel along.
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
        /**
         * Isblacklist is the exact key casing here, unlike IsBlackList in DriverListModel; each
         * model must keep the casing its own reply uses.
         */
        @SerializedName("Isblacklist")
        @Expose
        private String isblacklist;
        @SerializedName("IsResigned")
        @Expose
        private String isResigned;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("DesignationName")
        @Expose
        private String designationName;
        /**
         * Upper-case field names here and below (UPI_ID, IFSC_Code, DOJ) produce getters such as
         * getUPI_ID. The JSON keys come from the annotations, so renaming these fields changes
         * only the Java API.
         */
        @SerializedName("UPI_ID")
        @Expose
        private String UPI_ID;
        @SerializedName("Bank_Name")
        @Expose
        private String bank_Name;
        @SerializedName("Account_No")
        @Expose
        private String account_No;
        @SerializedName("IFSC_Code")
        @Expose
        private String IFSC_Code;
        @SerializedName("DOJ")
        @Expose
        private String DOJ;
        @SerializedName("Gender")
        @Expose
        private String gender;
        @SerializedName("Employee_DOB")
        @Expose
        private String employee_DOB;
        @SerializedName("AdhaarCardNo")
        @Expose
        private String adhaarCardNo;
        @SerializedName("LeaveDate")
        @Expose
        private String leaveDate;
        @SerializedName("LeaveRemarks")
        @Expose
        private String leaveRemarks;
        @SerializedName("Pfcutdetails")
        @Expose
        private String pfcutdetails;
        /**
         * Per-hour pay as text: Gson's String adapter reads a JSON number such as 55.5 as "55.5",
         * so callers must parse it before multiplying by hours.
         */
        @SerializedName("Perhoursalary")
        @Expose
        private String perhoursalary;
        @SerializedName("UnitName")
        @Expose
        private String unitName;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * The key CurrentMontLeave has no h in Mont and must match the server exactly; spelling it
         * Month here would leave the field null.
         */
        @SerializedName("CurrentMontLeave")
        @Expose
        private String currentMontLeave;
        @SerializedName("CurrentMonthVoucherAmount")
        @Expose
        private String currentMonthVoucherAmount;
        @SerializedName("CurrentMonthUpaad")
        @Expose
        private String currentMonthUpaad;
        @SerializedName("EmpImageUrl")
        @Expose
        private String empImageUrl;
        /**
         * Unitid sits beside UnitName; the two come from separate keys and nothing links them.
         */
        @SerializedName("Unitid")
        @Expose
        private String unitid;
        /**
         * The _URL keys and the plain AdhaarCard_Attachement_Front and _Back keys further down are
         * independent fields. The code keeps both without deriving one from the other, as it also
         * does for EmpImageUrl and EmpImage.
         */
        @SerializedName("AdhaarCard_Attachement_Front_URL")
        @Expose
        private String adhaarCard_Attachement_Front_URL;
        @SerializedName("AdhaarCard_Attachement_Back_URL")
        @Expose
        private String adhaarCard_Attachement_Back_URL;
        @SerializedName("Machineshiftid")
        @Expose
        private String machineshiftid;
        /**
         * Machineshiftid, Contratorid and DesignationId are ids held as text; the Contratorid
         * spelling must match the server's key.
         */
        @SerializedName("Contratorid")
        @Expose
        private String contratorid;
        @SerializedName("DesignationId")
        @Expose
        private String designationId;
        @SerializedName("IsSalaryMode")
        @Expose
        private String isSalaryMode;
        @SerializedName("EmpImage")
        @Expose
        private String empImage;
        @SerializedName("AdhaarCard_Attachement_Front")
        @Expose
        private String adhaarCard_Attachement_Front;
        @SerializedName("AdhaarCard_Attachement_Back")
        @Expose
        private String adhaarCard_Attachement_Back;
        /**
         * IsSuperVisior and the other Is flags below are plain strings; what counts as set depends
         * on the text the server sends.
         */
        @SerializedName("IsSuperVisior")
        @Expose
        private String isSuperVisior;
        @SerializedName("Isoperator")
        @Expose
        private String isoperator;
        /**
         * IspfDeduct and PfNumber are stored separately; nothing here requires a PF number when
         * the deduction flag is set.
         */
        @SerializedName("IspfDeduct")
        @Expose
        private String ispfDeduct;
        @SerializedName("PfNumber")
        @Expose
        private String pfNumber;
        @SerializedName("IsLunch")
        @Expose
        private String isLunch;
        @SerializedName("IsDinner")
        @Expose
        private String isDinner;

        public String getId() {
            return id;
        }

        /**
         * Setters exist only for id and name, so an entry built in code, through an outer
         * EmployeeListModel instance, can have just those two filled.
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

        public String getIsblacklist() {
            return isblacklist;
        }

        public String getIsResigned() {
            return isResigned;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getDesignationName() {
            return designationName;
        }

        public String getUPI_ID() {
            return UPI_ID;
        }

        public String getBank_Name() {
            return bank_Name;
        }

        public String getAccount_No() {
            return account_No;
        }

        public String getIFSC_Code() {
            return IFSC_Code;
        }

        public String getDOJ() {
            return DOJ;
        }

        public String getGender() {
            return gender;
        }

        public String getEmployee_DOB() {
            return employee_DOB;
        }

        public String getAdhaarCardNo() {
            return adhaarCardNo;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public String getLeaveRemarks() {
            return leaveRemarks;
        }

        public String getPfcutdetails() {
            return pfcutdetails;
        }

        public String getPerhoursalary() {
            return perhoursalary;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCurrentMontLeave() {
            return currentMontLeave;
        }

        public String getCurrentMonthVoucherAmount() {
            return currentMonthVoucherAmount;
        }

        public String getCurrentMonthUpaad() {
            return currentMonthUpaad;
        }

        public String getEmpImageUrl() {
            return empImageUrl;
        }

        public String getUnitid() {
            return unitid;
        }

        public String getAdhaarCard_Attachement_Front_URL() {
            return adhaarCard_Attachement_Front_URL;
        }

        public String getAdhaarCard_Attachement_Back_URL() {
            return adhaarCard_Attachement_Back_URL;
        }

        public String getMachineshiftid() {
            return machineshiftid;
        }

        public String getContratorid() {
            return contratorid;
        }

        public String getDesignationId() {
            return designationId;
        }

        public String getIsSalaryMode() {
            return isSalaryMode;
        }

        public String getEmpImage() {
            return empImage;
        }

        public String getAdhaarCard_Attachement_Front() {
            return adhaarCard_Attachement_Front;
        }

        public String getAdhaarCard_Attachement_Back() {
            return adhaarCard_Attachement_Back;
        }

        public String getIsSuperVisior() {
            return isSuperVisior;
        }

        public String getIsoperator() {
            return isoperator;
        }

        public String getIspfDeduct() {
            return ispfDeduct;
        }

        public String getPfNumber() {
            return pfNumber;
        }

        public String getIsLunch() {
            return isLunch;
        }

        public String getIsDinner() {
            return isDinner;
        }
    }
}

/*
 * Holds a trip-list reply from a JSON service as plain Java objects, which Gson fills by matching
 * each @SerializedName key to a field. The root carries "response" and "message" text plus one
 * Data, whose "TripDetailsList" array becomes DataList trip records. Each DataList nests its own
 * lists of ActionList, VehicleForTripList, ProductList, StoppageUpDownList (one list for the up
 * leg, one for the down leg) and ImageFileList entries. Apart from field initialisers there is
 * only getters and setters, so every leaf value stays the raw text the server sent and any parsing
 * or derivation is left to callers. Every class implements Serializable, so a whole tree can pass
 * through Java serialization.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the reply. Reaching the trips takes getData() and then getDataList(), and either step
 * can return null when its key was absent or null in the JSON, so code walking the tree needs a
 * null check at each level.
 */
public class TripListModel implements Serializable {

    @Expose
    @SerializedName("response")
    private String response;
    /**
     * Kept as whatever text the server sent; nothing in this class reads or checks it.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Maps a single JSON object under "data", not an array; if the server sent an array at this
     * key, Gson would throw while parsing and no part of the reply would be returned.
     */
    @Expose
    @SerializedName("data")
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

    /**
     * Returns the stored Data reference itself, so changes made through it are seen by every
     * holder of this TripListModel.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Inner (non-static) class, so each instance holds a hidden reference to an enclosing
     * TripListModel; Java serialization of a Data also writes that enclosing object, which works
     * because TripListModel is Serializable too. The same applies to each nested class below.
     */
    public class Data implements Serializable {

        /**
         * Filled from the "TripDetailsList" key, not "dataList"; renaming the Java field is
         * harmless, but the annotation string must match the server key exactly, including case.
         * It starts as null, so a reply without the key yields null here rather than an empty
         * list.
         */
        @Expose
        @SerializedName("TripDetailsList")
        private List<DataList> dataList = null;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this Data.
         */
        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * One trip record. Some getters sit well before the fields they read, which Java allows
     * because declaration order inside a class body affects neither method access nor Gson's
     * mapping. Every scalar here is a String; Gson's String adapter also accepts JSON numbers and
     * booleans and keeps their text, so a server sending 120 or "120" for a distance both give
     * "120".
     */
    public class DataList implements Serializable {

        /**
         * Capitalised fields like this one let their setters assign without "this." because the
         * setter parameter differs in case, as in setSourceLocationId.
         */
        @Expose
        @SerializedName("SourceLocationId")
        private String SourceLocationId;

        @Expose
        @SerializedName("CustomerId")
        private String CustomerId;


        /**
         * Held as text, so comparing two trip ids needs equals rather than ==, and "7" and "07"
         * count as different ids.
         */
        @Expose
        @SerializedName("TripId")
        private String tripId;

        /**
         * RequiredDate, RequiredTime, RequiredDateTime and RequiredTimeAMPM are four independent
         * keys; nothing here keeps them consistent, so each holds only what its own key carried.
         */
        @Expose
        @SerializedName("RequiredDate")
        private String requiredDate;

        @Expose
        @SerializedName("RequiredTime")
        private String requiredTime;

        @Expose
        @SerializedName("TripStartDate")
        private String tripStartDate;

        @Expose
        @SerializedName("TripEndDate")
        private String tripEndDate;

        /**
         * A count stored as a String; callers must parse it, and Integer.parseInt throws
         * NumberFormatException on null or on text that is not a whole number, such as "2.5".
         */
        @Expose
        @SerializedName("NoOfDays")
        private String noOfDays;
        /**
         * Independent of TripTotalKM_UP and TripTotalKM_Down: if those hold "120" and "110", this
         * field is not derived as "230" but keeps only what the "TripTotalKM" key carried.
         */
        @Expose
        @SerializedName("TripTotalKM")
        private String tripTotalKM;
        @Expose
        @SerializedName("SourceLocation")
        private String sourceLocation;
        @Expose
        @SerializedName("DestinationLocation")
        private String destinationLocation;

        /**
         * Distinct from GoogleApproxKMRemain on each VehicleForTripList entry; the two come from
         * different keys and are not reconciled here.
         */
        @Expose
        @SerializedName("ApproxKMRemain")
        private String ApproxKMRemain;

        @Expose
        @SerializedName("ApproxReachTime")
        private String ApproxReachTime;

        /**
         * Whole-trip stoppage total read from its own key; it is not computed from the up and down
         * totals or from the TotalStopTime of each StoppageUpDownList.
         */
        @Expose
        @SerializedName("TotalStoppageTimeOfTrip")
        private String TotalStoppageTimeOfTrip;

        /**
         * Accessor for the field just above; the accessors that follow it read fields declared
         * further down the class.
         */
        public String getTotalStoppageTimeOfTrip() {
            return TotalStoppageTimeOfTrip;
        }

        public void setTotalStoppageTimeOfTrip(String totalStoppageTimeOfTrip) {
            TotalStoppageTimeOfTrip = totalStoppageTimeOfTrip;
        }

        /**
         * TripStatus and TripStatusName are separate keys, one a status value and one its label;
         * ActionList.statusId is filled from a different key, "PreviousTripStatus".
         */
        @Expose
        @SerializedName("TripStatus")
        private String tripStatus;
        @Expose
        @SerializedName("TripStatusName")
        private String tripStatusName;
        @Expose
        @SerializedName("TripRemarks")
        private String tripRemarks;
        @Expose
        @SerializedName("WeightInTons")
        private String weightInTons;

        /**
         * Coordinates arrive as text; turning them into numbers needs Double.parseDouble, which
         * throws NullPointerException on null and NumberFormatException on non-numeric text.
         */
        @Expose
        @SerializedName("SourceLatitude")
        private String sourceLatitude;

        @Expose
        @SerializedName("SourceLongitude")
        private String sourceLongitude;

        @Expose
        @SerializedName("SourceAddress")
        private String sourceAddress;

        @Expose
        @SerializedName("DestinationLatitude")
        private String destinationLatitude;

        @Expose
        @SerializedName("DestinationLongitude")
        private String destinationLongitude;
        @Expose
        @SerializedName("CustomerName")
        private String customerName;
        /**
         * Starts as null, as do the other nested lists in this record except mImageFileList, so
         * callers must check for null before iterating.
         */
        @Expose
        @SerializedName("ActionList")
        private List<ActionList> actionList = null;
        /**
         * A list, so one trip may carry several vehicle entries or none; nothing here marks one of
         * them as primary.
         */
        @Expose
        @SerializedName("VehicleForTripList")
        private List<VehicleForTripList> vehicleForTripList = null;


        @Expose
        @SerializedName("DestinationLocationId")
        private String destinationLocationId;

        /**
         * Products loaded for this trip; null until filled, and it is replaced wholesale by
         * setProductList rather than merged.
         */
        @Expose
        @SerializedName("ProductList")
        private List<ProductList> productList = null;

        @Expose
        @SerializedName("RequiredDateTime")
        private String requiredDateTime;
        @Expose
        @SerializedName("UnloadingTime")
        private String unloadingTime;
        /**
         * The JSON key is "TotalReachTiime" exactly; the annotation string must stay spelled that
         * way to keep matching the server. TotalReachTime_Up and TotalReachTime_Down are separate
         * keys with no sum enforced.
         */
        @Expose
        @SerializedName("TotalReachTiime")
        private String totalReachTiime;

        /**
         * Trip-level vehicle length, separate from VehicleLengthInFeet on each VehicleForTripList
         * entry.
         */
        @Expose
        @SerializedName("VehicleLength")
        private String VehicleLength;

        @Expose
        @SerializedName("TotalIncome")
        private String TotalIncome;

        @Expose
        @SerializedName("TotalExpense")
        private String TotalExpense;

        /**
         * A flag kept as text, so a caller must compare the string rather than read a boolean; a
         * JSON true arrives as "true".
         */
        @Expose
        @SerializedName("IsAuto")
        private String isAuto;

        /**
         * Filled from "ActualUnloadingTime"; not the same as ActualUnLoadingTimes, which reads
         * "ActualUnLoadingTimes" with a capital L and a trailing s.
         */
        @Expose
        @SerializedName("ActualUnloadingTime")
        private String actualUnloadingTime;
        @Expose
        @SerializedName("DestinationLeaveTime")
        private String destinationLeaveTime;

        @Expose
        @SerializedName("TripReachedTime")
        private String tripReachedTime;

        /**
         * Filled from "TripReportURL"; the field and its accessors use the name summaryReport, so
         * searching for the key text will not find the getter.
         */
        @Expose
        @SerializedName("TripReportURL")
        private String summaryReport;

        /**
         * The up and down stop lists share the StoppageUpDownList type and come from two separate
         * keys; each entry also carries its own "IsUp" value, which this class does not check
         * against the list it sits in.
         */
        @Expose
        @SerializedName("StopLocationNamesOfUpTrip")
        private List<StoppageUpDownList> stopLocationNamesOfUpTrip = null;

        @Expose
        @SerializedName("StopLocationNamesOfDownTrip")
        private List<StoppageUpDownList> stopLocationNamesOfDownTrip = null;

        @Expose
        @SerializedName("RequiredTimeAMPM")
        private String requiredTimeAMPM;

        /**
         * Filled from "driver_advance_statusId" even though the field is named
         * driver_advance_settle; getDriver_advance_settle therefore returns that status value.
         */
        @Expose
        @SerializedName("driver_advance_statusId")
        private String driver_advance_settle;

        /**
         * Filled from "driver_setteled_amount"; the key spelling must stay as written to match the
         * server.
         */
        @Expose
        @SerializedName("driver_setteled_amount")
        private String driver_advance_settle_Amount;

        /**
         * Filled from "driver_advance_voucher_date", distinct from driver_advance_date below,
         * which reads "driver_advance_date".
         */
        @Expose
        @SerializedName("driver_advance_voucher_date")
        private String driver_advance_settle_date;

        @Expose
        @SerializedName("driver_advance_amount")
        private String driver_advance_amount;

        @Expose
        @SerializedName("driver_advance_PModeId")
        private String driver_advance_PModeId;

        @Expose
        @SerializedName("driver_advance_trnid")
        private String driver_advance_trnid;

        /**
         * The key is "driver_advance_chequnumber" exactly, matching the field name.
         */
        @Expose
        @SerializedName("driver_advance_chequnumber")
        private String driver_advance_chequnumber;

        @Expose
        @SerializedName("driver_advance_chequedate")
        private String driver_advance_chequedate;

        @Expose
        @SerializedName("driver_advance_date")
        private String driver_advance_date;

        @Expose
        @SerializedName("VehicleUnitReachTime")
        private String VehicleUnitReachTime;

        @Expose
        @SerializedName("ActualTotalTravelKM")
        private String ActualTotalTravelKM;

        /**
         * Reads a field declared further down, beside the other stoppage and loading totals; Java
         * resolves it regardless of declaration order.
         */
        public String getTotalStoppageTimeOfUpTrip() {
            return TotalStoppageTimeOfUpTrip;
        }

        /**
         * Assigns without "this." because the parameter starts in lower case; renaming the
         * parameter to exactly the field name would turn this into a self-assignment that leaves
         * the field unchanged.
         */
        public void setTotalStoppageTimeOfUpTrip(String totalStoppageTimeOfUpTrip) {
            TotalStoppageTimeOfUpTrip = totalStoppageTimeOfUpTrip;
        }

        public String getTotalStoppageTimeOfDownTrip() {
            return TotalStoppageTimeOfDownTrip;
        }

        public void setTotalStoppageTimeOfDownTrip(String totalStoppageTimeOfDownTrip) {
            TotalStoppageTimeOfDownTrip = totalStoppageTimeOfDownTrip;
        }

        public String getTotalTimeTakenForLoadingUnLoading() {
            return TotalTimeTakenForLoadingUnLoading;
        }

        public void setTotalTimeTakenForLoadingUnLoading(String totalTimeTakenForLoadingUnLoading) {
            TotalTimeTakenForLoadingUnLoading = totalTimeTakenForLoadingUnLoading;
        }

        public String getActualLoadingUnloadingDateTime() {
            return ActualLoadingUnloadingDateTime;
        }

        public void setActualLoadingUnloadingDateTime(String actualLoadingUnloadingDateTime) {
            ActualLoadingUnloadingDateTime = actualLoadingUnloadingDateTime;
        }

        /**
         * Remaining fuel as raw text; no unit or numeric form is applied here.
         */
        @Expose
        @SerializedName("VehicleRemainFuel")
        private String VehicleRemainFuel;

        /**
         * Filled from "DriverUPIId"; the field names UPI_ID, Bank_Name, Account_No and IFSC_Code
         * differ from their "Driver…" keys, so renaming the keys without the annotations would
         * stop them filling.
         */
        @Expose
        @SerializedName("DriverUPIId")
        private String UPI_ID ;

        @Expose
        @SerializedName("DriverBankName")
        private String Bank_Name ;

        @Expose
        @SerializedName("DriverAccountNumber")
        private String Account_No ;

        @Expose
        @SerializedName("DriverIfscCode")
        private String IFSC_Code ;

        /**
         * Per-leg reach time, separate from TotalReachTiime and from ActualUpReachTime and
         * ActualDownReachTime; none is derived from another here.
         */
        @Expose
        @SerializedName("TotalReachTime_Up")
        private String TotalReachTime_Up ;

        @Expose
        @SerializedName("TotalReachTime_Down")
        private String TotalReachTime_Down ;

        @Expose
        @SerializedName("TripTotalKM_UP")
        private String TripTotalKM_UP ;

        @Expose
        @SerializedName("TripTotalKM_Down")
        private String TripTotalKM_Down ;

        /**
         * Given and actual loading times are separate keys; IsLateLoading comes from the server as
         * well and is not computed by comparing these two.
         */
        @Expose
        @SerializedName("GivenLoadingTime")
        private String GivenLoadingTime ;


        @Expose
        @SerializedName("ActualLoadingTime")
        private String ActualLoadingTime ;

        @Expose
        @SerializedName("GivenUnLoadingTime")
        private String GivenUnLoadingTime;

        /**
         * Key "ActualUnLoadingTimes", with a trailing s; easy to confuse with actualUnloadingTime,
         * which reads a different key.
         */
        @Expose
        @SerializedName("ActualUnLoadingTimes")
        private String ActualUnLoadingTimes;

        @Expose
        @SerializedName("ActualDownReachTime")
        private String ActualDownReachTime ;

        @Expose
        @SerializedName("ActualUpReachTime")
        private String ActualUpReachTime ;

        @Expose
        @SerializedName("driver_advance_voucher_remarks")
        private String driver_advance_voucher_remarks;

        @Expose
        @SerializedName("driver_advance_voucher_num")
        private String driver_advance_voucher_num;

        /**
         * Filled from "driver_advance_return_amount"; the field and accessor names say
         * driver_voucher_return_amount instead.
         */
        @Expose
        @SerializedName("driver_advance_return_amount")
        private String driver_voucher_return_amount;

        /**
         * Reads a field declared a few lines below; the voucher attachment is kept both as this
         * single string and as the mImageFileList list, from two different keys.
         */
        public String getDriver_advance_voucher_attachment() {
            return driver_advance_voucher_attachment;
        }

        public void setDriver_advance_voucher_attachment(String driver_advance_voucher_attachment) {
            this.driver_advance_voucher_attachment = driver_advance_voucher_attachment;
        }

        public String getDriver_voucher_return_amount() {
            return driver_voucher_return_amount;
        }

        public void setDriver_voucher_return_amount(String driver_voucher_return_amount) {
            this.driver_voucher_return_amount = driver_voucher_return_amount;
        }

        /**
         * Single attachment value from "driver_advance_voucher_attachment"; the list form comes
         * from the "…_arraylist" key below and the two are not synchronised.
         */
        @Expose
        @SerializedName("driver_advance_voucher_attachment")
        private String driver_advance_voucher_attachment;

        /**
         * When an instance is made with new, this starts as an empty list rather than null; a
         * value Gson reads for the "driver_advance_voucher_attachment_arraylist" key replaces it.
         */
        @Expose
        @SerializedName("driver_advance_voucher_attachment_arraylist")
        private List<ImageFileList> mImageFileList=new ArrayList<>();

        /**
         * Returns the stored list itself, so entries added through it become part of this record.
         */
        public List<ImageFileList> getmImageFileList() {
            return mImageFileList;
        }

        /**
         * Replaces the list reference outright; passing null leaves later getmImageFileList calls
         * returning null.
         */
        public void setmImageFileList(List<ImageFileList> mImageFileList) {
            this.mImageFileList = mImageFileList;
        }

        public String getDriver_advance_voucher_num() {
            return driver_advance_voucher_num;
        }

        public void setDriver_advance_voucher_num(String driver_advance_voucher_num) {
            this.driver_advance_voucher_num = driver_advance_voucher_num;
        }

        public String getDriver_advance_voucher_remarks() {
            return driver_advance_voucher_remarks;
        }

        public void setDriver_advance_voucher_remarks(String driver_advance_voucher_remarks) {
            this.driver_advance_voucher_remarks = driver_advance_voucher_remarks;
        }

        /**
         * Returns the value read from "driver_advance_statusId"; the accessor name follows the
         * field, not the key.
         */
        public String getDriver_advance_settle() {
            return driver_advance_settle;
        }

        public void setDriver_advance_settle(String driver_advance_settle) {
            this.driver_advance_settle = driver_advance_settle;
        }

        public String getDriver_advance_settle_Amount() {
            return driver_advance_settle_Amount;
        }

        public void setDriver_advance_settle_Amount(String driver_advance_settle_Amount) {
            this.driver_advance_settle_Amount = driver_advance_settle_Amount;
        }

        /**
         * Returns the "driver_advance_voucher_date" value, which may differ from
         * getDriver_advance_date.
         */
        public String getDriver_advance_settle_date() {
            return driver_advance_settle_date;
        }

        public void setDriver_advance_settle_date(String driver_advance_settle_date) {
            this.driver_advance_settle_date = driver_advance_settle_date;
        }

        public String getDriver_advance_amount() {
            return driver_advance_amount;
        }

        public void setDriver_advance_amount(String driver_advance_amount) {
            this.driver_advance_amount = driver_advance_amount;
        }

        public String getDriver_advance_PModeId() {
            return driver_advance_PModeId;
        }

        public void setDriver_advance_PModeId(String driver_advance_PModeId) {
            this.driver_advance_PModeId = driver_advance_PModeId;
        }

        public String getDriver_advance_trnid() {
            return driver_advance_trnid;
        }

        public void setDriver_advance_trnid(String driver_advance_trnid) {
            this.driver_advance_trnid = driver_advance_trnid;
        }

        public String getDriver_advance_chequnumber() {
            return driver_advance_chequnumber;
        }

        public void setDriver_advance_chequnumber(String driver_advance_chequnumber) {
            this.driver_advance_chequnumber = driver_advance_chequnumber;
        }

        public String getDriver_advance_chequedate() {
            return driver_advance_chequedate;
        }

        public void setDriver_advance_chequedate(String driver_advance_chequedate) {
            this.driver_advance_chequedate = driver_advance_chequedate;
        }

        public String getDriver_advance_date() {
            return driver_advance_date;
        }

        public void setDriver_advance_date(String driver_advance_date) {
            this.driver_advance_date = driver_advance_date;
        }

        public String getRequiredTimeAMPM() {
            return requiredTimeAMPM;
        }

        public void setRequiredTimeAMPM(String requiredTimeAMPM) {
            this.requiredTimeAMPM = requiredTimeAMPM;
        }

        public List<StoppageUpDownList> getStopLocationNamesOfUpTrip() {
            return stopLocationNamesOfUpTrip;
        }

        public void setStopLocationNamesOfUpTrip(List<StoppageUpDownList> stopLocationNamesOfUpTrip) {
            this.stopLocationNamesOfUpTrip = stopLocationNamesOfUpTrip;
        }

        public List<StoppageUpDownList> getStopLocationNamesOfDownTrip() {
            return stopLocationNamesOfDownTrip;
        }

        public void setStopLocationNamesOfDownTrip(List<StoppageUpDownList> stopLocationNamesOfDownTrip) {
            this.stopLocationNamesOfDownTrip = stopLocationNamesOfDownTrip;
        }

        /**
         * Returns the "TripReportURL" text as is; it is not parsed or checked as a URL here.
         */
        public String getSummaryReport() {
            return summaryReport;
        }

        public void setSummaryReport(String summaryReport) {
            this.summaryReport = summaryReport;
        }

        public String getVehicleUnitReachTime() {
            return VehicleUnitReachTime;
        }

        public void setVehicleUnitReachTime(String vehicleUnitReachTime) {
            VehicleUnitReachTime = vehicleUnitReachTime;
        }

        public String getActualTotalTravelKM() {
            return ActualTotalTravelKM;
        }

        public void setActualTotalTravelKM(String actualTotalTravelKM) {
            ActualTotalTravelKM = actualTotalTravelKM;
        }



        /**
         * Stoppage and loading totals declared here are read by the accessors placed earlier in
         * the class.
         */
        @Expose
        @SerializedName("TotalStoppageTimeOfUpTrip")
        private String TotalStoppageTimeOfUpTrip;

        @Expose
        @SerializedName("TotalStoppageTimeOfDownTrip")
        private String TotalStoppageTimeOfDownTrip;

        @Expose
        @SerializedName("TotalTimeTakenForLoadingUnLoading")
        private String TotalTimeTakenForLoadingUnLoading;

        @Expose
        @SerializedName("ActualLoadingUnloadingDateTime")
        private String ActualLoadingUnloadingDateTime;

        /**
         * Late flags are strings from the server; nothing in this class sets them from the given
         * and actual time fields.
         */
        @Expose
        @SerializedName("IsLateLoading")
        private String IsLateLoading;

        @Expose
        @SerializedName("IsLateUnloading")
        private String IsLateUnloading;

        /**
         * Filled from "ExtraUpTime"; extraDownTimeRequire likewise reads "ExtraDownTime", so the
         * "Require" suffix exists only on the Java side.
         */
        @Expose
        @SerializedName("ExtraUpTime")
        private String extraUpTimeRequire;

        @Expose
        @SerializedName("ExtraDownTime")
        private String extraDownTimeRequire;

        @Expose
        @SerializedName("RequireLoadingTime")
        private String requireLoadingTime;

        /**
         * LateBy and IsLate come from separate keys; a caller must not assume LateBy is set only
         * when IsLate marks lateness, since nothing here ties them.
         */
        @Expose
        @SerializedName("LateBy")
        private String LateBy;

        @Expose
        @SerializedName("IsLate")
        private String IsLate;

        public String getTripTotalKM_UP() {
            return TripTotalKM_UP;
        }

        public void setTripTotalKM_UP(String tripTotalKM_UP) {
            TripTotalKM_UP = tripTotalKM_UP;
        }

        public String getTripTotalKM_Down() {
            return TripTotalKM_Down;
        }

        public void setTripTotalKM_Down(String tripTotalKM_Down) {
            TripTotalKM_Down = tripTotalKM_Down;
        }

        public String getTotalReachTime_Up() {
            return TotalReachTime_Up;
        }

        public void setTotalReachTime_Up(String totalReachTime_Up) {
            TotalReachTime_Up = totalReachTime_Up;
        }

        public String getTotalReachTime_Down() {
            return TotalReachTime_Down;
        }

        public void setTotalReachTime_Down(String totalReachTime_Down) {
            TotalReachTime_Down = totalReachTime_Down;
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

        public String getVehicleRemainFuel() {
            return VehicleRemainFuel;
        }

        public void setVehicleRemainFuel(String vehicleRemainFuel) {
            VehicleRemainFuel = vehicleRemainFuel;
        }

        public String getActualUpReachTime() {
            return ActualUpReachTime;
        }

        public void setActualUpReachTime(String actualUpReachTime) {
            ActualUpReachTime = actualUpReachTime;
        }

        public String getActualDownReachTime() {
            return ActualDownReachTime;
        }

        public void setActualDownReachTime(String actualDownReachTime) {
            ActualDownReachTime = actualDownReachTime;
        }

        public String getGivenLoadingTime() {
            return GivenLoadingTime;
        }

        public void setGivenLoadingTime(String givenLoadingTime) {
            GivenLoadingTime = givenLoadingTime;
        }

        public String getActualLoadingTime() {
            return ActualLoadingTime;
        }

        public void setActualLoadingTime(String actualLoadingTime) {
            ActualLoadingTime = actualLoadingTime;
        }

        public String getGivenUnLoadingTime() {
            return GivenUnLoadingTime;
        }

        public void setGivenUnLoadingTime(String givenUnLoadingTime) {
            GivenUnLoadingTime = givenUnLoadingTime;
        }

        public String getActualUnLoadingTimes() {
            return ActualUnLoadingTimes;
        }

        public void setActualUnLoadingTimes(String actualUnLoadingTimes) {
            ActualUnLoadingTimes = actualUnLoadingTimes;
        }

        public String getIsLateLoading() {
            return IsLateLoading;
        }

        public void setIsLateLoading(String isLateLoading) {
            IsLateLoading = isLateLoading;
        }

        public String getIsLateUnloading() {
            return IsLateUnloading;
        }

        public void setIsLateUnloading(String isLateUnloading) {
            IsLateUnloading = isLateUnloading;
        }

        public String getExtraUpTimeRequire() {
            return extraUpTimeRequire;
        }

        public void setExtraUpTimeRequire(String extraUpTimeRequire) {
            this.extraUpTimeRequire = extraUpTimeRequire;
        }

        public String getExtraDownTimeRequire() {
            return extraDownTimeRequire;
        }

        public void setExtraDownTimeRequire(String extraDownTimeRequire) {
            this.extraDownTimeRequire = extraDownTimeRequire;
        }

        public String getRequireLoadingTime() {
            return requireLoadingTime;
        }

        public void setRequireLoadingTime(String requireLoadingTime) {
            this.requireLoadingTime = requireLoadingTime;
        }

        public String getLateBy() {
            return LateBy;
        }

        public void setLateBy(String lateBy) {
            LateBy = lateBy;
        }

        public String getIsLate() {
            return IsLate;
        }

        /**
         * The parameter is named IsLate1 so the unqualified name IsLate on the left refers to the
         * field; naming it IsLate would make the line assign the parameter to itself.
         */
        public void setIsLate(String IsLate1) {
            IsLate = IsLate1;
        }

        public String getVehicleLength() {
            return VehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            VehicleLength = vehicleLength;
        }

        public String getTotalIncome() {
            return TotalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            TotalIncome = totalIncome;
        }

        public String getTotalExpense() {
            return TotalExpense;
        }

        public void setTotalExpense(String totalExpense) {
            TotalExpense = totalExpense;
        }

        public String getApproxReachTime() {
            return ApproxReachTime;
        }

        public void setApproxReachTime(String approxReachTime) {
            ApproxReachTime = approxReachTime;
        }

        public String getApproxKMRemain() {
            return ApproxKMRemain;
        }

        public void setApproxKMRemain(String approxKMRemain) {
            ApproxKMRemain = approxKMRemain;
        }

        public String getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(String isAuto) {
            this.isAuto = isAuto;
        }

        public String getActualUnloadingTime() {
            return actualUnloadingTime;
        }

        public void setActualUnloadingTime(String actualUnloadingTime) {
            this.actualUnloadingTime = actualUnloadingTime;
        }

        public String getTripReachedTime() {
            return tripReachedTime;
        }

        public void setTripReachedTime(String tripReachedTime) {
            this.tripReachedTime = tripReachedTime;
        }

        public String getDestinationLeaveTime() {
            return destinationLeaveTime;
        }

        public void setDestinationLeaveTime(String destinationLeaveTime) {
            this.destinationLeaveTime = destinationLeaveTime;
        }

        /**
         * The matching setter sits further down, after the required date and time accessors.
         */
        public List<ProductList> getProductList() {
            return productList;
        }

        public String getRequiredDate() {
            return requiredDate;
        }

        public void setRequiredDate(String requiredDate) {
            this.requiredDate = requiredDate;
        }

        public String getRequiredTime() {
            return requiredTime;
        }

        public void setRequiredTime(String requiredTime) {
            this.requiredTime = requiredTime;
        }

        public void setProductList(List<ProductList> productList) {
            this.productList = productList;
        }

        public String getDestinationLocationId() {
            return destinationLocationId;
        }

        public void setDestinationLocationId(String destinationLocationId) {
            this.destinationLocationId = destinationLocationId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getSourceLocationId() {
            return SourceLocationId;
        }

        /**
         * Works without "this." because the field SourceLocationId and parameter sourceLocationId
         * differ in the case of their first letter.
         */
        public void setSourceLocationId(String sourceLocationId) {
            SourceLocationId = sourceLocationId;
        }

        public List<VehicleForTripList> getVehicleForTripList() {
            return vehicleForTripList;
        }

        public void setVehicleForTripList(List<VehicleForTripList> vehicleForTripList) {
            this.vehicleForTripList = vehicleForTripList;
        }

        public String getTripStatusName() {
            return tripStatusName;
        }

        public void setTripStatusName(String tripStatusName) {
            this.tripStatusName = tripStatusName;
        }

        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }


        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public String getTripStartDate() {
            return tripStartDate;
        }

        public void setTripStartDate(String tripStartDate) {
            this.tripStartDate = tripStartDate;
        }

        public String getTripEndDate() {
            return tripEndDate;
        }

        public void setTripEndDate(String tripEndDate) {
            this.tripEndDate = tripEndDate;
        }

        public String getNoOfDays() {
            return noOfDays;
        }

        public void setNoOfDays(String noOfDays) {
            this.noOfDays = noOfDays;
        }

        public String getTripTotalKM() {
            return tripTotalKM;
        }

        public void setTripTotalKM(String tripTotalKM) {
            this.tripTotalKM = tripTotalKM;
        }

        public String getSourceLocation() {
            return sourceLocation;
        }

        public void setSourceLocation(String sourceLocation) {
            this.sourceLocation = sourceLocation;
        }

        public String getDestinationLocation() {
            return destinationLocation;
        }

        public void setDestinationLocation(String destinationLocation) {
            this.destinationLocation = destinationLocation;
        }

        public String getTotalReachTiime() {
            return totalReachTiime;
        }

        public void setTotalReachTiime(String totalReachTiime) {
            this.totalReachTiime = totalReachTiime;
        }

        public String getUnloadingTime() {
            return unloadingTime;
        }

        public void setUnloadingTime(String unloadingTime) {
            this.unloadingTime = unloadingTime;
        }

        public String getRequiredDateTime() {
            return requiredDateTime;
        }

        public void setRequiredDateTime(String requiredDateTime) {
            this.requiredDateTime = requiredDateTime;
        }


        public String getTripRemarks() {
            return tripRemarks;
        }

        public void setTripRemarks(String tripRemarks) {
            this.tripRemarks = tripRemarks;
        }

        public String getWeightInTons() {
            return weightInTons;
        }

        public void setWeightInTons(String weightInTons) {
            this.weightInTons = weightInTons;
        }

        public String getTripStatus() {
            return tripStatus;
        }

        public void setTripStatus(String tripStatus) {
            this.tripStatus = tripStatus;
        }

        public String getSourceLatitude() {
            return sourceLatitude;
        }

        public void setSourceLatitude(String sourceLatitude) {
            this.sourceLatitude = sourceLatitude;
        }

        public String getSourceLongitude() {
            return sourceLongitude;
        }

        public void setSourceLongitude(String sourceLongitude) {
            this.sourceLongitude = sourceLongitude;
        }

        public String getSourceAddress() {
            return sourceAddress;
        }

        public void setSourceAddress(String sourceAddress) {
            this.sourceAddress = sourceAddress;
        }

        public String getDestinationLatitude() {
            return destinationLatitude;
        }

        public void setDestinationLatitude(String destinationLatitude) {
            this.destinationLatitude = destinationLatitude;
        }

        public String getDestinationLongitude() {
            return destinationLongitude;
        }

        public void setDestinationLongitude(String destinationLongitude) {
            this.destinationLongitude = destinationLongitude;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    }

    /**
     * One vehicle assigned to a trip, with its driver and last GPS position; its GoogleApprox
     * values are separate from the trip-level ApproxKMRemain and ApproxReachTime.
     */
    public class VehicleForTripList implements Serializable {
        @Expose
        @SerializedName("VehicleId")
        private String vehicleId;

        @Expose
        @SerializedName("IsNationalPermit")
        private String isNationalPermit;

        /**
         * Length in feet as text, distinct from the trip-level VehicleLength key.
         */
        @Expose
        @SerializedName("VehicleLengthInFeet")
        private String vehicleLengthInFeet;

        /**
         * Assignment date and time arrive as two separate keys and are not combined here.
         */
        @Expose
        @SerializedName("VehicleAssignDate")
        private String vehicleAssignDate;

        /**
         * Taken from "GoogleApproxReachTime"; this class only stores the text and makes no request
         * of its own.
         */
        @Expose
        @SerializedName("GoogleApproxReachTime")
        private String googleApproxReachTime;

        @Expose
        @SerializedName("GoogleApproxKMRemain")
        private String googleApproxKMRemain;

        @Expose
        @SerializedName("VehicleAssignTime")
        private String vehicleAssignTime;
        @Expose
        @SerializedName("VehicleName")
        private String vehicleName;
        @Expose
        @SerializedName("CapacityInTons")
        private String capacityInTons;
        @Expose
        @SerializedName("VehicleCategory")
        private String vehicleCategory;
        /**
         * Key "VehicleDistaneinKM" is spelled exactly so, and the field and accessors keep that
         * spelling.
         */
        @Expose
        @SerializedName("VehicleDistaneinKM")
        private String vehicleDistaneinKM;
        /**
         * This key and the three after it begin with a lower-case letter unlike their siblings;
         * Gson matches keys case-sensitively, so "VehicleStatus" would not fill this field.
         */
        @Expose
        @SerializedName("vehicleStatus")
        private String vehicleStatus;

        @Expose
        @SerializedName("vehicleCurrentAddress")
        private String vehicleCurrentAddress;

        @Expose
        @SerializedName("vehicleCurrentLatitude")
        private String vehicleCurrentLatitude;

        @Expose
        @SerializedName("vehicleCurrentLongitude")
        private String vehicleCurrentLongitude;

        /**
         * Driver name and number are plain text; no format is checked on either.
         */
        @Expose
        @SerializedName("DriverName")
        private String driverName;

        @Expose
        @SerializedName("DriverNumber")
        private String driverNumber;

        /**
         * Filled from "GPSDate"; the field name gPSDate gives accessors named getgPSDate and
         * setgPSDate.
         */
        @Expose
        @SerializedName("GPSDate")
        private String gPSDate;

        /**
         * GPS date and time are separate keys, like VehicleAssignDate and VehicleAssignTime.
         */
        @Expose
        @SerializedName("GPSTime")
        private String gPSTime;


        public String getGoogleApproxKMRemain() {
            return googleApproxKMRemain;
        }

        public void setGoogleApproxKMRemain(String googleApproxKMRemain) {
            this.googleApproxKMRemain = googleApproxKMRemain;
        }

        public String getGoogleApproxReachTime() {
            return googleApproxReachTime;
        }

        public void setGoogleApproxReachTime(String googleApproxReachTime) {
            this.googleApproxReachTime = googleApproxReachTime;
        }

        public String getIsNationalPermit() {
            return isNationalPermit;
        }

        public void setIsNationalPermit(String isNationalPermit) {
            this.isNationalPermit = isNationalPermit;
        }

        public String getVehicleLengthInFeet() {
            return vehicleLengthInFeet;
        }

        public void setVehicleLengthInFeet(String vehicleLengthInFeet) {
            this.vehicleLengthInFeet = vehicleLengthInFeet;
        }

        public String getVehicleAssignDate() {
            return vehicleAssignDate;
        }

        public void setVehicleAssignDate(String vehicleAssignDate) {
            this.vehicleAssignDate = vehicleAssignDate;
        }

        public String getVehicleAssignTime() {
            return vehicleAssignTime;
        }

        public void setVehicleAssignTime(String vehicleAssignTime) {
            this.vehicleAssignTime = vehicleAssignTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getCapacityInTons() {
            return capacityInTons;
        }

        public void setCapacityInTons(String capacityInTons) {
            this.capacityInTons = capacityInTons;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public String getVehicleDistaneinKM() {
            return vehicleDistaneinKM;
        }

        public void setVehicleDistaneinKM(String vehicleDistaneinKM) {
            this.vehicleDistaneinKM = vehicleDistaneinKM;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public String getVehicleCurrentAddress() {
            return vehicleCurrentAddress;
        }

        public void setVehicleCurrentAddress(String vehicleCurrentAddress) {
            this.vehicleCurrentAddress = vehicleCurrentAddress;
        }

        public String getVehicleCurrentLatitude() {
            return vehicleCurrentLatitude;
        }

        public void setVehicleCurrentLatitude(String vehicleCurrentLatitude) {
            this.vehicleCurrentLatitude = vehicleCurrentLatitude;
        }

        public String getVehicleCurrentLongitude() {
            return vehicleCurrentLongitude;
        }

        public void setVehicleCurrentLongitude(String vehicleCurrentLongitude) {
            this.vehicleCurrentLongitude = vehicleCurrentLongitude;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverNumber() {
            return driverNumber;
        }

        public void setDriverNumber(String driverNumber) {
            this.driverNumber = driverNumber;
        }

        /**
         * Name derives from the field gPSDate, hence the lower-case g after "get".
         */
        public String getgPSDate() {
            return gPSDate;
        }

        public void setgPSDate(String gPSDate) {
            this.gPSDate = gPSDate;
        }

        public String getgPSTime() {
            return gPSTime;
        }

        public void setgPSTime(String gPSTime) {
            this.gPSTime = gPSTime;
        }
    }

    /**
     * One action available for a trip, as an id, a name, a "URL" value and the
     * "PreviousTripStatus" value.
     */
    public class ActionList implements Serializable {

        @Expose
        @SerializedName("ActionId")
        private String actionId;
        @Expose
        @SerializedName("ActionName")
        private String actionName;
        /**
         * Filled from the upper-case key "URL"; the field uRL yields accessors getuRL and setuRL.
         */
        @Expose
        @SerializedName("URL")
        private String uRL;

        /**
         * Filled from "PreviousTripStatus", not from a key named StatusId, so getStatusId returns
         * that previous-status value.
         */
        @Expose
        @SerializedName("PreviousTripStatus")
        private String statusId;

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }
    }

    /**
     * One product line on a trip; quantities and weights stay as text with no totals computed.
     */
    public class ProductList implements Serializable{
        /**
         * Filled from the snake_case key "order_planid", unlike the PascalCase keys around it.
         */
        @Expose
        @SerializedName("order_planid")
        private String PlannedId;
        @Expose
        @SerializedName("ProductId")
        private String ProductId;
        @Expose
        @SerializedName("ProductName")
        private String ProductName;
        @Expose
        @SerializedName("JobCardNumber")
        private String JobCardNumber;

        /**
         * PlannedQty, PerBoxWeight and BoxQty are independent; a caller wanting a line weight must
         * parse and multiply, e.g. BoxQty "10" and PerBoxWeight "2.5" give 25, which nothing here
         * stores.
         */
        @Expose
        @SerializedName("PlannedQty")
        private String PlannedQty;


        @Expose
        @SerializedName("PerBoxWeight")
        private String PerBoxWeight;
        @Expose
        @SerializedName("BoxQty")
        private String BoxQty;

        public String getPlannedQty() {
            return PlannedQty;
        }

        public void setPlannedQty(String plannedQty) {
            PlannedQty = plannedQty;
        }

        public String getJobCardNumber() {
            return JobCardNumber;
        }

        public void setJobCardNumber(String jobCardNumber) {
            JobCardNumber = jobCardNumber;
        }

        public String getPlannedId() {
            return PlannedId;
        }

        public void setPlannedId(String plannedId) {
            PlannedId = plannedId;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getPerBoxWeight() {
            return PerBoxWeight;
        }

        public void setPerBoxWeight(String perBoxWeight) {
            PerBoxWeight = perBoxWeight;
        }

        public String getBoxQty() {
            return BoxQty;
        }

        public void setBoxQty(String boxQty) {
            BoxQty = boxQty;
        }
    }

    /**
     * One stop on the up or down leg, with start and end times, position, total stop time and
     * place name.
     */
    public class StoppageUpDownList implements Serializable {
        @Expose
        @SerializedName("StopStartTime")
        private String StopStartTime;

        @Expose
        @SerializedName("StopEndTime")
        private String StopEndTime;

        @Expose
        @SerializedName("Latitude")
        private String Latitude;

        @Expose
        @SerializedName("Longitude")
        private String Longitude;

        /**
         * Filled from "IsUp", not from a status key, so getTripStatus on a stop returns that
         * up/down marker.
         */
        @Expose
        @SerializedName("IsUp")
        private String TripStatus;

        /**
         * Read from "TotalStopTime" directly; it is not computed from StopStartTime and
         * StopEndTime.
         */
        @Expose
        @SerializedName("TotalStopTime")
        private String TotalStopTime;

        @Expose
        @SerializedName("LocationName")
        private String LocationName;

        public String getTripStatus() {
            return TripStatus;
        }

        public void setTripStatus(String tripStatus) {
            TripStatus = tripStatus;
        }

        public String getStopStartTime() {
            return StopStartTime;
        }

        public void setStopStartTime(String stopStartTime) {
            StopStartTime = stopStartTime;
        }

        public String getStopEndTime() {
            return StopEndTime;
        }

        public void setStopEndTime(String stopEndTime) {
            StopEndTime = stopEndTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getTotalStopTime() {
            return TotalStopTime;
        }

        public void setTotalStopTime(String totalStopTime) {
            TotalStopTime = totalStopTime;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }
    }

    /**
     * One voucher attachment entry, as its "FileUrl" text.
     */
    public class ImageFileList implements Serializable{
        /**
         * Raw text from "FileUrl"; it is not parsed or checked as a URL here.
         */
        @Expose
        @SerializedName("FileUrl")
        private String FileUrl;

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }
    }

}

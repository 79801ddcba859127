/*
 * Holds the decoded form of a JSON reply about a fleet of vehicles, with Gson mapping each JSON
 * key named in @SerializedName onto the field beneath it. The outer object carries the reply text
 * fields and one Data block. Data holds per-type counts, several lists of VehicleBasicDetail
 * records and print URLs. Each VehicleBasicDetail can nest document links (ImageFileList), action
 * entries (VehicleActionList) and a MaintenanceHistoryListModel. No member computes or checks
 * anything: every method reads or replaces one field, so any parsing, null checks or defaults are
 * left to the code that reads these objects.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the mapped reply; Gson fills it from the top-level JSON object. Implementing
 * Serializable lets a whole decoded reply be written through Java serialization, and the nested
 * classes depend on that, because their instances hold a hidden reference to an enclosing
 * VehicleListModel.
 */
public class VehicleListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Stored exactly as sent; nothing in this class inspects it or ties it to the response value.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" key or sends it as JSON null, so readers must check it
     * before calling any Data getter.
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

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show up in this
     * model.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing VehicleListModel, and
     * serializing a Data also serializes that outer object. Count fields are Strings rather than
     * numbers: Gson's String handling accepts a JSON number or a JSON string for them, and the
     * caller must parse the text before doing arithmetic.
     */
    public class Data implements Serializable {

        /**
         * The Java names of these count fields differ from their keys (BusCount, CarCount,
         * TruckCount, CommercialCount); search by the annotation value when matching against the
         * JSON.
         */
        @SerializedName("BusCount")
        @Expose
        private String totalBusCount;
        @SerializedName("CarCount")
        @Expose
        private String totalCarCount;
        @SerializedName("TruckCount")
        @Expose
        private String totalTruckCount;
        @SerializedName("CommercialCount")
        @Expose
        private String otherCount;
        /**
         * Kept as the value sent, not computed from the other counts here, so it need not equal
         * their sum.
         */
        @SerializedName("TotalCount")
        @Expose
        private String totalVehicleCount;
        /**
         * The four lists below share the element type VehicleBasicDetail and start as null. A key
         * that is missing or sent as null leaves its list null, and an empty JSON array gives an
         * empty list, so readers have to treat null and empty as two separate cases.
         */
        @SerializedName("VehicleDetails")
        @Expose
        private List<VehicleBasicDetail> vehicleDetails = null;
        /**
         * The field starts with a capital letter, unlike its neighbours; its getter and setter
         * name it directly, and for Gson only the key in the annotation matters.
         */
        @SerializedName("VehicleUnderMaintenance")
        @Expose
        private List<VehicleBasicDetail> VehicleUnderMaintenance = null;
        /**
         * Filled from the "VehicleUnderMaintenancePlanning" array, using the same
         * VehicleBasicDetail shape as the other lists. A record decoded here is a separate object
         * from any record for the same vehicle in another list.
         */
        @SerializedName("VehicleUnderMaintenancePlanning")
        @Expose
        private List<VehicleBasicDetail> VehicleUnderMaintenancePlanning = null;
        /**
         * A fourth list of the same record type, read from "VehicleBasicDetails"; nothing here
         * links it to vehicleDetails or keeps the two lists in step.
         */
        @SerializedName("VehicleBasicDetails")
        @Expose
        private List<VehicleBasicDetail> vehicleBasicDetails = null;
        /**
         * The three print URL strings are carried as text only; this class neither checks their
         * form nor builds them.
         */
        @SerializedName("VehicleDetailsPrintURL")
        @Expose
        private String VehicleDetailsPrintURL;
        @SerializedName("VehicleUnderMaintenancePlanningPrintURL")
        @Expose
        private String VehicleUnderMaintenancePlanningPrintURL;

        @SerializedName("VehicleUnderMaintenancePrintURL")
        @Expose
        private String VehicleUnderMaintenancePrintURL;

        /**
         * The setters below assign to the capitalised fields with no "this." prefix; that works
         * because each parameter name starts lowercase and so does not shadow its field.
         */
        public String getVehicleDetailsPrintURL() {
            return VehicleDetailsPrintURL;
        }

        public void setVehicleDetailsPrintURL(String vehicleDetailsPrintURL) {
            VehicleDetailsPrintURL = vehicleDetailsPrintURL;
        }

        public String getVehicleUnderMaintenancePrintURL() {
            return VehicleUnderMaintenancePrintURL;
        }

        public void setVehicleUnderMaintenancePrintURL(String vehicleUnderMaintenancePrintURL) {
            VehicleUnderMaintenancePrintURL = vehicleUnderMaintenancePrintURL;
        }

        public String getVehicleUnderMaintenancePlanningPrintURL() {
            return VehicleUnderMaintenancePlanningPrintURL;
        }

        public void setVehicleUnderMaintenancePlanningPrintURL(String vehicleUnderMaintenancePlanningPrintURL) {
            VehicleUnderMaintenancePlanningPrintURL = vehicleUnderMaintenancePlanningPrintURL;
        }

        /**
         * Returns the value read from the "CommercialCount" key, despite the Java name.
         */
        public String getOtherCount() {
            return otherCount;
        }

        public void setOtherCount(String otherCount) {
            this.otherCount = otherCount;
        }

        public String getTotalVehicleCount() {
            return totalVehicleCount;
        }

        public void setTotalVehicleCount(String totalVehicleCount) {
            this.totalVehicleCount = totalVehicleCount;
        }

        public String getTotalBusCount() {
            return totalBusCount;
        }

        public void setTotalBusCount(String totalBusCount) {
            this.totalBusCount = totalBusCount;
        }

        public String getTotalTruckCount() {
            return totalTruckCount;
        }

        public void setTotalTruckCount(String totalTruckCount) {
            this.totalTruckCount = totalTruckCount;
        }

        public String getTotalCarCount() {
            return totalCarCount;
        }

        public void setTotalCarCount(String totalCarCount) {
            this.totalCarCount = totalCarCount;
        }

        /**
         * Each list getter returns the live list that Gson created or that a setter stored, so
         * adding or removing elements through it changes this Data object.
         */
        public List<VehicleBasicDetail> getVehicleDetails() {
            return vehicleDetails;
        }

        public void setVehicleDetails(List<VehicleBasicDetail> vehicleDetails) {
            this.vehicleDetails = vehicleDetails;
        }

        public List<VehicleBasicDetail> getVehicleUnderMaintenance() {
            return VehicleUnderMaintenance;
        }

        public void setVehicleUnderMaintenance(List<VehicleBasicDetail> vehicleUnderMaintenance) {
            VehicleUnderMaintenance = vehicleUnderMaintenance;
        }

        public List<VehicleBasicDetail> getVehicleUnderMaintenancePlanning() {
            return VehicleUnderMaintenancePlanning;
        }

        public void setVehicleUnderMaintenancePlanning(List<VehicleBasicDetail> vehicleUnderMaintenancePlanning) {
            VehicleUnderMaintenancePlanning = vehicleUnderMaintenancePlanning;
        }

        public List<VehicleBasicDetail> getVehicleBasicDetails() {
            return vehicleBasicDetails;
        }

        public void setVehicleBasicDetails(List<VehicleBasicDetail> vehicleBasicDetails) {
            this.vehicleBasicDetails = vehicleBasicDetails;
        }
    }


    /**
     * One vehicle record, shared by all four lists in Data. Like Data, it is a non-static inner
     * class, so it holds a hidden link to an outer VehicleListModel. Serializing it through Java
     * serialization requires every non-null field value, including the nested
     * MaintenanceHistoryListModel, to be Serializable as well.
     */
    public class VehicleBasicDetail implements Serializable {


        /**
         * Ids, flags and some measures use boxed Integer or Double so that a missing or null key
         * stays null rather than becoming 0. Unboxing one into an int or double while it is null
         * throws a NullPointerException.
         */
        @SerializedName("Vehicle_ID")
        @Expose
        private Integer vehicleID;
        @SerializedName("VehicleTypeId")
        @Expose
        private Integer vehicleTypeId;
        @SerializedName("VehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("VehicleBrandId")
        @Expose
        private Integer vehicleBrandId;
        @SerializedName("VehicleBrand")
        @Expose
        private String vehicleBrand;
        @SerializedName("VehicleModel")
        @Expose
        private String vehicleModel;
        @SerializedName("VehicleName")
        @Expose
        private String vehicleName;
        @SerializedName("VehicleCategory")
        @Expose
        private String vehicleCategory;
        /**
         * Active and Alert are plain Strings; this class attaches no set of allowed values to
         * them, so comparisons depend on the exact text in the reply.
         */
        @SerializedName("Active")
        @Expose
        private String active;
        @SerializedName("Alert")
        @Expose
        private String alert;
        @SerializedName("ManufactureDate")
        @Expose
        private String manufactureDate;
        @SerializedName("PurchaseDate")
        @Expose
        private String purchaseDate;
        @SerializedName("RegistrationNumber")
        @Expose
        private String registrationNumber;
        @SerializedName("LicenseType")
        @Expose
        private String licenseType;
        @SerializedName("FileNames")
        @Expose
        private String fileNames;
        @SerializedName("FileNames_String")
        @Expose
        private String fileNames_String;
        /**
         * These four flags are Integer, while IsGujaratPermit and the Is...Pending fields further
         * down are String. Code that tests them has to compare by value of the matching type, for
         * example Integer.valueOf(1).equals(isJack) against "1".equals(isGujaratPermit), and not
         * mix the two.
         */
        @SerializedName("IsStephany")
        @Expose
        private Integer isStephany;
        @SerializedName("IsJack")
        @Expose
        private Integer isJack;
        @SerializedName("IsToolSet")
        @Expose
        private Integer isToolSet;
        @SerializedName("IsTommySet")
        @Expose
        private Integer isTommySet;
        /**
         * Dimensions and capacity are Double; Gson's number reading also accepts a numeric value
         * sent as a quoted string, but a non-numeric string makes the whole parse fail.
         */
        @SerializedName("VehicleLength")
        @Expose
        private Double vehicleLength;
        @SerializedName("VehicleHeight")
        @Expose
        private Double vehicleHeight;
        @SerializedName("VehicleWidth")
        @Expose
        private Double vehicleWidth;
        @SerializedName("VehicleCapacityInTons")
        @Expose
        private Double vehicleCapacityInTons;
        @SerializedName("OilChangeKM")
        @Expose
        private Integer oilChangeKM;
        /**
         * IsNationalPermit is read as Integer, while the permit flag on the next field is read as
         * String, so the two are compared in different ways.
         */
        @SerializedName("IsNationalPermit")
        @Expose
        private Integer isNationalPermit;
        /**
         * A String flag; the code attaches no meaning to any particular value.
         */
        @SerializedName("IsGujaratPermit")
        @Expose
        private String isGujaratPermit;
        @SerializedName("VehicleAverage")
        @Expose
        private String vehicleAverage;
        /**
         * The Java name differs from the key "Vehicle_Tyre_URL"; keep both names in mind when
         * tracing the value from the reply to the screen.
         */
        @SerializedName("Vehicle_Tyre_URL")
        @Expose
        private String tyreMappingUrl;
        /**
         * Starts as an empty list when built through the constructor. A "VehicleDocuments" key
         * sent with an array replaces it, and one sent as JSON null sets it to null, so the empty
         * default is not a guarantee.
         */
        @SerializedName("VehicleDocuments")
        @Expose
        private List<ImageFileList> mImageFileList = new ArrayList<>();
        /**
         * The key here is lower camel case ("statusName"), while the neighbouring key is
         * "StatusId"; key matching is case-sensitive, so both spellings must stay exactly as
         * written.
         */
        @SerializedName("statusName")
        @Expose
        private String statusName;
        @SerializedName("StatusId")
        @Expose
        private String statusId;

        /**
         * The fuel totals are Strings holding whatever the reply sent, including litre values; any
         * sums or comparisons need parsing first. The _OutSideJash pair is stored separately and
         * is not combined with these.
         */
        @SerializedName("FuelRefillCount")
        @Expose
        private String FuelRefillCount;

        @SerializedName("TotalFuelRefillinLiter")
        @Expose
        private String TotalFuelRefillinLiter;

        @SerializedName("FuelRefillCount_OutSideJash")
        @Expose
        private String FuelRefillCount_OutSideJash;

        @SerializedName("TotalFuelRefillinLiter_OutSideJash")
        @Expose
        private String TotalFuelRefillinLiter_OutSideJash;

        /**
         * IsInMaintenance is independent of which Data list this record was decoded into; nothing
         * here keeps the two consistent.
         */
        @SerializedName("IsInMaintenance")
        @Expose
        private String IsInMaintenance;
        @SerializedName("MaintenanceCount")
        @Expose
        private String MaintenanceCount;

        @SerializedName("SrNo")
        @Expose
        private String SrNo;

        /**
         * Read from the key "Vehicle_Deisel_Capacity", spelled exactly as it must appear in the
         * reply, and stored under a different Java name.
         */
        @SerializedName("Vehicle_Deisel_Capacity")
        @Expose
        private String tankCapacity;

        @SerializedName("Vehicle_Odometer")
        @Expose
        private String odometerKM;
        /**
         * The field has the same name as the nested class VehicleActionList. Java keeps type names
         * and variable names apart, so inside this class the name means the list in an expression
         * and the class in a type position. Like the documents list, it starts empty but can be
         * replaced or set to null by the reply.
         */
        @SerializedName("VehicleActionList")
        @Expose
        private List<VehicleActionList> VehicleActionList = new ArrayList<>();

        @SerializedName("VehicleTotalNoOfTyre")
        @Expose
        private String VehicleTotalNoOfTyre;

        @SerializedName("VehicleUnMappedNoOfTyre")
        @Expose
        private String VehicleUnMappedNoOfTyre;

        @SerializedName("DifrencorOilChangeKM")
        @Expose
        private String DifrencorOilChangeKM;

        @SerializedName("BreakOilChangeKM")
        @Expose
        private String BreakOilChangeKM;

        /**
         * A nested model decoded from the "VehicleMaintenanceDetails" object through its own
         * annotations; it is null when that key is missing or null.
         */
        @SerializedName("VehicleMaintenanceDetails")
        @Expose
        private MaintenanceHistoryListModel mMaintenanceData;


        @SerializedName("VehicleCurrentLocation")
        @Expose
        private String VehicleCurrentLocation;

        /**
         * The Is...Pending fields are all Strings holding whatever the reply sent for each check;
         * nothing here derives one from another or from the dates above.
         */
        @SerializedName("IsAMCPending")
        @Expose
        private String IsAMCPending;

        @SerializedName("IsDifrencorOilPending")
        @Expose
        private String IsDifrencorOilPending;

        @SerializedName("IsGearOilPending")
        @Expose
        private String IsGearOilPending;

        @SerializedName("IsEngineOilPending")
        @Expose
        private String IsEngineOilPending;

        @SerializedName("IsLoanPending")
        @Expose
        private String IsLoanPending;

        @SerializedName("IsRTOPassingPending")
        @Expose
        private String IsRTOPassingPending;

        @SerializedName("IsInsurancePending")
        @Expose
        private String IsInsurancePending;

        @SerializedName("IsPUCPending")
        @Expose
        private String IsPUCPending;

        @SerializedName("IsRCPending")
        @Expose
        private String IsRCPending;

        /**
         * Kept as text, so no rounding or currency handling happens here; convert it before doing
         * arithmetic.
         */
        @SerializedName("TotalMaintenanceAmountTillDate")
        @Expose
        private String TotalMaintenanceAmountTillDate;

        public String getIsRCPending() {
            return IsRCPending;
        }

        public void setIsRCPending(String isRCPending) {
            IsRCPending = isRCPending;
        }

        public String getTotalMaintenanceAmountTillDate() {
            return TotalMaintenanceAmountTillDate;
        }

        public void setTotalMaintenanceAmountTillDate(String totalMaintenanceAmountTillDate) {
            TotalMaintenanceAmountTillDate = totalMaintenanceAmountTillDate;
        }

        public String getFuelRefillCount_OutSideJash() {
            return FuelRefillCount_OutSideJash;
        }

        public void setFuelRefillCount_OutSideJash(String fuelRefillCount_OutSideJash) {
            FuelRefillCount_OutSideJash = fuelRefillCount_OutSideJash;
        }

        public String getTotalFuelRefillinLiter_OutSideJash() {
            return TotalFuelRefillinLiter_OutSideJash;
        }

        public void setTotalFuelRefillinLiter_OutSideJash(String totalFuelRefillinLiter_OutSideJash) {
            TotalFuelRefillinLiter_OutSideJash = totalFuelRefillinLiter_OutSideJash;
        }

        public String getIsPUCPending() {
            return IsPUCPending;
        }

        public void setIsPUCPending(String isPUCPending) {
            IsPUCPending = isPUCPending;
        }

        public String getIsInsurancePending() {
            return IsInsurancePending;
        }

        public void setIsInsurancePending(String isInsurancePending) {
            IsInsurancePending = isInsurancePending;
        }

        public String getIsRTOPassingPending() {
            return IsRTOPassingPending;
        }

        public void setIsRTOPassingPending(String isRTOPassingPending) {
            IsRTOPassingPending = isRTOPassingPending;
        }

        public String getIsLoanPending() {
            return IsLoanPending;
        }

        public void setIsLoanPending(String isLoanPending) {
            IsLoanPending = isLoanPending;
        }

        public String getIsEngineOilPending() {
            return IsEngineOilPending;
        }

        public void setIsEngineOilPending(String isEngineOilPending) {
            IsEngineOilPending = isEngineOilPending;
        }

        public String getIsGearOilPending() {
            return IsGearOilPending;
        }

        public void setIsGearOilPending(String isGearOilPending) {
            IsGearOilPending = isGearOilPending;
        }

        public String getIsDifrencorOilPending() {
            return IsDifrencorOilPending;
        }

        public void setIsDifrencorOilPending(String isDifrencorOilPending) {
            IsDifrencorOilPending = isDifrencorOilPending;
        }

        public String getIsAMCPending() {
            return IsAMCPending;
        }

        public void setIsAMCPending(String isAMCPending) {
            IsAMCPending = isAMCPending;
        }

        public String getVehicleCurrentLocation() {
            return VehicleCurrentLocation;
        }

        public void setVehicleCurrentLocation(String vehicleCurrentLocation) {
            VehicleCurrentLocation = vehicleCurrentLocation;
        }

        /**
         * The lowercase "m" after "get" comes from the field name mMaintenanceData. Callers use
         * this exact method name, so renaming the field alone leaves the accessor as it is.
         */
        public MaintenanceHistoryListModel getmMaintenanceData() {
            return mMaintenanceData;
        }

        public void setmMaintenanceData(MaintenanceHistoryListModel mMaintenanceData) {
            this.mMaintenanceData = mMaintenanceData;
        }

        /**
         * Returns the field, not the type; the returned list is the stored one and may be null if
         * the reply sent null.
         */
        public List<VehicleActionList> getVehicleActionList() {
            return VehicleActionList;
        }

        public void setVehicleActionList(List<VehicleActionList> vehicleActionList) {
            VehicleActionList = vehicleActionList;
        }

        public String getVehicleTotalNoOfTyre() {
            return VehicleTotalNoOfTyre;
        }

        public void setVehicleTotalNoOfTyre(String vehicleTotalNoOfTyre) {
            VehicleTotalNoOfTyre = vehicleTotalNoOfTyre;
        }

        public String getVehicleUnMappedNoOfTyre() {
            return VehicleUnMappedNoOfTyre;
        }

        public void setVehicleUnMappedNoOfTyre(String vehicleUnMappedNoOfTyre) {
            VehicleUnMappedNoOfTyre = vehicleUnMappedNoOfTyre;
        }

        public String getBreakOilChangeKM() {
            return BreakOilChangeKM;
        }

        public void setBreakOilChangeKM(String breakOilChangeKM) {
            BreakOilChangeKM = breakOilChangeKM;
        }

        public String getDifrencorOilChangeKM() {
            return DifrencorOilChangeKM;
        }

        public void setDifrencorOilChangeKM(String difrencorOilChangeKM) {
            DifrencorOilChangeKM = difrencorOilChangeKM;
        }

        public String getSrNo() {
            return SrNo;
        }

        public void setSrNo(String srNo) {
            SrNo = srNo;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getFuelRefillCount() {
            return FuelRefillCount;
        }

        public void setFuelRefillCount(String fuelRefillCount) {
            FuelRefillCount = fuelRefillCount;
        }

        public String getTotalFuelRefillinLiter() {
            return TotalFuelRefillinLiter;
        }

        public void setTotalFuelRefillinLiter(String totalFuelRefillinLiter) {
            TotalFuelRefillinLiter = totalFuelRefillinLiter;
        }

        public String getIsInMaintenance() {
            return IsInMaintenance;
        }

        public void setIsInMaintenance(String isInMaintenance) {
            IsInMaintenance = isInMaintenance;
        }

        public String getMaintenanceCount() {
            return MaintenanceCount;
        }

        public void setMaintenanceCount(String maintenanceCount) {
            MaintenanceCount = maintenanceCount;
        }

        public String getTankCapacity() {
            return tankCapacity;
        }

        public void setTankCapacity(String tankCapacity) {
            this.tankCapacity = tankCapacity;
        }

        public String getOdometerKM() {
            return odometerKM;
        }

        public void setOdometerKM(String odometerKM) {
            this.odometerKM = odometerKM;
        }

        public String getTyreMappingUrl() {
            return tyreMappingUrl;
        }

        public void setTyreMappingUrl(String tyreMappingUrl) {
            this.tyreMappingUrl = tyreMappingUrl;
        }

        /**
         * The getter and setter for the documents list sit apart, with the fileNames_String
         * accessors between them; both work on the same mImageFileList field.
         */
        public List<ImageFileList> getmImageFileList() {
            return mImageFileList;
        }

        public String getFileNames_String() {
            return fileNames_String;
        }

        public void setFileNames_String(String fileNames_String) {
            this.fileNames_String = fileNames_String;
        }

        /**
         * Stores the given list reference as is, null included, replacing the empty default.
         */
        public void setmImageFileList(List<ImageFileList> mImageFileList) {
            this.mImageFileList = mImageFileList;
        }

        /**
         * Returns the boxed id, which is null when the reply had no "Vehicle_ID" value.
         */
        public Integer getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(Integer vehicleID) {
            this.vehicleID = vehicleID;
        }

        public Integer getVehicleTypeId() {
            return vehicleTypeId;
        }

        public void setVehicleTypeId(Integer vehicleTypeId) {
            this.vehicleTypeId = vehicleTypeId;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public Integer getVehicleBrandId() {
            return vehicleBrandId;
        }

        public void setVehicleBrandId(Integer vehicleBrandId) {
            this.vehicleBrandId = vehicleBrandId;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getManufactureDate() {
            return manufactureDate;
        }

        public void setManufactureDate(String manufactureDate) {
            this.manufactureDate = manufactureDate;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public void setLicenseType(String licenseType) {
            this.licenseType = licenseType;
        }

        public String getFileNames() {
            return fileNames;
        }

        public void setFileNames(String fileNames) {
            this.fileNames = fileNames;
        }

        /**
         * Returns the raw Integer read from "IsStephany"; the class does not turn it into a
         * boolean.
         */
        public Integer getIsStephany() {
            return isStephany;
        }

        public void setIsStephany(Integer isStephany) {
            this.isStephany = isStephany;
        }

        public Integer getIsJack() {
            return isJack;
        }

        public void setIsJack(Integer isJack) {
            this.isJack = isJack;
        }

        public Integer getIsToolSet() {
            return isToolSet;
        }

        public void setIsToolSet(Integer isToolSet) {
            this.isToolSet = isToolSet;
        }

        public Integer getIsTommySet() {
            return isTommySet;
        }

        public void setIsTommySet(Integer isTommySet) {
            this.isTommySet = isTommySet;
        }

        /**
         * May return null; callers that format or compare the value must handle that before
         * unboxing.
         */
        public Double getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(Double vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public Double getVehicleHeight() {
            return vehicleHeight;
        }

        public void setVehicleHeight(Double vehicleHeight) {
            this.vehicleHeight = vehicleHeight;
        }

        public Double getVehicleWidth() {
            return vehicleWidth;
        }

        public void setVehicleWidth(Double vehicleWidth) {
            this.vehicleWidth = vehicleWidth;
        }

        public Double getVehicleCapacityInTons() {
            return vehicleCapacityInTons;
        }

        public void setVehicleCapacityInTons(Double vehicleCapacityInTons) {
            this.vehicleCapacityInTons = vehicleCapacityInTons;
        }

        public Integer getOilChangeKM() {
            return oilChangeKM;
        }

        public void setOilChangeKM(Integer oilChangeKM) {
            this.oilChangeKM = oilChangeKM;
        }

        public Integer getIsNationalPermit() {
            return isNationalPermit;
        }

        public void setIsNationalPermit(Integer isNationalPermit) {
            this.isNationalPermit = isNationalPermit;
        }

        /**
         * Returns the String form of this permit flag, unlike getIsNationalPermit, which returns
         * an Integer.
         */
        public String getIsGujaratPermit() {
            return isGujaratPermit;
        }

        public void setIsGujaratPermit(String isGujaratPermit) {
            this.isGujaratPermit = isGujaratPermit;
        }

        public String getVehicleAverage() {
            return vehicleAverage;
        }

        public void setVehicleAverage(String vehicleAverage) {
            this.vehicleAverage = vehicleAverage;
        }
    }

    /**
     * One document entry from the "VehicleDocuments" array, holding only the "FileUrl" text. Like
     * the other nested classes, it is a non-static inner class and carries an outer
     * VehicleListModel reference.
     */
    public class ImageFileList implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

    }

    /**
     * One action entry from "VehicleActionList", holding a name, an id kept as a String, and a
     * URL. Nothing here checks the URL or links the id to any other field.
     */
    public class VehicleActionList implements Serializable {

        @SerializedName("ActionName")
        @Expose
        private String actionName;
        @SerializedName("ActionId")
        @Expose
        private String actionId;
        /**
         * The field name is all capitals, so its accessors are getURL and setURL. The key "URL"
         * must match the reply exactly, since key matching is case-sensitive.
         */
        @SerializedName("URL")
        @Expose
        private String URL;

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

        /**
         * Returns the URL exactly as sent; null if the entry had no "URL" key.
         */
        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

    }
}

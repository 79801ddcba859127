/*
 * Gson-bound reply for vehicle maintenance history: the outer object carries status text and a
 * Data wrapper whose VehicleMaintenanceList key fills an ArrayList of VehicleBasicDetail records.
 * Each record nests two lists, ActionList entries with an id, name and URL, and AttachmentURL
 * entries with a file URL read from docfiles. Every class in the tree implements Serializable, and
 * all inner classes are non-static, so each instance holds a reference to its enclosing object.
 * Several fields take keys that differ from their Java names, so match on the @SerializedName
 * value when tracing data.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceHistoryListModel implements Serializable {

    /**
     * Kept as text; Gson turns a numeric JSON status such as 1 into "1", so compare against
     * strings.
     */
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

    public class Data implements Serializable {

        /**
         * Declared as ArrayList rather than List; Gson builds an ArrayList for it, and the field
         * stays null when VehicleMaintenanceList is absent or null.
         */
        @SerializedName("VehicleMaintenanceList")
        @Expose
        private ArrayList<VehicleBasicDetail> vehicleBasicDetails = null;

        public ArrayList<VehicleBasicDetail> getVehicleBasicDetails() {
            return vehicleBasicDetails;
        }

        public void setVehicleBasicDetails(ArrayList<VehicleBasicDetail> vehicleBasicDetails) {
            this.vehicleBasicDetails = vehicleBasicDetails;
        }

    }

    public class VehicleBasicDetail implements Serializable {

        /**
         * Filled from RepairById, while the display name comes from the separate RepairByName key;
         * nothing here links the two.
         */
        @SerializedName("RepairById")
        @Expose
        private String VehicleRepairById;

        /**
         * The service flags are Strings holding whatever the server sends, so tests on them must
         * compare text; a missing key leaves a flag null rather than false.
         */
        @SerializedName("IsEngineOilChanged")
        @Expose
        private String IsEngineOilChanged;
        @SerializedName("IsGearOilChanged")
        @Expose
        private String IsGearOilChanged;
        @SerializedName("IsDifrencerOilChanged")
        @Expose
        private String IsDifrencerOilChanged;
        @SerializedName("IsWheelServiced")
        @Expose
        private String IsWheelServiced;
        @SerializedName("IsFilterChanged")
        @Expose
        private String IsFilterChanged;

        public String getVehicleRepairById() {
            return VehicleRepairById;
        }

        public void setVehicleRepairById(String vehicleRepairById) {
            VehicleRepairById = vehicleRepairById;
        }

        public String getIsEngineOilChanged() {
            return IsEngineOilChanged;
        }

        public void setIsEngineOilChanged(String isEngineOilChanged) {
            IsEngineOilChanged = isEngineOilChanged;
        }

        public String getIsGearOilChanged() {
            return IsGearOilChanged;
        }

        public void setIsGearOilChanged(String isGearOilChanged) {
            IsGearOilChanged = isGearOilChanged;
        }

        public String getIsDifrencerOilChanged() {
            return IsDifrencerOilChanged;
        }

        public void setIsDifrencerOilChanged(String isDifrencerOilChanged) {
            IsDifrencerOilChanged = isDifrencerOilChanged;
        }

        public String getIsWheelServiced() {
            return IsWheelServiced;
        }

        public void setIsWheelServiced(String isWheelServiced) {
            IsWheelServiced = isWheelServiced;
        }

        public String getIsFilterChanged() {
            return IsFilterChanged;
        }

        public void setIsFilterChanged(String isFilterChanged) {
            IsFilterChanged = isFilterChanged;
        }

        /**
         * Actual hours come in as text beside the expected hours that Maintenance_Expected_Hours
         * puts into NoOfHours; comparing them needs a parse of each.
         */
        @SerializedName("Maintenance_Actual_Hours")
        @Expose
        private String Maintenance_Actual_Hours;

        public String getMaintenance_Actual_Hours() {
            return Maintenance_Actual_Hours;
        }

        public void setMaintenance_Actual_Hours(String maintenance_Actual_Hours) {
            Maintenance_Actual_Hours = maintenance_Actual_Hours;
        }

        /**
         * IsLate is read as given; nothing here derives it from the planned or end dates.
         */
        @SerializedName("IsLate")
        @Expose
        private String IsLate;

        public String getIsLate() {
            return IsLate;
        }

        public void setIsLate(String isLate) {
            IsLate = isLate;
        }

        /**
         * Attachment and docfiles are separate keys: the first fills a single string and the
         * second the list of AttachmentURL objects, and the two are not reconciled.
         */
        @SerializedName("Attachment")
        @Expose
        private String attachment;

        @SerializedName("docfiles")
        @Expose
        private List<AttachmentURL> attachmentURL = null;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public List<AttachmentURL> getAttachmentURL() {
            return attachmentURL;
        }

        public void setAttachmentURL(List<AttachmentURL> attachmentURL) {
            this.attachmentURL = attachmentURL;
        }

        /**
         * The amount is text, so any number or currency format must be handled by the caller.
         */
        @SerializedName("Amount")
        @Expose
        private String Amount;

        public String getMaintenancePlanningDate() {
            return MaintenancePlanningDate;
        }

        public void setMaintenancePlanningDate(String maintenancePlanningDate) {
            MaintenancePlanningDate = maintenancePlanningDate;
        }

        public String getMaintenancePlanningTime() {
            return MaintenancePlanningTime;
        }

        public void setMaintenancePlanningTime(String maintenancePlanningTime) {
            MaintenancePlanningTime = maintenancePlanningTime;
        }

        /**
         * Planning date and time arrive as two separate strings with no combined value, unlike the
         * start fields, which also have MaintenanceDateTime.
         */
        @SerializedName("MaintenancePlanningDate")
        @Expose
        private String MaintenancePlanningDate;


        @SerializedName("MaintenancePlanningTime")
        @Expose
        private String MaintenancePlanningTime;

        @SerializedName("EndRemarks")
        @Expose
        private String endRemarks;

        public String getEndRemarks() {
            return endRemarks;
        }

        public void setEndRemarks(String endRemarks) {
            this.endRemarks = endRemarks;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        @SerializedName("RepairByName")
        @Expose
        private String RepairByName;

        public String getRepairByName() {
            return RepairByName;
        }

        public void setRepairByName(String repairByName) {
            RepairByName = repairByName;
        }

        @SerializedName("Maintenance_Location_Id")
        @Expose
        private String Maintenance_Location_Id;

        public String getMaintenance_Location_Id() {
            return Maintenance_Location_Id;
        }

        public void setMaintenance_Location_Id(String maintenance_Location_Id) {
            Maintenance_Location_Id = maintenance_Location_Id;
        }

        public String getMaintenance_Location_Name() {
            return Maintenance_Location_Name;
        }

        public void setMaintenance_Location_Name(String maintenance_Location_Name) {
            Maintenance_Location_Name = maintenance_Location_Name;
        }

        public String getMaintenance_Location_Type_Name() {
            return Maintenance_Location_Type_Name;
        }

        public void setMaintenance_Location_Type_Name(String maintenance_Location_Type_Name) {
            Maintenance_Location_Type_Name = maintenance_Location_Type_Name;
        }

        /**
         * Location id, name and type name come as three independent keys; no lookup joins them
         * here.
         */
        @SerializedName("Maintenance_Location_Name")
        @Expose
        private String Maintenance_Location_Name;
        @SerializedName("Maintenance_Location_Type_Name")
        @Expose
        private String Maintenance_Location_Type_Name;

        public String getMaintenanceEndDate() {
            return MaintenanceEndDate;
        }

        public void setMaintenanceEndDate(String maintenanceEndDate) {
            MaintenanceEndDate = maintenanceEndDate;
        }

        public String getMaintenanceEndTime() {
            return MaintenanceEndTime;
        }

        public void setMaintenanceEndTime(String maintenanceEndTime) {
            MaintenanceEndTime = maintenanceEndTime;
        }

        /**
         * The end date and time are likewise split, and blank or null values are kept as sent.
         */
        @SerializedName("MaintenanceEndDate")
        @Expose
        private String MaintenanceEndDate ;

        @SerializedName("MaintenanceEndTime")
        @Expose
        private String MaintenanceEndTime ;




        /**
         * Null when ActionList is absent; each entry carries an ActionId, ActionName and URL from
         * the server.
         */
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;

        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Filled from Maintenance_Id, a key without Vehicle in it; the record's vehicle comes from
         * Vehicle_Id into vehicleID.
         */
        @SerializedName("Maintenance_Id")
        @Expose
        private String Vehicle_Maintenance_Id;
        @SerializedName("Remarks")
        @Expose
        private String remarks;

        public String getVehicle_Maintenance_Id() {
            return Vehicle_Maintenance_Id;
        }

        public void setVehicle_Maintenance_Id(String vehicle_Maintenance_Id) {
            Vehicle_Maintenance_Id = vehicle_Maintenance_Id;
        }

        @SerializedName("Vehicle_Id")
        @Expose
        private String vehicleID;

        /**
         * Expected hours land in NoOfHours, so the Java name hides the Maintenance_Expected_Hours
         * key.
         */
        @SerializedName("Maintenance_Expected_Hours")
        @Expose
        private String NoOfHours;

        public String getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(String vehicleID) {
            this.vehicleID = vehicleID;
        }

        public String getNoOfHours() {
            return NoOfHours;
        }

        public void setNoOfHours(String noOfHours) {
            NoOfHours = noOfHours;
        }

        /**
         * Start date and time map from MaintenanceStartDate and MaintenanceStartTime into fields
         * named without Start, and MaintenanceDateTime is a third value sent on its own; nothing
         * here checks that they agree.
         */
        @SerializedName("MaintenanceStartDate")
        @Expose
        private String MaintenanceDate;

        public String getMaintenanceDate() {
            return MaintenanceDate;
        }

        public void setMaintenanceDate(String maintenanceDate) {
            MaintenanceDate = maintenanceDate;
        }

        public String getMaintenanceTime() {
            return MaintenanceTime;
        }

        public void setMaintenanceTime(String maintenanceTime) {
            MaintenanceTime = maintenanceTime;
        }

        public String getMaintenanceDateTime() {
            return MaintenanceDateTime;
        }

        public void setMaintenanceDateTime(String maintenanceDateTime) {
            MaintenanceDateTime = maintenanceDateTime;
        }

        @SerializedName("MaintenanceStartTime")
        @Expose
        private String MaintenanceTime;

        @SerializedName("MaintenanceDateTime")
        @Expose
        private String MaintenanceDateTime;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Filled from IsActive, so getStatus returns that flag's text.
         */
        @SerializedName("IsActive")
        @Expose
        private String status;
    }

    /**
     * One action offered for a record; ActionId, ActionName and URL are plain strings passed
     * through unchanged.
     */
    public class ActionList implements Serializable {


        @SerializedName("ActionId")
        @Expose
        private String actionId;

        @SerializedName("ActionName")
        @Expose
        private String actionName;

        @SerializedName("URL")
        @Expose
        private String uRL;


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
     * Holds the FileUrl of one docfiles entry; the field name uRL matches the one in ActionList,
     * but the key here is FileUrl, not URL.
     */
    public class AttachmentURL implements Serializable {


        @SerializedName("FileUrl")
        @Expose
        private String uRL;


        public String getuRL() {
            return uRL;
        }

        public void setuRL(String uRL) {
            this.uRL = uRL;
        }
    }

}

/*
 * Holds the parsed JSON reply listing vehicles for a trip, laid out for Gson through the field
 * annotations. The outer model keeps the response and message strings and one Data object. Data's
 * single list, read from the VehicleListForTrip key, holds one VehicleListForTrip record per
 * vehicle. Each record keeps identity, capacity, position, driver contact, GPS fix time,
 * assignment time and estimate fields, all as Strings the caller must parse. Unlike the other trip
 * models here, none of these classes implements Serializable, so writing one with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripVehicleListModel {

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

    /**
     * Inner, non-static class; creating one by hand needs an outer instance, as in model.new
     * Data(). The list stays null when the key is absent, so check before iterating.
     */
    public class Data {

        /**
         * The accessor names say vehicleBasicDetails while the JSON key is VehicleListForTrip.
         * Gson goes by the annotation, so only that string has to match the reply.
         */
        @SerializedName("VehicleListForTrip")
        @Expose
        private List<VehicleListForTrip> vehicleBasicDetails = null;

        public List<VehicleListForTrip> getVehicleBasicDetails() {
            return vehicleBasicDetails;
        }

        public void setVehicleBasicDetails(List<VehicleListForTrip> vehicleBasicDetails) {
            this.vehicleBasicDetails = vehicleBasicDetails;
        }

    }

    /**
     * Each JSON key below is matched exactly, case included, and the keys mix styles. Most start
     * upper case, such as VehicleId, while vehicleStatus and the three vehicleCurrent keys start
     * lower case. Changing the case of an annotation string would leave that field null.
     */
    public class VehicleListForTrip {

        @SerializedName("VehicleId")
        @Expose
        private String vehicleId;
        @SerializedName("VehicleName")
        @Expose
        private String vehicleName;
        @SerializedName("CapacityInTons")
        @Expose
        private String capacityInTons;
        @SerializedName("VehicleCategory")
        @Expose
        private String vehicleCategory;
        @SerializedName("VehicleDistaneinKM")
        @Expose
        private String vehicleDistaneinKM;
        @SerializedName("vehicleStatus")
        @Expose
        private String vehicleStatus;
        @SerializedName("vehicleCurrentAddress")
        @Expose
        private String vehicleCurrentAddress;
        /**
         * Latitude and longitude come as strings; parse them before placing a marker or computing
         * a distance. Guard for null and non-numeric text, on which Double.parseDouble throws.
         */
        @SerializedName("vehicleCurrentLatitude")
        @Expose
        private String vehicleCurrentLatitude;
        @SerializedName("vehicleCurrentLongitude")
        @Expose
        private String vehicleCurrentLongitude;
        @SerializedName("DriverName")
        @Expose
        private String driverName;
        @SerializedName("DriverNumber")
        @Expose
        private String driverNumber;
        /**
         * GPS date and time arrive as two separate strings, as do the assignment date and time
         * below, so combine each pair before comparing moments. The field gPSDate is exposed as
         * getGPSDate; Gson ignores accessor names, so the mismatch has no effect on parsing.
         */
        @SerializedName("GPSDate")
        @Expose
        private String gPSDate;
        @SerializedName("GPSTime")
        @Expose
        private String gPSTime;
        @SerializedName("VehicleAssignDate")
        @Expose
        private String vehicleAssignDate;

        @SerializedName("VehicleAssignTime")
        @Expose
        private String vehicleAssignTime;

        @SerializedName("ApproxReachTime")
        @Expose
        private String approxReachTime;

        /**
         * The Is-prefixed keys, IsReturnVehicle and IsNationalPermit, are stored as text rather
         * than boolean, so callers compare strings, not Java booleans.
         */
        @SerializedName("IsReturnVehicle")
        @Expose
        private String isReturnVehicle;

        @SerializedName("IsNationalPermit")
        @Expose
        private String isNationalPermit;

        /**
         * The Google-prefixed remaining distance and reach time sit beside approxReachTime as
         * separate keys; nothing here links them or picks between them.
         */
        @SerializedName("GoogleApproxKMRemain")
        @Expose
        private String googleApproxKMRemain;

        @SerializedName("GoogleApproxReachTime")
        @Expose
        private String googleApproxReachTime;

        /**
         * These three fields start with a capital letter and are set without this. That relies on
         * each setter parameter differing in case from the field name; a parameter spelled exactly
         * like the field would make the assignment change nothing.
         */
        @SerializedName("VehicleLengthInFeet")
        @Expose
        private String VehicleLengthInFeet;

        @SerializedName("VehicleAtUnitFromTime")
        @Expose
        private String VehicleAtUnitFromTime;

        /**
         * Remaining fuel, like capacity and distance, is text, so convert it before any
         * arithmetic; for example, Double.parseDouble("12.5") gives 12.5.
         */
        @SerializedName("VehicleRemainFuel")
        @Expose
        private String VehicleRemainFuel;

        public String getVehicleRemainFuel() {
            return VehicleRemainFuel;
        }

        public void setVehicleRemainFuel(String vehicleRemainFuel) {
            VehicleRemainFuel = vehicleRemainFuel;
        }

        public String getVehicleAtUnitFromTime() {
            return VehicleAtUnitFromTime;
        }

        public void setVehicleAtUnitFromTime(String vehicleAtUnitFromTime) {
            VehicleAtUnitFromTime = vehicleAtUnitFromTime;
        }

        public String getIsReturnVehicle() {
            return isReturnVehicle;
        }

        public void setIsReturnVehicle(String isReturnVehicle) {
            this.isReturnVehicle = isReturnVehicle;
        }

        public String getVehicleLengthInFeet() {
            return VehicleLengthInFeet;
        }

        public void setVehicleLengthInFeet(String vehicleLengthInFeet) {
            VehicleLengthInFeet = vehicleLengthInFeet;
        }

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

        public String getApproxReachTime() {
            return approxReachTime;
        }

        public void setApproxReachTime(String approxReachTime) {
            this.approxReachTime = approxReachTime;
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

        public String getGPSDate() {
            return gPSDate;
        }

        public void setGPSDate(String gPSDate) {
            this.gPSDate = gPSDate;
        }

        public String getGPSTime() {
            return gPSTime;
        }

        public void setGPSTime(String gPSTime) {
            this.gPSTime = gPSTime;
        }

    }
}

/*
 * Maps a server reply listing fuel refills for vehicles. The top-level status and message sit
 * beside a Data block holding a record count and the refill rows. Each VehicleBasicDetail row
 * carries the refill date, time, quantity, price, odometer and average values. It also carries a
 * parallel quantity, price and total trio for refills made outside, plus bill attachments as both
 * a single String and a list of AttachmentList URLs. Every scalar is a String, so any sums,
 * averages or date handling happen in callers.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleFuelRefillHistoryListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when "data" is absent or null, so callers must check it before reading the count or the
     * rows.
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
     * A non-static inner class, so each instance holds a hidden reference to the enclosing reply.
     * That reference is serialized with it.
     */
    public class Data implements Serializable {

        @SerializedName("NoOfRecords")
        @Expose
        private String noOfRecords;
        @SerializedName("VehicleFuelList")
        @Expose
        private ArrayList<VehicleBasicDetail> vehicleBasicDetails = null;

        public ArrayList<VehicleBasicDetail> getVehicleBasicDetails() {
            return vehicleBasicDetails;
        }

        public void setVehicleBasicDetails(ArrayList<VehicleBasicDetail> vehicleBasicDetails) {
            this.vehicleBasicDetails = vehicleBasicDetails;
        }

        public String getNoOfRecords() {
            return noOfRecords;
        }

        public void setNoOfRecords(String noOfRecords) {
            this.noOfRecords = noOfRecords;
        }

    }

    /**
     * One refill record. It shares its simple name with the nested type in VehicleListForTaxModel
     * but is a distinct class, so imports must name the right outer class.
     */
    public class VehicleBasicDetail implements Serializable {

        @SerializedName("Vehicle_Fuel_Refill_History_Id")
        @Expose
        private String Vehicle_Fuel_Refill_History_Id;
        @SerializedName("Vehicle_Id")
        @Expose
        private String vehicleID;
        @SerializedName("FuelId")
        @Expose
        private String FuelId;
        @SerializedName("FuelName")
        @Expose
        private String FuelName;
        /**
         * ReFillDate and RefillTime are filled from the "ReFuelDate" and "ReFuelTime" keys. The
         * combined ReFuelDateTime below is a third, independent key, and nothing here keeps the
         * three in agreement.
         */
        @SerializedName("ReFuelDate")
        @Expose
        private String ReFillDate;
        @SerializedName("ReFuelTime")
        @Expose
        private String RefillTime;
        @SerializedName("ReFuelDateTime")
        @Expose
        private String ReFuelDateTime;
        /**
         * Quantity, per-litre price and total are stored as sent. For example, "10" litres at
         * "95.5" gives no computed total here: totalPrice holds whatever string the server
         * supplied.
         */
        @SerializedName("Fuel_Quantity_In_Litre")
        @Expose
        private String FuelQty;
        @SerializedName("Per_Litre_Price")
        @Expose
        private String PerLiterPrice;
        @SerializedName("Total_Price")
        @Expose
        private String totalPrice;
        /**
         * Odometer and average values are text, so comparisons between records need parsing first.
         */
        @SerializedName("VehicleKM")
        @Expose
        private String VehicleKM;
        @SerializedName("VehicleAvg")
        @Expose
        private String VehicleAvg;
        @SerializedName("Fuel_Given_To")
        @Expose
        private String givenTo;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * Kept as a String. Its possible values are not constrained by this class.
         */
        @SerializedName("IsLast")
        @Expose
        private String IsLast;

        /**
         * The single attachment string and the URL list below come from different keys and are not
         * synchronized.
         */
        @SerializedName("Bill_Attachement")
        @Expose
        private String Bill_Attachement;
        @SerializedName("Bill_Attachement_URLList")
        @Expose
        private ArrayList<AttachmentList> Bill_Attachement_URLList = null;


        @SerializedName("Petrol_Pump_Name_Location")
        @Expose
        private String Petrol_Pump_Name_Location;

        @SerializedName("Is_Fuel_Refill_OutSide_Jash")
        @Expose
        private String Is_Fuel_Refill_OutSide_Jash;
        @SerializedName("Is_Fuel_Refill_Location")
        @Expose
        private String Is_Fuel_Refill_Location;


        /**
         * Parallel to FuelQty, PerLiterPrice and totalPrice above, but read from separate keys.
         * The two trios never overwrite each other.
         */
        @SerializedName("Fuel_Quantity_In_Litre_OutsideJash")
        @Expose
        private String FuelQtyOutside;

        @SerializedName("Per_Litre_Price_OutsideJash")
        @Expose
        private String PerLiterPriceOutside;

        @SerializedName("Total_Price_OutsideJash")
        @Expose
        private String totalPriceOutside;

        public String getFuelQtyOutside() {
            return FuelQtyOutside;
        }

        /**
         * The field and parameter differ only in the case of the first letter, so the plain
         * assignment writes the field. If the parameter were renamed to match the field exactly,
         * the line would assign the parameter to itself.
         */
        public void setFuelQtyOutside(String fuelQtyOutside) {
            FuelQtyOutside = fuelQtyOutside;
        }

        public String getPerLiterPriceOutside() {
            return PerLiterPriceOutside;
        }

        public void setPerLiterPriceOutside(String perLiterPriceOutside) {
            PerLiterPriceOutside = perLiterPriceOutside;
        }

        public String getTotalPriceOutside() {
            return totalPriceOutside;
        }

        public void setTotalPriceOutside(String totalPriceOutside) {
            this.totalPriceOutside = totalPriceOutside;
        }

        public String getIs_Fuel_Refill_Location() {
            return Is_Fuel_Refill_Location;
        }

        public void setIs_Fuel_Refill_Location(String is_Fuel_Refill_Location) {
            Is_Fuel_Refill_Location = is_Fuel_Refill_Location;
        }

        public String getIs_Fuel_Refill_OutSide_Jash() {
            return Is_Fuel_Refill_OutSide_Jash;
        }

        public void setIs_Fuel_Refill_OutSide_Jash(String is_Fuel_Refill_OutSide_Jash) {
            Is_Fuel_Refill_OutSide_Jash = is_Fuel_Refill_OutSide_Jash;
        }

        public String getPetrol_Pump_Name_Location() {
            return Petrol_Pump_Name_Location;
        }

        public void setPetrol_Pump_Name_Location(String petrol_Pump_Name_Location) {
            Petrol_Pump_Name_Location = petrol_Pump_Name_Location;
        }

        public String getBill_Attachement() {
            return Bill_Attachement;
        }

        public void setBill_Attachement(String bill_Attachement) {
            Bill_Attachement = bill_Attachement;
        }

        public ArrayList<AttachmentList> getBill_Attachement_URLList() {
            return Bill_Attachement_URLList;
        }

        public void setBill_Attachement_URLList(ArrayList<AttachmentList> bill_Attachement_URLList) {
            Bill_Attachement_URLList = bill_Attachement_URLList;
        }


        public String getIsLast() {
            return IsLast;
        }

        public void setIsLast(String isLast) {
            IsLast = isLast;
        }

        public String getVehicleKM() {
            return VehicleKM;
        }

        public void setVehicleKM(String vehicleKM) {
            VehicleKM = vehicleKM;
        }

        public String getVehicleAvg() {
            return VehicleAvg;
        }

        public void setVehicleAvg(String vehicleAvg) {
            VehicleAvg = vehicleAvg;
        }

        public String getGivenTo() {
            return givenTo;
        }

        public void setGivenTo(String givenTo) {
            this.givenTo = givenTo;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getVehicle_Fuel_Refill_History_Id() {
            return Vehicle_Fuel_Refill_History_Id;
        }

        public void setVehicle_Fuel_Refill_History_Id(String vehicle_Fuel_Refill_History_Id) {
            Vehicle_Fuel_Refill_History_Id = vehicle_Fuel_Refill_History_Id;
        }

        public String getReFuelDateTime() {
            return ReFuelDateTime;
        }

        public void setReFuelDateTime(String reFuelDateTime) {
            ReFuelDateTime = reFuelDateTime;
        }

        public String getFuelName() {
            return FuelName;
        }

        public void setFuelName(String fuelName) {
            FuelName = fuelName;
        }

        public String getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(String vehicleID) {
            this.vehicleID = vehicleID;
        }

        public String getFuelId() {
            return FuelId;
        }

        public void setFuelId(String fuelId) {
            FuelId = fuelId;
        }

        public String getFuelQty() {
            return FuelQty;
        }

        public void setFuelQty(String fuelQty) {
            FuelQty = fuelQty;
        }

        public String getPerLiterPrice() {
            return PerLiterPrice;
        }

        public void setPerLiterPrice(String perLiterPrice) {
            PerLiterPrice = perLiterPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getReFillDate() {
            return ReFillDate;
        }

        public void setReFillDate(String reFillDate) {
            ReFillDate = reFillDate;
        }

        public String getRefillTime() {
            return RefillTime;
        }

        public void setRefillTime(String refillTime) {
            RefillTime = refillTime;
        }

    }

    /**
     * Despite its name, holds one URL per element of Bill_Attachement_URLList.
     */
    public class AttachmentList implements Serializable {

        @SerializedName("Bill_Attachement_URL")
        @Expose
        private String Bill_Attachement_URL;


        public String getBill_Attachement_URL() {
            return Bill_Attachement_URL;
        }

        public void setBill_Attachement_URL(String bill_Attachement_URL) {
            Bill_Attachement_URL = bill_Attachement_URL;
        }
    }

}

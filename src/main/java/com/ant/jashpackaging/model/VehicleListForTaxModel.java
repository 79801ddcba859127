/*
 * Maps a server reply listing vehicles for tax handling: a status string, a message, and a Data
 * block whose rows give a vehicle id, name, type, brand and amount. All values are Strings, so the
 * amount must be parsed before any arithmetic.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleListForTaxModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when "data" is missing, so getData() needs a null check before its list is read.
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
     * A non-static inner class, so each instance carries a hidden reference to its enclosing
     * reply.
     */
    public class Data implements Serializable {

        @SerializedName("DataList")
        @Expose
        private List<VehicleBasicDetail> dataList = null;

        public List<VehicleBasicDetail> getDataList() {
            return dataList;
        }

        public void setDataList(List<VehicleBasicDetail> dataList) {
            this.dataList = dataList;
        }

    }

    /**
     * A distinct type from the same-named class in VehicleFuelRefillHistoryListModel, although
     * both are written as VehicleBasicDetail in code.
     */
    public class VehicleBasicDetail implements Serializable {

        @SerializedName("VehicleId")
        @Expose
        private String VehicleId;
        @SerializedName("VehicleName")
        @Expose
        private String VehicleName;
        @SerializedName("VehicleType")
        @Expose
        private String VehicleType;
        @SerializedName("VehicleBrand")
        @Expose
        private String VehicleBrand;
        @SerializedName("Amount")
        @Expose
        private String Amount;

        public String getVehicleId() {
            return VehicleId;
        }

        /**
         * Works because the capitalized field name differs from the parameter only by case.
         * Matching the two names exactly would turn the assignment into a self-assignment.
         */
        public void setVehicleId(String vehicleId) {
            VehicleId = vehicleId;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String vehicleName) {
            VehicleName = vehicleName;
        }

        public String getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(String vehicleType) {
            VehicleType = vehicleType;
        }

        public String getVehicleBrand() {
            return VehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            VehicleBrand = vehicleBrand;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

    }

}

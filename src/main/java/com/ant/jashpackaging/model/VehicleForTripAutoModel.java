/*
 * Maps a server reply listing vehicles for a trip: a numeric status, a message, and rows of
 * vehicle id, name, capacity, category and distance. All row values are Strings, so capacity and
 * distance need parsing before use.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the other models here, it does not implement Serializable, so it and its rows cannot go
 * through Java serialization.
 */
public class VehicleForTripAutoModel {
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("VehicleListForTrip")
    @Expose
    private List<VehicleListForTrip> vehicleListForTrip = null;

    public List<VehicleListForTrip> getVehicleListForTrip() {
        return vehicleListForTrip;
    }

    public void setVehicleListForTrip(List<VehicleListForTrip> vehicleListForTrip) {
        this.vehicleListForTrip = vehicleListForTrip;
    }

    public Integer getResponse() {
        return response;
    }

    public void setResponse(Integer response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * A non-static inner class, so each row keeps a hidden reference to its enclosing reply
     * object.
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
        /**
         * The key must stay spelled exactly as written to match the server. The value is text, not
         * a number.
         */
        @SerializedName("VehicleDistaneinKM")
        @Expose
        private String vehicleDistaneinKM;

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

    }
}

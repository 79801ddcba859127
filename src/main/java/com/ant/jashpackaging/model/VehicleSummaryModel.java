/*
 * Holds a parsed set of vehicle counts under data: total, planned, in maintenance, awaiting a
 * driver and without a trip. Gson fills each field from the JSON key in its annotation. The
 * message key is parsed but has no getter.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleSummaryModel implements Serializable {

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

    public Data getData() {
        return data;
    }

    /**
     * Every getter returns null for a count that the reply omits.
     */
    public class Data implements Serializable {
        @SerializedName("TotalVehicleCount")
        @Expose
        private String totalVehicleCount;
        @SerializedName("PlannedVehicleCount")
        @Expose
        private String plannedVehicleCount;
        @SerializedName("MaintenanceVehicleCount")
        @Expose
        private String maintenanceVehicleCount;
        @SerializedName("AssignDriverPendingVehicleCount")
        @Expose
        private String assignDriverPendingVehicleCount;
        @SerializedName("TripUnAssignVehicleCount")
        @Expose
        private String tripUnAssignVehicleCount;

        public String getTotalVehicleCount() {
            return totalVehicleCount;
        }

        public String getPlannedVehicleCount() {
            return plannedVehicleCount;
        }

        public String getMaintenanceVehicleCount() {
            return maintenanceVehicleCount;
        }

        public String getAssignDriverPendingVehicleCount() {
            return assignDriverPendingVehicleCount;
        }

        public String getTripUnAssignVehicleCount() {
            return tripUnAssignVehicleCount;
        }
    }
}

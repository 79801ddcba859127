/*
 * Holds a parsed list of maintenance locations under data, each one an id and a name. Gson fills
 * each field from the JSON key named in its annotation. Only response and data have getters, so
 * message is parsed but can't be read through this class.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleFuelLocationListModel implements Serializable {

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

    public class Data implements Serializable {
        @SerializedName("MaintenanceLocationTypeList")
        @Expose
        private List<MaintenanceLocationTypeList> maintenanceLocationTypeList = null;

        public List<MaintenanceLocationTypeList> getMaintenanceLocationTypeList() {
            return maintenanceLocationTypeList;
        }
    }

    public class MaintenanceLocationTypeList implements Serializable {
        @SerializedName("Maintenance_Location_Id")
        @Expose
        private String maintenance_Location_Id;
        @SerializedName("Maintenance_Location_Name")
        @Expose
        private String maintenance_Location_Name;

        public String getMaintenance_Location_Id() {
            return maintenance_Location_Id;
        }

        public String getMaintenance_Location_Name() {
            return maintenance_Location_Name;
        }
    }
}

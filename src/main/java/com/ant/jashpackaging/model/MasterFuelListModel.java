/*
 * Carries a server reply listing fuels, each with an id, a name and a per-litre price, reached
 * through getData().getMasterFuelList().
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MasterFuelListModel implements Serializable {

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
        /**
         * Here the array sits under "MasterFuelList" inside "data"; for
         * {"data":{"MasterFuelList":[{"FuelId":"2"}]}} the first row's getFuelId() returns "2".
         */
        @SerializedName("MasterFuelList")
        @Expose
        private List<MasterFuelList> masterFuelList = null;

        public List<MasterFuelList> getMasterFuelList() {
            return masterFuelList;
        }
    }

    public class MasterFuelList implements Serializable {
        @SerializedName("FuelId")
        @Expose
        private String fuelId;
        @SerializedName("FuelName")
        @Expose
        private String fuel_Name;
        /**
         * The price arrives as text, so a caller must parse it before doing arithmetic, and an
         * absent key leaves it null.
         */
        @SerializedName("Per_Litre_Price")
        @Expose
        private String per_Litre_Price;

        public String getFuelId() {
            return fuelId;
        }

        public String getFuel_Name() {
            return fuel_Name;
        }

        public String getPer_Litre_Price() {
            return per_Litre_Price;
        }
    }
}

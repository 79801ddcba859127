/*
 * Maps a JSON reply whose data array holds reel records into Java objects through Gson. The top
 * level carries the response and message strings, a few single values such as TotalBalance and
 * PendingAmount, and the data array. Each element of that array becomes a Datum with reel details
 * and its own list of ActionList entries. Every value, including weights and rates, arrives and
 * stays a String. No field is validated, converted or computed here.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PoGRNReelListModel implements Serializable {


    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ProductDevId")
    @Expose
    private String productDevId;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("plydetails")
    @Expose
    private String plydetails;

    /**
     * The JSON key is Id with a capital I. The blank lines between the two annotations do not
     * change how they apply to this field.
     */
    @SerializedName("Id")


    @Expose
    private String id;
    /**
     * TotalBalance and PendingAmount are kept as text, so a value such as "1250.50" must be
     * parsed, for example with BigDecimal, before any arithmetic. A missing key leaves the field
     * null.
     */
    @SerializedName("TotalBalance")
    @Expose
    private String totalBalance;
    @SerializedName("PendingAmount")
    @Expose
    private String pendingAmount;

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

    public String getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(String productDevId) {
        this.productDevId = productDevId;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getPlydetails() {
        return plydetails;
    }

    public void setPlydetails(String plydetails) {
        this.plydetails = plydetails;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(String pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    /**
     * One action offered for a reel. The JSON key URL lands in the field uRL and is reached
     * through getURL and setURL. PreviousTripStatus is carried along unchanged.
     */
    public class ActionList {

        @SerializedName("ActionId")
        @Expose
        private String actionId;
        @SerializedName("ActionName")
        @Expose
        private String actionName;
        @SerializedName("URL")
        @Expose
        private String uRL;
        @SerializedName("PreviousTripStatus")
        @Expose
        private String previousTripStatus;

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

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getPreviousTripStatus() {
            return previousTripStatus;
        }

        public void setPreviousTripStatus(String previousTripStatus) {
            this.previousTripStatus = previousTripStatus;
        }

    }

    /**
     * One reel entry from the data array. GRNREELID, ReelNumber and jashReelNumber are three
     * separate string keys, and none of them is derived from another.
     */
    public class Datum {

        @SerializedName("GRNREELID")
        @Expose
        private String gRNREELID;
        @SerializedName("ReelNumber")
        @Expose
        private String reelNumber;

        @SerializedName("jashReelNumber")
        @Expose
        private String jashReelNumber;
        @SerializedName("ItemUnitId")
        @Expose
        private String itemUnitId;
        @SerializedName("ItemUnitName")
        @Expose
        private String itemUnitName;
        /**
         * NetWeight and PerKGRate stay strings as sent. Sorting or comparing them as text gives
         * lexical order, so "500" comes before "60" unless both are parsed first.
         */
        @SerializedName("NetWeight")
        @Expose
        private String netWeight;
        @SerializedName("PerKGRate")
        @Expose
        private String perKGRate;
        @SerializedName("ReelBarcode")
        @Expose
        private String reelBarcode;
        @SerializedName("LocationName")
        @Expose
        private String locationName;
        /**
         * Null when the key is absent, so each reel's action list needs its own null check apart
         * from the outer data list.
         */
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;

        public String getGRNREELID() {
            return gRNREELID;
        }

        public void setGRNREELID(String gRNREELID) {
            this.gRNREELID = gRNREELID;
        }

        public String getReelNumber() {
            return reelNumber;
        }

        public void setReelNumber(String reelNumber) {
            this.reelNumber = reelNumber;
        }

        public String getJashReelNumber() {
            return jashReelNumber;
        }

        public void setJashReelNumber(String jashReelNumber) {
            this.jashReelNumber = jashReelNumber;
        }

        public String getItemUnitId() {
            return itemUnitId;
        }

        public void setItemUnitId(String itemUnitId) {
            this.itemUnitId = itemUnitId;
        }

        public String getItemUnitName() {
            return itemUnitName;
        }

        public void setItemUnitName(String itemUnitName) {
            this.itemUnitName = itemUnitName;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public String getPerKGRate() {
            return perKGRate;
        }

        public void setPerKGRate(String perKGRate) {
            this.perKGRate = perKGRate;
        }

        public String getReelBarcode() {
            return reelBarcode;
        }

        public void setReelBarcode(String reelBarcode) {
            this.reelBarcode = reelBarcode;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show in
         * this object.
         */
        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }

    }

}

/*
 * Maps a JSON reply whose data array holds sheet bundle records into Java objects through Gson.
 * The top-level keys are the same as in the reel list model, but ProductDevId, plydetails, Id,
 * TotalBalance and PendingAmount are typed as Object. Each Datum carries counts, weights, a rate
 * and totals as strings, plus its own ActionList entries. Nothing is computed locally: Total_Sheet
 * and Total_Amount are read exactly as sent, not derived from the count fields.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PoGRNSheetListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value. A string gives String, a
     * number gives Double, true or false gives Boolean, an object gives a LinkedTreeMap, an array
     * gives an ArrayList, and null stays null. An Id sent as 12 therefore reads back as 12.0.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("plydetails")
    @Expose
    private Object plydetails;
    /**
     * Same Object mapping as ProductDevId. A cast to String throws ClassCastException when the
     * value came as a number, so check the runtime type first.
     */
    @SerializedName("Id")
    @Expose
    private Object id;
    @SerializedName("TotalBalance")
    @Expose
    private Object totalBalance;
    @SerializedName("PendingAmount")
    @Expose
    private Object pendingAmount;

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
     * Returns whatever type Gson produced. Calling toString after a null check turns a numeric 5
     * into "5.0", not "5".
     */
    public Object getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(Object productDevId) {
        this.productDevId = productDevId;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public Object getPlydetails() {
        return plydetails;
    }

    public void setPlydetails(Object plydetails) {
        this.plydetails = plydetails;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Object totalBalance) {
        this.totalBalance = totalBalance;
    }

    public Object getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(Object pendingAmount) {
        this.pendingAmount = pendingAmount;
    }


    /**
     * Holds the same four JSON keys as the reel model's ActionList, but it is a separate inner
     * type, so instances of the two cannot be assigned to each other.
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
     * One sheet bundle entry from the data array, keyed by GRNSheetID, with SheetBarcode and
     * jashBundleNumber kept as independent strings.
     */
    public class Datum {

        @SerializedName("GRNSheetID")
        @Expose
        private String gRNSheetID;
        @SerializedName("SheetBarcode")
        @Expose
        private String sheetBarcode;
        @SerializedName("jashBundleNumber")
        @Expose
        private String jashBundleNumber;
        /**
         * These keys mix underscores and capitals (Number_Reem_In_Bundle, Number_Sheet_in_Reem).
         * The spelling here must match the JSON exactly, including the lowercase "in" of the
         * second key, or the field stays null.
         */
        @SerializedName("Number_Reem_In_Bundle")
        @Expose
        private String numberReemInBundle;
        @SerializedName("Number_Sheet_in_Reem")
        @Expose
        private String numberSheetInReem;
        @SerializedName("PerReemsWeight")
        @Expose
        private String perReemsWeight;
        @SerializedName("ItemUnitName")
        @Expose
        private String itemUnitName;
        @SerializedName("NetWeight")
        @Expose
        private String netWeight;
        /**
         * This model reads the rate from Rate_Per_KG, while the reel model reads PerKGRate. Each
         * class only fills from its own key.
         */
        @SerializedName("Rate_Per_KG")
        @Expose
        private String ratePerKG;
        /**
         * Total_Sheet and Total_Amount are stored as sent and are not recomputed. For example,
         * Number_Reem_In_Bundle "10" with Number_Sheet_in_Reem "500" implies 5000 sheets, yet
         * Total_Sheet holds whatever string the reply gave.
         */
        @SerializedName("Total_Sheet")
        @Expose
        private String totalSheet;
        @SerializedName("Total_Amount")
        @Expose
        private String totalAmount;
        @SerializedName("LocationName")
        @Expose
        private String locationName;
        /**
         * Null when ActionList is absent, independent of whether the outer data list is present.
         */
        @SerializedName("ActionList")
        @Expose
        private List<ActionList> actionList = null;

        public String getGRNSheetID() {
            return gRNSheetID;
        }

        public void setGRNSheetID(String gRNSheetID) {
            this.gRNSheetID = gRNSheetID;
        }

        public String getSheetBarcode() {
            return sheetBarcode;
        }

        public void setSheetBarcode(String sheetBarcode) {
            this.sheetBarcode = sheetBarcode;
        }

        public String getJashBundleNumber() {
            return jashBundleNumber;
        }

        public void setJashBundleNumber(String jashBundleNumber) {
            this.jashBundleNumber = jashBundleNumber;
        }

        public String getNumberReemInBundle() {
            return numberReemInBundle;
        }

        public void setNumberReemInBundle(String numberReemInBundle) {
            this.numberReemInBundle = numberReemInBundle;
        }

        public String getNumberSheetInReem() {
            return numberSheetInReem;
        }

        public void setNumberSheetInReem(String numberSheetInReem) {
            this.numberSheetInReem = numberSheetInReem;
        }

        public String getPerReemsWeight() {
            return perReemsWeight;
        }

        public void setPerReemsWeight(String perReemsWeight) {
            this.perReemsWeight = perReemsWeight;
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

        public String getRatePerKG() {
            return ratePerKG;
        }

        public void setRatePerKG(String ratePerKG) {
            this.ratePerKG = ratePerKG;
        }

        public String getTotalSheet() {
            return totalSheet;
        }

        public void setTotalSheet(String totalSheet) {
            this.totalSheet = totalSheet;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public List<ActionList> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionList> actionList) {
            this.actionList = actionList;
        }

    }

}

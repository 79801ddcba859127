/*
 * Holds the parsed form of a fuel stock history response: status and message at the top, a Data
 * section with three stock totals and a list of fuel purchase records, and per record a list of
 * document URLs. Gson fills it by matching each @SerializedName key to its field, so readers go
 * through getData(), getVehicleBasicDetails(), the record getters and then getDocfiles().
 * Quantities, prices, dates and times are all strings, and no total is recomputed from the
 * records.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope values response and message are kept as sent; no status check happens in this class.
 */
public class FuelStockHistoryListModel implements Serializable {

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
     * The three totals come straight from the payload and are not derived from the record list, so
     * they can differ from any sum a caller computes over it.
     */
    public class Data implements Serializable {

        /**
         * The "DataList" key feeds a field named vehicleBasicDetails whose entries are fuel
         * purchase records; it is declared as ArrayList and stays null when the key is absent.
         */
        @SerializedName("DataList")
        @Expose
        private ArrayList<VehicleBasicDetail> vehicleBasicDetails = null;
        @SerializedName("TotalinStock")
        @Expose
        private String TotalinStock;
        /**
         * Filled from the "TotalPending" key although the Java name and accessors say TotalUsed;
         * changing the annotation value would leave this total null.
         */
        @SerializedName("TotalPending")
        @Expose
        private String TotalUsed;


        @SerializedName("TotalFilled")
        @Expose
        private String TotalFilled;

        public ArrayList<VehicleBasicDetail> getVehicleBasicDetails() {
            return vehicleBasicDetails;
        }

        public void setVehicleBasicDetails(ArrayList<VehicleBasicDetail> vehicleBasicDetails) {
            this.vehicleBasicDetails = vehicleBasicDetails;
        }

        public String getTotalFilled() {
            return TotalFilled;
        }

        public void setTotalFilled(String totalFilled) {
            TotalFilled = totalFilled;
        }

        public String getTotalUsed() {
            return TotalUsed;
        }

        public void setTotalUsed(String totalUsed) {
            TotalUsed = totalUsed;
        }

        public String getTotalinStock() {
            return TotalinStock;
        }

        public void setTotalinStock(String totalinStock) {
            TotalinStock = totalinStock;
        }
    }

    /**
     * Total_Price is stored apart from quantity and per-litre price: 10 litres at 95.50 would give
     * 955.00, but nothing here computes or checks that product, so the three values can disagree.
     */
    public class VehicleBasicDetail implements Serializable {
        @SerializedName("FuelId")
        @Expose
        private String FuelId;

        @SerializedName("FuelName")
        @Expose
        private String FuelName;

        @SerializedName("store_fuel_master_id")
        @Expose
        private String store_fuel_master_id;

        /**
         * Quantity comes from the "Fuel_Quantity_In_Litre" key and the per-litre price from
         * "Per_Litre_Price", both as text.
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
         * purchasedate and purchasetime are separate strings; combining them into one point in
         * time is left to the caller.
         */
        @SerializedName("purchasedate")
        @Expose
        private String purchasedate;

        /**
         * docfile holds a single string under "docfile", while docfiles below holds the "docfiles"
         * array; they are separate keys filled independently.
         */
        @SerializedName("docfile")
        @Expose
        private String docfile;

        @SerializedName("purchasetime")
        @Expose
        private String purchasetime;

        @SerializedName("invoicenum")
        @Expose
        private String invoicenum;

        @SerializedName("partyname")
        @Expose
        private String partyname;

        @SerializedName("remarks")
        @Expose
        private String remarks;

        /**
         * Null when the key is absent; getDocfiles returns this list itself, not a copy.
         */
        @SerializedName("docfiles")
        @Expose
        private List<Docfile> docfiles = null;


        public String getInvoicenum() {
            return invoicenum;
        }

        public void setInvoicenum(String invoicenum) {
            this.invoicenum = invoicenum;
        }

        public String getPartyname() {
            return partyname;
        }

        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        public String getPurchasetime() {
            return purchasetime;
        }

        public void setPurchasetime(String purchasetime) {
            this.purchasetime = purchasetime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getFuelName() {
            return FuelName;
        }

        public void setFuelName(String fuelName) {
            FuelName = fuelName;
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

        public String getStore_fuel_master_id() {
            return store_fuel_master_id;
        }

        public void setStore_fuel_master_id(String store_fuel_master_id) {
            this.store_fuel_master_id = store_fuel_master_id;
        }


        public String getPurchasedate() {
            return purchasedate;
        }

        public void setPurchasedate(String purchasedate) {
            this.purchasedate = purchasedate;
        }

        public String getDocfile() {
            return docfile;
        }

        public void setDocfile(String docfile) {
            this.docfile = docfile;
        }

        public List<Docfile> getDocfiles() {
            return docfiles;
        }

        public void setDocfiles(List<Docfile> docfiles) {
            this.docfiles = docfiles;
        }
    }

    /**
     * One document entry, with its URL read from the "FileUrl" key.
     */
    public class Docfile implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}

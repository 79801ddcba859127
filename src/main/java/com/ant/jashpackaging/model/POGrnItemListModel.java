/*
 * Holds a parsed reply listing goods-receipt reel lines. Unlike the order-plan, supplier and
 * expense models, the "data" key maps straight to a List of DataList rows, with no wrapper object
 * in between. Each row describes one paper reel: its reel numbers, serial number, net weight,
 * size, cutting and decle values, paper name, rate, unit and location. All values are Strings. The
 * mapping is set by the @SerializedName strings, not the field names; for example, "Unit" fills
 * unit and "UnitId" fills unitId.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class POGrnItemListModel implements Serializable {
    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This class has an implicit no-argument constructor, so the initializer runs and a reply
     * without a "data" key leaves an empty list rather than null. If "data" comes as a JSON object
     * instead of an array, Gson fails to parse the reply.
     */
    @SerializedName("data")
    @Expose
    private List<DataList> dataList = new ArrayList<DataList>();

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

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }


    /**
     * One reel line. It is a non-static inner class, so Java serialization of a row also writes
     * the enclosing model through the hidden outer reference.
     */
    public class DataList implements Serializable
    {

        /**
         * ReelNo and JashReelNumber come from two distinct keys and are never derived from each
         * other.
         */
        @SerializedName("ReelNo")
        @Expose
        private String ReelNo;

        @SerializedName("NetWeight")
        @Expose
        private String NetWeight;

        @SerializedName("JashReelNumber")
        @Expose
        private String JashReelNumber;

        @SerializedName("SrNumber")
        @Expose
        private String SrNumber;

        @SerializedName("cutting")
        @Expose
        private String cutting;

        @SerializedName("decle")
        @Expose
        private String decle;

        @SerializedName("paperSize")
        @Expose
        private String paperSize;

        @SerializedName("Unit")
        @Expose
        private String unit;

        @SerializedName("UnitId")
        @Expose
        private String unitId;


        @SerializedName("PaperName")
        @Expose
        private String PaperName;

        /**
         * Kept as text. A JSON number such as 42.5 arrives as the String "42.5", so any
         * rate-times-weight arithmetic must parse both values first.
         */
        @SerializedName("RatePerKg")
        @Expose
        private String RatePerKg;

        /**
         * LocationId and Location form an id and display-name pair. Unit and UnitId form the same
         * kind of pair. Each half is filled from its own key, and setting one does not update the
         * other.
         */
        @SerializedName("LocationId")
        @Expose
        private String LocationId;

        @SerializedName("Location")
        @Expose
        private String Location;

        public String getRatePerKg() {
            return RatePerKg;
        }

        public void setRatePerKg(String ratePerKg) {
            // Assigns without "this.", which works only because the field name (RatePerKg) and the
            // parameter name (ratePerKg) differ in case. The other capitalised setters below
            // follow the same pattern.
            RatePerKg = ratePerKg;
        }

        public String getLocationId() {
            return LocationId;
        }

        public void setLocationId(String locationId) {
            LocationId = locationId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getSrNumber() {
            return SrNumber;
        }

        public void setSrNumber(String srNumber) {
            SrNumber = srNumber;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getPaperSize() {
            return paperSize;
        }

        public void setPaperSize(String paperSize) {
            this.paperSize = paperSize;
        }

        public String getCutting() {
            return cutting;
        }

        public void setCutting(String cutting) {
            this.cutting = cutting;
        }

        public String getDecle() {
            return decle;
        }

        public void setDecle(String decle) {
            this.decle = decle;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNetWeight() {
            return NetWeight;
        }

        public void setNetWeight(String netWeight) {
            NetWeight = netWeight;
        }

        public String getReelNo() {
            return ReelNo;
        }

        public void setReelNo(String reelNo) {
            ReelNo = reelNo;
        }

        public String getJashReelNumber() {
            return JashReelNumber;
        }

        public void setJashReelNumber(String jashReelNumber) {
            JashReelNumber = jashReelNumber;
        }

    }
}

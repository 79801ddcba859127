/*
 * Parses a two-level production report: "data.DataList" holds groups carrying customer, location
 * and product names, and each group carries its own "ProductionList" of work entries. Gson builds
 * Data, then one DataListNew per group, then one DataList per entry, so a caller loops over
 * getDataListNew() and, inside each group, over getDataList(). The product name is mapped in two
 * spellings on both levels. All values are strings and read-only once parsed.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductionListModel implements Serializable {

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

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * The JSON key is "DataList" even though the list holds DataListNew groups; the row class
         * named DataList is read from "ProductionList" instead.
         */
        @SerializedName("DataList")
        @Expose
        private List<DataListNew> dataListNew = null;

        public List<DataListNew> getDataListNew() {
            return dataListNew;
        }
    }

    public class DataListNew implements Serializable {
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("CustomerLocationName")
        @Expose
        private String customerLocationName;
        /**
         * "ProductName" and "productname" are different keys to Gson because matching is
         * case-sensitive, so each fills its own field and either can be null while the other is
         * set.
         */
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("productname")
        @Expose
        private String productname;
        /**
         * Declared as ArrayList rather than List, so the getter hands back that concrete type; for
         * {"ProductionList":[{"ProductionWorkId":"7"}]} getDataList().get(0).getProductionWorkId()
         * returns "7".
         */
        @SerializedName("ProductionList")
        @Expose
        private ArrayList<DataList> dataList = null;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerLocationName() {
            return customerLocationName;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductname() {
            return productname;
        }

        public ArrayList<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList implements Serializable {
        @SerializedName("ProductionWorkId")
        @Expose
        private String productionWorkId;
        @SerializedName("CustomerId")
        @Expose
        private String customerId;
        /**
         * Filled from "CustomerLocationId" even though the field is named locationId.
         */
        @SerializedName("CustomerLocationId")
        @Expose
        private String locationId;
        @SerializedName("ProductId")
        @Expose
        private String productId;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;
        @SerializedName("Supervisor_Id")
        @Expose
        private String supervisorId;
        @SerializedName("Supervisor_Name")
        @Expose
        private String supervisorName;
        @SerializedName("JDFNumber")
        @Expose
        private String jDFNumber;
        /**
         * The production total and the "Time" and "EndTime" values are kept as the server's
         * strings; no parsing or duration arithmetic happens here.
         */
        @SerializedName("TotalProduction")
        @Expose
        private String totalProduction;
        @SerializedName("Time")
        @Expose
        private String time;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        @SerializedName("EntryDate")
        @Expose
        private String entryDate;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("productname")
        @Expose
        private String productname;
        /**
         * The lower-case key "operatorname" must match exactly; an "OperatorName" key would leave
         * this null.
         */
        @SerializedName("operatorname")
        @Expose
        private String operatorname;

        public String getProductionWorkId() {
            return productionWorkId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getLocationId() {
            return locationId;
        }

        public String getProductId() {
            return productId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getSupervisorId() {
            return supervisorId;
        }

        public String getSupervisorName() {
            return supervisorName;
        }

        public String getJDFNumber() {
            return jDFNumber;
        }

        public String getTotalProduction() {
            return totalProduction;
        }

        public String getTime() {
            return time;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductname() {
            return productname;
        }

        public String getOperatorname() {
            return operatorname;
        }
    }
}

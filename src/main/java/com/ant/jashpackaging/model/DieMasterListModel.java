package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DieMasterListModel implements Serializable {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Object-typed like plydetails below; by default Gson fills it with a Double, String, Map or
     * List depending on the JSON, and a cast to any other type fails at run time with
     * ClassCastException.
     */
    @SerializedName("ProductDevId")
    @Expose
    private Object productDevId;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("plydetails")
    @Expose
    private Object plydetails;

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

    public Object getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(Object productDevId) {
        this.productDevId = productDevId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getPlydetails() {
        return plydetails;
    }

    public void setPlydetails(Object plydetails) {
        this.plydetails = plydetails;
    }

    /**
     * Non-static inner class that implements Serializable, so Java serialization of an item also
     * writes its enclosing DieMasterListModel through the hidden outer reference.
     */
    public class DataList implements Serializable {

        @SerializedName("custId")
        @Expose
        private String custId;
        @SerializedName("jashcode")
        @Expose
        private String jashcode;

        @SerializedName("menufacturedienumber")
        @Expose
        private String menufacturedienumber;
        @SerializedName("custname")
        @Expose
        private String custname;
        @SerializedName("dieage")
        @Expose
        private String dieage;

        /**
         * The item carries products twice under separate keys: "ProductList_string" as one text
         * value and "ProductList" as a parsed array; Gson fills each on its own, so one can be set
         * while the other is null.
         */
        @SerializedName("ProductList_string")
        @Expose
        private String ProductList_string;
        /**
         * The up count is text, so a JSON number such as 4 is stored as "4" and must be parsed
         * before any arithmetic.
         */
        @SerializedName("number_of_ups")
        @Expose
        private String numberOfUps;
        @SerializedName("ProductList")
        @Expose
        private List<ProductList> productList = null;
        @SerializedName("master_die_details_Id")
        @Expose
        private String masterDieDetailsId;
        @SerializedName("manufectureId")
        @Expose
        private String manufectureId;
        /**
         * Keys in this class use mixed spellings such as "manufectureId" and "menufecturename";
         * each annotation must stay exactly as the server sends it, whatever the Java name is.
         */
        @SerializedName("menufecturename")
        @Expose
        private String menufecturename;
        @SerializedName("machineId")
        @Expose
        private String machineId;
        @SerializedName("machinename")
        @Expose
        private String machinename;
        @SerializedName("menufacturedate")
        @Expose
        private String menufacturedate;
        /**
         * Gson fills this field directly by reflection; with no setter declared, Java callers can
         * read it but not change it.
         */
        @SerializedName("amount")
        @Expose
        private String amount;

        public String getProductList_string() {
            return ProductList_string;
        }

        public void setProductList_string(String productList_string) {
            ProductList_string = productList_string;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getMasterDieDetailsId() {
            return masterDieDetailsId;
        }

        public void setMasterDieDetailsId(String masterDieDetailsId) {
            this.masterDieDetailsId = masterDieDetailsId;
        }

        public String getManufectureId() {
            return manufectureId;
        }

        public void setManufectureId(String manufectureId) {
            this.manufectureId = manufectureId;
        }

        public String getMenufecturename() {
            return menufecturename;
        }

        public void setMenufecturename(String menufecturename) {
            this.menufecturename = menufecturename;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getJashcode() {
            return jashcode;
        }

        public void setJashcode(String jashcode) {
            this.jashcode = jashcode;
        }

        public String getMenufacturedienumber() {
            return menufacturedienumber;
        }

        public void setMenufacturedienumber(String menufacturedienumber) {
            this.menufacturedienumber = menufacturedienumber;
        }

        public String getDieage() {
            return dieage;
        }

        public void setDieage(String dieage) {
            this.dieage = dieage;
        }

        public String getNumberOfUps() {
            return numberOfUps;
        }

        public void setNumberOfUps(String numberOfUps) {
            this.numberOfUps = numberOfUps;
        }

        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public String getMachinename() {
            return machinename;
        }

        public void setMachinename(String machinename) {
            this.machinename = machinename;
        }

        public String getMenufacturedate() {
            return menufacturedate;
        }

        public void setMenufacturedate(String menufacturedate) {
            this.menufacturedate = menufacturedate;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Returns the list object itself; Gson leaves it null when "ProductList" is absent.
         */
        public List<ProductList> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductList> productList) {
            this.productList = productList;
        }

    }

    /**
     * Wrapper for "data"; an empty object gives a Data whose list is null.
     */
    public class Data {

        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

    }


    /**
     * One product reference inside a die record; id and name are both text, and an entry missing
     * either key keeps null in that field.
     */
    public class ProductList implements Serializable {

        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("Name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}

/*
 * Maps the JSON reply that lists store locations: a response status, a message and a data block.
 * Unlike the sibling models, the list sits under the key StoreLocationsList rather than DataList.
 * Each item is a company customer location given as an id and name pair. Both fields have setters,
 * so items can also be built or edited in code after parsing.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreMasterLocationListModel implements Serializable {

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
         * This key differs from the DataList key used in the sibling models. If it stops matching
         * the reply, Gson reports no error and the list simply stays null.
         */
        @SerializedName("StoreLocationsList")
        @Expose
        private List<StoreLocationsList> storeLocationsList = null;

        public List<StoreLocationsList> getStoreLocationsList() {
            return storeLocationsList;
        }
    }

    public class StoreLocationsList implements Serializable {
        @SerializedName("CompanyCustomerLocationId")
        @Expose
        private String companyCustomerLocationId;
        @SerializedName("CompanyCustomerLocationName")
        @Expose
        private String companyCustomerLocationName;

        public String getCompanyCustomerLocationId() {
            return companyCustomerLocationId;
        }

        public void setCompanyCustomerLocationId(String companyCustomerLocationId) {
            this.companyCustomerLocationId = companyCustomerLocationId;
        }

        public String getCompanyCustomerLocationName() {
            return companyCustomerLocationName;
        }

        public void setCompanyCustomerLocationName(String companyCustomerLocationName) {
            this.companyCustomerLocationName = companyCustomerLocationName;
        }
    }
}

/*
 * Holds only the nested CompanyCustomerLocationsList type, a location row with an IsSelected flag,
 * an id and a name, all strings. The outer class has no fields of its own. Every row field has a
 * setter, so a row can have IsSelected flipped or be filled by hand rather than only through
 * parsing. Because the row type is a non-static inner class, a row built by hand needs an
 * enclosing LocationListModel instance.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationListModel {
    public class CompanyCustomerLocationsList {
        @SerializedName("IsSelected")
        @Expose
        private String isSelected;
        @SerializedName("CompanyCustomerLocationId")
        @Expose
        private String companyCustomerLocationId;
        @SerializedName("CompanyCustomerLocationName")
        @Expose
        private String companyCustomerLocationName;

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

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

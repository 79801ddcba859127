/*
 * A flat record of one paper type with its supplier and mill names, filled by Gson from keys at
 * the object's own top level rather than from a nested "data" list. All four values are strings
 * and have getters only.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaperMasterBindingModel implements Serializable {

    @SerializedName("PaperTypeId")
    @Expose
    private String paperTypeId;
    @SerializedName("PaperTypeName")
    @Expose
    private String paperTypeName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("MillName")
    @Expose
    private String millName;

    public String getPaperTypeId() {
        return paperTypeId;
    }

    public String getPaperTypeName() {
        return paperTypeName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getMillName() {
        return millName;
    }
}

/*
 * Gson-bound login reply holding a numeric status, a message and the value under the data key; the
 * keys differ from the field names, since response fills resultflag and data fills oTP.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("response")
    @Expose
    private Integer resultflag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String oTP;

    public Integer getResultflag() {
        return resultflag;
    }

    public void setResultflag(Integer resultflag) {
        this.resultflag = resultflag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getoTP() {
        return oTP;
    }

    public void setoTP(String oTP) {
        this.oTP = oTP;
    }

}

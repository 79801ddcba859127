/*
 * Maps a reply with an Integer response code, a message, an EmpId and a data wrapper whose
 * UserDetails array holds user records of id, mobile, email and username. Unlike the string-typed
 * responses elsewhere, response and UserId are boxed Integers, so an absent key gives null, and
 * unboxing that null into an int throws.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoInInfoModel {
    /**
     * Gson reads a JSON number here; a quoted number such as "1" is also accepted, but non-numeric
     * text makes parsing fail.
     */
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("EmpId")
    @Expose
    private String empId;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getEmpId() {
        return empId;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("UserDetails")
        @Expose
        private List<UserDetail> userDetails = null;

        public List<UserDetail> getUserDetails() {
            return userDetails;
        }
    }

    public class UserDetail {
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Username")
        @Expose
        private String username;

        public Integer getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }
    }
}

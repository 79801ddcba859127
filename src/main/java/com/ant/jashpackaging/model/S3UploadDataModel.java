/*
 * Parses a reply whose "data" object carries storage connection settings: an access key id, a
 * secret key, a bucket name, a host name, a username and a password. Callers read them through
 * getData() after Gson fills the fields.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class S3UploadDataModel implements Serializable {

    /**
     * The "response" key is stored in a field named resultflag, so getResultflag() returns the
     * reply's response value.
     */
    @SerializedName("response")
    @Expose
    private String resultflag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResultflag() {
        return resultflag;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * All six values are plain strings held as parsed, and missing keys leave them null.
         */
        @SerializedName("AccesskeyID")
        @Expose
        private String accesskeyID;
        @SerializedName("SecretKey")
        @Expose
        private String secretKey;
        @SerializedName("Bucket")
        @Expose
        private String bucket;
        @SerializedName("HostName")
        @Expose
        private String hostName;
        @SerializedName("Username")
        @Expose
        private String username;
        @SerializedName("Password")
        @Expose
        private String password;

        public String getAccesskeyID() {
            return accesskeyID;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getBucket() {
            return bucket;
        }

        public String getHostName() {
            return hostName;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}

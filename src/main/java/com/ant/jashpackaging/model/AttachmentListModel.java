/*
 * Gson target for a reply that lists attachments under data.DataList, each with its name, file
 * URL, file, id, type id and ProductDevId. The shown code has no setters, so Gson is the only
 * thing here that writes these fields.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachmentListModel {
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

    public class Data {
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public class DataList {
        @SerializedName("AttachmentName")
        @Expose
        private String attachmentname;
        @SerializedName("AttachmentFileUrl")
        @Expose
        private String attachmentfileurl;
        @SerializedName("AttachmentId")
        @Expose
        private String attachmentId;
        @SerializedName("AttachmentTypeId")
        @Expose
        private String attachymenttypeid;
        @SerializedName("ProductDevId")
        @Expose
        private String productdevId;
        @SerializedName("AttachmentFile")
        @Expose
        private String attachmentfile;

        public String getAttachmentname() {
            return attachmentname;
        }

        public String getAttachmentfileurl() {
            return attachmentfileurl;
        }

        public String getAttachmentId() {
            return attachmentId;
        }

        public String getAttachymenttypeid() {
            return attachymenttypeid;
        }

        public String getProductdevId() {
            return productdevId;
        }

        public String getAttachmentfile() {
            return attachmentfile;
        }
    }
}

/*
 * Gson target for a reply of response, message and data.DataList, where each row gives a module's
 * id, name and pending count. Callers check response and message, then read data and its list. Any
 * key missing from the JSON leaves its field null, including data and DataList.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertSummaryModel {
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
        @SerializedName("ModuleId")
        @Expose
        private String moduleId;
        @SerializedName("ModuleName")
        @Expose
        private String moduleName;
        /**
         * Kept as text; Gson also stores a JSON number here as its string form, so counting needs
         * a parse.
         */
        @SerializedName("PendingCount")
        @Expose
        private String pendingCount;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(String pendingCount) {
            this.pendingCount = pendingCount;
        }
    }
}

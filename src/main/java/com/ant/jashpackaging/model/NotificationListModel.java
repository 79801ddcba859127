/*
 * Holds a notification response decoded from JSON with Gson: response and message strings plus a
 * data object. Data carries two separate arrays, DataListNotification for notification rows and
 * DataListAlert for alert entries. The two lists share no state and Gson fills each from its own
 * key, so either may be null while the other is present. Notification rows keep an id, date,
 * title, message, read flag and URL, and alert rows carry many vehicle, driver, tyre and oil
 * fields, all Strings. Field order within a class does not affect the mapping, which goes by the
 * @SerializedName keys.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationListModel implements Serializable{

    /**
     * Null when data is missing or JSON null; the two lists are only reachable after a null check
     * here.
     */
    @SerializedName("data")
    @Expose
    private NotificationListModel.Data data;

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Plain text status; callers compare it themselves.
     */
    @SerializedName("response")
    @Expose
    private String response;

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

    public NotificationListModel.Data getData() {
        return data;
    }

    public void setData(NotificationListModel.Data data) {
        this.data = data;
    }


    /**
     * The Java field dataList reads key DataListNotification, while DataListAlert keeps the key's
     * own name; both start null and stay null when their key is absent.
     */
    public class Data implements Serializable{
        @SerializedName("DataListNotification")
        @Expose
        private List<NotificationListModel.DataList> dataList = null;

        @SerializedName("DataListAlert")
        @Expose
        private List<NotificationListModel.AlertDataList> DataListAlert = null;

        public List<NotificationListModel.DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<NotificationListModel.DataList> dataList) {
            this.dataList = dataList;
        }

        public List<NotificationListModel.AlertDataList> getDataListAlert() {
            return DataListAlert;
        }

        public void setDataListAlert(List<AlertDataList> dataListAlert) {
            DataListAlert = dataListAlert;
        }
    }

    /**
     * One notification row; its getters return the raw JSON strings unchanged, and null for any
     * key the server leaves out.
     */
    public class DataList implements  Serializable{
        @SerializedName("Id")
        @Expose
        private String id;

        @SerializedName("NotificationDate")
        @Expose
        private String date;
        /**
         * Filled from NotificationUrl but read through getRedirectUrl, unlike AlertDataList, whose
         * RedirectionUrl key uses getRedirectionUrl.
         */
        @SerializedName("NotificationUrl")
        @Expose
        private String redirectUrl;

        @SerializedName("Title")
        @Expose
        private String  title;

        /**
         * The row key is Message with a capital M, distinct from the lowercase message key on the
         * outer response.
         */
        @SerializedName("Message")
        @Expose
        private String  Message;

        /**
         * IsRead is a String, not a boolean, so callers compare its text; a JSON boolean here is
         * read by Gson's string adapter as "true" or "false".
         */
        @SerializedName("IsRead")
        @Expose
        private String  isRead;

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One alert entry. Its JSON keys match the capitalised field names, so the vehicle, driver,
     * tyre and oil fields map one to one, with getters declared in no particular order among them.
     */
    public class AlertDataList implements  Serializable{
        @SerializedName("Id")
        @Expose
        private String id;

        /**
         * VehicleId and DriverId are ids kept as strings; a numeric JSON id such as 42 arrives as
         * "42".
         */
        @SerializedName("VehicleId")
        @Expose
        private String VehicleId;

        @SerializedName("DriverId")
        @Expose
        private String DriverId;

        /**
         * IsExpired is text like every flag here, so comparisons must match the exact string the
         * server sends.
         */
        public String getIsExpired() {
            return IsExpired;
        }

        public void setIsExpired(String isExpired) {
            IsExpired = isExpired;
        }

        public String getTyreExpiredURL() {
            return TyreExpiredURL;
        }

        public void setTyreExpiredURL(String tyreExpiredURL) {
            TyreExpiredURL = tyreExpiredURL;
        }

        @SerializedName("IsExpired")
        @Expose
        private String IsExpired;

        @SerializedName("TyreExpiredURL")
        @Expose
        private String TyreExpiredURL;

        public String getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(String vehicleId) {
            VehicleId = vehicleId;
        }

        public String getDriverId() {
            return DriverId;
        }

        public void setDriverId(String driverId) {
            DriverId = driverId;
        }

        public String getPlaningDateTime() {
            return PlaningDateTime;
        }

        public void setPlaningDateTime(String planingDateTime) {
            PlaningDateTime = planingDateTime;
        }

        /**
         * PlaningDateTime keeps the key's own spelling in both field and accessors, so
         * getPlaningDateTime must be called as spelled.
         */
        @SerializedName("PlaningDateTime")
        @Expose
        private String PlaningDateTime;

        public String getTyreName() {
            return TyreName;
        }

        public void setTyreName(String tyreName) {
            TyreName = tyreName;
        }

        public String getTyreRemainAge() {
            return TyreRemainAge;
        }

        public void setTyreRemainAge(String tyreRemainAge) {
            TyreRemainAge = tyreRemainAge;
        }

        public String getTyreTravelled() {
            return TyreTravelled;
        }

        public void setTyreTravelled(String tyreTravelled) {
            TyreTravelled = tyreTravelled;
        }

        /**
         * Accessor names follow the underscore in TyreAxle_Id.
         */
        public String getTyreAxle_Id() {
            return TyreAxle_Id;
        }

        public void setTyreAxle_Id(String tyreAxle_Id) {
            TyreAxle_Id = tyreAxle_Id;
        }

        /**
         * Tyre fields such as TyreRemainAge and TyreTravelled hold numbers as strings, and a JSON
         * number here is read as its text. Arithmetic on them needs parsing and a null check
         * first.
         */
        @SerializedName("TyreName")
        @Expose
        private String TyreName;

        @SerializedName("TyreRemainAge")
        @Expose
        private String TyreRemainAge;

        @SerializedName("TyreTravelled")
        @Expose
        private String TyreTravelled;

        @SerializedName("TyreAxle_Id")
        @Expose
        private String TyreAxle_Id;

        public String getTyreNo() {
            return TyreNo;
        }

        public void setTyreNo(String tyreNo) {
            TyreNo = tyreNo;
        }

        public String getTyreChangedAtKM() {
            return TyreChangedAtKM;
        }

        public void setTyreChangedAtKM(String tyreChangedAtKM) {
            TyreChangedAtKM = tyreChangedAtKM;
        }

        public String getTyreAssignDate() {
            return TyreAssignDate;
        }

        public void setTyreAssignDate(String tyreAssignDate) {
            TyreAssignDate = tyreAssignDate;
        }

        public String getRemainKMforOilChange() {
            return RemainKMforOilChange;
        }

        public void setRemainKMforOilChange(String remainKMforOilChange) {
            RemainKMforOilChange = remainKMforOilChange;
        }

        public String getOilChangedAtKM() {
            return OilChangedAtKM;
        }

        public void setOilChangedAtKM(String oilChangedAtKM) {
            OilChangedAtKM = oilChangedAtKM;
        }

        public String getOilChangedDate() {
            return OilChangedDate;
        }

        public void setOilChangedDate(String oilChangedDate) {
            OilChangedDate = oilChangedDate;
        }

        @SerializedName("TyreNo")
        @Expose
        private String TyreNo;

        @SerializedName("TyreChangedAtKM")
        @Expose
        private String TyreChangedAtKM;

        @SerializedName("TyreAssignDate")
        @Expose
        private String TyreAssignDate;

        /**
         * Distances such as RemainKMforOilChange and OilChangedAtKM are strings as well. Parse
         * them before comparing, since as text "900" sorts after "1000".
         */
        @SerializedName("RemainKMforOilChange")
        @Expose
        private String RemainKMforOilChange;

        @SerializedName("OilChangedAtKM")
        @Expose
        private String OilChangedAtKM;

        @SerializedName("OilChangedDate")
        @Expose
        private String OilChangedDate;



        @SerializedName("Header")
        @Expose
        private String Header;

        @SerializedName("TagName")
        @Expose
        private String TagName;

        /**
         * AlertDataList has its own Title field, read from a Title key just as the notification
         * row's title is.
         */
        @SerializedName("Title")
        @Expose
        private String Title;

        @SerializedName("VehicleName")
        @Expose
        private String VehicleName;

        @SerializedName("DriverName")
        @Expose
        private String DriverName;

        @SerializedName("DriverMobile")
        @Expose
        private String DriverMobile;

        /**
         * ExpirationDateTime is stored unparsed, in whatever format the server sends.
         */
        @SerializedName("ExpirationDateTime")
        @Expose
        private String ExpirationDateTime;

        public String getHeader() {
            return Header;
        }

        public void setHeader(String header) {
            Header = header;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String tagName) {
            TagName = tagName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        /**
         * getId returns the lowercase id field filled from key Id, the only field in this class
         * with a lowercase name.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String vehicleName) {
            VehicleName = vehicleName;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String driverName) {
            DriverName = driverName;
        }

        public String getDriverMobile() {
            return DriverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            DriverMobile = driverMobile;
        }

        public String getExpirationDateTime() {
            return ExpirationDateTime;
        }

        public void setExpirationDateTime(String expirationDateTime) {
            ExpirationDateTime = expirationDateTime;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getRedirectionUrl() {
            return RedirectionUrl;
        }

        public void setRedirectionUrl(String redirectionUrl) {
            RedirectionUrl = redirectionUrl;
        }

        @SerializedName("CompanyName")
        @Expose
        private String CompanyName;

        /**
         * RedirectionUrl and TyreExpiredURL are two separate URL fields, each null when its key is
         * absent.
         */
        @SerializedName("RedirectionUrl")
        @Expose
        private String RedirectionUrl;
    }
}

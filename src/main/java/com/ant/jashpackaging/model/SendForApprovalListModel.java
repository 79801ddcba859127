/*
 * Holds a server reply parsed by Gson: a response status, a message and one Data object. Data
 * carries send-to and copy recipients, a title, a description, a files string and a list of
 * DocFileList entries. Each DocFileList entry is an id, a document file and a sent date. Every
 * value, ids and dates included, stays as raw text, so any parsing is left to callers.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SendForApprovalListModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no "data" key, so callers should check it before reading
     * recipients or files.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so the language ties each instance to an enclosing
     * SendForApprovalListModel.
     */
    public class Data {

        @SerializedName("SendTo")
        @Expose
        private String SendTo;
        @SerializedName("SendCC")
        @Expose
        private String SendCC;
        @SerializedName("Title")
        @Expose
        private String Title;
        @SerializedName("Description")
        @Expose
        private String Description;
        @SerializedName("Files")
        @Expose
        private String Files;
        /**
         * Filled from the JSON key "DataList", not "docFileList". Starts as an empty list so
         * hand-built objects can add entries without a null check. A parsed reply replaces it with
         * its own array, and an explicit null there leaves the field null.
         */
        @SerializedName("DataList")
        @Expose
        private List<DocFileList> docFileList = new ArrayList<>();


        public String getSendTo() {
            return SendTo;
        }

        public void setSendTo(String sendTo) {
            this.SendTo = sendTo;
        }

        public String getSendCC() {
            return SendCC;
        }

        public void setSendCC(String sendCC) {
            this.SendCC = sendCC;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            this.Description = description;
        }

        public String getFiles() {
            return Files;
        }

        public void setFiles(String files) {
            this.Files = files;
        }



        public List<DocFileList> getDocFileList() {
            return docFileList;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show up here.
         */
        public void setDocFileList(List<DocFileList> docFileList) {
            this.docFileList = docFileList;
        }


    }
    /**
     * Each instance is one row of the "DataList" array. SentDate is kept as the server's text with
     * no date parsing.
     */
    public class DocFileList {

        @SerializedName("Id")
        @Expose
        private String Id;
        @SerializedName("DocFile")
        @Expose
        private String DocFile;
        @SerializedName("SentDate")
        @Expose
        private String SentDate;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getDocFile() {
            return DocFile;
        }

        public void setDocFile(String docFile) {
            this.DocFile = docFile;
        }

        public String getSentDate() {
            return SentDate;
        }

        public void setSentDate(String sentDate) {
            this.SentDate = sentDate;
        }
    }
}

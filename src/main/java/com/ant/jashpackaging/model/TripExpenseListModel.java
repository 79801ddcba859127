/*
 * Maps the JSON reply that lists trip expenses: a response status, a message and a data block
 * whose list holds one expense per entry. Each expense has its trip id, a date and time, type,
 * payment mode and purpose texts, a fuel quantity, an amount, payment references, remarks, an auto
 * expense flag and attachments. Attachments come in two shapes, a DocFiles string and a nested
 * list of file objects that each hold one file URL. After Gson fills the values, they are read
 * only through getters.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripExpenseListModel implements Serializable {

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

    public class Data implements Serializable {
        @SerializedName("TripExpenseList")
        @Expose
        private List<TripExpenseList> tripExpenseList = null;

        public List<TripExpenseList> getTripExpenseList() {
            return tripExpenseList;
        }
    }

    public class TripExpenseList implements Serializable {
        @SerializedName("ExpenseID")
        @Expose
        private String expenseID;
        @SerializedName("TripID")
        @Expose
        private String tripID;
        @SerializedName("ExpenseDate")
        @Expose
        private String expenseDate;
        @SerializedName("ExpenseTime")
        @Expose
        private String expenseTime;
        @SerializedName("ExpenseTypeText")
        @Expose
        private String expenseTypeText;
        /**
         * The payment mode has both an id and a text, while expense type and purpose arrive only
         * as text.
         */
        @SerializedName("PaymentModeID")
        @Expose
        private String paymentModeID;
        @SerializedName("PaymentModeText")
        @Expose
        private String paymentModeText;
        @SerializedName("ExpenseForText")
        @Expose
        private String expenseForText;
        /**
         * The JSON key Fuel_Quantity_In_Litre maps to fuelQuantityLitre. Quantity and amount are
         * strings, so any total over the list must parse them first.
         */
        @SerializedName("Fuel_Quantity_In_Litre")
        @Expose
        private String fuelQuantityLitre;
        @SerializedName("Amount")
        @Expose
        private String amount;
        /**
         * The transaction id and the cheque number and date are independent fields, and any of
         * them is null when the reply leaves it out.
         */
        @SerializedName("TransactionId")
        @Expose
        private String transactionId;
        @SerializedName("ChequeNumber")
        @Expose
        private String chequeNumber;
        @SerializedName("ChequeDate")
        @Expose
        private String chequeDate;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * The flag is kept as text, so callers compare it as a string.
         */
        @SerializedName("IsAutoExpense")
        @Expose
        private String isAutoExpense;
        /**
         * Raw DocFiles text, kept apart from the structured list below; nothing here splits or
         * parses it.
         */
        @SerializedName("DocFiles")
        @Expose
        private String docFiles;
        /**
         * Nested list of FileList objects that is null when the key is missing, so check it before
         * reading URLs.
         */
        @SerializedName("AttachmentFileList")
        @Expose
        private List<FileList> attachmentFileList = null;

        public String getExpenseID() {
            return expenseID;
        }

        public String getTripID() {
            return tripID;
        }

        public String getExpenseDate() {
            return expenseDate;
        }

        public String getExpenseTime() {
            return expenseTime;
        }

        public String getExpenseTypeText() {
            return expenseTypeText;
        }

        public String getPaymentModeID() {
            return paymentModeID;
        }

        public String getPaymentModeText() {
            return paymentModeText;
        }

        public String getExpenseForText() {
            return expenseForText;
        }

        public String getFuelQuantityLitre() {
            return fuelQuantityLitre;
        }

        public String getAmount() {
            return amount;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getChequeNumber() {
            return chequeNumber;
        }

        public String getChequeDate() {
            return chequeDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getIsAutoExpense() {
            return isAutoExpense;
        }

        public String getDocFiles() {
            return docFiles;
        }

        public List<FileList> getAttachmentFileList() {
            return attachmentFileList;
        }
    }

    /**
     * One attachment entry. Only its FileUrl is mapped, and Gson ignores any other keys in the
     * JSON object.
     */
    public class FileList implements Serializable {
        @SerializedName("FileUrl")
        @Expose
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

/*
 * Maps a reply about machines and their shifts, where data holds two arrays, DataList and
 * MachineShiftList, that share one row type. A row can carry machine id, name and code, machine
 * type, unit, shift, supervisor and a combined machine-with-shift label. Each list fills only the
 * keys its JSON contains and leaves the rest null. The outer class and the nested types are
 * Serializable, so a parsed tree can be serialized as a whole, with each inner object bringing its
 * enclosing instance along.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MachineMasterListModel implements Serializable {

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
        @SerializedName("DataList")
        @Expose
        private List<DataList> dataList = null;
        /**
         * Uses the same row type as DataList; any key missing from a given array element, such as
         * Machine_Shift_Id, stays null on that row.
         */
        @SerializedName("MachineShiftList")
        @Expose
        private List<DataList> machineShiftList = null;

        public List<DataList> getDataList() {
            return dataList;
        }

        public List<DataList> getMachineShiftList() {
            return machineShiftList;
        }
    }

    public class DataList implements Serializable {
        /**
         * Field names differ from the JSON keys: id and name read Machine_Id and Machine_Name, so
         * searching for the key names finds only these annotations.
         */
        @SerializedName("Machine_Id")
        @Expose
        private String id;
        @SerializedName("Machine_Name")
        @Expose
        private String name;
        @SerializedName("Machine_Shift_Id")
        @Expose
        private String machine_Shift_Id;
        @SerializedName("Assigned_Shift_Names")
        @Expose
        private String assigned_Shift_Names;
        @SerializedName("MachineName_With_ShiftName")
        @Expose
        private String machineName_With_ShiftName;
        /**
         * Supervisor_Id and Supervisor_Name map to fields spelled superVisorId and superVisorName.
         */
        @SerializedName("Supervisor_Id")
        @Expose
        private String superVisorId;
        @SerializedName("Supervisor_Name")
        @Expose
        private String superVisorName;
        @SerializedName("UnitId")
        @Expose
        private String unitId;
        @SerializedName("Unit_Name")
        @Expose
        private String unitName;
        @SerializedName("Shift_Id")
        @Expose
        private String shiftId;
        @SerializedName("Shift_Name")
        @Expose
        private String shiftName;
        @SerializedName("Machine_Code")
        @Expose
        private String machineCode;
        @SerializedName("Machine_Type_Id")
        @Expose
        private String machineTypeId;
        @SerializedName("Machine_Type")
        @Expose
        private String machineType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMachine_Shift_Id() {
            return machine_Shift_Id;
        }

        /**
         * This and the label setter below are the only setters on the row, so the shift id and the
         * combined label are the only values callers can change after parsing.
         */
        public void setMachine_Shift_Id(String machine_Shift_Id) {
            this.machine_Shift_Id = machine_Shift_Id;
        }

        public String getAssigned_Shift_Names() {
            return assigned_Shift_Names;
        }

        public String getMachineName_With_ShiftName() {
            return machineName_With_ShiftName;
        }

        public void setMachineName_With_ShiftName(String machineName_With_ShiftName) {
            this.machineName_With_ShiftName = machineName_With_ShiftName;
        }

        public String getSuperVisorId() {
            return superVisorId;
        }

        public String getSuperVisorName() {
            return superVisorName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getShiftId() {
            return shiftId;
        }

        public String getShiftName() {
            return shiftName;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public String getMachineTypeId() {
            return machineTypeId;
        }

        public String getMachineType() {
            return machineType;
        }
    }
}

// Stand-in back end: transport vehicles & documents endpoints (data in stubs/backend/data/vehicle.json).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

/**
 * Registers request handlers on the server that read and change vehicles, their eight document
 * kinds, RC books, AMC contracts, maintenances, toll tax and tyres in the Store tables. The KINDS
 * table drives documentKind, which wires a list, save and delete path for each kind. saveRow
 * inserts a row when the id is empty or "0"; otherwise it updates the row it finds, or the save
 * fails. Replies use copies made by withFiles, which turns comma-separated file names into URLs on
 * the request's Host. vehicles() adds pending flags on each call: a kind is pending when it has no
 * parsable end date or its latest end date falls within EXPIRY_DAYS of now.
 */
public class VehicleApi implements Api {
    /** A document counts as pending (expiring) when it ends within this many days, or is missing. */
    private static final int EXPIRY_DAYS = 30;

    /**
     * One kind of vehicle document: its table and id, the request parameters its save sends (in
     * the order of the row keys the app reads), its attachment list and the vehicle flag it feeds.
     */
    private static final class Kind {
        final String header, table, idKey, idParam, filesParam, filesKey, listKey, endKey, flag;
        final String[] params, keys;

        Kind(String header, String table, String idKey, String idParam, String filesParam, String filesKey, String listKey,
             String endKey, String flag, String[] params, String[] keys) {
            this.header = header;
            this.table = table;
            this.idKey = idKey;
            this.idParam = idParam;
            this.filesParam = filesParam;
            this.filesKey = filesKey;
            this.listKey = listKey;
            this.endKey = endKey;
            this.flag = flag;
            this.params = params;
            this.keys = keys;
        }
    }

    /** Vehicle types as the app counts them (VehicleListActivitiy: 1 truck, 2 bus, 3 car, 4 commercial). */
    private static final String[] TYPES = {"", "Truck", "Bus", "Car", "Commercial"};

    private static final String[] PERMIT_PARAMS = {"nationalpermitstartDate", "nationalpermitendDate", "nationalpermit_amount"};
    private static final String[] SERVICE_KEYS = {"ServiceDate", "NextServiceDate", "amount"};

    /** Indexed by the typeid that Vehicle/DeleteAttachment receives (1 to 8). */
    static final Kind[] KINDS = {
            null,
            new Kind("Insurance", "vehicle_insurance", "vehicle_insurance_details_id", "vehicle_insurance_details_id", "InsuranceDocuments",
                    "Insurance_Documents_string", "InsuranceDocuments", "EndDate", "IsInsurancePending",
                    new String[]{"Insurance_Company_Name", "StartDate", "EndDate", "Insurance_Total_Amout"},
                    new String[]{"Insurance_Company_Name", "StartDate", "EndDate", "Insurance_Total_Amout"}),
            new Kind("Loan", "vehicle_loan", "vehicle_loan_details_id", "vehicle_loan_details_id", "LoanDocuments",
                    "LoanDocuments_string", "LoanDocuments", "LoanEndDate", "IsLoanPending",
                    new String[]{"LoanCompany", "LoanNumber", "LoanMonthlyAmount", "LoanAmount", "LoanStartDate", "LoanEndDate"},
                    new String[]{"LoanCompany", "LoanNumber", "LoanMonthlyAmount", "LoanAmount", "LoanStartDate", "LoanEndDate"}),
            new Kind("Passing", "vehicle_passing", "vehicle_passing_details_id", "vehicle_passing_details_id", "PassingDocuments",
                    "PassingDocuments_String", "PassingDocuments", "PassingEndDate", "IsRTOPassingPending",
                    new String[]{"PassingStartDate", "PassingEndDate", "amount"},
                    new String[]{"PassingStartDate", "PassingEndDate", "amount"}),
            new Kind("PUC", "vehicle_puc", "vehicle_puc_details_id", "vehicle_puc_details_id", "PUCDocuments",
                    "PUCDocuments_String", "PUCDocuments", "PUCEndDate", "IsPUCPending",
                    new String[]{"PUCStarteDate", "PUCEndDate", "amount"},
                    new String[]{"PUCStarteDate", "PUCEndDate", "amount"}),
            new Kind("Service", "vehicle_service", "Vehicle_Service_Details_Id", "Vehicle_Service_Details_Id", "ServiceDocuments",
                    "ServiceDocuments_String", "ServiceDocuments", "NextServiceDate", "IsEngineOilPending",
                    new String[]{"ServiceDate", "NextServiceDate", "amount", "EnglineOilKM", "EngineOilChangeDate", "BreakOilChangeKM",
                            "BreakOilChangeDate", "DifrencerOilKM", "DifrencerOilChangeDate"},
                    new String[]{"ServiceDate", "NextServiceDate", "amount", "EnglineOilKM", "EngineOilChangeDate", "BreakOilChangeKM",
                            "BreakOilChangeDate", "DifrencerOilKM", "DifrencerOilChangeDate"}),
            new Kind("Battery", "vehicle_battery", "Vehicle_Service_Details_Id", "Vehicle_Battery_Details_Id", "BatteryDocuments",
                    "ServiceDocuments_String", "ServiceDocuments", "NextServiceDate", null,
                    new String[]{"BatterystartDate", "BatteryendDate", "Battery_amount"}, SERVICE_KEYS),
            new Kind("National Permit", "vehicle_national_permit", "Vehicle_Service_Details_Id", "Vehicle_nationapermit_Details_Id",
                    "nationalpermitDocuments", "ServiceDocuments_String", "ServiceDocuments", "NextServiceDate", null,
                    PERMIT_PARAMS, SERVICE_KEYS),
            new Kind("Gujarat Permit", "vehicle_gujarat_permit", "Vehicle_Service_Details_Id", "Vehicle_nationapermit_Details_Id",
                    "nationalpermitDocuments", "ServiceDocuments_String", "ServiceDocuments", "NextServiceDate", null,
                    PERMIT_PARAMS, SERVICE_KEYS),
    };

    /** Alert modules (Report/GetSummaryForExpiringList): id, name and the vehicle flag it counts. */
    private static final String[][] MODULES = {
            {"1", "Insurance", "IsInsurancePending"}, {"2", "PUC", "IsPUCPending"}, {"3", "Passing", "IsRTOPassingPending"},
            {"4", "Loan", "IsLoanPending"}, {"6", "Service", "IsEngineOilPending"}, {"7", "RC Book", "IsRCPending"},
            {"8", "AMC", "IsAMCPending"}};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();

        documentKind(server, store, KINDS[1], "Vehicle/GetVehicleInsuranceDetails", "Vehicle/SaveVehicleInsuranceDetails", "Vehicle/DeleteInsurane", "vehicle_insurance_details_id");
        documentKind(server, store, KINDS[2], "Vehicle/GetVehicleLoanDetails", "Vehicle/SaveVehicleLoanDetails", "Vehicle/DeleteLoanDetails", "vehicle_loan_details_id");
        documentKind(server, store, KINDS[3], "Vehicle/GetVehiclePassingDetails", "Vehicle/SaveVehiclePassingDetailsV1", "Vehicle/DeletePassingDetails", "vehicle_passing_details_id");
        documentKind(server, store, KINDS[4], "Vehicle/GetVehiclePUCDetails", "Vehicle/SaveVehiclePUCDetailsV1", "Vehicle/DeletePucDetaild", "vehicle_puc_details_id");
        documentKind(server, store, KINDS[5], "Vehicle/GetVehicleServiceDetails", "Vehicle/SaveVehicleServiceDetailsV2", "Vehicle/DeleteServiceDetails", "Vehicle_Service_Details_Id");
        documentKind(server, store, KINDS[6], "Vehicle/GetVehicleBatteryDetails", "Vehicle/SaveVehicleBatteryDetails", "Vehicle/DeletebatteryDetails", "Vehicle_battery_Details_Id");
        documentKind(server, store, KINDS[7], "Vehicle/GetVehicleNationalPermitDetails", "Vehicle/SaveVehicleNationalPermitDetails", "Vehicle/DeleteNationalPermitDetails", "Vehicle_NationalPermit_Details_Id");
        documentKind(server, store, KINDS[8], "Vehicle/GetVehicleGujaratPermitDetails", "Vehicle/SaveVehicleGujaratPermitDetails", "Vehicle/DeleteGujaratPermitDetails", "Vehicle_NationalPermit_Details_Id");

        server.on("Vehicle/DeleteAttachment", req -> {
            int type = req.getInt("typeid", 0);
            if (type < 1 || type >= KINDS.length) {
                return fail("Unknown attachment type");
            }
            Map<String, Object> row = store.find(KINDS[type].table, KINDS[type].idKey, req.get("selectedId"));
            if (row == null) {
                return fail("Record not found");
            }
            row.put(KINDS[type].filesKey, req.get("attachmentfiles"));
            return ok("Attachment deleted successfully", null);
        });

        server.on("Vehicle/SaveVehicleMasterV3", req -> {
            if (req.get("VehicleRegistrationNumber").trim().isEmpty()) {
                return fail("Registration number is required");
            }
            for (Map<String, Object> other : store.where("vehicles", "RegistrationNumber", req.get("VehicleRegistrationNumber").trim())) {
                if (!str(other.get("Vehicle_ID")).equals(req.get("Vehicle_Id"))) {
                    return fail("A vehicle with this registration number already exists");
                }
            }
            Map<String, Object> row = saveRow(store, "vehicles", "Vehicle_ID", req.get("Vehicle_Id"));
            if (row == null) {
                return fail("Vehicle not found");
            }
            int type = req.getInt("VehicleTypeId", 0);
            row.put("VehicleTypeId", type);
            row.put("VehicleType", type >= 1 && type < TYPES.length ? TYPES[type] : "");
            row.put("VehicleBrandId", req.getInt("VehicleBrandId", 0));
            row.put("VehicleBrand", name(store, "vehicle_brands", req.get("VehicleBrandId")));
            row.put("VehicleModel", req.get("VehicleModel"));
            row.put("RegistrationNumber", req.get("VehicleRegistrationNumber").trim());
            row.put("VehicleName", req.get("VehicleRegistrationNumber").trim());
            row.put("LicenseType", req.get("LicenseType"));
            row.put("PurchaseDate", req.get("PurchaseDate"));
            row.put("ManufactureDate", req.get("ManufactureDate"));
            row.put("FileNames_String", req.get("FileNames"));
            for (String flag : new String[]{"IsStephany", "IsJack", "IsToolSet", "IsTommySet", "IsNationalPermit"}) {
                row.put(flag, req.getInt(flag, 0));
            }
            row.put("VehicleLength", number(req.get("VehicleLength")));
            row.put("VehicleHeight", number(req.get("VehicleHeight")));
            row.put("VehicleWidth", number(req.get("VehicleWidth")));
            row.put("VehicleCapacityInTons", number(req.get("VehicleCapacityInTons")));
            row.put("OilChangeKM", req.getInt("OilChangeKM", 0));
            return ok("Vehicle saved successfully", null);
        });

        server.on("Vehicle/DeleteVehicleDetails", req -> {
            String id = req.get("vid");
            if (!store.delete("vehicles", "Vehicle_ID", id)) {
                return fail("Vehicle not found");
            }
            for (int i = 1; i < KINDS.length; i++) {
                store.table(KINDS[i].table).removeIf(row -> str(row.get("VehicleId")).equals(id));
            }
            store.delete("vehicle_rc", "VehicleId", id);
            store.delete("vehicle_amc", "Vehicle_Id", id);
            return ok("Vehicle deleted successfully", null);
        });

        server.on("Vehicle/GetVehicleRCBookDocumentList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("vehicle_rc", "VehicleId", req.get("Vehicle_Id"))) {
                rows.add(withFiles(req, row, "RCDocuments_string", "RCDocuments"));
            }
            return ok(list("DataList", rows));
        });

        server.on("Vehicle/SaveVehicleRcBookImage", req -> {
            if (store.find("vehicles", "Vehicle_ID", req.get("Vehicle_Id")) == null) {
                return fail("Vehicle not found");
            }
            Map<String, Object> row = store.find("vehicle_rc", "VehicleId", req.get("Vehicle_Id"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("VehicleId", req.get("Vehicle_Id"));
                store.table("vehicle_rc").add(row);
            }
            row.put("RC_Book_Issue_Date", req.get("RC_Book_Issue_Date"));
            row.put("RCDocuments_string", req.get("RC_Book_Attachments"));
            return ok("RC book saved successfully", null);
        });

        server.on("Vehicle/DeleteVehicleRCBookAttachment", req -> {
            Map<String, Object> row = store.find("vehicle_rc", "VehicleId", req.get("Vehicle_Id"));
            if (row == null) {
                return fail("RC book not found");
            }
            row.put("RCDocuments_string", req.get("RC_Book_Attachments"));
            return ok("Attachment deleted successfully", null);
        });

        server.on("VehicleMaintenance/GetVehicleAMCDetails", req -> ok(list("DataList", store.where("vehicle_amc", "Vehicle_Id", req.get("Vehicle_Id")))));

        server.on("VehicleMaintenance/SaveVehicleAMCDetails", req -> {
            if (store.find("vehicles", "Vehicle_ID", req.get("Vehicle_Id")) == null) {
                return fail("Vehicle not found");
            }
            Map<String, Object> row = saveRow(store, "vehicle_amc", "Vehicle_Amc_id", req.get("Vehicle_AMC_Id"));
            if (row == null) {
                return fail("AMC not found");
            }
            row.put("Vehicle_Id", req.get("Vehicle_Id"));
            row.put("StartDate", req.get("startdate"));
            row.put("EndDate", req.get("enddate"));
            row.put("amount", req.get("amount"));
            row.put("Remarks", req.get("remarks"));
            row.put("Vehicle_Repaired_By_Id", req.get("Vehicle_Repaired_By_Id"));
            row.put("Vehicle_Repaired_By_Name", name(store, "repairers", req.get("Vehicle_Repaired_By_Id")));
            return ok("AMC saved successfully", null);
        });

        server.on("VehicleMaintenance/DeleteAMCOfVehicle", req -> store.delete("vehicle_amc", "Vehicle_Amc_id", req.get("Vehicle_AMC_Id"))
                ? ok("AMC deleted successfully", null) : fail("AMC not found"));

        server.on("VehicleMaintenance/StartVehicleMaintenance", req -> {
            Map<String, Object> row = store.find("maintenances", "Maintenance_Id", req.get("Maintenance_Id"));
            if (row == null || !str(row.get("Vehicle_Id")).equals(req.get("Vehicle_Id"))) {
                return fail("Maintenance not found");
            }
            row.put("MaintenanceStartDate", req.get("MaintenanceStartDate"));
            row.put("MaintenanceStartTime", req.get("MaintenanceStartTime"));
            row.put("IsActive", "1");
            return ok("Maintenance started", null);
        });

        server.on("Vehicle/GetVehicleDocumentList", req -> documentList(store, req));

        server.on("vehicle/GetVehicleFuelUsedDetails", req -> {
            List<Map<String, Object>> rows = vehicles(store, req, req.get("Vehicle_ID"), "0", "0");
            for (Map<String, Object> row : rows) {
                int count = 0, outside = 0;
                double liters = 0, outsideLiters = 0;
                for (Map<String, Object> refill : store.where("fuel_refills", "Vehicle_Id", str(row.get("Vehicle_ID")))) {
                    boolean isOutside = str(refill.get("Is_Fuel_Refill_OutSide_Jash")).equals("1");
                    double liter = number(str(refill.get(isOutside ? "Fuel_Quantity_In_Litre_OutsideJash" : "Fuel_Quantity_In_Litre")));
                    if (isOutside) {
                        outside++;
                        outsideLiters += liter;
                    } else {
                        count++;
                        liters += liter;
                    }
                }
                row.put("FuelRefillCount", String.valueOf(count));
                row.put("TotalFuelRefillinLiter", String.valueOf(liters));
                row.put("FuelRefillCount_OutSideJash", String.valueOf(outside));
                row.put("TotalFuelRefillinLiter_OutSideJash", String.valueOf(outsideLiters));
            }
            return ok(list("VehicleBasicDetails", rows));
        });

        server.on("Report/GetSummaryForExpiringList", req -> {
            List<Map<String, Object>> vehicles = vehicles(store, req, "0", "0", "0");
            List<Map<String, Object>> modules = new ArrayList<>();
            for (String[] module : MODULES) {
                int pending = 0;
                for (Map<String, Object> vehicle : vehicles) {
                    if ("1".equals(vehicle.get(module[2]))) {
                        pending++;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ModuleId", module[0]);
                row.put("ModuleName", module[1]);
                row.put("PendingCount", String.valueOf(pending));
                modules.add(row);
            }
            return ok(list("DataList", modules));
        });

        server.on("Tolltax/GetTollTaxHistory", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> vehicle : store.table("vehicles")) {
                Map<String, Object> row = new LinkedHashMap<>();
                String id = str(vehicle.get("Vehicle_ID"));
                row.put("VehicleId", id);
                row.put("VehicleName", vehicle.get("VehicleName"));
                row.put("VehicleType", vehicle.get("VehicleType"));
                row.put("VehicleBrand", vehicle.get("VehicleBrand"));
                Map<String, Object> tax = tollTax(store, id, req.get("month"), req.get("year"));
                row.put("Amount", tax == null ? "0" : str(tax.get("Amount")));
                rows.add(row);
            }
            return ok(list("DataList", rows));
        });

        server.on("Tolltax/AddTollTax", req -> {
            if (req.get("month").isEmpty() || req.get("year").isEmpty()) {
                return fail("Select month and year");
            }
            for (String entry : req.get("vehcileids").split("#")) {
                String[] parts = entry.split(",", -1);
                if (parts.length < 2 || store.find("vehicles", "Vehicle_ID", parts[0].trim()) == null) {
                    continue;
                }
                Map<String, Object> tax = tollTax(store, parts[0].trim(), req.get("month"), req.get("year"));
                if (tax == null) {
                    tax = new LinkedHashMap<>();
                    tax.put("VehicleId", parts[0].trim());
                    tax.put("Month", req.get("month"));
                    tax.put("Year", req.get("year"));
                    store.table("toll_tax").add(tax);
                }
                tax.put("Amount", parts[1].trim().isEmpty() ? "0" : parts[1].trim());
            }
            return ok("Toll tax saved successfully", null);
        });

        server.on("tyre/GetTyreBrandList", req -> ok(list("DataList", store.table("tyre_brands"))));
        server.on("tyre/GetTyreUserFor", req -> ok(list("DataList", store.table("tyre_used_for"))));
        server.on("tyre/GetTyreUserForFB", req -> ok(list("DataList", store.table("tyre_front_back"))));

        server.on("tyre/GetTyreMasterList", req -> {
            String status = req.get("TyreAssignStatus");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> tyre : store.table("tyres")) {
                if (status.isEmpty() || status.equals("0") || status.equals(str(tyre.get("TyreAssignStatus")))) {
                    rows.add(withFiles(req, tyre, "DocFiles", "Docs"));
                }
            }
            return ok(list("DataList", rows));
        });

        server.on("tyre/AddTyreMaster", req -> {
            if (req.get("brandid").isEmpty() || req.get("brandid").equals("0")) {
                return fail("Select tyre brand");
            }
            Map<String, Object> row = saveRow(store, "tyres", "tyreid", req.get("tyreid"));
            if (row == null) {
                return fail("Tyre not found");
            }
            row.put("tyrebrandid", req.get("brandid"));
            row.put("tyrebrandname", name(store, "tyre_brands", req.get("brandid")));
            for (String key : new String[]{"model", "serialnumber", "size", "tyrecondition", "age", "invoicenum", "invoiceamount",
                    "warrentyinyear", "warrentycond"}) {
                row.put(key, req.get(key));
            }
            row.put("purchase_date", req.get("purchasedate"));
            row.put("tyreusedforId", req.get("tyreusedfor"));
            row.put("tyreusedfor", name(store, "tyre_used_for", req.get("tyreusedfor")));
            row.put("tyrefrontbackId", req.get("tyrefrontback"));
            row.put("tyrefrontback", name(store, "tyre_front_back", req.get("tyrefrontback")));
            row.put("DocFiles", req.get("docs"));
            row.put("TyreNo", "T-" + row.get("tyreid"));
            row.put("TyreRemainAge", req.get("age"));
            return ok("Tyre saved successfully", null);
        });

        server.on("tyre/DeleteTyreDetails", req -> store.delete("tyres", "tyreid", req.get("tyreid"))
                ? ok("Tyre deleted successfully", null) : fail("Tyre not found"));

        server.on("tyre/DeleteTyreAttachment", req -> {
            Map<String, Object> tyre = store.find("tyres", "tyreid", req.get("selectedId"));
            if (tyre == null) {
                return fail("Tyre not found");
            }
            tyre.put("DocFiles", req.get("attachmentfiles"));
            return ok("Attachment deleted successfully", null);
        });
    }

    /**
     * The reply of Vehicle/GetVehicleBasicDetails (answered by CoreApi): the vehicles filtered by
     * Vehicle_ID, VehicleTypeId and the alert module (ModuelId), with the counts per vehicle type.
     */
    public static Map<String, Object> basicDetails(Store store, Req req) {
        List<Map<String, Object>> all = vehicles(store, req, "0", "0", "0");
        int[] counts = new int[5];
        for (Map<String, Object> vehicle : all) {
            int type = Integer.parseInt(str(vehicle.get("VehicleTypeId")).isEmpty() ? "0" : str(vehicle.get("VehicleTypeId")));
            if (type >= 1 && type <= 4) {
                counts[type]++;
            }
        }
        Map<String, Object> data = list("VehicleBasicDetails", vehicles(store, req, req.get("Vehicle_ID"), req.get("VehicleTypeId"), req.get("ModuelId")));
        data.put("TotalCount", String.valueOf(all.size()));
        data.put("TruckCount", String.valueOf(counts[1]));
        data.put("BusCount", String.valueOf(counts[2]));
        data.put("CarCount", String.valueOf(counts[3]));
        data.put("CommercialCount", String.valueOf(counts[4]));
        return ok(data);
    }

    /**
     * Copies of the vehicle rows ("0" or empty means any) with their document links and their
     * pending flags worked out from today's date.
     */
    static List<Map<String, Object>> vehicles(Store store, Req req, String vehicleId, String typeId, String moduleId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> vehicle : store.table("vehicles")) {
            if (any(vehicleId) || vehicleId.equals(str(vehicle.get("Vehicle_ID")))) {
                if (any(typeId) || typeId.equals(str(vehicle.get("VehicleTypeId")))) {
                    Map<String, Object> row = withFiles(req, vehicle, "FileNames_String", "VehicleDocuments");
                    flags(store, row);
                    if (any(moduleId) || "1".equals(row.get(flag(moduleId)))) {
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    private static boolean any(String value) {
        return value == null || value.isEmpty() || value.equals("0");
    }

    private static String flag(String moduleId) {
        for (String[] module : MODULES) {
            if (module[0].equals(moduleId)) {
                return module[2];
            }
        }
        return "";
    }

    private static void flags(Store store, Map<String, Object> vehicle) {
        String id = str(vehicle.get("Vehicle_ID"));
        for (int i = 1; i < KINDS.length; i++) {
            if (KINDS[i].flag != null) {
                vehicle.put(KINDS[i].flag, expiring(store.where(KINDS[i].table, "VehicleId", id), KINDS[i].endKey) ? "1" : "0");
            }
        }
        vehicle.put("IsAMCPending", expiring(store.where("vehicle_amc", "Vehicle_Id", id), "EndDate") ? "1" : "0");
        Map<String, Object> rc = store.find("vehicle_rc", "VehicleId", id);
        vehicle.put("IsRCPending", rc == null || str(rc.get("RCDocuments_string")).isEmpty() ? "1" : "0");
        vehicle.put("IsGearOilPending", "0");
        vehicle.put("IsDifrencorOilPending", "0");
    }

    /** True when no row exists or the latest end date falls within EXPIRY_DAYS from today. */
    private static boolean expiring(List<Map<String, Object>> rows, String endKey) {
        Date latest = null;
        for (Map<String, Object> row : rows) {
            Date end = date(str(row.get(endKey)));
            if (end != null && (latest == null || end.after(latest))) {
                latest = end;
            }
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DAY_OF_MONTH, EXPIRY_DAYS);
        return latest == null || latest.before(limit.getTime());
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** List, save (add when the id is "0", else update) and delete of one document kind. */
    private static void documentKind(BackendServer server, Store store, Kind kind, String listPath, String savePath, String deletePath, String deleteParam) {
        server.on(listPath, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where(kind.table, "VehicleId", req.get("vehicleid"))) {
                rows.add(withFiles(req, row, kind.filesKey, kind.listKey));
            }
            return ok(list("DataList", rows));
        });

        server.on(savePath, req -> {
            Map<String, Object> vehicle = store.find("vehicles", "Vehicle_ID", req.get("Vehicle_ID"));
            if (vehicle == null) {
                return fail("Vehicle not found");
            }
            for (int i = 0; i < kind.params.length; i++) {
                if (kind.keys[i].equals(kind.endKey) && date(req.get(kind.params[i])) == null) {
                    return fail("Please select a valid date");
                }
            }
            Map<String, Object> row = saveRow(store, kind.table, kind.idKey, req.get(kind.idParam));
            if (row == null) {
                return fail(kind.header + " not found");
            }
            row.put("VehicleId", str(vehicle.get("Vehicle_ID")));
            row.put("VehicleName", vehicle.get("VehicleName"));
            for (int i = 0; i < kind.params.length; i++) {
                row.put(kind.keys[i], req.get(kind.params[i]));
            }
            row.put(kind.filesKey, req.get(kind.filesParam));
            return ok(kind.header + " saved successfully", null);
        });

        server.on(deletePath, req -> store.delete(kind.table, kind.idKey, req.get(deleteParam))
                ? ok(kind.header + " deleted successfully", null) : fail(kind.header + " not found"));
    }

    /** The row to update, or a new row added to the table when the id is empty or "0". */
    private static Map<String, Object> saveRow(Store store, String table, String idKey, String id) {
        if (!any(id)) {
            return store.find(table, idKey, id);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idKey, "0");
        return store.insert(table, idKey, row);
    }

    /** A copy of the row with its comma separated file names also given as a list of FileUrl. */
    private static Map<String, Object> withFiles(Req req, Map<String, Object> row, String filesKey, String listKey) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        List<Map<String, Object>> files = new ArrayList<>();
        for (String name : str(row.get(filesKey)).split(",")) {
            if (!name.trim().isEmpty()) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("FileUrl", fileUrl(req, name.trim()));
                files.add(file);
            }
        }
        copy.put(listKey, files);
        return copy;
    }

    /** Uploaded files are served by the stand-in under /files/ (they land in its FTP folder). */
    private static String fileUrl(Req req, String name) {
        return "http://" + req.headers.get("Host") + "/files/" + name;
    }

    private static Map<String, Object> documentList(Store store, Req req) {
        String id = req.get("VehicleId");
        Map<String, Object> vehicle = store.find("vehicles", "Vehicle_ID", id);
        if (vehicle == null) {
            return fail("Vehicle not found");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        addGroup(groups, req, "Vehicle", str(vehicle.get("FileNames_String")));
        Map<String, Object> rc = store.find("vehicle_rc", "VehicleId", id);
        if (rc != null) {
            addGroup(groups, req, "RC Book", str(rc.get("RCDocuments_string")));
        }
        for (int i = 1; i < KINDS.length; i++) {
            String files = "";
            for (Map<String, Object> row : store.where(KINDS[i].table, "VehicleId", id)) {
                files = files + "," + str(row.get(KINDS[i].filesKey));
            }
            addGroup(groups, req, KINDS[i].header, files);
        }
        return ok(list("VehicleDocumentList", groups));
    }

    private static void addGroup(List<Map<String, Object>> groups, Req req, String header, String files) {
        List<Map<String, Object>> documents = new ArrayList<>();
        for (String name : files.split(",")) {
            if (!name.trim().isEmpty()) {
                Map<String, Object> document = new LinkedHashMap<>();
                document.put("DocumentName", name.trim());
                document.put("DocumentURL", fileUrl(req, name.trim()));
                documents.add(document);
            }
        }
        if (!documents.isEmpty()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("DocumentHeader", header);
            group.put("IsChacked", "false");
            group.put("DocumentList", documents);
            groups.add(group);
        }
    }

    private static Map<String, Object> tollTax(Store store, String vehicleId, String month, String year) {
        for (Map<String, Object> tax : store.where("toll_tax", "VehicleId", vehicleId)) {
            if (str(tax.get("Month")).equals(month) && str(tax.get("Year")).equals(year)) {
                return tax;
            }
        }
        return null;
    }

    /** The Name of a lookup row (tables of {Id, Name}), or "" when the id is unknown. */
    private static String name(Store store, String table, String id) {
        Map<String, Object> row = store.find(table, "Id", id);
        return row == null ? "" : str(row.get("Name"));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

// Stand-in back end: drivers, conductors, fuel & maintenance endpoints (data in stubs/backend/data/driver.json).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class DriverApi implements Api {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        transportMenuAndLookups(server);
        drivers(server);
        conductors(server);
        salaries(server);
        repairers(server);
        fuelStock(server);
        fuelRefills(server);
        maintenance(server);
    }

    private void transportMenuAndLookups(BackendServer server) {
        server.on("admin/GetMenuListforAppTransport", req -> ok(list("DataList", store.table("transport_menu"))));
        server.on("driver/GetCountryList", req -> ok(list("DataList", store.table("countries"))));
        server.on("driver/GetStateList", req -> ok(list("DataList", store.table("states"))));
        server.on("driver/GetStateCityList", req -> {
            List<Map<String, Object>> cities = req.get("stid").isEmpty() ? new ArrayList<>() : store.where("cities", "StateId", req.get("stid"));
            return ok(cities.isEmpty() ? "No city found" : "Success", list("DataList", cities));
        });
        server.on("driver/GetLicenseTypes", req -> ok(list("DataList", store.table("license_types"))));
        server.on("Vehicle/GetVehicleType", req -> ok(list("DataList", store.table("vehicle_types"))));
        server.on("Vehicle/GetVehicleBrand", req -> ok(list("DataList", store.table("vehicle_brands"))));
        server.on("Trip/GetMasterFuelList", req -> ok(list("MasterFuelList", store.table("master_fuels"))));
        server.on("trip/GetFuelFillCategoryList", req -> ok(list("DataList", store.table("fuel_refill_categories"))));
        server.on("Trip/GetVehicleFuelRefillLocation", req -> ok(list("MaintenanceLocationTypeList", store.table("fuel_refill_locations"))));
        server.on("admin/GetMasterPetrolPumpList", req -> ok(list("DataList", store.table("petrol_pumps"))));
        server.on("VehicleMaintenance/GetMaintenanceLocationType", req -> ok(list("MaintenanceLocationTypeList", store.table("maintenance_locations"))));
    }

    // ---------------------------------------------------------------- drivers

    private void drivers(BackendServer server) {
        server.on("driver/GetDriverList", req -> {
            String filter = req.get("IsBlackListed");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> driver : store.table("drivers")) {
                boolean black = yes(driver.get("IsBlackList"));
                if (filter.equals("1") && !black || filter.equals("2") && (black || !yes(driver.get("IsActive")))) {
                    continue;
                }
                rows.add(driverView(driver, req));
            }
            return ok(rows.isEmpty() ? "No driver found" : "Success", list("DataList", rows));
        });

        server.on("notification/GetDriverLicensedExpiredList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> driver : store.where("drivers", "DriverId", req.get("DriverId"))) {
                Map<String, Object> view = driverView(driver, req);
                if (!req.get("DriverId").isEmpty() || yes(view.get("IsDriverLicensePendingOrExpired"))) {
                    rows.add(view);
                }
            }
            return rows.isEmpty() ? fail("Driver not found") : ok(list("DataList", rows));
        });

        server.on("driver/SaveDriverDetailsV1", req -> saveDriver(req, null));
        server.on("driver/UpdateDriverDetailsV1", req -> {
            Map<String, Object> driver = store.find("drivers", "DriverId", req.get("driverId"));
            return driver == null ? fail("Driver not found") : saveDriver(req, driver);
        });

        server.on("driver/DeleteDriverDetails", req -> store.delete("drivers", "DriverId", req.get("did"))
                ? ok("Driver deleted successfully", null) : fail("Driver not found"));

        server.on("driver/UpdateBankDetails", req -> {
            Map<String, Object> driver = store.find("drivers", "DriverId", req.get("driverid"));
            if (driver == null) {
                return fail("Driver not found");
            }
            bank(driver, req);
            return ok("Bank details updated successfully", null);
        });
    }

    private Object saveDriver(Req req, Map<String, Object> driver) {
        String name = req.get("drivername").trim();
        String mobile = req.get("mobileno").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            return fail("Driver name and mobile number are required");
        }
        for (Map<String, Object> other : store.where("drivers", "Mobile", mobile)) {
            if (other != driver) {
                return fail("A driver with this mobile number already exists");
            }
        }
        boolean isNew = driver == null;
        if (isNew) {
            driver = new LinkedHashMap<>();
            driver.put("DriverId", "0");
            driver.put("Joiningdate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            driver.put("IsActive", "1");
            driver.put("VoucherAmount", "0");
            driver.put("UpaadAmount", "0");
            driver.put("AssignedVehicleName", "");
        }
        // salary and bhatha come joined as "salary#bhatha"
        String[] pay = (req.get("SalaryAmt_BhathaAmt") + "#").split("#", -1);
        driver.put("DriverName", name);
        driver.put("Mobile", mobile);
        driver.put("Address", req.get("address"));
        driver.put("CountryId", req.get("countryid"));
        driver.put("StateId", req.get("stateid"));
        driver.put("CityId", req.get("cityid"));
        driver.put("Pincode", req.get("pincode"));
        driver.put("Dob", req.get("dob"));
        driver.put("DrivingLicenseNumber", req.get("licensenum"));
        driver.put("DrivingLicenseExpiryDate", req.get("lincense_expiry_date"));
        driver.put("DrivingLicenseFrontPhoto", fileName(req.get("license_photo_front")));
        driver.put("AdharCardNumber", req.get("adharcardnum"));
        driver.put("AdharcardPhotoFront", fileName(req.get("adharcardphoto_front")));
        driver.put("AdharcardPhotoBack", fileName(req.get("adharcard_photo_back")));
        driver.put("LicenseToDrive", req.get("license_to_drive"));
        driver.put("Driverphoto", req.get("driverphoto"));
        driver.put("SalaryAmt", pay[0]);
        driver.put("BhathaAmt", pay[1]);
        driver.put("Remarks", req.get("Remarks"));
        driver.put("IsBlackList", yes(req.get("IsBlackList")) ? "1" : "0");
        driver.put("Pf_details", req.get("pf_details"));
        driver.put("AggrementAttachements", req.get("AggrementAttachment"));
        if (isNew) {
            store.insert("drivers", "DriverId", driver);
        }
        Map<String, Object> reply = ok(isNew ? "Driver added successfully" : "Driver updated successfully", null);
        reply.put("Id", driver.get("DriverId"));
        return reply;
    }

    private Map<String, Object> driverView(Map<String, Object> driver, Req req) {
        Map<String, Object> view = new LinkedHashMap<>(driver);
        List<String> licenseNames = new ArrayList<>();
        for (String id : names(str(driver.get("LicenseToDrive")))) {
            Map<String, Object> type = store.find("license_types", "Id", id);
            if (type != null) {
                licenseNames.add(str(type.get("Name")));
            }
        }
        view.put("License_types", String.join(", ", licenseNames));
        view.put("AggrementAttachementList", files(req, str(driver.get("AggrementAttachements")), "AggrementAttachement"));
        view.put("DriverphotoPath", str(driver.get("Driverphoto")).isEmpty() ? "" : fileUrl(req, str(driver.get("Driverphoto"))));
        // the documents a driver's share screen sends as links
        for (String key : new String[]{"DrivingLicenseFrontPhoto", "AdharcardPhotoFront", "AdharcardPhotoBack"}) {
            view.put(key, str(driver.get(key)).isEmpty() ? "" : fileUrl(req, str(driver.get(key))));
        }
        Date expiry = date(str(driver.get("DrivingLicenseExpiryDate")));
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DATE, 30);
        view.put("IsDriverLicensePendingOrExpired", expiry == null || expiry.before(soon.getTime()) ? "1" : "0");
        view.put("IsCheck", "false");
        return view;
    }

    // ---------------------------------------------------------------- conductors

    private void conductors(BackendServer server) {
        server.on("driver/GetCondcutorListV1", req -> {
            String filter = req.get("IsBlackListed");
            List<String> ids = names(req.get("ConductorIds"));
            ids.remove("0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> conductor : store.table("conductors")) {
                boolean black = yes(conductor.get("IsBlackList"));
                if (filter.equals("1") && !black || filter.equals("2") && (black || !yes(conductor.get("IsActive")))
                        || !ids.isEmpty() && !ids.contains(str(conductor.get("ConductorId")))) {
                    continue;
                }
                Map<String, Object> view = new LinkedHashMap<>(conductor);
                Map<String, Object> state = store.find("states", "Id", str(conductor.get("StateId")));
                Map<String, Object> city = store.find("cities", "Id", str(conductor.get("CityId")));
                view.put("StateName", state == null ? "" : state.get("Name"));
                view.put("CityName", city == null ? "" : city.get("Name"));
                view.put("AdharCardDetails", files(req, str(conductor.get("AdharcardPhotoFront")), "FileUrl"));
                view.put("IsCheck", "false");
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No conductor found" : "Success", list("DataList", rows));
        });

        server.on("driver/SaveConductorDetailsV1", req -> {
            String name = req.get("conductorname").trim();
            String mobile = req.get("mobileno").trim();
            if (name.isEmpty() || mobile.isEmpty()) {
                return fail("Conductor name and mobile number are required");
            }
            Map<String, Object> conductor = store.find("conductors", "ConductorId", req.get("CondId"));
            boolean isNew = conductor == null;
            if (isNew && !req.get("CondId").isEmpty() && !req.get("CondId").equals("0")) {
                return fail("Conductor not found");
            }
            for (Map<String, Object> other : store.where("conductors", "Mobile", mobile)) {
                if (other != conductor) {
                    return fail("A conductor with this mobile number already exists");
                }
            }
            if (isNew) {
                conductor = new LinkedHashMap<>();
                conductor.put("ConductorId", "0");
                conductor.put("IsActive", "1");
                conductor.put("VoucherAmount", "0");
                conductor.put("UpaadAmount", "0");
            }
            conductor.put("ConductorName", name);
            conductor.put("Mobile", mobile);
            conductor.put("Address", req.get("address"));
            conductor.put("StateId", req.get("stateid"));
            conductor.put("CityId", req.get("cityid"));
            conductor.put("AdharCardNumber", req.get("adharcardnum"));
            conductor.put("AdharcardPhotoFront", req.get("adharcardphoto_front"));
            conductor.put("AdharcardPhotoBack", req.get("adharcard_photo_back"));
            conductor.put("Salary", req.get("salary"));
            conductor.put("Joiningdate", req.get("joiningdate"));
            conductor.put("PfDetails", req.get("pf_details"));
            conductor.put("Remarks", req.get("Remarks"));
            conductor.put("IsBlackList", yes(req.get("IsBlackList")) ? "1" : "0");
            if (isNew) {
                store.insert("conductors", "ConductorId", conductor);
            }
            Map<String, Object> reply = ok(isNew ? "Conductor added successfully" : "Conductor updated successfully", null);
            reply.put("Id", conductor.get("ConductorId"));
            return reply;
        });

        server.on("driver/DeleteConductorDetails", req -> store.delete("conductors", "ConductorId", req.get("condid"))
                ? ok("Conductor deleted successfully", null) : fail("Conductor not found"));

        server.on("driver/DeleteConductorAttachment", req ->
                setFiles("conductors", "ConductorId", req.get("selectedId"), "AdharcardPhotoFront", req.get("attachmentfiles")));

        server.on("driver/UpdateBankDetailsConductor", req -> {
            Map<String, Object> conductor = store.find("conductors", "ConductorId", req.get("cid"));
            if (conductor == null) {
                return fail("Conductor not found");
            }
            bank(conductor, req);
            return ok("Bank details updated successfully", null);
        });
    }

    private static void bank(Map<String, Object> person, Req req) {
        person.put("UpiId", req.get("UPI_ID"));
        person.put("BankName", req.get("Bank_Name"));
        person.put("AccountNo", req.get("Account_No"));
        person.put("IfscCode", req.get("IFSC_Code"));
    }

    // ---------------------------------------------------------------- driver salary

    private void salaries(BackendServer server) {
        server.on("Driver/GetDriverSalaryDetails", req -> {
            Map<String, Object> driver = store.find("drivers", "DriverId", req.get("DId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> salary : store.where("driver_salaries", "DriverId", req.get("DId"))) {
                Map<String, Object> view = new LinkedHashMap<>(salary);
                view.put("EmployeeName", driver == null ? "" : driver.get("DriverName"));
                view.put("Bill_Attachement_URLList", files(req, str(salary.get("Attachement")), "Bill_Attachement_URL"));
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No salary detail found" : "Success", list("DriverSalaryList", rows));
        });

        server.on("Driver/SaveDriverSalary", req -> {
            if (store.find("drivers", "DriverId", req.get("DId")) == null) {
                return fail("Driver not found");
            }
            if (date(req.get("IncrementDate")) == null || req.get("PerHourSalary").trim().isEmpty()) {
                return fail("Increment date and salary are required");
            }
            Map<String, Object> salary = store.find("driver_salaries", "Driver_Salary_Details_Id", req.get("Employee_Salary_Details_Id"));
            boolean isNew = salary == null;
            if (isNew) {
                salary = new LinkedHashMap<>();
                salary.put("Driver_Salary_Details_Id", "0");
                salary.put("UnitId", "1");
            }
            salary.put("DriverId", req.get("DId"));
            salary.put("IncrementDate", req.get("IncrementDate"));
            salary.put("Expected_Production", req.get("Expected_Production"));
            salary.put("PF_Amount", req.get("PF_Amount"));
            salary.put("PFPTAX_Amount", req.get("PFPTAX_Amount"));
            salary.put("PFESI_Amount", req.get("PFESI_Amount"));
            salary.put("PerHourSalary", req.get("PerHourSalary"));
            salary.put("Room_Rent_Per_Month", req.get("Room_Rent_Per_Month"));
            salary.put("Petrol_Per_Day", req.get("Petrol_Per_Day"));
            salary.put("Remarks", req.get("Remarks"));
            salary.put("Attachement", req.get("Attachement"));
            if (isNew) {
                store.insert("driver_salaries", "Driver_Salary_Details_Id", salary);
            }
            return ok(isNew ? "Salary detail added successfully" : "Salary detail updated successfully", null);
        });

        server.on("Driver/DeleteDriverSalary", req -> store.delete("driver_salaries", "Driver_Salary_Details_Id", req.get("Driver_Salary_Details_Id"))
                ? ok("Salary detail deleted successfully", null) : fail("Salary detail not found"));

        server.on("Driver/DeleteDriverSalaryAttachment", req ->
                setFiles("driver_salaries", "Driver_Salary_Details_Id", req.get("Employee_Salary_Details_Id"), "Attachement", req.get("Attachement")));
    }

    // ---------------------------------------------------------------- repairers

    private void repairers(BackendServer server) {
        server.on("VehicleMaintenance/GetVehicleRepaiedByList", req -> {
            List<Map<String, Object>> rows = store.table("repairers");
            return ok(rows.isEmpty() ? "No repairer found" : "Success", list("DataList", rows));
        });

        server.on("VehicleMaintenance/SaveVehicleRepairedBy", req -> {
            if (req.get("name").trim().isEmpty() || req.get("contactno").trim().isEmpty()) {
                return fail("Name and contact number are required");
            }
            Map<String, Object> repairer = store.find("repairers", "Id", req.get("rowid"));
            boolean isNew = repairer == null;
            if (isNew) {
                repairer = new LinkedHashMap<>();
                repairer.put("Id", "0");
            }
            repairer.put("Name", req.get("name").trim());
            repairer.put("ContactNumber", req.get("contactno").trim());
            repairer.put("Address", req.get("address"));
            repairer.put("EmailId", req.get("email"));
            if (isNew) {
                store.insert("repairers", "Id", repairer);
            }
            return ok(isNew ? "Repair by added successfully" : "Repair by updated successfully", null);
        });

        server.on("VehicleMaintenance/DeleteVehicleRepairedBy", req -> store.delete("repairers", "Id", req.get("Vehicle_RepairedBy_Id"))
                ? ok("Repair by deleted successfully", null) : fail("Repair by not found"));
    }

    // ---------------------------------------------------------------- fuel stock

    private void fuelStock(BackendServer server) {
        server.on("stock/GetFuelStockHistory", req -> {
            double purchased = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> stock : store.table("fuel_stock")) {
                Map<String, Object> view = new LinkedHashMap<>(stock);
                view.put("store_fuel_master_id", stock.get("FuelStock_Id"));
                view.put("FuelName", fuelName(str(stock.get("FuelId"))));
                view.put("docfiles", files(req, str(stock.get("docfile")), "FileUrl"));
                rows.add(view);
                purchased += number(stock.get("Fuel_Quantity_In_Litre"));
            }
            double used = 0;
            for (Map<String, Object> refill : store.table("fuel_refills")) {
                if (!str(refill.get("Is_Fuel_Refill_OutSide_Jash")).equals("1")) {
                    used += number(refill.get("Fuel_Quantity_In_Litre"));
                }
            }
            Map<String, Object> data = list("DataList", rows);
            data.put("TotalinStock", amount(purchased));
            data.put("TotalFilled", amount(used));
            data.put("TotalPending", amount(purchased - used));
            return ok(rows.isEmpty() ? "No fuel stock found" : "Success", data);
        });

        server.on("stock/AddFuleStockV1", req -> {
            if (number(req.get("litre")) <= 0 || req.get("fuelid").isEmpty() || date(req.get("purchasedate")) == null) {
                return fail("Fuel, quantity and purchase date are required");
            }
            Map<String, Object> stock = store.find("fuel_stock", "FuelStock_Id", req.get("rowid"));
            boolean isNew = stock == null;
            if (isNew) {
                stock = new LinkedHashMap<>();
                stock.put("FuelStock_Id", "0");
            }
            stock.put("FuelId", req.get("fuelid"));
            stock.put("Fuel_Quantity_In_Litre", req.get("litre"));
            stock.put("Per_Litre_Price", req.get("price"));
            stock.put("Total_Price", req.get("amount"));
            stock.put("purchasedate", req.get("purchasedate"));
            stock.put("purchasetime", req.get("purchasetime"));
            stock.put("invoicenum", req.get("invoicenum"));
            stock.put("partyname", req.get("partyname"));
            stock.put("remarks", req.get("remarks"));
            stock.put("docfile", req.get("docfile"));
            if (isNew) {
                store.insert("fuel_stock", "FuelStock_Id", stock);
            }
            return ok(isNew ? "Fuel stock added successfully" : "Fuel stock updated successfully", null);
        });

        server.on("stock/DeleteVehicleFuelStock", req -> store.delete("fuel_stock", "FuelStock_Id", req.get("FuelStock_Id"))
                ? ok("Fuel stock deleted successfully", null) : fail("Fuel stock not found"));

        server.on("stock/DeleteAttachment", req ->
                setFiles("fuel_stock", "FuelStock_Id", req.get("selectedId"), "docfile", req.get("attachmentfiles")));
    }

    // ---------------------------------------------------------------- fuel refills

    private void fuelRefills(BackendServer server) {
        server.on("Trip/GetVehicleFuelRefillHistory_V1", req -> {
            String[] range = req.get("DateRange").split("#");
            Date from = date(range[0]);
            Date to = range.length > 1 ? date(range[1]) : from;
            List<Map<String, Object>> refills = new ArrayList<>();
            for (Map<String, Object> refill : store.where("fuel_refills", "Vehicle_Id", req.get("Vehicle_Id"))) {
                Date day = date(str(refill.get("ReFuelDate")));
                if (from == null || day != null && !day.before(from) && !day.after(to)) {
                    refills.add(refill);
                }
            }
            Map<String, Object> data = list("VehicleFuelList", refillViews(refills, req));
            data.put("NoOfRecords", "Total Records : " + refills.size());
            return ok(refills.isEmpty() ? "No fuel refill found" : "Success", data);
        });

        server.on("Trip/GetFuelRefillHistory", req -> {
            List<Map<String, Object>> refills = store.where("fuel_refills", "FeulRefillCategoryId", req.get("FuleRefilCategoryId"));
            Map<String, Object> data = list("VehicleFuelList", refillViews(refills, req));
            data.put("NoOfRecords", "Total Records : " + refills.size());
            return ok(refills.isEmpty() ? "No fuel refill found" : "Success", data);
        });

        server.on("Trip/SaveVehicleFuelRefillHistoryV3", req -> {
            String where = req.get("Is_Fuel_Refill_OutSide_Jash");
            double inside = number(req.get("Fuel_Quantity_In_Litre"));
            double outside = number(req.get("Fuel_Quantity_In_Litre_OutsideJash"));
            if (date(req.get("ReFuelDate")) == null || req.get("FuelId").isEmpty() || (where.equals("1") ? outside : inside) <= 0) {
                return fail("Fuel, quantity and refill date are required");
            }
            Map<String, Object> refill = store.find("fuel_refills", "Vehicle_Fuel_Refill_History_Id", req.get("vehicle_fuel_refill_history_Id"));
            boolean isNew = refill == null;
            if (isNew) {
                refill = new LinkedHashMap<>();
                refill.put("Vehicle_Fuel_Refill_History_Id", "0");
            }
            refill.put("Vehicle_Id", req.get("Vehicle_Id").isEmpty() ? "0" : req.get("Vehicle_Id"));
            refill.put("FeulRefillCategoryId", req.get("FeulRefillCategoryId").isEmpty() ? "1" : req.get("FeulRefillCategoryId"));
            refill.put("FuelId", req.get("FuelId"));
            refill.put("ReFuelDate", req.get("ReFuelDate"));
            refill.put("ReFuelTime", req.get("ReFuelTime"));
            refill.put("Fuel_Quantity_In_Litre", where.equals("1") ? "" : req.get("Fuel_Quantity_In_Litre"));
            refill.put("Per_Litre_Price", where.equals("1") ? "" : req.get("Per_Litre_Price"));
            refill.put("Total_Price", where.equals("1") ? "" : req.get("Total_Price"));
            refill.put("Fuel_Given_To", req.get("Fuel_Given_To"));
            refill.put("Remarks", req.get("Remarks"));
            refill.put("Is_Fuel_Refill_OutSide_Jash", where.isEmpty() ? "0" : where);
            refill.put("Petrol_Pump_Name_Location", req.get("Petrol_Pump_Name_Location"));
            refill.put("Bill_Attachement", req.get("Bill_Attachement"));
            refill.put("Fuel_Quantity_In_Litre_OutsideJash", req.get("Fuel_Quantity_In_Litre_OutsideJash"));
            refill.put("Per_Litre_Price_OutsideJash", req.get("Per_Litre_Price_OutsideJash"));
            refill.put("Total_Price_OutsideJash", req.get("Total_Price_OutsideJash"));
            if (isNew) {
                store.insert("fuel_refills", "Vehicle_Fuel_Refill_History_Id", refill);
            }
            return ok(isNew ? "Fuel refill added successfully" : "Fuel refill updated successfully", null);
        });

        server.on("Trip/DeleteVehicleFuelRefillHistoryV1", req ->
                store.delete("fuel_refills", "Vehicle_Fuel_Refill_History_Id", req.get("Vehicle_Fuel_Refill_History_Id"))
                        ? ok("Fuel refill deleted successfully", null) : fail("Fuel refill not found"));

        server.on("Trip/GetDeleteRefillFuelAttachment", req -> setFiles("fuel_refills", "Vehicle_Fuel_Refill_History_Id",
                req.get("Vehicle_Fuel_Refill_History_Id"), "Bill_Attachement", req.get("attachmentfiles")));
    }

    /**
     * Refill rows newest first, with the fuel and location names, their bills as URLs and the
     * newest refill of each vehicle (or category) marked as the last one.
     */
    private List<Map<String, Object>> refillViews(List<Map<String, Object>> refills, Req req) {
        List<Map<String, Object>> sorted = new ArrayList<>(refills);
        sorted.sort((a, b) -> Long.compare(when(b, "ReFuelDate", "ReFuelTime"), when(a, "ReFuelDate", "ReFuelTime")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> refill : sorted) {
            Map<String, Object> view = new LinkedHashMap<>(refill);
            view.put("FuelName", fuelName(str(refill.get("FuelId"))));
            view.put("ReFuelDateTime", (str(refill.get("ReFuelDate")) + " " + str(refill.get("ReFuelTime"))).trim());
            Map<String, Object> location = store.find("fuel_refill_locations", "Maintenance_Location_Id", str(refill.get("Is_Fuel_Refill_OutSide_Jash")));
            view.put("Is_Fuel_Refill_Location", location == null ? "" : location.get("Maintenance_Location_Name"));
            view.put("Bill_Attachement_URLList", files(req, str(refill.get("Bill_Attachement")), "Bill_Attachement_URL"));
            view.put("IsLast", rows.isEmpty() ? "1" : "0");
            rows.add(view);
        }
        return rows;
    }

    private String fuelName(String fuelId) {
        Map<String, Object> fuel = store.find("master_fuels", "FuelId", fuelId);
        return fuel == null ? "" : str(fuel.get("FuelName"));
    }

    // ---------------------------------------------------------------- maintenance

    private void maintenance(BackendServer server) {
        server.on("VehicleMaintenance/GetVehicleBasicDetailsWithMaintenanceCount_V1", req -> {
            List<Map<String, Object>> planned = new ArrayList<>();
            List<Map<String, Object>> underMaintenance = new ArrayList<>();
            List<Map<String, Object>> ready = new ArrayList<>();
            for (Map<String, Object> vehicle : store.where("vehicles", "Vehicle_ID", req.get("Vehicle_ID").equals("0") ? "" : req.get("Vehicle_ID"))) {
                Map<String, Object> view = new LinkedHashMap<>(vehicle);
                List<Map<String, Object>> history = store.where("maintenances", "Vehicle_Id", str(vehicle.get("Vehicle_ID")));
                double spent = 0;
                Map<String, Object> open = null;
                for (Map<String, Object> maintenance : history) {
                    spent += number(maintenance.get("Amount"));
                    if (!str(maintenance.get("IsActive")).equals("2")) {
                        open = maintenance;
                    }
                }
                view.put("MaintenanceCount", String.valueOf(history.size()));
                view.put("TotalMaintenanceAmountTillDate", amount(spent));
                view.put("SrNo", String.valueOf(planned.size() + underMaintenance.size() + ready.size() + 1));
                if (open == null) {
                    view.put("VehicleActionList", Arrays.asList(action("1", "View Maintenance History"), action("2", "Add New Maintenance")));
                    ready.add(view);
                } else {
                    List<Map<String, Object>> current = new ArrayList<>();
                    current.add(maintenanceView(open, req));
                    view.put("VehicleMaintenanceDetails", ok(list("VehicleMaintenanceList", current)));
                    view.put("IsInMaintenance", str(open.get("IsActive")).equals("1") ? "1" : "0");
                    (str(open.get("IsActive")).equals("1") ? underMaintenance : planned).add(view);
                }
            }
            List<Map<String, Object>> all = new ArrayList<>(planned);
            all.addAll(underMaintenance);
            all.addAll(ready);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("VehicleBasicDetails", all);
            data.put("VehicleUnderMaintenancePlanning", planned);
            data.put("VehicleUnderMaintenance", underMaintenance);
            data.put("VehicleDetails", ready);
            data.put("TotalCount", String.valueOf(all.size()));
            // Each tab's print page, a report of the back end under ReportDetail/ as the app's other print pages are.
            String report = "http://" + req.headers.get("Host") + "/ReportDetail/";
            data.put("VehicleUnderMaintenancePlanningPrintURL", report + "VehicleUnderMaintenancePlanningPrint?UserId=" + req.get("userId"));
            data.put("VehicleUnderMaintenancePrintURL", report + "VehicleUnderMaintenancePrint?UserId=" + req.get("userId"));
            data.put("VehicleDetailsPrintURL", report + "VehicleDetailsPrint?UserId=" + req.get("userId"));
            return ok(data);
        });

        server.on("VehicleMaintenance/GetVehicleMaintenanceHistory_V2", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> maintenance : store.where("maintenances", "Vehicle_Id", req.get("Vehicle_Id"))) {
                rows.add(maintenanceView(maintenance, req));
            }
            return ok(rows.isEmpty() ? "No maintenance history found" : "Success", list("VehicleMaintenanceList", rows));
        });

        server.on("VehicleMaintenance/SaveVehicleMaintenancePlanningV1", req -> {
            String vehicleId = req.get("Vehicle_Id");
            if (vehicleId.isEmpty() || vehicleId.equals("0") || date(req.get("PlanningDate")) == null) {
                return fail("Vehicle and planning date are required");
            }
            Map<String, Object> maintenance = store.find("maintenances", "Maintenance_Id", req.get("Maintenance_Id"));
            boolean isNew = maintenance == null;
            if (isNew) {
                for (Map<String, Object> other : store.where("maintenances", "Vehicle_Id", vehicleId)) {
                    if (!str(other.get("IsActive")).equals("2")) {
                        return fail("This vehicle already has a maintenance planned or running");
                    }
                }
                maintenance = new LinkedHashMap<>();
                maintenance.put("Maintenance_Id", "0");
                maintenance.put("IsActive", "0");
                maintenance.put("Attachment", "");
            }
            String repairById = req.get("RepairById");
            Map<String, Object> repairer = store.find("repairers", "Id", repairById);
            if (req.get("Maintenance_Location_Id").equals("2") && repairer == null) {
                return fail("Please select Repair By");
            }
            maintenance.put("Vehicle_Id", vehicleId);
            maintenance.put("MaintenancePlanningDate", req.get("PlanningDate"));
            maintenance.put("MaintenancePlanningTime", req.get("PlanningTime"));
            maintenance.put("Maintenance_Expected_Hours", req.get("Maintenance_Expected_Hours"));
            maintenance.put("Remarks", req.get("Remarks"));
            maintenance.put("Maintenance_Location_Id", req.get("Maintenance_Location_Id"));
            maintenance.put("Maintenance_Location_Name", req.get("Maintenance_Location_Name"));
            maintenance.put("RepairById", repairById);
            maintenance.put("RepairByName", repairer != null ? repairer.get("Name") : req.get("RepairByName"));
            if (isNew) {
                store.insert("maintenances", "Maintenance_Id", maintenance);
            }
            return ok(isNew ? "Maintenance planned successfully" : "Maintenance updated successfully", null);
        });

        server.on("VehicleMaintenance/EndVehicleMaintenance_V2", req -> {
            Map<String, Object> maintenance = store.find("maintenances", "Maintenance_Id", req.get("Maintenance_Id"));
            if (maintenance == null) {
                return fail("Maintenance not found");
            }
            if (date(req.get("MaintenanceEndDate")) == null) {
                return fail("End date is required");
            }
            if (str(maintenance.get("MaintenanceStartDate")).isEmpty()) {
                maintenance.put("MaintenanceStartDate", maintenance.get("MaintenancePlanningDate"));
                maintenance.put("MaintenanceStartTime", maintenance.get("MaintenancePlanningTime"));
            }
            maintenance.put("IsActive", "2");
            maintenance.put("MaintenanceEndDate", req.get("MaintenanceEndDate"));
            maintenance.put("MaintenanceEndTime", req.get("MaintenanceEndTime"));
            maintenance.put("EndRemarks", req.get("EndRemarks"));
            maintenance.put("Amount", req.get("Amount"));
            maintenance.put("Attachment", req.get("Attachment"));
            maintenance.put("RepairByName", req.get("RepairByName"));
            for (String flag : new String[]{"IsEngineOilChanged", "IsGearOilChanged", "IsDifrencerOilChanged", "IsWheelServiced", "IsFilterChanged"}) {
                maintenance.put(flag, yes(req.get(flag)) ? "1" : "0");
            }
            long start = when(maintenance, "MaintenanceStartDate", "MaintenanceStartTime");
            long end = when(maintenance, "MaintenanceEndDate", "MaintenanceEndTime");
            double hours = start > 0 && end > start ? (end - start) / 3600000.0 : 0;
            maintenance.put("Maintenance_Actual_Hours", amount(hours));
            maintenance.put("IsLate", hours > number(maintenance.get("Maintenance_Expected_Hours")) ? "1" : "0");
            return ok("Maintenance completed successfully", null);
        });

        server.on("VehicleMaintenance/DeleteVehicleMaintenanceHistory", req -> store.delete("maintenances", "Maintenance_Id", req.get("Maintenance_Id"))
                ? ok("Maintenance history deleted successfully", null) : fail("Maintenance not found"));

        server.on("VehicleMaintenance/DeleteMaintenanceAttachment", req ->
                setFiles("maintenances", "Maintenance_Id", req.get("Maintenance_Id"), "Attachment", req.get("attachmentfiles")));

        server.on("vehiclemaintenance/GetVehicleAMCDetailsCurrent", req -> {
            Date today = new Date();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> amc : store.where("vehicle_amc", "Vehicle_Id", req.get("Vehicle_Id"))) {
                Date start = date(str(amc.get("StartDate")));
                Date end = date(str(amc.get("EndDate")));
                if (start != null && end != null && !today.before(start) && !today.after(end)) {
                    rows.add(amc);
                }
            }
            return rows.isEmpty() ? fail("No running AMC for this vehicle") : ok(list("DataList", rows));
        });

        server.on("Vehicle/GetVehicleMaintenanceDocumentList", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> maintenance : store.where("maintenances", "Vehicle_Id", req.get("VehicleId"))) {
                List<Map<String, Object>> documents = new ArrayList<>();
                for (String name : names(str(maintenance.get("Attachment")))) {
                    Map<String, Object> document = new LinkedHashMap<>();
                    document.put("DocumentName", name);
                    document.put("DocumentURL", fileUrl(req, name));
                    documents.add(document);
                }
                if (!documents.isEmpty()) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("DocumentHeader", "Maintenance " + str(maintenance.get("MaintenancePlanningDate")));
                    group.put("IsChacked", "false");
                    group.put("DocumentList", documents);
                    groups.add(group);
                }
            }
            return ok(groups.isEmpty() ? "No maintenance document found" : "Success", list("VehicleDocumentList", groups));
        });
    }

    /**
     * A maintenance row as the lists read it: start date and time under the keys the model maps,
     * its attachments as URLs and the actions its status allows (0 planned, 1 running, 2 done).
     */
    private static Map<String, Object> maintenanceView(Map<String, Object> maintenance, Req req) {
        Map<String, Object> view = new LinkedHashMap<>(maintenance);
        view.put("docfiles", files(req, str(maintenance.get("Attachment")), "FileUrl"));
        view.put("MaintenanceDateTime", (str(maintenance.get("MaintenanceStartDate")) + " " + str(maintenance.get("MaintenanceStartTime"))).trim());
        String status = str(maintenance.get("IsActive"));
        List<Map<String, Object>> actions = new ArrayList<>();
        if (status.equals("0")) {
            actions.add(action("1", "Edit Maintenance"));
            actions.add(action("5", "Start Maintenance"));
            actions.add(action("2", "Delete Maintenance"));
        } else if (status.equals("1")) {
            actions.add(action("3", "End Maintenance"));
        } else {
            actions.add(action("2", "Delete Maintenance"));
        }
        actions.add(action("4", "View Maintenance"));
        view.put("ActionList", actions);
        return view;
    }

    private static Map<String, Object> action(String id, String name) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("ActionId", id);
        action.put("ActionName", name);
        action.put("URL", "");
        return action;
    }

    // ---------------------------------------------------------------- shared helpers

    /**
     * Replaces a row's comma-separated file names with what the app sends after removing one.
     */
    private Object setFiles(String table, String idKey, String id, String fileKey, String files) {
        Map<String, Object> row = store.find(table, idKey, id);
        if (row == null) {
            return fail("Record not found");
        }
        row.put(fileKey, files);
        return ok("Attachment deleted successfully", null);
    }

    /** An uploaded file as the stand-in serves it, under /files/ of the host the app called. */
    private static String fileUrl(Req req, String name) {
        return "http://" + req.headers.get("Host") + "/files/" + name;
    }

    /** A stored file name from what the app sends back: a name, or the link the lists gave it. */
    private static String fileName(String nameOrUrl) {
        return nameOrUrl.substring(nameOrUrl.lastIndexOf('/') + 1);
    }

    private static List<Map<String, Object>> files(Req req, String names, String key) {
        List<Map<String, Object>> urls = new ArrayList<>();
        for (String name : names(names)) {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put(key, fileUrl(req, name));
            urls.add(file);
        }
        return urls;
    }

    private static List<String> names(String commaSeparated) {
        List<String> names = new ArrayList<>();
        for (String name : commaSeparated.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    private static boolean yes(Object value) {
        return str(value).matches("1|true|True");
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    /**
     * The app sends dates as dd-MM-yyyy or dd/MM/yyyy.
     */
    static Date date(String text) {
        String value = text == null ? "" : text.trim().replace('/', '-');
        if (!value.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long when(Map<String, Object> row, String dateKey, String timeKey) {
        Date day = date(str(row.get(dateKey)));
        if (day == null) {
            return 0;
        }
        long millis = day.getTime();
        Matcher time = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*(AM|PM)?").matcher(str(row.get(timeKey)).toUpperCase());
        if (time.find()) {
            int hour = Integer.parseInt(time.group(1));
            if (time.group(3) != null) {
                hour = hour % 12 + (time.group(3).equals("PM") ? 12 : 0);
            }
            millis += (hour * 60L + Integer.parseInt(time.group(2))) * 60000L;
        }
        return millis;
    }
}

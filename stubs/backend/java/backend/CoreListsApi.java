// Stand-in back end: inquiries, notices, notifications and alerts, customer locations, the vehicle list and summary, die delete.
package backend;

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

public class CoreListsApi implements Api {
    /** Notice receivers by given_to_type. */
    private static final String[][] GIVEN_TO = {{"1", "Driver"}, {"2", "Employee"}, {"3", "Labour Contractor"}, {"6", "Conductor"}};
    /** Vehicle pending flags (worked out by VehicleApi) and the alert tag the app opens them by. */
    private static final String[][] ALERT_FLAGS = {{"IsInsurancePending", "Insurance"}, {"IsPUCPending", "PUC"},
            {"IsRTOPassingPending", "RTO/Parsing"}, {"IsLoanPending", "Loan"}, {"IsEngineOilPending", "Expiring Engine Oil"},
            {"IsAMCPending", "AMC"}};
    private static final int LICENSE_ALERT_DAYS = 30;

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        inquiries(server, store);
        notices(server, store);
        notifications(server, store);
        locations(server, store);

        server.on("Vehicle/GetVehicleBasicDetails", req -> VehicleApi.basicDetails(store, req));

        server.on("Report/GetVehicleSummary", req -> {
            List<Map<String, Object>> vehicles = store.table("vehicles");
            int planned = 0, maintenance = 0, noDriver = 0, noTrip = 0;
            for (Map<String, Object> vehicle : vehicles) {
                String id = str(vehicle.get("Vehicle_ID"));
                for (Map<String, Object> row : store.where("maintenances", "Vehicle_Id", id)) {
                    if (str(row.get("IsActive")).equals("0")) {
                        planned++;
                    } else if (str(row.get("IsActive")).equals("1")) {
                        maintenance++;
                    }
                }
                if (store.where("drivers", "AssignedVehicleName", str(vehicle.get("VehicleName"))).isEmpty()) {
                    noDriver++;
                }
                boolean onTrip = false;
                for (Map<String, Object> trip : store.where("trips", "VehicleId", id)) {
                    onTrip |= !str(trip.get("TripStatus")).equals("3");
                }
                if (!onTrip) {
                    noTrip++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalVehicleCount", String.valueOf(vehicles.size()));
            data.put("PlannedVehicleCount", String.valueOf(planned));
            data.put("MaintenanceVehicleCount", String.valueOf(maintenance));
            data.put("AssignDriverPendingVehicleCount", String.valueOf(noDriver));
            data.put("TripUnAssignVehicleCount", String.valueOf(noTrip));
            return ok(data);
        });

        server.on("admin/DeleteDieDetails", req -> store.delete("die_masters", "master_die_details_Id", req.get("DieId"))
                ? ok("Die deleted successfully", null) : fail("Die not found"));
    }

    // ---------------------------------------------------------------- inquiries

    private void inquiries(BackendServer server, Store store) {
        server.on("Company/GetInquiryListV1", req -> {
            Date from = DriverApi.date(req.get("stdate")), to = DriverApi.date(req.get("enddate"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> inquiry : store.where("inquiries", "CustomerLocationId", req.get("locid"))) {
                Date date = DriverApi.date(str(inquiry.get("InquiryDate")));
                if ((req.get("statusId").isEmpty() || req.get("statusId").equals(str(inquiry.get("StatusId"))))
                        && (from == null || (date != null && !date.before(from))) && (to == null || (date != null && !date.after(to)))) {
                    Map<String, Object> view = new LinkedHashMap<>(inquiry);
                    view.put("InquiryFiles", files(req, str(inquiry.get("DocFiles"))));
                    rows.add(view);
                }
            }
            return ok(rows.isEmpty() ? "No inquiry found" : "Success", list("CustomerInquiryList", rows));
        });

        server.on("Company/SaveInquiry", req -> {
            Map<String, Object> customer = store.find("customers", "CompanyCustomerId", req.get("customerId"));
            if (customer == null) {
                return fail("Please select company");
            }
            Map<String, Object> inquiry = new LinkedHashMap<>();
            inquiry.put("Id", "0");
            inquiry.put("CustomerId", req.get("customerId"));
            inquiry.put("CustomerName", customer.get("CompanyCustomerName"));
            inquiry.put("StatusId", "0");
            inquiry.put("InquiryStatus", "Pending");
            inquiry.put("Isquotationcompleted", "0");
            inquiry.put("ProductDevId", "0");
            inquiry.put("UserId", req.get("userId"));
            String error = fillInquiry(store, req, inquiry);
            if (error != null) {
                return fail(error);
            }
            store.insert("inquiries", "Id", inquiry);
            inquiry.put("ProductId", inquiry.get("Id"));
            return ok("Inquiry added successfully", null);
        });

        server.on("company/UpdateInquiry", req -> {
            Map<String, Object> inquiry = store.find("inquiries", "Id", req.get("productid"));
            if (inquiry == null) {
                return fail("Inquiry not found");
            }
            Map<String, Object> changed = new LinkedHashMap<>(inquiry);
            String error = fillInquiry(store, req, changed);
            if (error != null) {
                return fail(error);
            }
            inquiry.putAll(changed);
            return ok("Inquiry updated successfully", null);
        });

        // statusId: "1" close, "2" send for development, "3" delete, "4" generate estimate.
        server.on("admin/ChangeInquiryStatus", req -> {
            Map<String, Object> inquiry = store.find("inquiries", "Id", req.get("productid"));
            if (inquiry == null) {
                return fail("Inquiry not found");
            }
            String status = req.get("statusId");
            switch (status) {
                case "1":
                    inquiry.put("StatusId", "1");
                    inquiry.put("InquiryStatus", "Closed");
                    return ok("Inquiry closed", null);
                case "3":
                    store.delete("inquiries", "Id", str(inquiry.get("Id")));
                    return ok("Inquiry deleted", null);
                case "2":
                case "4":
                    Map<String, Object> development = store.find("product_developments", "ProductId", str(inquiry.get("Id")));
                    if (development == null) {
                        development = new LinkedHashMap<>();
                        development.put("ProductDevId", "0");
                        development.put("ProductId", str(inquiry.get("Id")));
                        development.put("CustomerId", inquiry.get("CustomerId"));
                        development.put("CustomerName", inquiry.get("CustomerName"));
                        development.put("CustomerLocationId", inquiry.get("CustomerLocationId"));
                        development.put("CustomerLocationName", inquiry.get("CustomerLocation"));
                        development.put("ProductName", inquiry.get("ProductName"));
                        development.put("productcode", inquiry.get("productcode"));
                        development.put("TypeofBox", inquiry.get("TypeOfBox"));
                        development.put("TypeofBoxId", inquiry.get("TypeOfBoxId"));
                        development.put("plydetails", inquiry.get("plydetailsvalue"));
                        development.put("IsTray", inquiry.get("IsTray"));
                        development.put("StatusId", "1");
                        development.put("CreatedDate", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
                        store.insert("product_developments", "ProductDevId", development);
                    }
                    inquiry.put("ProductDevId", development.get("ProductDevId"));
                    inquiry.put("StatusId", status);
                    inquiry.put("InquiryStatus", status.equals("2") ? "Sent For Development" : "Estimate Requested");
                    Map<String, Object> data = new LinkedHashMap<>();
                    for (String key : new String[]{"ProductDevId", "ProductId", "CustomerId", "CustomerName", "CustomerLocationId",
                            "CustomerLocationName", "TypeofBox", "TypeofBoxId", "ProductName", "plydetails"}) {
                        data.put(key, str(development.get(key)));
                    }
                    return ok(status.equals("2") ? "Inquiry sent for development" : "Inquiry sent for estimate", data);
                default:
                    return fail("Unknown status");
            }
        });
    }

    /** Copies the form fields of a save or update into the row; returns what is missing, or null. */
    private static String fillInquiry(Store store, Req req, Map<String, Object> inquiry) {
        Map<String, Object> location = store.find("customer_locations", "CompanyCustomerLocationId", req.get("customerlocationId"));
        if (location == null || !str(location.get("CompanyCustomerId")).equals(str(inquiry.get("CustomerId")))) {
            return "Please select location";
        }
        if (req.get("productname").trim().isEmpty()) {
            return "Please enter product name";
        }
        if (DriverApi.date(req.get("inquirydate")) == null) {
            return "Please select inquiry date";
        }
        boolean corrugated = req.get("typeofbox").equals("2");
        String ply = req.get("corugatedtype");
        if (corrugated && !ply.matches("[235]")) {
            return "Please select ply";
        }
        boolean tray = corrugated && req.get("IsTray").equals("1");
        inquiry.put("CustomerLocationId", req.get("customerlocationId"));
        inquiry.put("CustomerLocation", location.get("CompanyCustomerLocationName"));
        inquiry.put("ProductName", req.get("productname").trim());
        inquiry.put("productcode", req.get("productcode"));
        inquiry.put("TypeOfBoxId", corrugated ? "2" : "1");
        inquiry.put("TypeOfBox", corrugated ? "Corrugated Box" : "Paper Board");
        inquiry.put("corugatedtype", corrugated ? ply : "");
        inquiry.put("plydetailsvalue", corrugated ? ply : "");
        inquiry.put("plydetails", corrugated ? ply + " Ply" + (tray ? " - Tray" : "") : "");
        inquiry.put("IsTray", tray ? "1" : "0");
        inquiry.put("InquiryDate", req.get("inquirydate"));
        inquiry.put("Remarks", req.get("remarks"));
        inquiry.put("DocFiles", req.get("files"));
        inquiry.put("InquiryByName", req.get("InquiryByName"));
        inquiry.put("InquiryByNumber", req.get("InquiryByNumber"));
        inquiry.put("InquiryByEmail", req.get("InquiryByEmail"));
        return null;
    }

    // ---------------------------------------------------------------- notices

    private void notices(BackendServer server, Store store) {
        server.on("Notice/GetNoticeData", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String unit = req.get("UnitId").equals("0") ? "" : req.get("UnitId");
            for (Map<String, Object> notice : store.where("notices", "given_to_type", req.get("given_to_type"))) {
                if ((req.get("given_to_Id").isEmpty() || req.get("given_to_Id").equals(str(notice.get("given_to_Id"))))
                        && (unit.isEmpty() || unit.equals(str(notice.get("UnitId"))))) {
                    Map<String, Object> view = new LinkedHashMap<>(notice);
                    view.put("docfiles", files(req, str(notice.get("attachmentname"))));
                    rows.add(view);
                }
            }
            return ok(rows.isEmpty() ? "No notice found" : "Success", list("DataList", rows));
        });

        server.on("Notice/AddNotice", req -> {
            String type = req.get("given_to_type");
            String typeName = "";
            for (String[] given : GIVEN_TO) {
                if (given[0].equals(type)) {
                    typeName = given[1];
                }
            }
            if (typeName.isEmpty() || req.get("given_to_Id").isEmpty()) {
                return fail("Select whom the notice is for");
            }
            if (req.get("noticename").trim().isEmpty()) {
                return fail("Please enter notice");
            }
            Map<String, Object> notice = store.find("notices", "rowid", req.get("rowid"));
            boolean isNew = notice == null;
            if (isNew) {
                notice = new LinkedHashMap<>();
                notice.put("rowid", "0");
                notice.put("noticedate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            }
            Map<String, Object> unit = store.find("units", "UnitId", req.get("UnitId"));
            notice.put("noticename", req.get("noticename").trim());
            notice.put("remarks", req.get("remarks"));
            notice.put("given_to_type", type);
            notice.put("given_to_type_name", typeName);
            notice.put("given_to_Id", req.get("given_to_Id"));
            notice.put("UnitId", req.get("UnitId"));
            notice.put("UnitName", unit == null ? "" : unit.get("UnitName"));
            notice.put("attachmentname", req.get("Attachements"));
            notice.put("UserId", req.get("UserId"));
            if (isNew) {
                store.insert("notices", "rowid", notice);
            }
            return ok(isNew ? "Notice added successfully" : "Notice updated successfully", null);
        });

        // IsDelete "1" removes the notice; otherwise Attachements is the notice's remaining files.
        server.on("Notice/UpdateNotice", req -> {
            Map<String, Object> notice = store.find("notices", "rowid", req.get("rowid"));
            if (notice == null) {
                return fail("Notice not found");
            }
            if (req.get("IsDelete").equals("1")) {
                store.delete("notices", "rowid", req.get("rowid"));
                return ok("Notice deleted successfully", null);
            }
            notice.put("attachmentname", req.get("Attachements"));
            return ok("Attachment deleted successfully", null);
        });
    }

    // ---------------------------------------------------------------- notifications

    private void notifications(BackendServer server, Store store) {
        server.on("Notification/GetNotificationsDetails", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DataListNotification", store.where("notifications", "UserId", req.get("userId")));
            data.put("DataListAlert", alerts(store, req));
            return ok(data);
        });

        server.on("notification/ViewNotification", req -> {
            Map<String, Object> notification = store.find("notifications", "Id", req.get("NotId"));
            if (notification == null || !str(notification.get("UserId")).equals(req.get("userId"))) {
                return fail("Notification not found");
            }
            notification.put("IsRead", "1");
            return ok("Notification read", null);
        });
    }

    /** Vehicle documents that are due or missing, and driving licences that end within a month. */
    private static List<Map<String, Object>> alerts(Store store, Req req) {
        List<Map<String, Object>> alerts = new ArrayList<>();
        for (Map<String, Object> vehicle : VehicleApi.vehicles(store, req, "0", "0", "0")) {
            for (String[] flag : ALERT_FLAGS) {
                if ("1".equals(vehicle.get(flag[0]))) {
                    Map<String, Object> alert = new LinkedHashMap<>();
                    alert.put("Id", String.valueOf(alerts.size() + 1));
                    alert.put("VehicleId", str(vehicle.get("Vehicle_ID")));
                    alert.put("VehicleName", str(vehicle.get("VehicleName")));
                    alert.put("TagName", flag[1]);
                    alert.put("Header", flag[1] + " due");
                    alert.put("Title", flag[1] + " due");
                    alert.put("IsExpired", "0");
                    alerts.add(alert);
                }
            }
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DAY_OF_MONTH, LICENSE_ALERT_DAYS);
        for (Map<String, Object> driver : store.table("drivers")) {
            Date end = DriverApi.date(str(driver.get("DrivingLicenseExpiryDate")));
            if (end != null && end.before(limit.getTime())) {
                boolean expired = end.before(new Date());
                Map<String, Object> alert = new LinkedHashMap<>();
                alert.put("Id", String.valueOf(alerts.size() + 1));
                alert.put("DriverId", str(driver.get("DriverId")));
                alert.put("DriverName", str(driver.get("DriverName")));
                alert.put("DriverMobile", str(driver.get("Mobile")));
                alert.put("TagName", "License");
                alert.put("Header", expired ? "Driving licence expired" : "Driving licence expiring");
                alert.put("Title", "Driving licence");
                alert.put("ExpirationDateTime", str(driver.get("DrivingLicenseExpiryDate")));
                alert.put("IsExpired", expired ? "1" : "0");
                alerts.add(alert);
            }
        }
        return alerts;
    }

    // ---------------------------------------------------------------- customer locations

    private void locations(BackendServer server, Store store) {
        server.on("Company/GetCompanyCustomerLocationList", req -> locationList(store.where("customer_locations", "CompanyCustomerId", req.get("custId"))));

        // Locations of the customer a product can be copied to: all but the one it is at (locid).
        server.on("Company/GetCompanyCustomerLocationListForCopyProduct", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> location : store.where("customer_locations", "CompanyCustomerId", req.get("custId"))) {
                if (!str(location.get("CompanyCustomerLocationId")).equals(req.get("locid"))) {
                    rows.add(location);
                }
            }
            return locationList(rows);
        });
    }

    private static Map<String, Object> locationList(List<Map<String, Object>> rows) {
        return ok(rows.isEmpty() ? "No location found" : "Success", list("CompanyCustomerLocationsList", rows));
    }

    /** The comma-separated file names as {"FileUrl"} rows, served by the stand-in under /files/. */
    private static List<Map<String, Object>> files(Req req, String names) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("FileUrl", "http://" + req.headers.get("Host") + "/files/" + name.trim());
                files.add(file);
            }
        }
        return files;
    }
}

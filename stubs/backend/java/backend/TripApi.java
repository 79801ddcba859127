// Stand-in back end: trips, stoppages, trip money & vouchers endpoints (data in stubs/backend/data/trip.json).
package backend;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class TripApi implements Api {
    /** A trip's status codes in the order a trip passes them; "6" is a cancelled trip. */
    private static final List<String> FLOW = Arrays.asList("0", "1", "2", "4", "5", "3");
    private static final String[][] STATUS = {{"0", "Vehicle Requested"}, {"1", "Vehicle Assigned"}, {"2", "Trip Started"},
            {"3", "Trip Completed"}, {"4", "Trip Reached"}, {"5", "Trip Down"}, {"6", "Trip Cancelled"}};
    /** The date field each status sets when a trip reaches it. */
    private static final Map<String, String> STATUS_DATE = new LinkedHashMap<>();
    private static final double KM_PER_HOUR = 40;
    private static final String DRIVER_ADVANCE_MODE = "4";

    static {
        STATUS_DATE.put("1", "VehicleAssignDateTime");
        STATUS_DATE.put("2", "TripStartDate");
        STATUS_DATE.put("4", "TripReachedTime");
        STATUS_DATE.put("5", "DestinationLeaveTime");
        STATUS_DATE.put("3", "TripEndDate");
    }

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        lookups(server, store);
        trips(server, store);
        assignment(server, store);
        stoppages(server, store);
        money(server, store);
        reports(server, store);
        vouchers(server, store);
    }

    // ---------------------------------------------------------------- lookups

    private static void lookups(BackendServer server, Store store) {
        server.on("admin/GetMenuListforAppTrip", req -> ok(list("DataList", store.table("trip_menu"))));
        server.on("Trip/GetTripSourceLocationList", req -> ok(list("DataList", store.table("source_locations"))));
        server.on("vehicle/GetVehiclesLenghtList", req -> ok(list("DataList", store.table("vehicle_lengths"))));
        server.on("Trip/GetExpenseFor", req -> ok(list("DataList", store.table("expense_for"))));
        server.on("Trip/GetExpenseType", req -> ok(list("ExpenseTypeList", autoTypes(store, "expense_types", req.get("IsAutoIncome")))));
        server.on("Trip/GetIncomeType", req -> ok(list("DataList", autoTypes(store, "income_types", req.get("IsAutoIncome")))));
        // Expenses can be paid out of the driver's advance; incomes and advances cannot.
        server.on("Trip/GetPaymentModeNew", req -> ok(list("DataList", store.table("trip_payment_modes"))));
        server.on("Trip/GetPaymentMode", req -> ok(list("DataList", paymentModes(store))));
        server.on("admin/GetPaymentModeForDriverAdvance", req -> ok(list("DataList", paymentModes(store))));
        server.on("Trip/GetCompletedProductPlanningList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> plan : store.where("completed_planning", "CustomerLocationId", req.get("CustomerLocationId"))) {
                String onTrip = plannedOnTrip(store, str(plan.get("PlanningId")));
                if (str(plan.get("CustomerId")).equals(req.get("CustomerId")) && (onTrip == null || onTrip.equals(req.get("TripId")))) {
                    rows.add(plan);
                }
            }
            return ok(rows.isEmpty() ? "No planned product for this location" : "Success", list("CompletedPlanningList", rows));
        });
    }

    private static List<Map<String, Object>> autoTypes(Store store, String table, String isAuto) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (!str(row.get("IsAuto")).equals("1") || isAuto.equals("1")) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> paymentModes(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mode : store.table("trip_payment_modes")) {
            if (!str(mode.get("PaymentModeID")).equals(DRIVER_ADVANCE_MODE)) {
                rows.add(mode);
            }
        }
        return rows;
    }

    /** The trip (not cancelled) that already carries a planning row, or null. */
    private static String plannedOnTrip(Store store, String planningId) {
        for (Map<String, Object> trip : store.table("trips")) {
            for (Map<String, Object> product : products(trip)) {
                if (!planningId.isEmpty() && planningId.equals(str(product.get("order_planid"))) && !str(trip.get("TripStatus")).equals("6")) {
                    return str(trip.get("TripId"));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- trips

    private static void trips(BackendServer server, Store store) {
        server.on("TripMultipleLocation/GetTripList", req -> tripList(store, req, req.get("TripStatus"), "", "", "2", ""));

        server.on("TripMultipleLocation/GetTripListFilter", req -> tripList(store, req, req.get("TripStatus"), req.get("driverid"),
                req.get("vehicleid"), req.get("isettlementdone"), req.get("Trip_Id")));

        server.on("TripMultipleLocation/CreateTrip_V3", req -> {
            if (any(req.get("SourceLocationId"))) {
                return fail("Please select Source Location");
            }
            if (any(req.get("DestinationLocationId")) || req.get("DestinationLatitude").isEmpty()) {
                return fail("Please select Destination Location");
            }
            if (req.get("ProductDetails").trim().isEmpty()) {
                return fail("Please select product");
            }
            if (when(req.get("RequiredDateTime")) == null) {
                return fail("Please select required date and time");
            }
            boolean isNew = any(req.get("TripId"));
            Map<String, Object> trip = isNew ? new LinkedHashMap<>() : store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            if (!isNew && (!req.get("SourceLocationId").equals(str(trip.get("SourceLocationId")))
                    || !req.get("DestinationLocationId").equals(str(trip.get("DestinationLocationId"))))) {
                // A new source or destination makes the old stoppages meaningless.
                store.table("trip_stoppages").removeIf(stop -> str(stop.get("TripId")).equals(req.get("TripId")));
            }
            Map<String, Object> location = store.find("customer_locations", "CompanyCustomerLocationId", req.get("DestinationLocationId"));
            String[] weight = (req.get("WeightInTons") + "@@").split("@@", -1);
            trip.put("SourceLocationId", req.get("SourceLocationId"));
            trip.put("CustomerId", location == null ? "" : str(location.get("CompanyCustomerId")));
            trip.put("DestinationLocationId", req.get("DestinationLocationId"));
            trip.put("DestinationLocation", req.get("destinationAddress"));
            trip.put("DestinationLatitude", req.get("DestinationLatitude"));
            trip.put("DestinationLongitude", req.get("DestinationLongitude"));
            trip.put("RequiredDateTime", req.get("RequiredDateTime"));
            for (String key : new String[]{"TotalReachTime_Up", "TotalReachTime_Down", "TripTotalKM_UP", "TripTotalKM_Down", "UnloadingTime",
                    "RequireLoadingTime", "ExtraUpTime", "ExtraDownTime", "IsManual"}) {
                trip.put(key, req.get(key));
            }
            trip.put("TripRemarks", req.get("Remarks"));
            trip.put("WeightInTons", weight[0]);
            trip.put("VehicleLength", weight[1]);
            trip.put("ProductList", parseProducts(store, req.get("ProductDetails"), req.get("IsManual").equals("1")));
            if (isNew) {
                trip.put("TripId", "0");
                trip.put("TripStatus", "0");
                store.insert("trips", "TripId", trip);
            }
            return ok(isNew ? "Trip created successfully" : "Trip updated successfully", null);
        });

        server.on("Trip/DeleteTrip", req -> {
            String id = req.get("tripId");
            if (!store.delete("trips", "TripId", id)) {
                return fail("Trip not found");
            }
            for (String table : new String[]{"trip_stoppages", "trip_expenses", "trip_incomes"}) {
                store.table(table).removeIf(row -> str(row.get("TripId")).equals(id) || str(row.get("TripID")).equals(id));
            }
            return ok("Trip deleted successfully", null);
        });

        server.on("Trip/CancelTrip", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            if (req.get("CancelReason").trim().isEmpty()) {
                return fail("Please enter remarks");
            }
            if (FLOW.indexOf(str(trip.get("TripStatus"))) > FLOW.indexOf("1")) {
                return fail("A started trip cannot be cancelled");
            }
            trip.put("TripStatus", "6");
            trip.put("CancelReason", req.get("CancelReason"));
            return ok("Trip cancelled", null);
        });

        server.on("Trip/ChangeTripStatus", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            String status = req.get("TripStatus");
            int next = FLOW.indexOf(str(trip.get("TripStatus"))) + 1;
            if (next >= FLOW.size() || !FLOW.get(next).equals(status) || status.equals("1")) {
                return fail("Trip can not be changed to " + statusName(status));
            }
            if (when(req.get("DateTime")) == null) {
                return fail("Please select date and time");
            }
            trip.put("TripStatus", status);
            trip.put(STATUS_DATE.get(status), req.get("DateTime"));
            return ok("Trip status changed to " + statusName(status), null);
        });

        server.on("Trip/ChangeTripStatusInReverse", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            String current = str(trip.get("TripStatus"));
            int back = FLOW.indexOf(current) - 1;
            if (back < 0 || !FLOW.get(back).equals(req.get("TripStatus"))) {
                return fail("Trip can not be reversed to " + statusName(req.get("TripStatus")));
            }
            trip.remove(STATUS_DATE.get(current));
            if (current.equals("1")) {
                trip.remove("VehicleId");
                trip.remove("DriverId");
            }
            trip.put("TripStatus", FLOW.get(back));
            return ok("Trip reversed to " + statusName(FLOW.get(back)), null);
        });

        server.on("Trip/ChangeTripVehicleRequest", req -> {
            if (store.find("trips", "TripId", req.get("TripId")) == null) {
                return fail("Trip not found");
            }
            if (req.get("ChangeReason").trim().isEmpty()) {
                return fail("Please enter remarks");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TripId", req.get("TripId"));
            row.put("VehicleId", req.get("VehicleId"));
            row.put("ChangeReason", req.get("ChangeReason"));
            row.put("RequestedBy", req.get("userid"));
            store.insert("trip_change_requests", "RequestId", row);
            return ok("Vehicle change request sent", null);
        });

        server.on("Trip/GetTripEstimated_KM_And_Time", req -> {
            Map<String, Object> source = store.find("source_locations", "SourceLocationId", req.get("SourceLocationId"));
            if (source == null) {
                return fail("Source location not found");
            }
            double km = roadKm(num(source.get("Latitude")), num(source.get("Longitude")), num(req.get("DestLat")), num(req.get("DestLong")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("EstimatedKMs", String.valueOf(Math.round(km)));
            data.put("EstimatedTime", oneDecimal(km / KM_PER_HOUR));
            return ok(data);
        });

        server.on("Trip/GetTripEstimated_KM_And_Time_V1", req -> {
            double km = roadKm(num(req.get("SourceLat")), num(req.get("SourceLon")), num(req.get("DestLat")), num(req.get("DestLong")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ApproxKMRemain", String.valueOf(Math.round(km)));
            data.put("ApproxReachTime", oneDecimal(km / KM_PER_HOUR) + " Hrs");
            return ok("KM and time updated", data);
        });
    }

    /** Trips of one status ("" any), optionally by driver, vehicle, settlement and id, in Date "from#to". */
    private static Map<String, Object> tripList(Store store, Req req, String status, String driverId, String vehicleId, String settled, String tripId) {
        Date[] range = range(req.get("Date"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> trip : store.table("trips")) {
            String dateKey = str(trip.get("TripStatus")).equals("3") ? "TripEndDate" : "RequiredDateTime";
            boolean advance = num(trip.get("driver_advance_amount")) > 0;
            if ((status.isEmpty() ? !str(trip.get("TripStatus")).equals("6") : status.equals(str(trip.get("TripStatus"))))
                    && (any(driverId) || driverId.equals(str(trip.get("DriverId"))))
                    && (any(vehicleId) || vehicleId.equals(str(trip.get("VehicleId"))))
                    && (any(tripId) || tripId.equals(str(trip.get("TripId"))))
                    && (settled.equals("2") || settled.isEmpty() || (advance && settled.equals(settled(trip) ? "1" : "0")))
                    && inRange(range, str(trip.get(dateKey)))) {
                rows.add(view(store, req, trip));
            }
        }
        return ok(rows.isEmpty() ? "No Trip Available" : "Success", list("TripDetailsList", rows));
    }

    private static List<Map<String, Object>> parseProducts(Store store, String details, boolean manual) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String item : details.split("##@@")) {
            String[] part = (item + "@@@@@@").split("@@", -1);
            if (part[0].trim().isEmpty()) {
                continue;
            }
            Map<String, Object> product = new LinkedHashMap<>();
            Map<String, Object> plan = manual ? null : store.find("completed_planning", "PlanningId", part[3]);
            product.put("order_planid", manual ? "" : part[3]);
            product.put("ProductId", manual ? "" : part[0]);
            product.put("ProductName", manual ? part[0] : plan == null ? "" : plan.get("ProductName"));
            product.put("JobCardNumber", plan == null ? "" : plan.get("JobCardNumber"));
            product.put("PlannedQty", plan == null ? "" : plan.get("PlannedQty"));
            product.put("PerBoxWeight", part[1]);
            product.put("BoxQty", part[2]);
            products.add(product);
        }
        return products;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> products(Map<String, Object> trip) {
        Object list = trip.get("ProductList");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    /** One trip as TripListModel.DataList: the stored row plus its names, vehicle, money, times and actions. */
    private static Map<String, Object> view(Store store, Req req, Map<String, Object> trip) {
        Map<String, Object> row = new LinkedHashMap<>(trip);
        String id = str(trip.get("TripId"));
        String status = str(trip.get("TripStatus"));
        Map<String, Object> source = store.find("source_locations", "SourceLocationId", str(trip.get("SourceLocationId")));
        Map<String, Object> customer = store.find("customers", "CompanyCustomerId", str(trip.get("CustomerId")));
        row.put("TripStatusName", statusName(status));
        row.put("SourceLocation", source == null ? "" : source.get("SourceLocationName"));
        row.put("SourceAddress", source == null ? "" : source.get("Address"));
        row.put("SourceLatitude", source == null ? "" : source.get("Latitude"));
        row.put("SourceLongitude", source == null ? "" : source.get("Longitude"));
        row.put("CustomerName", customer == null ? "" : customer.get("CompanyCustomerName"));
        String[] required = (str(trip.get("RequiredDateTime")) + " ").split(" ", 2);
        row.put("RequiredDate", required[0]);
        row.put("RequiredTimeAMPM", required[1].trim());
        row.put("RequiredTime", required[1].trim());
        row.put("TripTotalKM", plain(num(trip.get("TripTotalKM_UP")) + num(trip.get("TripTotalKM_Down"))));
        row.put("TotalReachTiime", plain(num(trip.get("TotalReachTime_Up")) + num(trip.get("TotalReachTime_Down"))) + " Hrs");
        row.put("IsAuto", "0");
        double income = 0, expense = 0;
        for (Map<String, Object> in : store.where("trip_incomes", "TripID", id)) {
            income += num(in.get("Amount"));
        }
        for (Map<String, Object> out : store.where("trip_expenses", "TripID", id)) {
            expense += num(out.get("Amount"));
        }
        row.put("TotalIncome", plain(income));
        row.put("TotalExpense", plain(expense));
        row.put("driver_advance_voucher_attachment_arraylist", files(req, str(trip.get("driver_advance_voucher_attachment"))));
        if (!status.equals("0")) {
            row.put("GivenLoadingTime", trip.get("RequireLoadingTime") + " Hrs");
            row.put("GivenUnLoadingTime", trip.get("UnloadingTime") + " Hrs");
        }
        putHours(row, "ActualLoadingTime", trip, "VehicleAssignDateTime", "TripStartDate");
        putHours(row, "ActualUpReachTime", trip, "TripStartDate", "TripReachedTime");
        putHours(row, "ActualUnLoadingTimes", trip, "TripReachedTime", "DestinationLeaveTime");
        putHours(row, "ActualDownReachTime", trip, "DestinationLeaveTime", "TripEndDate");
        row.put("IsLateLoading", late(trip, "VehicleAssignDateTime", "TripStartDate", "RequireLoadingTime"));
        row.put("IsLateUnloading", late(trip, "TripReachedTime", "DestinationLeaveTime", "UnloadingTime"));
        Date requiredAt = when(str(trip.get("RequiredDateTime")));
        row.put("IsLate", FLOW.indexOf(status) < 2 && requiredAt != null && requiredAt.before(new Date()) ? "1" : "0");
        Date start = when(str(trip.get("TripStartDate"))), end = when(str(trip.get("TripEndDate")));
        if (start != null) {
            row.put("NoOfDays", String.valueOf((((end == null ? new Date() : end).getTime() - start.getTime()) / 86400000L) + 1));
        }
        double travelled = routeKm(store, id, status.equals("2") || status.equals("4") ? "1" : status.equals("5") ? "0" : "");
        if (travelled > 0) {
            row.put("ActualTotalTravelKM", oneDecimal(travelled));
        }
        stops(store, row, id);
        List<Map<String, Object>> vehicles = new ArrayList<>();
        Map<String, Object> vehicle = store.find("vehicles", "Vehicle_ID", str(trip.get("VehicleId")));
        if (vehicle != null) {
            Map<String, Object> forTrip = vehicleView(store, vehicle, source);
            String[] assigned = (str(trip.get("VehicleAssignDateTime")) + " ").split(" ", 2);
            forTrip.put("VehicleAssignDate", assigned[0]);
            forTrip.put("VehicleAssignTime", assigned[1].trim());
            Map<String, Object> gps = store.find("vehicle_gps", "VehicleId", str(vehicle.get("Vehicle_ID")));
            // On the way out the vehicle heads for the customer, on the way back for the unit.
            if (gps != null && (status.equals("2") || status.equals("5"))) {
                double km = roadKm(num(gps.get("vehicleCurrentLatitude")), num(gps.get("vehicleCurrentLongitude")),
                        num(status.equals("2") ? trip.get("DestinationLatitude") : row.get("SourceLatitude")),
                        num(status.equals("2") ? trip.get("DestinationLongitude") : row.get("SourceLongitude")));
                row.put("ApproxKMRemain", String.valueOf(Math.round(km)));
                row.put("ApproxReachTime", oneDecimal(km / KM_PER_HOUR) + " Hrs");
            }
            vehicles.add(forTrip);
        }
        row.put("VehicleForTripList", vehicles);
        row.put("ActionList", actions(trip));
        return row;
    }

    private static void putHours(Map<String, Object> row, String key, Map<String, Object> trip, String fromKey, String toKey) {
        Date from = when(str(trip.get(fromKey))), to = when(str(trip.get(toKey)));
        if (from != null && to != null) {
            row.put(key, oneDecimal((to.getTime() - from.getTime()) / 3600000.0) + " Hrs");
        }
    }

    private static String late(Map<String, Object> trip, String fromKey, String toKey, String givenKey) {
        Date from = when(str(trip.get(fromKey))), to = when(str(trip.get(toKey)));
        return from != null && to != null && (to.getTime() - from.getTime()) / 3600000.0 > num(trip.get(givenKey)) ? "1" : "0";
    }

    private static List<Map<String, Object>> actions(Map<String, Object> trip) {
        String status = str(trip.get("TripStatus"));
        List<Map<String, Object>> actions = new ArrayList<>();
        action(actions, "6", "View Trip", "");
        switch (status) {
            case "0":
                action(actions, "1", "Edit Trip", "");
                action(actions, "2", "Delete Trip", "");
                break;
            case "1":
                action(actions, "1", "Edit Trip", "");
                action(actions, "3", "Start Trip", "");
                action(actions, "11", "Request For Change Vehicle", "");
                action(actions, "14", "Driver Advance", "");
                break;
            case "2":
                action(actions, "22", "Reached At Destination", "");
                break;
            case "4":
                action(actions, "23", "Leave From Destination", "");
                break;
            case "5":
                action(actions, "5", "Complete Trip", "");
                break;
            default:
                break;
        }
        if (FLOW.indexOf(status) >= 1) {
            action(actions, "8", "Trip Expense", "");
            action(actions, "9", "Trip Income", "");
        }
        if (FLOW.indexOf(status) >= 2) {
            action(actions, "15", "Driver Advance Expense", "");
            action(actions, "18", "Up Trip Route", "");
            action(actions, "21", "Add Voucher", "");
        }
        if (status.equals("5") || status.equals("3")) {
            action(actions, "17", "Down Trip Route", "");
        }
        if (status.equals("3") && num(trip.get("driver_advance_amount")) > 0 && !settled(trip)) {
            action(actions, "16", "Settle Driver Advance", "");
        }
        if (status.equals("1")) {
            action(actions, "12", "Cancel Trip", "");
        }
        int at = FLOW.indexOf(status);
        if (at >= 1) {
            action(actions, "24", "Reverse To " + statusName(FLOW.get(at - 1)), FLOW.get(at - 1));
        }
        return actions;
    }

    private static void action(List<Map<String, Object>> actions, String id, String name, String previousStatus) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("ActionId", id);
        action.put("ActionName", name);
        action.put("URL", "");
        action.put("PreviousTripStatus", previousStatus);
        actions.add(action);
    }

    private static boolean settled(Map<String, Object> trip) {
        return str(trip.get("driver_advance_statusId")).equals("1");
    }

    private static String statusName(String status) {
        for (String[] row : STATUS) {
            if (row[0].equals(status)) {
                return row[1];
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- vehicles for trips

    private static void assignment(BackendServer server, Store store) {
        server.on("Trip/GetTripListForAssignUnAssignVehicle", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> trip : store.where("trips", "TripStatus", req.get("TripStatus"))) {
                Map<String, Object> row = view(store, req, trip);
                List<Map<String, Object>> actions = new ArrayList<>();
                action(actions, "1", "Assign Vehicle", "");
                if (str(trip.get("TripStatus")).equals("0")) {
                    action(actions, "3", "Get Default Vehicle", "");
                    action(actions, "5", "Confirm Auto Selection", "");
                }
                action(actions, "2", "Request For Change In Default Vehicle", "");
                row.put("ActionList", actions);
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No Trip Available" : "Success", list("TripDetailsList", rows));
        });

        server.on("Trip/GetVehicleListForAssign", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            List<Map<String, Object>> rows = freeVehicles(store, trip, num(req.get("WeightInTons")), num(req.get("LengthInFeet")));
            return ok(rows.isEmpty() ? "No vehicle available for this trip" : "Success", list("VehicleListForTrip", rows));
        });

        server.on("Trip/GetVehicleListForAssignAutoSelect", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            List<Map<String, Object>> rows = trip == null ? new ArrayList<>() : freeVehicles(store, trip, num(req.get("WeightInTons")), 0);
            rows.sort((a, b) -> Double.compare(num(a.get("VehicleDistaneinKM")), num(b.get("VehicleDistaneinKM"))));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("response", rows.isEmpty() ? 0 : 1);
            reply.put("message", rows.isEmpty() ? "No vehicle available for this trip" : "Nearest vehicle selected");
            reply.put("VehicleListForTrip", rows.isEmpty() ? rows : rows.subList(0, 1));
            return reply;
        });

        server.on("Trip/GetAllUnAsignVehicleListForUnit", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> vehicle : store.table("vehicles")) {
                Map<String, Object> gps = store.find("vehicle_gps", "VehicleId", str(vehicle.get("Vehicle_ID")));
                if (activeTrip(store, str(vehicle.get("Vehicle_ID"))) == null
                        && (any(req.get("UnitId")) || gps != null && req.get("UnitId").equals(str(gps.get("UnitId"))))) {
                    rows.add(vehicleView(store, vehicle, store.find("source_locations", "SourceLocationId", req.get("UnitId"))));
                }
            }
            return ok(rows.isEmpty() ? "All vehicles are on trips" : "Success", list("VehicleListForTrip", rows));
        });

        server.on("Trip/AssignVehicleToTrip", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            Map<String, Object> vehicle = store.find("vehicles", "Vehicle_ID", req.get("VehicleId"));
            if (trip == null || vehicle == null) {
                return fail(trip == null ? "Trip not found" : "Vehicle not found");
            }
            if (FLOW.indexOf(str(trip.get("TripStatus"))) > 1) {
                return fail("Vehicle can not be changed after the trip has started");
            }
            String busy = activeTrip(store, req.get("VehicleId"));
            if (busy != null && !busy.equals(req.get("TripId"))) {
                return fail(vehicle.get("VehicleName") + " is already on trip " + busy);
            }
            if (when(req.get("AssignDateTime")) == null) {
                return fail("Please select date and time");
            }
            Map<String, Object> driver = store.find("vehicle_drivers", "VehicleId", req.get("VehicleId"));
            trip.put("VehicleId", req.get("VehicleId"));
            trip.put("DriverId", driver == null ? "" : str(driver.get("DriverId")));
            trip.put("VehicleAssignDateTime", req.get("AssignDateTime"));
            trip.put("TripStatus", "1");
            return ok(vehicle.get("VehicleName") + " assigned to trip " + req.get("TripId"), null);
        });

        server.on("trip/GetVehicleFuelRemain", req -> {
            Map<String, Object> gps = store.find("vehicle_gps", "VehicleId", req.get("VehicleId"));
            return gps == null ? fail("No fuel reading for this vehicle") : ok("Success", str(gps.get("VehicleRemainFuel")));
        });

        server.on("vehicle/GetExpiredDocumentsOfVehicle", req -> {
            if (store.find("vehicles", "Vehicle_ID", req.get("VehicleId")) == null) {
                return statusReply("-1", "Vehicle not found");
            }
            Date insurance = latest(store, "vehicle_insurance", "EndDate", req.get("VehicleId"));
            Date puc = latest(store, "vehicle_puc", "PUCEndDate", req.get("VehicleId"));
            Date soon = new Date(System.currentTimeMillis() + 15L * 86400000L);
            // Without valid insurance the vehicle may not run; other documents only warn.
            if (insurance == null || insurance.before(new Date())) {
                return statusReply("1", "Insurance of this vehicle has expired. Renew it before assigning the vehicle.");
            }
            List<String> warnings = new ArrayList<>();
            if (insurance.before(soon)) {
                warnings.add("Insurance expires on " + new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(insurance));
            }
            if (puc == null || puc.before(new Date())) {
                warnings.add("PUC has expired");
            }
            return warnings.isEmpty() ? statusReply("0", "Documents are valid") : statusReply("2", String.join("<br>", warnings));
        });
    }

    private static Map<String, Object> statusReply(String response, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", response);
        reply.put("message", message);
        return reply;
    }

    private static Date latest(Store store, String table, String endKey, String vehicleId) {
        Date latest = null;
        for (Map<String, Object> row : store.where(table, "VehicleId", vehicleId)) {
            Date end = when(str(row.get(endKey)));
            if (end != null && (latest == null || end.after(latest))) {
                latest = end;
            }
        }
        return latest;
    }

    /** The trip (assigned to finished-but-not-completed) a vehicle is on, or null. */
    private static String activeTrip(Store store, String vehicleId) {
        for (Map<String, Object> trip : store.where("trips", "VehicleId", vehicleId)) {
            int at = FLOW.indexOf(str(trip.get("TripStatus")));
            if (at >= 1 && at <= 4) {
                return str(trip.get("TripId"));
            }
        }
        return null;
    }

    private static List<Map<String, Object>> freeVehicles(Store store, Map<String, Object> trip, double weight, double length) {
        Map<String, Object> source = store.find("source_locations", "SourceLocationId", str(trip.get("SourceLocationId")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> vehicle : store.table("vehicles")) {
            String busy = activeTrip(store, str(vehicle.get("Vehicle_ID")));
            if ((busy == null || busy.equals(str(trip.get("TripId"))))
                    && num(vehicle.get("VehicleCapacityInTons")) > 0 && num(vehicle.get("VehicleCapacityInTons")) >= weight
                    && num(vehicle.get("VehicleLength")) >= length) {
                rows.add(vehicleView(store, vehicle, source));
            }
        }
        return rows;
    }

    /** A vehicle as VehicleForTripList/VehicleListForTrip: its data, driver, GPS and distance to the unit. */
    private static Map<String, Object> vehicleView(Store store, Map<String, Object> vehicle, Map<String, Object> unit) {
        String id = str(vehicle.get("Vehicle_ID"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("VehicleId", id);
        row.put("VehicleName", vehicle.get("VehicleName"));
        row.put("CapacityInTons", str(vehicle.get("VehicleCapacityInTons")));
        row.put("VehicleCategory", vehicle.get("VehicleType"));
        row.put("VehicleLengthInFeet", str(vehicle.get("VehicleLength")));
        row.put("IsNationalPermit", str(vehicle.get("IsNationalPermit")));
        Map<String, Object> link = store.find("vehicle_drivers", "VehicleId", id);
        Map<String, Object> driver = link == null ? null : store.find("drivers", "DriverId", str(link.get("DriverId")));
        row.put("DriverName", driver == null ? "" : driver.get("DriverName"));
        row.put("DriverNumber", driver == null ? "" : driver.get("Mobile"));
        Map<String, Object> gps = store.find("vehicle_gps", "VehicleId", id);
        if (gps != null) {
            for (String key : new String[]{"vehicleStatus", "vehicleCurrentAddress", "vehicleCurrentLatitude", "vehicleCurrentLongitude",
                    "GPSDate", "GPSTime", "VehicleAtUnitFromTime", "VehicleRemainFuel"}) {
                row.put(key, gps.get(key));
            }
            if (unit != null) {
                double km = roadKm(num(gps.get("vehicleCurrentLatitude")), num(gps.get("vehicleCurrentLongitude")),
                        num(unit.get("Latitude")), num(unit.get("Longitude")));
                row.put("VehicleDistaneinKM", String.valueOf(Math.round(km)));
                row.put("GoogleApproxKMRemain", String.valueOf(Math.round(km)));
                row.put("GoogleApproxReachTime", oneDecimal(km / KM_PER_HOUR) + " Hrs");
            }
        }
        return row;
    }

    // ---------------------------------------------------------------- stoppages

    private static void stoppages(BackendServer server, Store store) {
        server.on("TripMultipleLocation/GetTripStoppageLocationList", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
            if (trip == null) {
                return fail("Trip not found");
            }
            Map<String, Object> source = store.find("source_locations", "SourceLocationId", str(trip.get("SourceLocationId")));
            Map<String, Object> unit = point(trip, "0", "", source == null ? "" : str(source.get("Address")),
                    source == null ? "" : str(source.get("Latitude")), source == null ? "" : str(source.get("Longitude")));
            Map<String, Object> customer = point(trip, "0", "", str(trip.get("DestinationLocation")),
                    str(trip.get("DestinationLatitude")), str(trip.get("DestinationLongitude")));
            Map<String, Object> data = new LinkedHashMap<>();
            leg(store, data, trip, "1", "UP", unit, customer);
            leg(store, data, trip, "0", "DOWN", new LinkedHashMap<>(customer), new LinkedHashMap<>(unit));
            return ok(data);
        });

        server.on("TripMultipleLocation/SaveTripMultipleStoppage", req -> {
            if (store.find("trips", "TripId", req.get("TripId")) == null) {
                return fail("Trip not found");
            }
            if (any(req.get("StoppageLocationId")) || req.get("StoppageLatitude").isEmpty()) {
                return fail("Please select customer Loacation");
            }
            if (num(req.get("UnloadingTime_In_Hours")) <= 0) {
                return fail("Please enter loading / unloading time");
            }
            int at = req.getInt("AfterStop", Integer.MAX_VALUE);
            List<Map<String, Object>> leg = legStops(store, req.get("TripId"), req.get("IsUpOrDownLocation"));
            for (Map<String, Object> stop : leg) {
                if (num(stop.get("SortNo")) >= at) {
                    stop.put("SortNo", plain(num(stop.get("SortNo")) + 1));
                }
            }
            Map<String, Object> stop = new LinkedHashMap<>();
            stop.put("Trip_Multiple_Stoppage_Location_Id", "0");
            for (String key : new String[]{"TripId", "StoppageLocationId", "StoppageLatitude", "StoppageLongitude", "StoppageAddress",
                    "UnloadingTime_In_Hours", "IsUpOrDownLocation"}) {
                stop.put(key, req.get(key));
            }
            stop.put("SortNo", String.valueOf(Math.min(at, leg.size() + 1)));
            store.insert("trip_stoppages", "Trip_Multiple_Stoppage_Location_Id", stop);
            return ok("Stoppage added successfully", null);
        });

        server.on("TripMultipleLocation/DeleteTripStoppageLocation", req -> store.delete("trip_stoppages",
                "Trip_Multiple_Stoppage_Location_Id", req.get("Trip_Multiple_Stoppage_Location_Id"))
                ? ok("Stoppage deleted successfully", null) : fail("Stoppage not found"));
    }

    private static List<Map<String, Object>> legStops(Store store, String tripId, String isUp) {
        List<Map<String, Object>> stops = new ArrayList<>();
        for (Map<String, Object> stop : store.where("trip_stoppages", "TripId", tripId)) {
            if (str(stop.get("IsUpOrDownLocation")).equals(isUp)) {
                stops.add(stop);
            }
        }
        stops.sort((a, b) -> Double.compare(num(a.get("SortNo")), num(b.get("SortNo"))));
        return stops;
    }

    private static Map<String, Object> point(Map<String, Object> trip, String sortNo, String id, String address, String lat, String lng) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("Trip_Multiple_Stoppage_Location_Id", id);
        point.put("TripId", trip.get("TripId"));
        point.put("StoppageLocationId", "");
        point.put("StoppageAddress", address);
        point.put("StoppageLatitude", lat);
        point.put("StoppageLongitude", lng);
        point.put("SortNo", sortNo);
        return point;
    }

    /** One leg from its first to its last point through its stoppages, with the KM and hours between them. */
    private static void leg(Store store, Map<String, Object> data, Map<String, Object> trip, String isUp, String suffix,
                            Map<String, Object> first, Map<String, Object> last) {
        List<Map<String, Object>> points = new ArrayList<>();
        points.add(first);
        for (Map<String, Object> stop : legStops(store, str(trip.get("TripId")), isUp)) {
            points.add(new LinkedHashMap<>(stop));
        }
        last.put("SortNo", String.valueOf(points.size()));
        points.add(last);
        double totalKm = 0, extra = 0;
        for (int i = 0; i < points.size(); i++) {
            Map<String, Object> point = points.get(i);
            point.put("IsUpOrDownLocation", isUp);
            double km = i == 0 ? 0 : roadKm(num(points.get(i - 1).get("StoppageLatitude")), num(points.get(i - 1).get("StoppageLongitude")),
                    num(point.get("StoppageLatitude")), num(point.get("StoppageLongitude")));
            totalKm += km;
            extra += num(point.get("UnloadingTime_In_Hours"));
            point.put("GoogleApproxKm", String.valueOf(Math.round(km)));
            point.put("GoogleApproxTimeReach", oneDecimal(km / KM_PER_HOUR));
        }
        data.put("GoogleApproxKm_" + suffix, String.valueOf(Math.round(totalKm)));
        data.put("GoogleApproxTimeReach_" + suffix, oneDecimal(totalKm / KM_PER_HOUR));
        data.put("ExtraTime_" + suffix, plain(extra));
        data.put(isUp.equals("1") ? "TripUpLocationList" : "TripDownLocationList", points);
    }

    /** The trip's GPS stops of each leg and the time stopped, as the trip list and reports show them. */
    private static void stops(Store store, Map<String, Object> row, String tripId) {
        long[] minutes = new long[2];
        List<List<Map<String, Object>>> legs = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        for (Map<String, Object> stop : store.where("trip_stops", "TripId", tripId)) {
            int leg = str(stop.get("IsUp")).equals("1") ? 0 : 1;
            Map<String, Object> copy = new LinkedHashMap<>(stop);
            Date from = when(str(stop.get("StopStartTime"))), to = when(str(stop.get("StopEndTime")));
            long stopped = from == null || to == null ? 0 : (to.getTime() - from.getTime()) / 60000L;
            copy.put("TotalStopTime", duration(stopped));
            minutes[leg] += stopped;
            legs.get(leg).add(copy);
        }
        row.put("StopLocationNamesOfUpTrip", legs.get(0));
        row.put("StopLocationNamesOfDownTrip", legs.get(1));
        row.put("TotalStoppageTimeOfUpTrip", legs.get(0).isEmpty() ? "" : duration(minutes[0]));
        row.put("TotalStoppageTimeOfDownTrip", legs.get(1).isEmpty() ? "" : duration(minutes[1]));
        row.put("TotalStoppageTimeOfTrip", duration(minutes[0] + minutes[1]));
        row.put("StoppedMinutesUp", minutes[0]);
        row.put("StoppedMinutesDown", minutes[1]);
    }

    private static String duration(long minutes) {
        return (minutes / 60) + " Hrs " + (minutes % 60) + " Mins";
    }

    // ---------------------------------------------------------------- expenses, incomes, driver advance

    private static void money(BackendServer server, Store store) {
        server.on("Trip/GetTripExpenseList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> expense : store.where("trip_expenses", "TripID", req.get("TripId"))) {
                Map<String, Object> row = new LinkedHashMap<>(expense);
                row.put("ExpenseTypeText", name(store, "expense_types", "Id", "Name", str(expense.get("ExpenseTypeId"))));
                row.put("ExpenseForText", name(store, "expense_for", "Id", "Name", str(expense.get("ExpenseForId"))));
                row.put("PaymentModeText", name(store, "trip_payment_modes", "PaymentModeID", "PaymentModeName", str(expense.get("PaymentModeID"))));
                row.put("AttachmentFileList", files(req, str(expense.get("DocFiles"))));
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No Expense Available" : "Success", list("TripExpenseList", rows));
        });

        server.on("Trip/SaveExpenseOfTrip_V1", req -> {
            String error = moneyError(store, req, "ExpenseDate", "ExpenseTypeId");
            if (error != null) {
                return fail(error);
            }
            if (req.get("PaymentModeId").equals(DRIVER_ADVANCE_MODE) && settled(store.find("trips", "TripId", req.get("TripId")))) {
                return fail("Driver advance of this trip is already settled");
            }
            Map<String, Object> expense = saveRow(store, "trip_expenses", "ExpenseID", req.get("ExpenseID"));
            if (expense == null) {
                return fail("Expense not found");
            }
            expense.put("TripID", req.get("TripId"));
            for (String key : new String[]{"ExpenseDate", "ExpenseTime", "ExpenseForId", "ExpenseTypeId", "TransactionId", "ChequeNumber",
                    "ChequeDate", "Amount", "Remarks", "IsAutoExpense"}) {
                expense.put(key, req.get(key));
            }
            expense.put("PaymentModeID", req.get("PaymentModeId"));
            expense.put("Fuel_Quantity_In_Litre", req.get("Fuel_Quantity_Litre"));
            expense.put("DocFiles", req.get("attachmentfiles"));
            return ok(any(req.get("ExpenseID")) ? "Expense added successfully" : "Expense updated successfully", null);
        });

        server.on("Trip/DeleteExpenseOfTrip", req -> store.delete("trip_expenses", "ExpenseID", req.get("ExpenseID"))
                ? ok("Expense deleted successfully", null) : fail("Expense not found"));

        server.on("Trip/GetDeleteExpenseAttachment", req -> setFiles(store, "trip_expenses", "ExpenseID", req.get("ExpenseId"), "DocFiles", req));

        server.on("Trip/GetTripIncomeList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> income : store.where("trip_incomes", "TripID", req.get("TripId"))) {
                Map<String, Object> row = new LinkedHashMap<>(income);
                row.put("TripIncomeTypeText", name(store, "income_types", "Id", "Name", str(income.get("TripIncomeTypeID"))));
                row.put("PaymentModeText", name(store, "trip_payment_modes", "PaymentModeID", "PaymentModeName", str(income.get("PaymentModeID"))));
                row.put("partySelectedname", name(store, "customers", "CompanyCustomerId", "CompanyCustomerName", str(income.get("partynameid"))));
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No Income Available" : "Success", list("TripIncomeList", rows));
        });

        server.on("Trip/SaveIncomeOfTripV2", req -> {
            String error = moneyError(store, req, "IncomeDate", "TripIncomeTypeID");
            if (error != null) {
                return fail(error);
            }
            Map<String, Object> income = saveRow(store, "trip_incomes", "TripIncomeID", req.get("TripIncomeID"));
            if (income == null) {
                return fail("Income not found");
            }
            income.put("TripID", req.get("TripId"));
            income.put("TripIncomeDate", req.get("IncomeDate"));
            income.put("TripIncomeTime", req.get("IncomeTime"));
            for (String key : new String[]{"TripIncomeTypeID", "TransactionId", "ChequeNumber", "ChequeDate", "Amount", "Remarks", "IsAutoIncome",
                    "PaymentModeRemarks", "partynameid", "PartyName", "IsPaymentSettlementDone"}) {
                income.put(key, req.get(key));
            }
            income.put("PaymentModeID", req.get("PaymentModeId"));
            return ok(any(req.get("TripIncomeID")) ? "Income added successfully" : "Income updated successfully", null);
        });

        server.on("Trip/DeleteIncomeOfTrip", req -> store.delete("trip_incomes", "TripIncomeID", req.get("TripIncomeID"))
                ? ok("Income deleted successfully", null) : fail("Income not found"));

        server.on("Trip/AddDriverTripAdvance", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("tripid"));
            if (trip == null) {
                return fail("Trip not found");
            }
            if (settled(trip)) {
                return fail("Driver advance of this trip is already settled");
            }
            if (num(req.get("driver_advance_amount")) <= 0) {
                return fail("Please enter amount");
            }
            for (String key : new String[]{"driver_advance_amount", "driver_advance_PModeId", "driver_advance_trnid", "driver_advance_chequnumber",
                    "driver_advance_chequedate", "driver_advance_date"}) {
                trip.put(key, req.get(key));
            }
            trip.put("driver_advance_statusId", "0");
            return ok("Driver advance saved", null);
        });

        server.on("Trip/GetPendingAmountForVoucher", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("tripid"));
            if (trip == null) {
                return fail("Trip not found");
            }
            return ok("Success", plain(num(trip.get("driver_advance_amount")) - advanceSpent(store, req.get("tripid"))));
        });

        server.on("Trip/SettledDriverAdvanceExpenseWithVoucherV1", req -> {
            Map<String, Object> trip = store.find("trips", "TripId", req.get("tripid"));
            if (trip == null) {
                return fail("Trip not found");
            }
            if (num(trip.get("driver_advance_amount")) <= 0) {
                return fail("No driver advance given for this trip");
            }
            if (settled(trip)) {
                return fail("Driver advance of this trip is already settled");
            }
            if (req.get("driver_advance_voucher_num").trim().isEmpty()) {
                return fail("Please enter voucher number");
            }
            trip.put("driver_advance_statusId", "1");
            trip.put("driver_setteled_amount", plain(advanceSpent(store, req.get("tripid"))));
            for (String key : new String[]{"driver_advance_voucher_num", "driver_advance_return_amount", "driver_advance_voucher_date",
                    "driver_advance_voucher_remarks", "driver_advance_voucher_attachment"}) {
                trip.put(key, req.get(key));
            }
            trip.put("driver_advance_voucher_pmode", req.get("pmode"));
            trip.put("driver_advance_voucher_trnid", req.get("trnid"));
            return ok("Driver advance settled", null);
        });

        server.on("Trip/DeleteDriverExpenseVoucherAttachment", req -> setFiles(store, "trips", "TripId", req.get("TripId"),
                "driver_advance_voucher_attachment", req));

        server.on("Trip/GetDriverAdvanceReport", req -> {
            Date[] range = range(req.get("StartDate") + "#" + req.get("EndDate"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> trip : store.table("trips")) {
                double advance = num(trip.get("driver_advance_amount"));
                if (advance > 0 && inRange(range, str(trip.get("driver_advance_date")))) {
                    Map<String, Object> driver = store.find("drivers", "DriverId", str(trip.get("DriverId")));
                    double spent = advanceSpent(store, str(trip.get("TripId")));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("TripId", trip.get("TripId"));
                    row.put("TripStatusId", trip.get("TripStatus"));
                    row.put("TripStatusName", statusName(str(trip.get("TripStatus"))));
                    row.put("DriverName", driver == null ? "" : driver.get("DriverName"));
                    row.put("DriverNumber", driver == null ? "" : driver.get("Mobile"));
                    row.put("AdvanceAmount", plain(advance));
                    row.put("ExpenseAmount", plain(spent));
                    row.put("RemainningAmount", plain(advance - spent));
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? "No driver advance in this period" : "Success", list("DataList", rows));
        });
    }

    private static String moneyError(Store store, Req req, String dateKey, String typeKey) {
        if (store.find("trips", "TripId", req.get("TripId")) == null) {
            return "Trip not found";
        }
        if (DriverApi.date(req.get(dateKey)) == null) {
            return "Please select date";
        }
        if (any(req.get(typeKey))) {
            return "Please select type";
        }
        if (num(req.get("Amount")) <= 0) {
            return "Please enter amount";
        }
        return any(req.get("PaymentModeId")) ? "Please select Payment Mode" : null;
    }

    private static double advanceSpent(Store store, String tripId) {
        double spent = 0;
        for (Map<String, Object> expense : store.where("trip_expenses", "TripID", tripId)) {
            if (str(expense.get("PaymentModeID")).equals(DRIVER_ADVANCE_MODE)) {
                spent += num(expense.get("Amount"));
            }
        }
        return spent;
    }

    // ---------------------------------------------------------------- reports

    private static void reports(BackendServer server, Store store) {
        server.on("Report/GetLate_Unloading_Loading_Trip", req -> {
            Date[] range = range(req.get("Date"));
            boolean loading = req.get("IsLoading").equals("1");
            double limit = num(req.get("UnLoadingTimeInHours"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> trip : store.table("trips")) {
                Date from = when(str(trip.get(loading ? "VehicleAssignDateTime" : "TripReachedTime")));
                Date to = when(str(trip.get(loading ? "TripStartDate" : "DestinationLeaveTime")));
                double hours = from == null || to == null ? 0 : (to.getTime() - from.getTime()) / 3600000.0;
                if (hours > limit && inRange(range, str(trip.get("RequiredDateTime")))) {
                    Map<String, Object> row = view(store, req, trip);
                    row.put("TotalTimeTakenForLoadingUnLoading", oneDecimal(hours) + " Hrs");
                    row.put("ActualLoadingUnloadingDateTime", str(trip.get(loading ? "TripStartDate" : "DestinationLeaveTime")));
                    row.put("ActualUnloadingTime", str(trip.get("DestinationLeaveTime")));
                    row.put("IsLate", "1");
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? "No late trip in this period" : "Success", list("TripDetailsList", rows));
        });

        server.on("Report/GetTripListWithMoreStoppageTime_V1", req -> {
            Date[] range = range(req.get("Date"));
            long limit = Math.round(num(req.get("StoppageTimeInHours")) * 60);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> trip : store.table("trips")) {
                Map<String, Object> row = view(store, req, trip);
                long stopped = ((Number) row.get(req.get("IsUp").equals("1") ? "StoppedMinutesUp" : "StoppedMinutesDown")).longValue();
                if (stopped > 0 && stopped >= limit && inRange(range, str(trip.get("TripStartDate")))) {
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? "No trip stopped that long" : "Success", list("TripDetailsList", rows));
        });

        server.on("Report/GetTripWithUpStoppageList", req -> stopList(store, req));
        server.on("Report/GetTripWithDownStoppageList", req -> stopList(store, req));

        server.on("Trip/GetVehicleTripDetails", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> point : store.where("trip_route", "TripId", req.get("TripId"))) {
                if (req.get("IsUpDown").equals(str(point.get("IsUpDown")))) {
                    rows.add(point);
                }
            }
            return rows.isEmpty() ? fail("No GPS data for this trip") : ok(list("DataList", rows));
        });
    }

    private static Map<String, Object> stopList(Store store, Req req) {
        Map<String, Object> trip = store.find("trips", "TripId", req.get("TripId"));
        if (trip == null) {
            return fail("Trip not found");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        stops(store, data, req.get("TripId"));
        data.remove("StoppedMinutesUp");
        data.remove("StoppedMinutesDown");
        return ok(data);
    }

    private static double routeKm(Store store, String tripId, String isUp) {
        double km = 0;
        Map<String, Object> previous = null;
        for (Map<String, Object> point : store.where("trip_route", "TripId", tripId)) {
            if (isUp.isEmpty() || isUp.equals(str(point.get("IsUpDown")))) {
                if (previous != null && str(previous.get("IsUpDown")).equals(str(point.get("IsUpDown")))) {
                    km += roadKm(num(previous.get("Latitude")), num(previous.get("Longitude")), num(point.get("Latitude")), num(point.get("Longitude")));
                }
                previous = point;
            }
        }
        return km;
    }

    // ---------------------------------------------------------------- vouchers

    private static void vouchers(BackendServer server, Store store) {
        server.on("Voucher/GetTypeOfEmployee", req -> ok(list("DataList", store.table("employee_types"))));

        server.on("Voucher/GetMasterVoucherCategory", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> category : store.table("voucher_categories")) {
                if (str(category.get("VoucherFor")).isEmpty() || str(category.get("VoucherFor")).equals(req.get("VoucherFor"))
                        || req.get("VoucherFor").equals("2")) {
                    rows.add(category);
                }
            }
            return ok(list("DataList", rows));
        });

        server.on("Voucher/GetVoucherDetails", req -> {
            Date[] range = range(req.get("Date"));
            String type = req.get("VoucherFor");
            boolean anyType = type.isEmpty() || type.equals("2") || type.equals("-1");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> voucher : store.table("vouchers")) {
                if (inRange(range, str(voucher.get("VoucherDate")))
                        && (any(req.get("Voucher_Category_Id")) || req.get("Voucher_Category_Id").equals(str(voucher.get("Voucher_Category_Id"))))
                        && (anyType || type.equals(str(voucher.get("TypeOfEmployee"))))
                        && (anyType || any(req.get("Driver_Emp_Id")) || req.get("Driver_Emp_Id").equals(str(voucher.get("Driver_Emp_Id"))))
                        && (any(req.get("UnitId")) || req.get("UnitId").equals(str(voucher.get("UnitId"))))) {
                    rows.add(voucherView(store, req, voucher));
                    total += num(voucher.get("VoucherAmount"));
                }
            }
            Map<String, Object> reply = ok(rows.isEmpty() ? "No Voucher Available" : "Success", list("VoucherList", rows));
            reply.put("TotalBalance", plain(total));
            return reply;
        });

        server.on("Voucher/SaveVoucherDetails", req -> {
            if (DriverApi.date(req.get("VoucherDate")) == null) {
                return fail("Please select voucher date");
            }
            if (store.find("employee_types", "Id", req.get("TypeOfEmployee")) == null) {
                return fail("Please select Employee Type");
            }
            if (store.find("voucher_categories", "Voucher_Category_Id", req.get("Voucher_Category_Id")) == null) {
                return fail("Please select Voucher Category");
            }
            if (num(req.get("VoucherAmount")) <= 0) {
                return fail("Please enter voucher amount");
            }
            if (!req.get("TypeOfEmployee").equals("4") && person(store, req.get("TypeOfEmployee"), req.get("Driver_Emp_Id")).isEmpty()) {
                return fail("Please select person");
            }
            Map<String, Object> voucher = saveRow(store, "vouchers", "VoucherId", req.get("VoucherId"));
            if (voucher == null) {
                return fail("Voucher not found");
            }
            for (String key : new String[]{"VoucherDate", "VoucherTime", "TypeOfEmployee", "Voucher_Category_Id", "VoucherAmount", "VoucherRemarks",
                    "Driver_Emp_Id", "TripId", "Voucher_Attachements", "UnitId", "EmployeeSign", "AuthorizeSign"}) {
                voucher.put(key, req.get(key));
            }
            return ok(any(req.get("VoucherId")) ? "Voucher saved successfully" : "Voucher updated successfully", null);
        });

        server.on("Voucher/DeleteVoucherDetails", req -> store.delete("vouchers", "VoucherId", req.get("VoucherId"))
                ? ok("Voucher deleted successfully", null) : fail("Voucher not found"));

        server.on("Voucher/GetDeleteVoucherAttachment", req -> setFiles(store, "vouchers", "VoucherId", req.get("VoucherId"),
                "Voucher_Attachements", req));
    }

    private static Map<String, Object> voucherView(Store store, Req req, Map<String, Object> voucher) {
        Map<String, Object> row = new LinkedHashMap<>(voucher);
        row.put("VoucherDateTime", voucher.get("VoucherDate") + " " + voucher.get("VoucherTime"));
        row.put("Voucher_Category_Name", name(store, "voucher_categories", "Voucher_Category_Id", "Voucher_Category_Name", str(voucher.get("Voucher_Category_Id"))));
        row.put("TypeOfEmployeeName", name(store, "employee_types", "Id", "Name", str(voucher.get("TypeOfEmployee"))));
        row.put("Driver_Emp_Name", person(store, str(voucher.get("TypeOfEmployee")), str(voucher.get("Driver_Emp_Id"))));
        row.put("UnitName", name(store, "units", "UnitId", "UnitName", str(voucher.get("UnitId"))));
        row.put("IsEditable", "1");
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> file : files(req, str(voucher.get("Voucher_Attachements")))) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("Voucher_Attachement", file.get("FileUrl"));
            files.add(entry);
        }
        row.put("VoucherAttachementList", files);
        return row;
    }

    /** The driver ("0"), employee ("1") or conductor ("3") a voucher is for. */
    private static String person(Store store, String type, String id) {
        switch (type) {
            case "0":
                return name(store, "drivers", "DriverId", "DriverName", id);
            case "1":
                return name(store, "employees", "Id", "Name", id);
            case "3":
                return name(store, "conductors", "ConductorId", "ConductorName", id);
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The row to update ("0" or empty id adds one), or null when the id is unknown. */
    private static Map<String, Object> saveRow(Store store, String table, String idKey, String id) {
        if (!any(id)) {
            return store.find(table, idKey, id);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idKey, "0");
        return store.insert(table, idKey, row);
    }

    /** Replaces a row's attachment list with the files the app kept. */
    private static Map<String, Object> setFiles(Store store, String table, String idKey, String id, String filesKey, Req req) {
        Map<String, Object> row = store.find(table, idKey, id);
        if (row == null) {
            return fail("Record not found");
        }
        row.put(filesKey, req.get("attachmentfiles"));
        return ok("Attachment deleted successfully", null);
    }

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

    private static String name(Store store, String table, String idKey, String nameKey, String id) {
        Map<String, Object> row = store.find(table, idKey, id);
        return row == null ? "" : str(row.get(nameKey));
    }

    private static boolean any(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equals("0");
    }

    private static double num(Object value) {
        try {
            return Double.parseDouble(str(value).replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static String oneDecimal(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** The app sends "dd-MM-yyyy", "dd-MM-yyyy HH:mm" or "dd-MM-yyyy hh:mm AM". */
    static Date when(String text) {
        String value = text == null ? "" : text.trim().toUpperCase(Locale.US);
        for (String pattern : new String[]{"dd-MM-yyyy hh:mm a", "dd-MM-yyyy HH:mm", "dd-MM-yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }

    /** "from#to" (either may be empty) as the start of the first and the end of the last day. */
    private static Date[] range(String text) {
        String[] part = (text + "#").split("#", -1);
        Date from = DriverApi.date(part[0]), to = DriverApi.date(part[1]);
        return new Date[]{from, to == null ? null : new Date(to.getTime() + 86400000L - 1)};
    }

    private static boolean inRange(Date[] range, String value) {
        if (range[0] == null && range[1] == null) {
            return true;
        }
        Date date = when(value);
        return date != null && (range[0] == null || !date.before(range[0])) && (range[1] == null || !date.after(range[1]));
    }

    /** Road distance: the straight line between two points plus a quarter for the road's bends. */
    private static double roadKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 1.25;
    }
}

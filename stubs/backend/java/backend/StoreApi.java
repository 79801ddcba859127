// Stand-in back end: store, purchase orders & order booking endpoints (data in stubs/backend/data/store.json).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class StoreApi implements Api {
    private static final String PENDING = "0", PO_COMPLETED = "1", PO_CANCELLED = "2";
    private static final String BOOKED = "0", ISSUED = "1", BOOKING_CANCELLED = "3";
    private static final String QC_PENDING = "0", QC_APPROVED = "1", QC_REJECTED = "2", QC_SETTLED = "3";
    private static final String RECEIVED = "1", IN_PRODUCTION = "2", ORDER_COMPLETED = "3", CLOSED = "4";
    private static final String PLANNED = "0", PLAN_STARTED = "1", PLAN_ENDED = "2";

    @Override
    public void register(BackendServer server) {
        Store store = server.store();

        server.on("admin/GetMenuListforStore", req -> ok(list("DataList", store.table("storeMenu"))));
        server.on("Store/GetStoreMasterLocationList", req -> ok(list("StoreLocationsList", store.table("storeLocations"))));
        server.on("store/GetQCStatusList", req -> ok(store.table("qcStatuses")));
        server.on("store/GetMaterialUnitList", req -> ok(store.table("materialUnits")));

        registerBookings(server, store);
        registerPurchaseOrders(server, store);
        registerGrn(server, store);
        registerRejections(server, store);
        registerOrders(server, store);
        registerPlans(server, store);
    }

    // ---- store bookings of paper and the stock issued against them

    private void registerBookings(BackendServer server, Store store) {
        server.on("store/GetBookingReport", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> booking : store.table("storeBookings")) {
                Map<String, Object> row = new LinkedHashMap<>(booking);
                List<Map<String, Object>> actions = new ArrayList<>();
                if (BOOKED.equals(str(booking.get("StatusId")))) {
                    actions.add(pair("StatusId", "1", "StatusName", "Issue"));
                    actions.add(pair("StatusId", "3", "StatusName", "Cancel Booking"));
                }
                row.put("StatusList", actions);
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No bookings found" : "Success", list("DataList", rows));
        });

        // Without an issueid this path is the stock issue report; with one it issues that booking.
        server.on("store/IssueStoreOrderBooking", req -> {
            if (req.get("issueid").isEmpty()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> booking : store.where("storeBookings", "StatusId", ISSUED)) {
                    if (req.get("ReelOrSheet").isEmpty() || str(booking.get("paper_reel_sheet_type")).equals(req.get("ReelOrSheet"))) {
                        Map<String, Object> row = new LinkedHashMap<>(booking);
                        row.put("StatusList", new ArrayList<>());
                        rows.add(row);
                    }
                }
                return ok(rows.isEmpty() ? "No stock issued yet" : "Success", list("DataList", rows));
            }
            Map<String, Object> booking = store.find("storeBookings", "IssueId", req.get("issueid"));
            if (booking == null) {
                return fail("Booking not found");
            }
            if (!BOOKED.equals(str(booking.get("StatusId")))) {
                return fail("Only a booked order can be issued");
            }
            if (req.get("issueby").trim().isEmpty() || req.get("issuedate").trim().isEmpty()) {
                return fail("Please enter issue by and issue date");
            }
            booking.put("StatusId", ISSUED);
            booking.put("issueby", req.get("issueby").trim());
            booking.put("issuedate", req.get("issuedate").trim());
            return ok("Booking issued successfully", null);
        });

        server.on("store/CancelleStoreOrderBooking", req -> {
            Map<String, Object> booking = store.find("storeBookings", "IssueId", req.get("issueid"));
            if (booking == null) {
                return fail("Booking not found");
            }
            if (!BOOKED.equals(str(booking.get("StatusId")))) {
                return fail("Only a booked order can be cancelled");
            }
            if (req.get("booking_cancelled_reason").trim().isEmpty()) {
                return fail("Please enter cancel reason");
            }
            booking.put("StatusId", BOOKING_CANCELLED);
            booking.put("booking_cancelled_date", req.get("booking_cancelled_date"));
            booking.put("booking_cancelled_reason", req.get("booking_cancelled_reason").trim());
            return ok("Booking cancelled successfully", null);
        });

        server.on("store/GetDeleteBookedOrder", req ->
                store.delete("storeBookings", "IssueId", req.get("Id")) ? ok("Booking deleted successfully", null) : fail("Booking not found"));

        // Deleting an issue puts the booking back to booked.
        server.on("store/GetDeleteIssueOrder", req -> {
            Map<String, Object> booking = store.find("storeBookings", "IssueId", req.get("Id"));
            if (booking == null || !ISSUED.equals(str(booking.get("StatusId")))) {
                return fail("Issued stock not found");
            }
            booking.put("StatusId", BOOKED);
            booking.put("issueby", "");
            booking.put("issuedate", "");
            return ok("Issue deleted successfully", null);
        });
    }

    // ---- purchase orders, material received against them and its QC

    private void registerPurchaseOrders(BackendServer server, Store store) {
        server.on("store/GetPendingPOList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> po : store.where("purchaseOrders", "POStatusId", req.get("POStatusId"))) {
                rows.add(purchaseOrder(store, po));
            }
            return ok(rows.isEmpty() ? "No purchase orders found" : "Success", rows);
        });

        server.on("store/POCancel", req -> {
            Map<String, Object> po = store.find("purchaseOrders", "POId", req.get("POId"));
            if (po == null) {
                return fail("Purchase order not found");
            }
            if (!PENDING.equals(str(po.get("POStatusId")))) {
                return fail("Only a pending purchase order can be cancelled");
            }
            if (req.get("CancelDate").trim().isEmpty() || req.get("CancelRemarks").trim().isEmpty()) {
                return fail("Please enter cancel date and remarks");
            }
            po.put("POStatusId", PO_CANCELLED);
            po.put("POStatusName", "Cancelled");
            po.put("CancelDate", req.get("CancelDate"));
            po.put("CancelRemarks", req.get("CancelRemarks").trim());
            return ok("Purchase order cancelled successfully", null);
        });

        server.on("store/ReceivePOItemList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> receipt : store.where("poReceipts", "POId", req.get("POId"))) {
                rows.add(receipt(req, store, receipt));
            }
            return ok(rows.isEmpty() ? "No material received yet" : "Success", rows);
        });

        // POItemReceiveQty: "POItemId,qty,weight" per item, "@" between items.
        server.on("store/ReceivePOItem", req -> {
            Map<String, Object> po = store.find("purchaseOrders", "POId", req.get("POId"));
            if (po == null) {
                return fail("Purchase order not found");
            }
            if (!PENDING.equals(str(po.get("POStatusId")))) {
                return fail("Material can only be received against a pending purchase order");
            }
            if (req.get("ReceiveDate").trim().isEmpty()) {
                return fail("Please select received date");
            }
            List<String[]> entries = new ArrayList<>();
            for (String entry : req.get("POItemReceiveQty").split("@")) {
                String[] parts = entry.split(",");
                if (parts.length < 2 || item(po, parts[0].trim()) == null || number(parts[1]) <= 0) {
                    return fail("Please enter received qty of the purchase order items");
                }
                entries.add(parts);
            }
            String receiptNo = String.valueOf(store.table("poReceipts").size() + 1);
            for (String[] parts : entries) {
                Map<String, Object> item = item(po, parts[0].trim());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ReceivePOItemId", "0");
                row.put("ReceivePOId", receiptNo);
                row.put("POId", po.get("POId"));
                row.put("POItemId", item.get("POItemId"));
                row.put("ReceiveDate", req.get("ReceiveDate"));
                row.put("LRNo", req.get("LRNo"));
                row.put("InvoiceFileName", req.get("InvoiceAttach"));
                row.put("AttachmentFileName", req.get("PackagingAttach"));
                row.put("VehicleId", req.get("VehicleId"));
                row.put("VehcileName", req.get("VehicleNumber"));
                row.put("FreightCharge", req.get("FreightCharge"));
                row.put("Remarks", req.get("Remarks"));
                row.put("ReceiveItemQty", parts[1].trim());
                row.put("ReceiveItemWeight", parts.length > 2 ? parts[2].trim() : "0");
                for (String key : new String[]{"PaperType", "PaperTypeId", "PaperName", "PaperSize", "expectedGSM", "expectedBF",
                        "expectedDecle", "expectedCutting", "MaterialID"}) {
                    row.put(key, str(item.get(key)));
                }
                row.put("ItemUnitId", "1");
                row.put("QCStatusId", QC_PENDING);
                row.put("QCStatusText", "QC Pending");
                store.insert("poReceipts", "ReceivePOItemId", row);
            }
            boolean complete = true;
            for (Object item : items(po)) {
                complete &= received(store, str(((Map<?, ?>) item).get("POItemId")), "ReceiveItemQty") >= number(str(((Map<?, ?>) item).get("POItemQty")));
            }
            if (complete) {
                po.put("POStatusId", PO_COMPLETED);
                po.put("POStatusName", "Completed");
            }
            return ok("Material received successfully", null);
        });

        server.on("Store/GetMaterialQCCheckList", req -> {
            Map<String, Object> qc = store.find("qcChecks", "ReceivePOItemId", req.get("ReceivePOItemId"));
            return qc == null ? fail("QC check not done yet") : ok(qc);
        });

        // With QCReceiveItemDetails this saves a QC check; without it, it settles a rejected item.
        server.on("store/QCCheckReceivePOItem", req -> {
            Map<String, Object> receipt = store.find("poReceipts", "ReceivePOItemId", req.get("ReceivePOItemId"));
            if (receipt == null) {
                return fail("Received material not found");
            }
            if (req.get("CheckBy").trim().isEmpty() || req.get("CheckDate").trim().isEmpty()) {
                return fail("Please enter check by and check date");
            }
            if (!req.params.containsKey("QCReceiveItemDetails")) {
                if (!QC_REJECTED.equals(str(receipt.get("QCStatusId")))) {
                    return fail("Only rejected material can be approved with settlement");
                }
                Map<String, Object> qc = store.find("qcChecks", "ReceivePOItemId", req.get("ReceivePOItemId"));
                qc.put("QCRejectApproveBy", req.get("CheckBy").trim());
                qc.put("QCRejectSettlementRemarks", req.get("Remarks").trim());
                receipt.put("QCStatusId", QC_SETTLED);
                receipt.put("QCStatusText", "Approved With Settlement");
                return ok("Material approved with settlement", null);
            }
            Map<String, Object> status = store.find("qcStatuses", "QcStatusId", req.get("QCStatusId"));
            if (status == null) {
                return fail("Please select QC Status");
            }
            String location = "";
            if (QC_REJECTED.equals(req.get("QCStatusId"))) {
                Map<String, Object> rejectLocation = store.find("storeLocations", "CompanyCustomerLocationId", req.get("RejectLocationId"));
                if (rejectLocation == null) {
                    return fail("Please select rejection location");
                }
                location = str(rejectLocation.get("CompanyCustomerLocationName"));
            }
            List<Map<String, Object>> items = new ArrayList<>();
            String[] keys = {"QCSheetReelNumber", "ExpectedCutting", "ActualCutting", "ExpectedDecle", "ActualDecle", "ExpectedGSM",
                    "ActualGSM", "ExpectedBF", "ActualBF"};
            for (String entry : req.get("QCReceiveItemDetails").split("@")) {
                String[] parts = entry.split(",", -1);
                if (parts.length == keys.length) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (int i = 0; i < keys.length; i++) {
                        item.put(keys[i], parts[i].trim());
                    }
                    item.put("QcCheckItemId", String.valueOf(items.size() + 1));
                    items.add(item);
                }
            }
            store.delete("qcChecks", "ReceivePOItemId", req.get("ReceivePOItemId"));
            Map<String, Object> qc = new LinkedHashMap<>();
            qc.put("ReceivePOItemId", req.get("ReceivePOItemId"));
            qc.put("QcStatusId", status.get("QcStatusId"));
            qc.put("QcStatusName", status.get("QcStatusName"));
            qc.put("QcCheckBy", req.get("CheckBy").trim());
            qc.put("QcRemarks", req.get("Remarks").trim());
            qc.put("QcCheckDate", req.get("CheckDate"));
            qc.put("QCRejectDate", location.isEmpty() ? "" : req.get("CheckDate"));
            qc.put("QCRejectLocation", location);
            qc.put("QCCheckItemList", items);
            store.table("qcChecks").add(qc);
            receipt.put("QCStatusId", status.get("QcStatusId"));
            receipt.put("QCStatusText", status.get("QcStatusName"));
            return ok("QC check saved successfully", null);
        });
    }

    private static Map<String, Object> purchaseOrder(Store store, Map<String, Object> po) {
        Map<String, Object> row = new LinkedHashMap<>(po);
        List<Map<String, Object>> items = new ArrayList<>();
        double pending = 0;
        for (Object value : items(po)) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                item.put(str(field.getKey()), field.getValue());
            }
            double qty = received(store, str(item.get("POItemId")), "ReceiveItemQty");
            item.put("TotalReceiveQty", format(qty));
            item.put("TotalReceiveWeight", format(received(store, str(item.get("POItemId")), "ReceiveItemWeight")));
            pending += Math.max(0, number(str(item.get("POItemQty"))) - qty);
            items.add(item);
        }
        row.put("POItemList", items);
        row.put("ItemCount", String.valueOf(items.size()));
        row.put("RequireReceivedQty", format(pending));
        List<Map<String, Object>> actions = new ArrayList<>();
        actions.add(pair("ActionId", "1", "ActionName", "Product Wise Pending PO"));
        if (PENDING.equals(str(po.get("POStatusId")))) {
            actions.add(pair("ActionId", "2", "ActionName", "Cancel PO"));
        }
        if (!PO_CANCELLED.equals(str(po.get("POStatusId")))) {
            actions.add(pair("ActionId", "3", "ActionName", "Received Material"));
        }
        row.put("ActionList", actions);
        return row;
    }

    private static Map<String, Object> receipt(Req req, Store store, Map<String, Object> receipt) {
        Map<String, Object> row = new LinkedHashMap<>(receipt);
        row.put("InvoiceList", files(req, str(receipt.get("InvoiceFileName")), "FileUrl"));
        row.put("AttachmentList", files(req, str(receipt.get("AttachmentFileName")), "FileUrl"));
        String id = str(receipt.get("ReceivePOItemId"));
        String qc = str(receipt.get("QCStatusId"));
        boolean grn = !store.where("reelGrns", "ReceivePOItemId", id).isEmpty() || !store.where("sheetGrns", "ReceivePOItemId", id).isEmpty();
        List<Map<String, Object>> actions = new ArrayList<>();
        if (QC_PENDING.equals(qc)) {
            actions.add(pair("ActionId", "1", "ActionName", "QC Check"));
        } else if (!grn) {
            actions.add(pair("ActionId", "6", "ActionName", "Update QC Check"));
        }
        if (QC_REJECTED.equals(qc)) {
            actions.add(pair("ActionId", "4", "ActionName", "Approve With Settlement"));
        }
        if ((QC_APPROVED.equals(qc) || QC_SETTLED.equals(qc)) && !grn) {
            actions.add(pair("ActionId", "2", "ActionName", "GRN Entry"));
        }
        if (grn) {
            actions.add(pair("ActionId", "7", "ActionName", "View GRN"));
        }
        row.put("ActionList", actions);
        return row;
    }

    private static List<?> items(Map<String, Object> po) {
        Object items = po.get("POItemList");
        return items instanceof List ? (List<?>) items : new ArrayList<>();
    }

    private static Map<String, Object> item(Map<String, Object> po, String itemId) {
        for (Object item : items(po)) {
            if (str(((Map<?, ?>) item).get("POItemId")).equals(itemId)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> found = (Map<String, Object>) item;
                return found;
            }
        }
        return null;
    }

    private static double received(Store store, String itemId, String key) {
        double total = 0;
        for (Map<String, Object> receipt : store.where("poReceipts", "POItemId", itemId)) {
            total += number(str(receipt.get(key)));
        }
        return total;
    }

    // ---- goods received notes of QC-passed material: reels one by one, sheets by bundles

    private void registerGrn(BackendServer server, Store store) {
        server.on("Store/GetViewReelGRN", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> grn : store.where("reelGrns", "ReceivePOItemId", req.get("ReceivePOItemId"))) {
                Map<String, Object> row = new LinkedHashMap<>(grn);
                row.put("ActionList", new ArrayList<>());
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No GRN found" : "Success", rows);
        });

        // GRNItemReceiveQty: "reelNo,unitId,netWeight,ratePerKg,locationId" per reel, "@" between reels.
        server.on("store/POGRNReel", req -> {
            Map<String, Object> receipt = grnReceipt(store, req);
            if (receipt == null) {
                return fail("GRN can only be made for received material that passed QC");
            }
            List<Map<String, Object>> reels = new ArrayList<>();
            for (String entry : req.get("GRNItemReceiveQty").split("@")) {
                String[] parts = entry.split(",", -1);
                if (parts.length < 5 || parts[0].trim().isEmpty() || number(parts[2]) <= 0) {
                    return fail("Please enter reel number and net weight of every reel");
                }
                Map<String, Object> unit = store.find("materialUnits", "QcStatusId", parts[1].trim());
                Map<String, Object> location = store.find("storeLocations", "CompanyCustomerLocationId", parts[4].trim());
                if (unit == null || location == null) {
                    return fail("Please select unit and location of every reel");
                }
                Map<String, Object> reel = new LinkedHashMap<>();
                reel.put("GRNREELID", "0");
                reel.put("ReceivePOItemId", receipt.get("ReceivePOItemId"));
                reel.put("ReelNumber", parts[0].trim());
                reel.put("ItemUnitId", unit.get("QcStatusId"));
                reel.put("ItemUnitName", unit.get("QcStatusName"));
                reel.put("NetWeight", parts[2].trim());
                reel.put("PerKGRate", parts[3].trim());
                reel.put("LocationName", location.get("CompanyCustomerLocationName"));
                reels.add(reel);
            }
            for (Map<String, Object> reel : reels) {
                store.insert("reelGrns", "GRNREELID", reel);
                reel.put("jashReelNumber", "JR" + reel.get("GRNREELID"));
                reel.put("ReelBarcode", "RB" + receipt.get("ReceivePOItemId") + "-" + reel.get("GRNREELID"));
            }
            return ok("GRN saved successfully", null);
        });

        server.on("store/POGRNSheet", req -> {
            Map<String, Object> receipt = grnReceipt(store, req);
            if (receipt == null) {
                return fail("GRN can only be made for received material that passed QC");
            }
            double bundles = number(req.get("QtyOfBundle")), reams = number(req.get("ReemInPerBundle")), sheets = number(req.get("SheetInReem"));
            if (bundles <= 0 || reams <= 0 || sheets <= 0 || number(req.get("NetWeight")) <= 0) {
                return fail("Please enter bundles, reams, sheets and net weight");
            }
            Map<String, Object> unit = store.find("materialUnits", "QcStatusId", req.get("PerReemWeightUnitId"));
            Map<String, Object> location = store.find("storeLocations", "CompanyCustomerLocationId", req.get("locationId"));
            if (unit == null || location == null) {
                return fail("Please select unit and location");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GRNSheetID", "0");
            row.put("ReceivePOItemId", receipt.get("ReceivePOItemId"));
            row.put("Number_Reem_In_Bundle", req.get("ReemInPerBundle"));
            row.put("Number_Sheet_in_Reem", req.get("SheetInReem"));
            row.put("PerReemsWeight", req.get("PerReemWeight"));
            row.put("ItemUnitName", unit.get("QcStatusName"));
            row.put("NetWeight", req.get("NetWeight"));
            row.put("Rate_Per_KG", req.get("RatePerKg"));
            row.put("Total_Sheet", format(bundles * reams * sheets));
            row.put("Total_Amount", req.get("TotalAmount"));
            row.put("LocationName", location.get("CompanyCustomerLocationName"));
            store.insert("sheetGrns", "GRNSheetID", row);
            row.put("SheetBarcode", "SB" + receipt.get("ReceivePOItemId") + "-" + row.get("GRNSheetID"));
            row.put("jashBundleNumber", "JB" + row.get("GRNSheetID"));
            return ok("GRN saved successfully", null);
        });

        server.on("Store/GetViewSheetGRN", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> grn : store.where("sheetGrns", "ReceivePOItemId", req.get("ReceivePOItemId"))) {
                Map<String, Object> row = new LinkedHashMap<>(grn);
                List<Map<String, Object>> actions = new ArrayList<>();
                actions.add(pair("ActionId", "1", "ActionName", "Delete GRN"));
                row.put("ActionList", actions);
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No GRN found" : "Success", rows);
        });

        server.on("Store/DeleteSheetGRN", req ->
                store.delete("sheetGrns", "GRNSheetID", req.get("SheetGRNId")) ? ok("GRN deleted successfully", null) : fail("GRN not found"));
    }

    private static Map<String, Object> grnReceipt(Store store, Req req) {
        Map<String, Object> receipt = store.find("poReceipts", "ReceivePOItemId", req.get("ReceivePOItemId"));
        String qc = receipt == null ? "" : str(receipt.get("QCStatusId"));
        return QC_APPROVED.equals(qc) || QC_SETTLED.equals(qc) ? receipt : null;
    }

    // ---- ready stock rejected by customers and its sorting into OK and waste stock

    private void registerRejections(BackendServer server, Store store) {
        server.on("Store/GetRejectionStockDetails", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rejection : store.table("rejections")) {
                if (matches(rejection, "CustomerId", req.get("customerid")) && matches(rejection, "LocationId", req.get("locationid"))) {
                    Map<String, Object> row = new LinkedHashMap<>(rejection);
                    row.put("StockAttachementList", files(req, str(rejection.get("StockAttachements_String")), "Stock_Attachement"));
                    List<Map<String, Object>> actions = new ArrayList<>();
                    actions.add(pair("ActionId", "0", "ActionName", "Sorting Of Box"));
                    actions.add(pair("ActionId", "1", "ActionName", "Edit"));
                    actions.add(pair("ActionId", "2", "ActionName", "Delete"));
                    row.put("ActionList", actions);
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? "No rejected stock found" : "Success", list("DataList", rows));
        });

        server.on("Store/AddReadyStockRejectionData", req -> {
            Map<String, Object> plan = store.find("orderPlans", "OrderPlanId", req.get("OrderPlanId"));
            Map<String, Object> order = plan == null ? null : store.find("orders", "OrderId", str(plan.get("OrderId")));
            if (order == null) {
                return fail("Please select order plan");
            }
            if (number(req.get("BoxQty")) <= 0 || req.get("Rejection_Date").trim().isEmpty()) {
                return fail("Please enter box qty and rejection date");
            }
            Map<String, Object> row = rowFor(store, "rejections", "StockId", req.get("rowid"));
            if (row == null) {
                return fail("Rejected stock not found");
            }
            row.put("OrderPlanId", plan.get("OrderPlanId"));
            row.put("CustomerId", order.get("custid"));
            row.put("CustomerName", order.get("CustomerName"));
            row.put("LocationId", order.get("locationid"));
            row.put("LocationName", order.get("customerlocationname"));
            row.put("ProductName", order.get("productname"));
            row.put("RejectionDate", req.get("Rejection_Date"));
            row.put("BoxQty", req.get("BoxQty"));
            row.put("InvoiceNumber", req.get("Jash_Invoice_No"));
            row.put("Remarks", req.get("Rejection_Remarks"));
            row.put("TypeId", req.get("TypeId"));
            row.put("StockAttachements_String", req.get("attachment"));
            return ok(isNew(req.get("rowid")) ? "Rejected stock added successfully" : "Rejected stock updated successfully", null);
        });

        server.on("Store/UpdateSortingofRejectionStock", req -> {
            Map<String, Object> row = store.find("rejections", "StockId", req.get("RejectionId"));
            if (row == null) {
                return fail("Rejected stock not found");
            }
            double okQty = number(req.get("Ok_Stock_Box_Qty")), wasteQty = number(req.get("Waste_Stock_Box_Qty"));
            if (okQty <= 0 && wasteQty <= 0) {
                return fail("Please enter box qty");
            }
            if (okQty + wasteQty > number(str(row.get("BoxQty")))) {
                return fail("OK and waste box qty cannot be more than the rejected box qty");
            }
            Map<String, Object> okLocation = store.find("storeLocations", "CompanyCustomerLocationId", req.get("Ok_Stock_Box_Location_ID"));
            Map<String, Object> wasteLocation = store.find("storeLocations", "CompanyCustomerLocationId", req.get("Waste_Stock_Box_Location_ID"));
            if (wasteLocation == null) {
                return fail("Please select waste location");
            }
            row.put("Ok_Stock_Box_Qty", req.get("Ok_Stock_Box_Qty"));
            row.put("Ok_Stock_Box_Location_ID", okLocation == null ? "" : okLocation.get("CompanyCustomerLocationId"));
            row.put("Ok_Stock_Box_Location", okLocation == null ? "" : okLocation.get("CompanyCustomerLocationName"));
            row.put("Waste_Stock_Box_Qty", req.get("Waste_Stock_Box_Qty"));
            row.put("Waste_Stock_Box_Location_ID", wasteLocation.get("CompanyCustomerLocationId"));
            row.put("Waste_Stock_Box_Location", wasteLocation.get("CompanyCustomerLocationName"));
            row.put("Sorting_Remarks", req.get("Sorting_Remarks"));
            row.put("InvoiceAndShippingDetail", req.get("InvoiceAndShippingDetail"));
            return ok("Sorting of box saved successfully", null);
        });

        server.on("Store/DeleteSortingofRejectionData", req ->
                store.delete("rejections", "StockId", req.get("Ready_Stock_Rejection_Details_ID"))
                        ? ok("Rejected stock deleted successfully", null) : fail("Rejected stock not found"));

        // attachmentfiles is the list of files that remain.
        server.on("Store/DeleteDeleteSortingofRejectionDataAttachment", req -> {
            Map<String, Object> row = store.find("rejections", "StockId", req.get("selectedId"));
            if (row == null) {
                return fail("Rejected stock not found");
            }
            row.put("StockAttachements_String", req.get("attachmentfiles"));
            return ok("Attachment deleted successfully", null);
        });
    }

    // ---- order bookings

    private void registerOrders(BackendServer server, Store store) {
        server.on("Order/GetOrderList", req -> {
            Date from = date(req.get("stdate")), to = date(req.get("enddate"));
            String dateKey = "1".equals(req.get("searchby")) ? "plandate" : "2".equals(req.get("searchby")) ? "deliverydate" : null;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.table("orders")) {
                Date when = dateKey == null ? null : date(str(order.get(dateKey)));
                if (dateKey == null || (when != null && (from == null || !when.before(from)) && (to == null || !when.after(to)))) {
                    rows.add(order(req, store, order));
                }
            }
            return ok(rows.isEmpty() ? "No orders found" : "Success", list("DataList", rows));
        });

        server.on("order/SaveOrderDetails", req -> {
            if (isNew(req.get("custid")) || isNew(req.get("locationid")) || isNew(req.get("productid"))) {
                return fail("Please select customer, location and product");
            }
            if (number(req.get("qty")) <= 0) {
                return fail("Please enter qty");
            }
            if (date(req.get("plandate")) == null || date(req.get("deliverydate")) == null) {
                return fail("Please select plan date and delivery date");
            }
            Map<String, Object> order = rowFor(store, "orders", "OrderId", req.get("orderid"));
            if (order == null) {
                return fail("Order not found");
            }
            if (CLOSED.equals(str(order.get("statusId")))) {
                return fail("A closed order cannot be changed");
            }
            if (isNew(req.get("orderid"))) {
                status(order, RECEIVED);
            }
            for (String key : new String[]{"orderdate", "plandate", "deliverydate", "order_receivedby", "custid", "locationid", "productid", "qty",
                    "customer_ponumber", "po_received_by", "po_given_by", "remarks"}) {
                order.put(key, req.get(key));
            }
            order.put("docs_string", req.get("docs"));
            order.put("CustomerName", name(store, req.get("custid"), "CompanyCustomerId", "CompanyCustomerName", "customers"));
            order.put("customerlocationname", name(store, req.get("locationid"), "CompanyCustomerLocationId", "CompanyCustomerLocationName",
                    "customer_locations"));
            order.put("productname", name(store, req.get("productid"), "ProductId", "ProductName", "customer_products"));
            return ok(isNew(req.get("orderid")) ? "Order booked successfully" : "Order updated successfully", null);
        });

        server.on("Order/UpdateOrderStatus", req -> {
            Map<String, Object> order = store.find("orders", "OrderId", req.get("orderid"));
            if (order == null) {
                return fail("Order not found");
            }
            if (CLOSED.equals(str(order.get("statusId"))) || ORDER_COMPLETED.equals(str(order.get("statusId")))) {
                return fail("Order is already " + order.get("statusname"));
            }
            status(order, ORDER_COMPLETED);
            return ok("Order completed successfully", null);
        });

        server.on("order/ClosedOrder", req -> {
            Map<String, Object> order = store.find("orders", "OrderId", req.get("orderid"));
            if (order == null) {
                return fail("Order not found");
            }
            if (req.get("remarks").trim().isEmpty()) {
                return fail("Please enter remarks");
            }
            status(order, CLOSED);
            order.put("Closedremarks", req.get("remarks").trim());
            return ok("Order closed successfully", null);
        });

        server.on("Order/DeleteOrderDetails", req -> {
            if (store.find("orders", "OrderId", req.get("orderid")) == null) {
                return fail("Order not found");
            }
            if (!store.where("orderPlans", "OrderId", req.get("orderid")).isEmpty()) {
                return fail("This order has production plans, delete them first");
            }
            store.delete("orders", "OrderId", req.get("orderid"));
            return ok("Order deleted successfully", null);
        });

        // attachmentfiles is the list of files that remain.
        server.on("Order/DeleteOrderAttachment", req -> {
            Map<String, Object> order = store.find("orders", "OrderId", req.get("orderid"));
            if (order == null) {
                return fail("Order not found");
            }
            order.put("docs_string", req.get("attachmentfiles"));
            return ok("Attachment deleted successfully", null);
        });
    }

    private static Map<String, Object> order(Req req, Store store, Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        double planned = 0, production = 0, completed = 0;
        for (Map<String, Object> plan : store.where("orderPlans", "OrderId", str(order.get("OrderId")))) {
            double qty = number(str(plan.get("plan_qty")));
            String status = str(plan.get("statusId"));
            if (PLANNED.equals(status)) {
                planned += qty;
            } else if (PLAN_STARTED.equals(status)) {
                production += qty;
            } else {
                completed += qty;
            }
        }
        row.put("qty_in_planned", format(planned));
        row.put("qty_in_production", format(production));
        row.put("qty_completed", format(completed));
        row.put("qty_pending", format(Math.max(0, number(str(order.get("qty"))) - planned - production - completed)));
        row.put("DocFiles", files(req, str(order.get("docs_string")), "FileUrl"));
        String status = str(order.get("statusId"));
        List<Map<String, Object>> actions = new ArrayList<>();
        if (RECEIVED.equals(status) || IN_PRODUCTION.equals(status)) {
            actions.add(pair("StatusId", "1", "StatusName", "Add Plan"));
            actions.add(pair("StatusId", "3", "StatusName", "View Plans"));
            actions.add(pair("StatusId", "4", "StatusName", "Complete Order"));
            actions.add(pair("StatusId", "5", "StatusName", "Edit Order"));
            actions.add(pair("StatusId", "6", "StatusName", "Delete Order"));
        } else if (ORDER_COMPLETED.equals(status)) {
            actions.add(pair("StatusId", "3", "StatusName", "View Plans"));
        }
        if (!CLOSED.equals(status)) {
            actions.add(pair("StatusId", "7", "StatusName", "Close Order"));
        }
        row.put("ProductDevStatusList", actions);
        return row;
    }

    private static void status(Map<String, Object> order, String status) {
        order.put("statusId", status);
        order.put("statusname", RECEIVED.equals(status) ? "Received" : IN_PRODUCTION.equals(status) ? "In Production"
                : ORDER_COMPLETED.equals(status) ? "Completed" : "Closed");
    }

    // ---- production plans of orders and the dispatches of what they made

    private void registerPlans(BackendServer server, Store store) {
        server.on("Order/GetOrderPlanList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> plan : store.where("orderPlans", "OrderId", req.get("orderid"))) {
                Map<String, Object> row = plan(req, store, plan, false);
                row.put("qty", plan.get("plan_qty"));
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No plans for this order yet" : "Success", list("DataList", rows));
        });

        server.on("order/GetOrderPlanListAll", req -> {
            Date day = date(req.get("filterdate"));
            if (day == null) {
                return fail("Please select date");
            }
            List<Map<String, Object>> previous = new ArrayList<>(), today = new ArrayList<>(), future = new ArrayList<>();
            for (Map<String, Object> plan : store.table("orderPlans")) {
                Date when = date(str(plan.get("productiondate")));
                Map<String, Object> row = plan(req, store, plan, true);
                (when == null || when.before(day) ? previous : when.after(day) ? future : today).add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DataListPreVious", previous);
            data.put("DataListToday", today);
            data.put("DataListFuture", future);
            return ok(data);
        });

        server.on("Order/GetJobCarNumber", req -> {
            if (store.find("orders", "OrderId", req.get("orderid")) == null) {
                return fail("Order not found");
            }
            return ok("JC/" + req.get("orderid") + "/" + (store.where("orderPlans", "OrderId", req.get("orderid")).size() + 1));
        });

        server.on("Order/SaveOrderPlanDetails", req -> {
            Map<String, Object> order = store.find("orders", "OrderId", req.get("orderid"));
            if (order == null) {
                return fail("Order not found");
            }
            String status = str(order.get("statusId"));
            if (!RECEIVED.equals(status) && !IN_PRODUCTION.equals(status)) {
                return fail("A " + order.get("statusname") + " order cannot be planned");
            }
            double qty = number(req.get("plan_qty"));
            double others = 0;
            for (Map<String, Object> plan : store.where("orderPlans", "OrderId", req.get("orderid"))) {
                if (!str(plan.get("OrderPlanId")).equals(req.get("order_planid"))) {
                    others += number(str(plan.get("plan_qty")));
                }
            }
            if (qty <= 0 || qty + others > number(str(order.get("qty")))) {
                return fail("Plan qty must be more than 0 and at most the order's unplanned qty " + format(number(str(order.get("qty"))) - others));
            }
            if (date(req.get("productiondate")) == null || date(req.get("deliverydate")) == null || req.get("jobcardnumber").trim().isEmpty()) {
                return fail("Please enter production date, delivery date and job card number");
            }
            Map<String, Object> plan = rowFor(store, "orderPlans", "OrderPlanId", req.get("order_planid"));
            if (plan == null) {
                return fail("Plan not found");
            }
            if (isNew(req.get("order_planid"))) {
                planStatus(plan, PLANNED);
            }
            plan.put("OrderId", order.get("OrderId"));
            plan.put("plan_qty", req.get("plan_qty"));
            plan.put("productiondate", req.get("productiondate"));
            plan.put("deliverydate", req.get("deliverydate"));
            plan.put("jobcardnumber", req.get("jobcardnumber").trim());
            return ok(isNew(req.get("order_planid")) ? "Order plan saved successfully" : "Order plan updated successfully", null);
        });

        server.on("Order/UpdateOrderPlaningStatus", req -> {
            Map<String, Object> plan = store.find("orderPlans", "OrderPlanId", req.get("orderplanid"));
            if (plan == null) {
                return fail("Plan not found");
            }
            String from = PLAN_STARTED.equals(req.get("statusid")) ? PLANNED : PLAN_ENDED.equals(req.get("statusid")) ? PLAN_STARTED : null;
            if (from == null || !from.equals(str(plan.get("statusId")))) {
                return fail("Production cannot be " + (PLAN_ENDED.equals(req.get("statusid")) ? "ended" : "started") + " for this plan");
            }
            planStatus(plan, req.get("statusid"));
            Map<String, Object> order = store.find("orders", "OrderId", str(plan.get("OrderId")));
            if (order != null && RECEIVED.equals(str(order.get("statusId")))) {
                status(order, IN_PRODUCTION);
            }
            return ok(PLAN_STARTED.equals(req.get("statusid")) ? "Production started" : "Production ended", null);
        });

        server.on("Order/DeleteOrderPlanDetails", req -> {
            Map<String, Object> plan = store.find("orderPlans", "OrderPlanId", req.get("orderplanid"));
            if (plan == null) {
                return fail("Plan not found");
            }
            if (!PLANNED.equals(str(plan.get("statusId")))) {
                return fail("A plan in production cannot be deleted");
            }
            store.delete("orderPlans", "OrderPlanId", req.get("orderplanid"));
            return ok("Plan deleted successfully", null);
        });

        server.on("order/GetCustomerLocationOrderPlanList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> plan : store.table("orderPlans")) {
                Map<String, Object> order = store.find("orders", "OrderId", str(plan.get("OrderId")));
                if (order != null && str(order.get("custid")).equals(req.get("customerid")) && str(order.get("locationid")).equals(req.get("locationid"))) {
                    rows.add(pair("Id", str(plan.get("OrderPlanId")), "Name", plan.get("jobcardnumber") + " - " + order.get("productname")));
                }
            }
            return ok(rows.isEmpty() ? "No order plans for this location" : "Success", list("DataList", rows));
        });

        server.on("order/GetOrderDispatchDetails", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dispatch : store.table("orderDispatches")) {
                if (matches(dispatch, "OrderId", req.get("orderid")) && matches(dispatch, "OrderPlanId", req.get("orderplanid"))
                        && matches(dispatch, "OrderDispatchId", req.get("rowid"))) {
                    rows.add(dispatch);
                }
            }
            return ok(rows.isEmpty() ? "No dispatch found" : "Success", list("DataList", rows));
        });

        server.on("order/SaveOrderDispatchDetails", req -> {
            Map<String, Object> plan = store.find("orderPlans", "OrderPlanId", req.get("orderplanid"));
            if (plan == null) {
                return fail("Order plan not found");
            }
            if (number(req.get("dispatchqty")) <= 0 || date(req.get("dispatchdate")) == null || req.get("vehicle_number").trim().isEmpty()) {
                return fail("Please enter dispatch date, qty and vehicle");
            }
            Map<String, Object> dispatch = rowFor(store, "orderDispatches", "OrderDispatchId", req.get("rowid"));
            if (dispatch == null) {
                return fail("Dispatch not found");
            }
            dispatch.put("OrderId", plan.get("OrderId"));
            dispatch.put("OrderPlanId", plan.get("OrderPlanId"));
            dispatch.put("DispatchDate", req.get("dispatchdate"));
            dispatch.put("DispatchQty", req.get("dispatchqty"));
            dispatch.put("InvoiceNumber", req.get("invoice_number"));
            dispatch.put("VehicleNumber", req.get("vehicle_number").trim());
            return ok(isNew(req.get("rowid")) ? "Dispatch saved successfully" : "Dispatch updated successfully", null);
        });

        server.on("order/DeleteOrderDispatchDetails", req ->
                store.delete("orderDispatches", "OrderDispatchId", req.get("rowid")) ? ok("Dispatch deleted successfully", null) : fail("Dispatch not found"));
    }

    /** A plan with its actions (and its order's attachments); joined with its order's fields for the planning tabs. */
    private static Map<String, Object> plan(Req req, Store store, Map<String, Object> plan, boolean withOrder) {
        Map<String, Object> row = new LinkedHashMap<>();
        Map<String, Object> order = store.find("orders", "OrderId", str(plan.get("OrderId")));
        if (withOrder && order != null) {
            row.putAll(order);
        }
        row.putAll(plan);
        String docs = order == null ? "" : str(order.get("docs_string"));
        row.put("docs_string", docs);
        row.put("DocFiles", files(req, docs, "FileUrl"));
        String status = str(plan.get("statusId"));
        List<Map<String, Object>> actions = new ArrayList<>();
        if (PLANNED.equals(status)) {
            actions.add(pair("StatusId", "1", "StatusName", "Start Production"));
            actions.add(pair("StatusId", "3", "StatusName", "Edit Plan"));
            actions.add(pair("StatusId", "4", "StatusName", "Delete Plan"));
        } else {
            if (PLAN_STARTED.equals(status)) {
                actions.add(pair("StatusId", "2", "StatusName", "End Production"));
            }
            // Dispatch is action 5 in the planning tabs and 6 in an order's plan list.
            actions.add(pair("StatusId", withOrder ? "5" : "6", "StatusName", "Dispatch"));
        }
        row.put("ProductDevStatusList", actions);
        return row;
    }

    private static void planStatus(Map<String, Object> plan, String status) {
        plan.put("statusId", status);
        plan.put("statusname", PLANNED.equals(status) ? "Planned" : PLAN_STARTED.equals(status) ? "In Production" : "Production Completed");
    }

    // ---- helpers

    private static Map<String, Object> pair(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> pair = new LinkedHashMap<>();
        pair.put(key1, value1);
        pair.put(key2, value2);
        return pair;
    }

    /** The row to save into: a new row when the id is empty or "0", else the stored row (null if unknown). */
    private static Map<String, Object> rowFor(Store store, String table, String idKey, String id) {
        if (isNew(id)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(idKey, "0");
            return store.insert(table, idKey, row);
        }
        return store.find(table, idKey, id);
    }

    private static boolean isNew(String id) {
        return id == null || id.trim().isEmpty() || id.trim().equals("0");
    }

    /** A filter value of "", "0" or "-1" matches every row. */
    private static boolean matches(Map<String, Object> row, String key, String value) {
        return isNew(value) || value.equals("-1") || str(row.get(key)).equals(value);
    }

    /** Comma separated uploaded file names as [{key: url}], served by the stand-in under /files/. */
    private static List<Map<String, Object>> files(Req req, String names, String key) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put(key, "http://" + req.headers.get("Host") + "/files/" + name.trim());
                files.add(file);
            }
        }
        return files;
    }

    /** The name of a row of another area's lookup table (the first of the tables that has the id). */
    private static String name(Store store, String id, String idKey, String nameKey, String... tables) {
        for (String table : tables) {
            Map<String, Object> row = store.find(table, idKey, id);
            if (row != null) {
                return str(row.get(nameKey));
            }
        }
        return "";
    }

    /** Dates come as dd-MM-yyyy from the pickers and d/M/yyyy from the planning screen. */
    private static Date date(String text) {
        for (String pattern : new String[]{"d-M-yyyy", "d/M/yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

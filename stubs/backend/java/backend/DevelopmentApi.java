// Stand-in back end: product development & pay expenses endpoints (data in stubs/backend/data/development.json).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class DevelopmentApi implements Api {
    /** Development states (StatusId of product_developments) and their names. */
    private static final String IN_DEVELOPMENT = "1", SENT_FOR_APPROVAL = "2", APPROVED = "3", REJECTED = "4";
    private static final String[][] STATUSES = {{IN_DEVELOPMENT, "In Development"}, {SENT_FOR_APPROVAL, "Sent For Approval"},
            {APPROVED, "Approved"}, {REJECTED, "Rejected"}};
    /** The colour code the list shows for each state (CurrentStatusId), in the order of STATUSES. */
    private static final String[] STATUS_COLOURS = {"0", "1", "2", "4"};

    /** Pay expense states (statusid of pay_expenses): the tabs of the request lists. */
    private static final String PENDING = "0", ACCEPTED = "1", PAY_REJECTED = "2", CASH = "4";
    private static final String[] PAY_STATUS_NAMES = {"Pending", "Accepted", "Rejected", "Reversed", "Cash"};
    private static final String CASH_MODE = "3";

    /** The layers of a quotation's gsmdetails ("tag,values$$tag,values"), by tag 1 to 7. */
    private static final String[] LAYERS = {"top", "metpet", "bopp", "flutetype", "plainpaper", "flutetype1", "plainpaper1"};
    private static final String[] QUOTE_PARAMS = {"sheetsize", "noofups", "gsmdetails", "firsttotal", "transportpersheetcost", "printing",
            "punching", "pasting", "secondtotal", "packagingperval", "thirdtotal", "profitperval", "finaltotal", "permonocost", "gst",
            "grandtotal", "ConversionCost", "papertypeid", "laminationdetails"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        registerDevelopment(server, store);
        registerQuotation(server, store);
        registerPayExpense(server, store);
    }

    private void registerDevelopment(BackendServer server, Store store) {
        server.on("admin/GetStatusList", req -> {
            List<Map<String, Object>> rows = developments(store, req.get("locid"));
            List<Map<String, Object>> statuses = new ArrayList<>();
            statuses.add(status("-1", "All", rows.size()));
            for (String[] status : STATUSES) {
                int count = 0;
                for (Map<String, Object> row : rows) {
                    if (status[0].equals(str(row.get("StatusId")))) {
                        count++;
                    }
                }
                statuses.add(status(status[0], status[1], count));
            }
            return ok(list("CompanyCustomerList", statuses));
        });

        server.on("admin/GetProductDevelopmentListV1", req -> {
            String statusId = req.get("statusId");
            Date from = DriverApi.date(req.get("stdate")), to = DriverApi.date(req.get("enddate"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : developments(store, req.get("locid"))) {
                Date created = DriverApi.date(str(row.get("CreatedDate")));
                if ((statusId.isEmpty() || statusId.equals("-1") || statusId.equals(str(row.get("StatusId"))))
                        && (created == null || from == null || !created.before(from))
                        && (created == null || to == null || !created.after(to))) {
                    rows.add(developmentView(store, row));
                }
            }
            return rows.isEmpty() ? fail("No product development found") : ok(list("ProductDevList", rows));
        });

        server.on("admin/ApproveProductDevlopement", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            if (row == null || !SENT_FOR_APPROVAL.equals(str(row.get("StatusId")))) {
                return fail("Only a development sent for approval can be approved");
            }
            if (DriverApi.date(req.get("approvedate")) == null || req.get("desc").trim().isEmpty()) {
                return fail("Please enter approve date and description");
            }
            row.put("StatusId", APPROVED);
            row.put("ApprovedDate", req.get("approvedate"));
            row.put("ApprovedDesc", req.get("desc").trim());
            row.put("ApprovedBy", userName(store, req.get("userId")));
            return ok("Product development approved", null);
        });

        server.on("admin/RejectProductProductDevlopement", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            if (row == null || !SENT_FOR_APPROVAL.equals(str(row.get("StatusId")))) {
                return fail("Only a development sent for approval can be rejected");
            }
            if (DriverApi.date(req.get("rejectdate")) == null || req.get("rejectreason").trim().isEmpty()) {
                return fail("Please enter reject date and reason");
            }
            row.put("StatusId", REJECTED);
            row.put("RejectDate", req.get("rejectdate"));
            row.put("RejectReason", req.get("rejectreason").trim());
            row.put("RejectBy", userName(store, req.get("userId")));
            return ok("Product development rejected", null);
        });

        server.on("admin/RestartProductDevelopement", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            if (row == null || !REJECTED.equals(str(row.get("StatusId")))) {
                return fail("Only a rejected development can be restarted");
            }
            row.put("StatusId", IN_DEVELOPMENT);
            for (String key : new String[]{"RejectDate", "RejectReason", "RejectBy", "SentDate"}) {
                row.remove(key);
            }
            return ok("Product development restarted", null);
        });

        server.on("admin/DeleteProductDevlopement", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            if (row == null) {
                return fail("Product development not found");
            }
            String status = str(row.get("StatusId"));
            if (!IN_DEVELOPMENT.equals(status) && !REJECTED.equals(status)) {
                return fail("A development sent for approval or approved cannot be deleted");
            }
            store.delete("product_developments", "ProductDevId", str(row.get("ProductDevId")));
            for (Map<String, Object> inquiry : store.where("inquiries", "ProductDevId", str(row.get("ProductDevId")))) {
                inquiry.put("ProductDevId", "0");
            }
            return ok("Product development deleted", null);
        });

        server.on("admin/MigrateProductDevlopementInquiry", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            Map<String, Object> location = store.find("customer_locations", "CompanyCustomerLocationId", req.get("locationid"));
            if (row == null || location == null || !str(location.get("CompanyCustomerId")).equals(str(row.get("CustomerId")))) {
                return fail("Please select a location of this customer");
            }
            Map<String, Object> copy = new LinkedHashMap<>();
            for (String key : new String[]{"ProductId", "CustomerId", "CustomerName", "ProductName", "productcode", "TypeofBox", "TypeofBoxId",
                    "plydetails", "IsTray", "KeyLineSize", "PaperSheetSize", "NumberofUps", "boxDimensions"}) {
                copy.put(key, row.get(key));
            }
            copy.put("ProductDevId", "0");
            copy.put("CustomerLocationId", location.get("CompanyCustomerLocationId"));
            copy.put("CustomerLocationName", location.get("CompanyCustomerLocationName"));
            copy.put("StatusId", IN_DEVELOPMENT);
            copy.put("CreatedDate", today("dd/MM/yyyy"));
            copy.put("UserId", req.get("userId"));
            store.insert("product_developments", "ProductDevId", copy);
            return ok("Copied to " + location.get("CompanyCustomerLocationName"), null);
        });

        server.on("admin/GetProductDevelopmentDetails", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("ProductDevId"));
            if (row == null) {
                return fail("Product development not found");
            }
            Map<String, Object> reply = ok(null);
            reply.remove("data");
            reply.put("URL", "");
            Map<String, Object> keyLine = new LinkedHashMap<>();
            keyLine.put("KeyLineSize", str(row.get("KeyLineSize")));
            keyLine.put("PaperSheetSize", str(row.get("PaperSheetSize")));
            keyLine.put("NumberofUps", str(row.get("NumberofUps")));
            keyLine.put("boxDimensions", str(row.get("boxDimensions")));
            keyLine.put("boxDimensionsType", str(row.get("boxDimensionsType")));
            keyLine.put("typeofbox", str(row.get("TypeofBoxId")));
            keyLine.put("IsTray", str(row.get("IsTray")));
            reply.put("Keylinedetail", keyLine);
            Map<String, Object> estimate = new LinkedHashMap<>();
            for (String key : new String[]{"Total_PerSheetCost_after_packaging", "Profit_Percent", "PerSheet_Profit", "Final_PerSheetCost",
                    "Per_Mono_Cost", "GST_Percent", "GST_PerSheetCost", "Grand_Total", "Isquotationcompleted", "remarks", "oldrate"}) {
                estimate.put(key, str(row.get(key)));
            }
            reply.put("EstimateCostDetails", estimate);
            reply.put("IsDisplayAllButton", IN_DEVELOPMENT.equals(str(row.get("StatusId"))) ? "1" : "0");
            return reply;
        });

        server.on("admin/UpdateProductDevelopementKeyLine", req -> {
            Map<String, Object> row = editable(store, req.get("product_dev_Id"));
            if (row == null) {
                return fail("Only a development in progress can be changed");
            }
            if (req.get("sheetsize").split("\\*").length != 2 || req.getInt("number_of_ups", 0) <= 0) {
                return fail("Please enter sheet size and number of ups");
            }
            row.put("KeyLineSize", req.get("keylinesize"));
            row.put("PaperSheetSize", req.get("sheetsize"));
            row.put("NumberofUps", req.get("number_of_ups"));
            row.put("boxDimensions", req.get("boxDimensions"));
            row.put("boxDimensionsType", req.get("boxDimensionsType"));
            return ok("Key line saved", null);
        });

        server.on("admin/UpdateEstimateCostV2", req -> {
            Map<String, Object> row = editable(store, req.get("product_dev_Id"));
            if (row == null) {
                return fail("Only a development in progress can be changed");
            }
            if (number(req.get("Total_PerSheetCost_after_packaging")) <= 0) {
                return fail("Please enter per sheet cost");
            }
            for (String key : new String[]{"Total_PerSheetCost_after_packaging", "Profit_Percent", "PerSheet_Profit", "Final_PerSheetCost",
                    "Per_Mono_Cost", "GST_Percent", "GST_PerSheetCost", "Grand_Total", "remarks", "oldrate"}) {
                row.put(key, req.get(key));
            }
            row.put("Isquotationcompleted", req.get("isquotecompleted"));
            return ok("Estimate saved", null);
        });

        server.on("admin/SendForApproval", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("product_dev_Id"));
            String status = row == null ? "" : str(row.get("StatusId"));
            if (!IN_DEVELOPMENT.equals(status) && !SENT_FOR_APPROVAL.equals(status)) {
                return fail("Only a development in progress can be sent for approval");
            }
            if (req.get("sendto").trim().isEmpty() || req.get("title").trim().isEmpty()) {
                return fail("Please enter send to and title");
            }
            Map<String, Object> mail = new LinkedHashMap<>();
            mail.put("Id", "0");
            mail.put("ProductDevId", row.get("ProductDevId"));
            mail.put("SendTo", req.get("sendto").trim());
            mail.put("SendCC", req.get("cc").trim());
            mail.put("SendBCC", req.get("bcc").trim());
            mail.put("Title", req.get("title").trim());
            mail.put("Description", req.get("desc").trim());
            mail.put("Files", req.get("filename"));
            mail.put("SentDate", today("dd/MM/yyyy"));
            store.insert("development_mails", "Id", mail);
            row.put("StatusId", SENT_FOR_APPROVAL);
            row.put("SentDate", mail.get("SentDate"));
            row.put("sendto", mail.get("SendTo"));
            row.put("sendcc", mail.get("SendCC"));
            row.put("sendtitle", mail.get("Title"));
            row.put("senddesc", mail.get("Description"));
            return ok(IN_DEVELOPMENT.equals(status) ? "Sent for approval" : "Reminder sent", null);
        });

        server.on("admin/GetSendForAppovalList", req -> {
            Map<String, Object> row = store.find("product_developments", "ProductDevId", req.get("productdevId"));
            if (row == null) {
                return fail("Product development not found");
            }
            List<Map<String, Object>> mails = store.where("development_mails", "ProductDevId", str(row.get("ProductDevId")));
            Map<String, Object> data = new LinkedHashMap<>();
            if (mails.isEmpty()) {
                Map<String, Object> location = store.find("customer_locations", "CompanyCustomerLocationId", str(row.get("CustomerLocationId")));
                data.put("SendTo", location == null ? "" : str(location.get("purchaseemail")));
                data.put("SendCC", "");
                data.put("Title", "Approval for " + str(row.get("ProductName")));
                data.put("Description", "");
                data.put("Files", "");
            } else {
                Map<String, Object> last = mails.get(mails.size() - 1);
                for (String key : new String[]{"SendTo", "SendCC", "Title", "Description", "Files"}) {
                    data.put(key, str(last.get(key)));
                }
            }
            List<Map<String, Object>> sent = new ArrayList<>();
            for (Map<String, Object> mail : mails) {
                for (String file : names(str(mail.get("Files")))) {
                    Map<String, Object> doc = new LinkedHashMap<>();
                    doc.put("Id", mail.get("Id"));
                    doc.put("DocFile", file);
                    doc.put("SentDate", mail.get("SentDate"));
                    sent.add(doc);
                }
            }
            data.put("DataList", sent);
            return ok(data);
        });

        server.on("admin/GetAttachmentTypeList", req -> ok(list("DataList", store.table("development_attachment_types"))));

        server.on("admin/GetProductDevelopmentAttachmentList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> attachment : store.where("development_attachments", "ProductDevId", req.get("strproductdevId"))) {
                Map<String, Object> view = new LinkedHashMap<>(attachment);
                List<String> urls = new ArrayList<>();
                for (String name : names(str(attachment.get("AttachmentFile")))) {
                    urls.add(fileUrl(req, name));
                }
                view.put("AttachmentFileUrl", String.join(",", urls));
                rows.add(view);
            }
            return rows.isEmpty() ? fail("No attachment found") : ok(list("DataList", rows));
        });

        server.on("admin/SaveProductDevelopmentAttachment", req -> {
            if (store.find("product_developments", "ProductDevId", req.get("strproductdevId")) == null) {
                return fail("Product development not found");
            }
            Map<String, Object> type = store.find("development_attachment_types", "Id", req.get("strattachmentid"));
            if (type == null || names(req.get("attachmentfile")).isEmpty()) {
                return fail("Please select attachment type and file");
            }
            Map<String, Object> attachment = new LinkedHashMap<>();
            attachment.put("AttachmentId", "0");
            attachment.put("ProductDevId", req.get("strproductdevId"));
            attachment.put("AttachmentTypeId", type.get("Id"));
            attachment.put("AttachmentName", req.get("attachmentname").trim().isEmpty() ? type.get("Name") : req.get("attachmentname").trim());
            attachment.put("AttachmentFile", req.get("attachmentfile"));
            store.insert("development_attachments", "AttachmentId", attachment);
            return ok("Attachment saved", null);
        });

        // Sends the files that remain after one is removed; none left removes the attachment.
        server.on("admin/DeleteProductDevelopmentAttachment", req -> {
            Map<String, Object> attachment = store.find("development_attachments", "AttachmentId", req.get("strattachmentid"));
            if (attachment == null) {
                return fail("Attachment not found");
            }
            if (names(req.get("attachmentfiles")).isEmpty()) {
                store.delete("development_attachments", "AttachmentId", req.get("strattachmentid"));
            } else {
                attachment.put("AttachmentFile", req.get("attachmentfiles"));
            }
            return ok("Attachment deleted", null);
        });
    }

    private void registerQuotation(BackendServer server, Store store) {
        server.on("admin/GetFluteTypeList", req -> ok(list("DataList", store.table("flute_types"))));

        server.on("admin/SaveQuotation", req -> {
            if (req.get("sheetsize").split("\\*").length != 2) {
                return fail("Please enter sheet size as length*width");
            }
            Map<String, Object> quote = store.find("quotations", "productid", req.get("productid"));
            if (quote == null) {
                quote = new LinkedHashMap<>();
                quote.put("ProductQuoteId", "0");
                quote.put("productid", req.get("productid"));
                store.insert("quotations", "ProductQuoteId", quote);
            }
            for (String key : QUOTE_PARAMS) {
                quote.put(key, req.get(key));
            }
            return ok("Quotation saved", null);
        });

        server.on("admin/GetQuotationDetails", req -> {
            Map<String, Object> quote = store.find("quotations", "productid", req.get("productid"));
            if (quote == null) {
                return fail("No quotation saved");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ProductId", quote.get("productid"));
            data.put("ProductQuoteId", quote.get("ProductQuoteId"));
            data.put("Papertypeid", quote.get("papertypeid"));
            data.put("SheetSize", quote.get("sheetsize"));
            data.put("NumberofUps", quote.get("noofups"));
            data.put("URL", "");
            for (String layer : str(quote.get("gsmdetails")).split("\\$\\$")) {
                int comma = layer.indexOf(',');
                int tag = comma < 0 ? 0 : (int) number(layer.substring(0, comma));
                if (tag >= 1 && tag <= LAYERS.length) {
                    data.put(LAYERS[tag - 1], layer.substring(comma + 1));
                }
            }
            String[] first = parts(quote.get("firsttotal"), 2), transport = parts(quote.get("transportpersheetcost"), 3),
                    conversion = parts(quote.get("ConversionCost"), 3), packaging = parts(quote.get("packagingperval"), 2),
                    profit = parts(quote.get("profitperval"), 2), gst = parts(quote.get("gst"), 2);
            data.put("firsttotal", quote.get("firsttotal"));
            data.put("firsttotal_weight", first[0]);
            data.put("firsttotal_cost", first[1]);
            data.put("transport_weight", transport[0]);
            data.put("transport_per_kg", transport[1]);
            data.put("transport_persheet_cost", transport[2]);
            data.put("conversion_weight", conversion[0]);
            data.put("conversoncost_perkg", conversion[1]);
            data.put("conversoncost_persheet", conversion[2]);
            data.put("printing_charge", quote.get("printing"));
            data.put("punching_charge", quote.get("punching"));
            data.put("pasting_charge", quote.get("pasting"));
            data.put("secondtotal", quote.get("secondtotal"));
            data.put("packaging_per", packaging[0]);
            data.put("packaging_per_val", packaging[1]);
            data.put("thirdtotal", quote.get("thirdtotal"));
            data.put("profit_per", profit[0]);
            data.put("profit_per_val", profit[1]);
            data.put("permonocost", quote.get("permonocost"));
            data.put("gst_per", gst[0]);
            data.put("gst_val", gst[1]);
            data.put("grandtotal", quote.get("grandtotal"));
            return ok(data);
        });
    }

    private void registerPayExpense(BackendServer server, Store store) {
        server.on("admin/GetMenuListforPayment", req -> ok(list("DataList", store.table("pay_menu"))));

        server.on("Voucher/GetTypeOfEmployeeV1", req -> ok(list("DataList", store.table("payout_for"))));

        server.on("Voucher/GetPayoutType", req -> ok(list("DataList", store.where("payout_types", "PayoutForId", req.get("PayoutForId")))));

        server.on("payment/GetOnlinePaymentMode", req -> ok(list("DataList", store.table("payment_modes"))));

        // isFrom "0" lists the user's own requests, "1" everyone's (the approver's view); Date is "from#to".
        server.on("payment/GetRequestedPaymentDataV1", req -> {
            String[] range = req.get("Date").split("#");
            Date from = range.length == 2 ? DriverApi.date(range[0]) : null, to = range.length == 2 ? DriverApi.date(range[1]) : null;
            boolean own = !req.get("isFrom").equals("1");
            String unit = req.get("UnitId").equals("0") ? "" : req.get("UnitId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("pay_expenses", "statusid", req.get("statusid"))) {
                Date requested = DriverApi.date(str(row.get("requesteddate")).split(" ")[0]);
                if ((!own || str(row.get("AddedById")).equals(req.get("userId")))
                        && (unit.isEmpty() || unit.equals(str(row.get("UnitId"))))
                        && (from == null || (requested != null && !requested.before(from)))
                        && (to == null || (requested != null && !requested.after(to)))) {
                    rows.add(0, payExpenseView(req, store, row));
                }
            }
            return rows.isEmpty() ? fail("No payment found") : ok(list("DataList", rows));
        });

        server.on("payment/AddPaymentDetailsV1", req -> savePayment(store, req, false));

        server.on("payment/AddPaymentDetailsCash", req -> savePayment(store, req, true));

        server.on("payment/AcceptPaymentData", req -> {
            Map<String, Object> row = store.find("pay_expenses", "Id", req.get("rowid"));
            if (row == null || !PENDING.equals(str(row.get("statusid")))) {
                return fail("Only a pending payment can be accepted");
            }
            row.put("statusid", ACCEPTED);
            row.put("paymentdate", today("dd-MM-yyyy hh:mm a"));
            row.put("ApprovedById", req.get("userId"));
            return ok("Payment accepted", null);
        });

        server.on("payment/RejectPaymentData", req -> {
            Map<String, Object> row = store.find("pay_expenses", "Id", req.get("rowid"));
            if (row == null || !PENDING.equals(str(row.get("statusid")))) {
                return fail("Only a pending payment can be rejected");
            }
            if (req.get("rejectreason").trim().isEmpty()) {
                return fail("Please enter reject reason");
            }
            row.put("statusid", PAY_REJECTED);
            row.put("rejectreason", req.get("rejectreason").trim());
            row.put("RejectedDate", today("dd-MM-yyyy hh:mm a"));
            row.put("ApprovedById", req.get("userid"));
            return ok("Payment rejected", null);
        });

        server.on("payment/DeletePAYMENTDetails", req -> {
            Map<String, Object> row = store.find("pay_expenses", "Id", req.get("paymentid"));
            if (row == null || !(PENDING.equals(str(row.get("statusid"))) || unsettledCash(row))) {
                return fail("Only a pending payment can be deleted");
            }
            store.delete("pay_expenses", "Id", req.get("paymentid"));
            return ok("Payment deleted", null);
        });

        server.on("payment/GetDeletePayExpenseAttachment", req -> {
            Map<String, Object> row = store.find("pay_expenses", "Id", req.get("ExpenseId"));
            if (row == null) {
                return fail("Payment not found");
            }
            row.put("attachmentname", req.get("attachmentfiles"));
            return ok("Attachment deleted", null);
        });

        server.on("payment/PaymentSettlement", req -> {
            Map<String, Object> row = store.find("pay_expenses", "Id", req.get("rowid"));
            if (row == null || !unsettledCash(row)) {
                return fail("Only an unsettled cash advance can be settled");
            }
            if (req.get("amount").trim().isEmpty() || number(req.get("amount")) < 0) {
                return fail("Please enter amount spent");
            }
            row.put("IsSettled", "1");
            row.put("SettledAmount", req.get("amount").trim());
            row.put("SettledRemarks", req.get("remarks").trim());
            row.put("SettledAttachment", req.get("attachment"));
            row.put("SettledDate", today("dd-MM-yyyy hh:mm a"));
            return ok("Cash advance settled", null);
        });
    }

    /** Adds a payment request (rowid "0") or changes a pending one; cash is paid at once and settled later. */
    private static Object savePayment(Store store, Req req, boolean cash) {
        Map<String, Object> payoutFor = store.find("payout_for", "Id", req.get("given_to_type"));
        Map<String, Object> type = store.find("payout_types", "Id", req.get("expensetype"));
        if (payoutFor == null || type == null || !str(type.get("PayoutForId")).equals(str(payoutFor.get("Id")))) {
            return fail("Please select whom to pay and expense type");
        }
        if (req.get("name").trim().isEmpty() || number(req.get("amount")) <= 0) {
            return fail("Please enter name and amount");
        }
        if (cash != CASH_MODE.equals(req.get("pmode")) || store.find("payment_modes", "Id", req.get("pmode")) == null) {
            return fail("Please select payment mode");
        }
        if (req.get("pmode").equals("1") && req.get("UPI_ID").trim().isEmpty()) {
            return fail("Please enter UPI Id");
        }
        if (req.get("pmode").equals("2") && (req.get("Bank_Name").trim().isEmpty() || req.get("Account_No").trim().isEmpty()
                || req.get("IFSC_Code").trim().isEmpty())) {
            return fail("Please enter bank details");
        }
        boolean adding = req.get("rowid").isEmpty() || req.get("rowid").equals("0");
        Map<String, Object> row = adding ? new LinkedHashMap<>() : store.find("pay_expenses", "Id", req.get("rowid"));
        if (row == null || (!adding && !PENDING.equals(str(row.get("statusid"))) && !unsettledCash(row))) {
            return fail("Only a pending payment can be changed");
        }
        row.put("given_to_type", req.get("given_to_type"));
        row.put("given_to_Id", req.get("given_to_Id"));
        row.put("Name", req.get("name").trim());
        row.put("Mobile", req.get("mobile").trim());
        row.put("paymode", req.get("pmode"));
        row.put("UpIId", req.get("UPI_ID").trim());
        row.put("Bank_Name", req.get("Bank_Name").trim());
        row.put("Account_No", req.get("Account_No").trim());
        row.put("IFSC_Code", req.get("IFSC_Code").trim().toUpperCase(Locale.US));
        row.put("expensetype", req.get("expensetype"));
        row.put("Amount", req.get("amount").trim());
        row.put("remarks", req.get("remarks").trim());
        row.put("attachmentname", req.get("Pay_Attachements"));
        row.put("UnitId", req.get("UnitId"));
        Map<String, Object> reply = ok(adding ? "Payment request added" : "Payment request updated", null);
        if (adding) {
            row.put("Id", "0");
            row.put("statusid", cash ? CASH : PENDING);
            row.put("requesteddate", today("dd-MM-yyyy hh:mm a"));
            row.put("AddedById", req.get("userId"));
            if (cash) {
                row.put("paymentdate", row.get("requesteddate"));
                row.put("IsShowSettlement", "1");
                row.put("IsSettled", "0");
            }
            store.insert("pay_expenses", "Id", row);
        }
        reply.put("Id", row.get("Id"));
        return reply;
    }

    private static boolean unsettledCash(Map<String, Object> row) {
        return CASH_MODE.equals(str(row.get("paymode"))) && "1".equals(str(row.get("IsShowSettlement"))) && !"1".equals(str(row.get("IsSettled")));
    }

    /** A payment request as both request lists read it. */
    private static Map<String, Object> payExpenseView(Req req, Store store, Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        int status = (int) number(row.get("statusid"));
        view.put("statusName", status >= 0 && status < PAY_STATUS_NAMES.length ? PAY_STATUS_NAMES[status] : "");
        Map<String, Object> payoutFor = store.find("payout_for", "Id", str(row.get("given_to_type")));
        view.put("given_to_type_name", payoutFor == null ? "" : payoutFor.get("Name"));
        Map<String, Object> type = store.find("payout_types", "Id", str(row.get("expensetype")));
        view.put("expensetypename", type == null ? "" : type.get("Name"));
        Map<String, Object> unit = store.find("units", "UnitId", str(row.get("UnitId")));
        view.put("UnitName", unit == null ? "" : unit.get("UnitName"));
        view.put("AddedBy", userName(store, str(row.get("AddedById"))));
        view.put("ApprovedBy", userName(store, str(row.get("ApprovedById"))));
        view.put("AcceptedDate", ACCEPTED.equals(str(row.get("statusid"))) ? str(row.get("paymentdate")) : "");
        view.put("TripId", str(row.get("TripId")).isEmpty() ? "0" : row.get("TripId"));
        view.put("docfiles", files(req, str(row.get("attachmentname"))));
        view.put("SettledAttachmentFiles", files(req, str(row.get("SettledAttachment"))));
        for (String key : new String[]{"razorpay_contact_id", "razorpay_upifund_Id", "razorpay_bankfund_Id", "IsShowSettlement", "IsSettled"}) {
            view.put(key, str(row.get(key)));
        }
        return view;
    }

    /** A development as the list reads it, with the actions its state allows (ProductDevStatusList). */
    private static Map<String, Object> developmentView(Store store, Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>();
        String status = str(row.get("StatusId"));
        view.put("ProductDevId", row.get("ProductDevId"));
        view.put("productid", str(row.get("ProductId")));
        view.put("CustomerId", str(row.get("CustomerId")));
        view.put("CustomerName", str(row.get("CustomerName")));
        view.put("CustomerLocationId", str(row.get("CustomerLocationId")));
        view.put("CustomerLocation", str(row.get("CustomerLocationName")));
        view.put("ProductName", str(row.get("ProductName")));
        view.put("ProductCode", str(row.get("productcode")));
        view.put("JashProductCode", str(row.get("JashProductCode")));
        view.put("TypeOfBox", str(row.get("TypeofBox")));
        view.put("TypeOfBoxId", str(row.get("TypeofBoxId")));
        view.put("plydetails", str(row.get("plydetails")));
        view.put("IsTray", str(row.get("IsTray")));
        String statusName = "", colour = "";
        for (int i = 0; i < STATUSES.length; i++) {
            if (STATUSES[i][0].equals(status)) {
                statusName = STATUSES[i][1];
                colour = STATUS_COLOURS[i];
            }
        }
        view.put("CurrentStatusId", colour);
        view.put("CurrentStatus", statusName);
        view.put("SentDate", str(row.get("SentDate")).isEmpty() ? str(row.get("CreatedDate")) : str(row.get("SentDate")));
        for (String key : new String[]{"ApprovedDate", "ApprovedBy", "ApprovedDesc", "RejectDate", "RejectBy", "RejectReason", "sendto",
                "sendcc", "sendtitle", "senddesc"}) {
            view.put(key, str(row.get(key)));
        }
        Map<String, Object> quote = store.find("quotations", "productid", str(row.get("ProductId")));
        view.put("quotationdate", quote == null ? "" : str(row.get("CreatedDate")));
        List<Map<String, Object>> actions = new ArrayList<>();
        if (IN_DEVELOPMENT.equals(status)) {
            actions.add(action("8", "Develop"));
            actions.add(action("9", "Attachments"));
            actions.add(action("0", "Send For Approval"));
            actions.add(action("10", "Copy To Other Location"));
            actions.add(action("5", "Delete"));
        } else if (SENT_FOR_APPROVAL.equals(status)) {
            actions.add(action("4", "View"));
            actions.add(action("1", "Approve"));
            actions.add(action("2", "Reject"));
            actions.add(action("6", "Send Reminder"));
            actions.add(action("9", "Attachments"));
        } else if (APPROVED.equals(status)) {
            actions.add(action("4", "View"));
            actions.add(action("9", "Attachments"));
            actions.add(action("10", "Copy To Other Location"));
        } else if (REJECTED.equals(status)) {
            actions.add(action("4", "View"));
            actions.add(action("3", "Restart"));
            actions.add(action("5", "Delete"));
        }
        view.put("ProductDevStatusList", actions);
        return view;
    }

    private static List<Map<String, Object>> developments(Store store, String locationId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table("product_developments")) {
            if (locationId.isEmpty() || locationId.equals(str(row.get("CustomerLocationId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> editable(Store store, String id) {
        Map<String, Object> row = store.find("product_developments", "ProductDevId", id);
        return row != null && IN_DEVELOPMENT.equals(str(row.get("StatusId"))) ? row : null;
    }

    private static Map<String, Object> status(String id, String name, int count) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("CompanyCustomerId", id);
        status.put("CompanyCustomerName", name);
        status.put("Count", String.valueOf(count));
        return status;
    }

    private static Map<String, Object> action(String id, String name) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("StatusId", id);
        action.put("StatusName", name);
        return action;
    }

    private static String userName(Store store, String userId) {
        Map<String, Object> user = store.find("users", "UserId", userId);
        return user == null ? "" : str(user.get("Username"));
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The comma separated parts of a value, padded with "" to count. */
    private static String[] parts(Object value, int count) {
        String[] parts = new String[count];
        String[] split = str(value).split(",", -1);
        for (int i = 0; i < count; i++) {
            parts[i] = i < split.length ? split[i] : "";
        }
        return parts;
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

    private static List<Map<String, Object>> files(Req req, String names) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String name : names(names)) {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("FileUrl", fileUrl(req, name));
            files.add(file);
        }
        return files;
    }

    private static String fileUrl(Req req, String name) {
        return "http://" + req.headers.get("Host") + "/files/" + name;
    }
}

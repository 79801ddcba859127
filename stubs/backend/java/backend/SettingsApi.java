// Stand-in back end: settings, customers & masters endpoints (data in stubs/backend/data/settings.json).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class SettingsApi implements Api {
    /** Location request parameters, stored under the same keys the location list replies with. */
    private static final String[] LOCATION_KEYS = {"purchasename", "purchasecontact", "purchaseemail", "qcname", "qccontact", "qcemail",
            "storename", "storecontact", "storeemail", "address", "latitude", "longitude", "gstnumber", "TollTaxAmount"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();

        server.on("admin/GetMenuListforApp", req -> store.find("users", "UserId", req.get("userId")) == null
                ? fail("User not found") : ok(list("DataList", store.table("settings_menu"))));

        customers(server, store);
        designations(server, store);
        manufacturers(server, store);
        papers(server, store);
        dies(server, store);
        userUnits(server, store);

        server.on("Vehicle/DeleteVehicleAttachment", req -> {
            Map<String, Object> vehicle = store.find("vehicles", "Vehicle_ID", req.get("selectedId"));
            if (vehicle == null) {
                return fail("Vehicle not found");
            }
            vehicle.put("FileNames_String", req.get("attachmentfiles"));
            return ok("Attachment deleted successfully", null);
        });
    }

    // ---------------------------------------------------------------- customers and locations

    private static void customers(BackendServer server, Store store) {
        server.on("company/SaveCustomer", req -> saveCustomer(store, req, "0"));
        server.on("company/UpdateCustomer", req -> saveCustomer(store, req, req.get("custId")));

        server.on("company/DeleteCustomer", req -> {
            if (!store.delete("customers", "CompanyCustomerId", req.get("custId"))) {
                return fail("Customer not found");
            }
            store.table("customer_locations").removeIf(row -> str(row.get("CompanyCustomerId")).equals(req.get("custId")));
            return ok("Customer deleted successfully", null);
        });

        server.on("company/SaveCustomerLocation_V1", req -> {
            if (store.find("customers", "CompanyCustomerId", req.get("customerId")) == null) {
                return fail("Customer not found");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CompanyCustomerId", req.get("customerId"));
            return saveLocation(store, req, row, true);
        });

        server.on("company/UpdateCustomerLocation_V1", req -> {
            Map<String, Object> row = store.find("customer_locations", "CompanyCustomerLocationId", req.get("customerLocationId"));
            return row == null ? fail("Location not found") : saveLocation(store, req, row, false);
        });

        server.on("company/DeleteCustomerLocation", req -> store.delete("customer_locations", "CompanyCustomerLocationId", req.get("custIdLocationId"))
                ? ok("Location deleted successfully", null) : fail("Location not found"));
    }

    private static Map<String, Object> saveCustomer(Store store, Req req, String id) {
        String name = req.get("customername").trim();
        if (name.isEmpty() || req.get("phone").trim().isEmpty()) {
            return fail("Company name and phone number are required");
        }
        if (taken(store, "customers", "CompanyCustomerId", "CompanyCustomerName", name, id)) {
            return fail("A customer with this name already exists");
        }
        Map<String, Object> row = saveRow(store, "customers", "CompanyCustomerId", id);
        if (row == null) {
            return fail("Customer not found");
        }
        row.put("CompanyCustomerName", name);
        row.put("Phone", req.get("phone").trim());
        row.put("Email", req.get("email").trim());
        row.put("adress", req.get("address").trim());
        for (int i = 1; i <= 3; i++) {
            row.put("conatactperson" + i, req.get("cntp" + i).trim());
            row.put("conatactnumber" + i, req.get("cntnum" + i).trim());
        }
        row.put("gstnumber", req.get("gstnumber").trim());
        // An edit without a new logo keeps the one stored.
        if (!req.get("logo").isEmpty() || !row.containsKey("Logo")) {
            row.put("Logo", req.get("logo").isEmpty() ? "" : fileUrl(req, req.get("logo")));
        }
        return ok(id.equals("0") ? "Customer saved successfully" : "Customer updated successfully", null);
    }

    private static Map<String, Object> saveLocation(Store store, Req req, Map<String, Object> row, boolean isNew) {
        String name = req.get("locationname").trim();
        if (name.isEmpty()) {
            return fail("Location name is required");
        }
        row.put("CompanyCustomerLocationName", name);
        for (String key : LOCATION_KEYS) {
            row.put(key, req.get(key).trim());
        }
        if (isNew) {
            store.insert("customer_locations", "CompanyCustomerLocationId", row);
        }
        return ok(isNew ? "Location saved successfully" : "Location updated successfully", null);
    }

    // ---------------------------------------------------------------- designations

    private static void designations(BackendServer server, Store store) {
        server.on("Employee/AddDesignation", req -> {
            String name = req.get("name").trim();
            String id = req.get("DID").isEmpty() ? "0" : req.get("DID");
            if (name.isEmpty()) {
                return fail("Please enter name");
            }
            if (taken(store, "designations", "Id", "Name", name, id)) {
                return fail("This designation already exists");
            }
            Map<String, Object> row = saveRow(store, "designations", "Id", id);
            if (row == null) {
                return fail("Designation not found");
            }
            row.put("Name", name);
            return ok(id.equals("0") ? "Designation added successfully" : "Designation updated successfully", null);
        });

        server.on("Employee/DeleteDesignationDetails", req -> store.delete("designations", "Id", req.get("DID"))
                ? ok("Designation deleted successfully", null) : fail("Designation not found"));
    }

    // ---------------------------------------------------------------- die manufacturers

    private static void manufacturers(BackendServer server, Store store) {
        server.on("admin/GetDieMenufectureList", req -> {
            List<Map<String, Object>> rows = store.table("die_manufacturers");
            return ok(rows.isEmpty() ? "No manufacturer found" : "Success", list("DataList", rows));
        });

        server.on("admin/AddUpdateDieMenufacture", req -> {
            String name = req.get("manufacturename").trim();
            String id = req.get("ManufectureId").isEmpty() ? "0" : req.get("ManufectureId");
            if (name.isEmpty()) {
                return fail("Manufacturer name is required");
            }
            if (taken(store, "die_manufacturers", "manufectureId", "menufecturename", name, id)) {
                return fail("A manufacturer with this name already exists");
            }
            Map<String, Object> row = saveRow(store, "die_manufacturers", "manufectureId", id);
            if (row == null) {
                return fail("Manufacturer not found");
            }
            row.put("menufecturename", name);
            row.put("contactnumber", req.get("contactnumber").trim());
            row.put("email", req.get("email").trim());
            row.put("address", req.get("address").trim());
            row.put("gstnumber", req.get("gstnumber").trim());
            Map<String, Object> reply = ok(id.equals("0") ? "Manufacturer added successfully" : "Manufacturer updated successfully", null);
            reply.put("Id", row.get("manufectureId"));
            return reply;
        });

        server.on("admin/DeleteMenufactureDetails", req -> {
            if (!store.where("die_masters", "manufectureId", req.get("ManufectureId")).isEmpty()) {
                return fail("This manufacturer has dies and cannot be deleted");
            }
            return store.delete("die_manufacturers", "manufectureId", req.get("ManufectureId"))
                    ? ok("Manufacturer deleted successfully", null) : fail("Manufacturer not found");
        });
    }

    // ---------------------------------------------------------------- paper types, suppliers and their mapping

    private static void papers(BackendServer server, Store store) {
        server.on("admin/GetPaperTypeList", req -> ok(list("DataList", store.table("paper_types"))));
        server.on("admin/GetPaperSupplierList", req -> ok(list("DataList", store.table("paper_suppliers"))));

        server.on("admin/SaveMasterPaperType", req -> {
            String name = req.get("papername").trim();
            String id = req.get("strpaper_type_Id").isEmpty() ? "0" : req.get("strpaper_type_Id");
            if (name.isEmpty()) {
                return fail("Paper name is required");
            }
            if (taken(store, "paper_types", "Id", "Name", name, id)) {
                return fail("This paper type already exists");
            }
            Map<String, Object> row = saveRow(store, "paper_types", "Id", id);
            if (row == null) {
                return fail("Paper type not found");
            }
            row.put("Name", name);
            row.put("PaperTypeMasterPrice", req.get("strPaperTypeMasterPrice").trim());
            return ok(id.equals("0") ? "Paper type added successfully" : "Paper type updated successfully", null);
        });

        server.on("admin/SaveMasterPaperSupplier", req -> {
            String name = req.get("paper_supplier_name").trim();
            String id = req.get("strpaper_supplier_Id").isEmpty() ? "0" : req.get("strpaper_supplier_Id");
            if (name.isEmpty()) {
                return fail("Supplier name is required");
            }
            if (taken(store, "paper_suppliers", "Id", "Name", name, id)) {
                return fail("This supplier already exists");
            }
            Map<String, Object> row = saveRow(store, "paper_suppliers", "Id", id);
            if (row == null) {
                return fail("Supplier not found");
            }
            row.put("Name", name);
            return ok(id.equals("0") ? "Supplier added successfully" : "Supplier updated successfully", null);
        });

        server.on("admin/DeleteMasterPaperType", req -> {
            if (!store.where("paper_supplier_mappings", "PaperTypeId", req.get("strpaper_type_Id")).isEmpty()) {
                return fail("This paper type is mapped to a supplier and cannot be deleted");
            }
            return store.delete("paper_types", "Id", req.get("strpaper_type_Id")) ? ok("Paper type deleted successfully", null) : fail("Paper type not found");
        });

        server.on("admin/DeleteMasterPaperSupplier", req -> {
            if (!store.where("paper_supplier_mappings", "SupplierId", req.get("strpaper_supplier_Id")).isEmpty()) {
                return fail("This supplier is mapped to a paper type and cannot be deleted");
            }
            return store.delete("paper_suppliers", "Id", req.get("strpaper_supplier_Id")) ? ok("Supplier deleted successfully", null) : fail("Supplier not found");
        });

        // papertypeId "0" lists every mapping.
        server.on("admin/GetPaperSupplierFromPaperType", req -> {
            String paperType = req.get("papertypeId").equals("0") ? "" : req.get("papertypeId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> mapping : store.where("paper_supplier_mappings", "PaperTypeId", paperType)) {
                Map<String, Object> paper = store.find("paper_types", "Id", str(mapping.get("PaperTypeId")));
                Map<String, Object> row = new LinkedHashMap<>(mapping);
                row.put("PaperTypeName", paper == null ? "" : paper.get("Name"));
                row.put("PaperTypeMasterPrice", paper == null ? "" : paper.get("PaperTypeMasterPrice"));
                row.put("SupplierName", name(store, "paper_suppliers", "Id", "Name", str(mapping.get("SupplierId"))));
                row.put("Paper_Mill_ID", mapping.get("Id"));
                row.put("Paper_Mill_Name", mapping.get("Name"));
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No mapping found" : "Success", list("DataList", rows));
        });

        // mappingtext: one or more "id$$supplierId$$millName$$paperTypeId" entries joined by "##".
        server.on("admin/SavePaperSupplierMapping", req -> {
            List<String[]> entries = new ArrayList<>();
            for (String entry : req.get("mappingtext").split("##")) {
                String[] parts = entry.split("\\$\\$", -1);
                if (parts.length < 4 || store.find("paper_suppliers", "Id", parts[1]) == null || store.find("paper_types", "Id", parts[3]) == null) {
                    return fail("Please select paper type and supplier");
                }
                entries.add(parts);
            }
            for (String[] parts : entries) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Name", parts[2].trim());
                row.put("PaperTypeId", parts[3]);
                row.put("SupplierId", parts[1]);
                store.insert("paper_supplier_mappings", "Id", row);
            }
            return ok("Mapping saved successfully", null);
        });

        server.on("admin/UpdatePaperSupplierMapping", req -> {
            Map<String, Object> row = store.find("paper_supplier_mappings", "Id", req.get("strmappingid"));
            if (row == null) {
                return fail("Mapping not found");
            }
            if (store.find("paper_suppliers", "Id", req.get("supplierid")) == null || store.find("paper_types", "Id", req.get("papertypeid")) == null) {
                return fail("Please select paper type and supplier");
            }
            row.put("Name", req.get("paper_mill_name").trim());
            row.put("PaperTypeId", req.get("papertypeid"));
            row.put("SupplierId", req.get("supplierid"));
            return ok("Mapping updated successfully", null);
        });

        server.on("admin/DeletePaperSupplierMapping", req -> store.delete("paper_supplier_mappings", "Id", req.get("strmappingid"))
                ? ok("Mapping deleted successfully", null) : fail("Mapping not found"));
    }

    // ---------------------------------------------------------------- dies, their products, machines and issues

    private static void dies(BackendServer server, Store store) {
        server.on("admin/GetCustomerProductList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> product : store.where("customer_products", "CompanyCustomerId", req.get("customerId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Id", product.get("ProductId"));
                row.put("Name", product.get("ProductName"));
                row.put("IsCheck", "false");
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No product found" : "Success", list("DataList", rows));
        });

        // The next free jash code of a customer: JP<customer>-<n>.
        server.on("admin/GetJashCode", req -> {
            if (store.find("customers", "CompanyCustomerId", req.get("customerId")) == null) {
                return fail("Customer not found");
            }
            int n = store.where("die_masters", "custId", req.get("customerId")).size() + 1;
            while (!store.where("die_masters", "jashcode", "JP" + req.get("customerId") + "-" + n).isEmpty()) {
                n++;
            }
            Map<String, Object> reply = ok(null);
            reply.put("Id", "JP" + req.get("customerId") + "-" + n);
            return reply;
        });

        // customerId "0" lists every die.
        server.on("admin/GetMasterDieList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> die : store.where("die_masters", "custId", req.get("customerId").equals("0") ? "" : req.get("customerId"))) {
                rows.add(dieView(store, die));
            }
            return ok(rows.isEmpty() ? "No die found" : "Success", list("DataList", rows));
        });

        server.on("admin/AddUpdateDieDetails_v1", req -> {
            String id = req.get("DieId").isEmpty() ? "0" : req.get("DieId");
            String jashCode = req.get("jashcode").trim();
            if (store.find("die_manufacturers", "manufectureId", req.get("ManId")) == null) {
                return fail("Please select manufacturer");
            }
            if (store.find("customers", "CompanyCustomerId", req.get("custId")) == null) {
                return fail("Please select customer");
            }
            if (names(req.get("custprodlist")).isEmpty()) {
                return fail("Please select atleast one product");
            }
            if (jashCode.isEmpty() || req.get("mandienumber").trim().isEmpty()) {
                return fail("Jash code and die number are required");
            }
            if (taken(store, "die_masters", "master_die_details_Id", "jashcode", jashCode, id)) {
                return fail("This jash code is already used");
            }
            Map<String, Object> row = saveRow(store, "die_masters", "master_die_details_Id", id);
            if (row == null) {
                return fail("Die not found");
            }
            row.put("manufectureId", req.get("ManId"));
            row.put("custId", req.get("custId"));
            row.put("ProductIds", req.get("custprodlist"));
            row.put("jashcode", jashCode);
            row.put("menufacturedienumber", req.get("mandienumber").trim());
            row.put("dieage", req.get("dieage").trim());
            row.put("number_of_ups", req.get("numberofups").trim());
            row.put("machineId", req.get("machineid"));
            row.put("menufacturedate", req.get("manufacturedate").trim());
            row.put("amount", req.get("amount").trim());
            if (!req.get("docfile").isEmpty() || !row.containsKey("docfile")) {
                row.put("docfile", req.get("docfile"));
            }
            Map<String, Object> reply = ok(id.equals("0") ? "Die added successfully" : "Die updated successfully", null);
            reply.put("Id", row.get("master_die_details_Id"));
            return reply;
        });

        server.on("admin/UpdateDieProducts", req -> {
            Map<String, Object> die = store.find("die_masters", "master_die_details_Id", req.get("DieId"));
            if (die == null) {
                return fail("Die not found");
            }
            if (names(req.get("custprodlist")).isEmpty()) {
                return fail("Please Select atleast one Product");
            }
            die.put("ProductIds", req.get("custprodlist"));
            return ok("Products updated successfully", null);
        });

        server.on("admin/GetIssueDieList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> issue : store.where("die_issues", "die_master_Id", req.get("diemasterId"))) {
                Map<String, Object> row = new LinkedHashMap<>(issue);
                List<Map<String, Object>> files = new ArrayList<>();
                for (String name : names(str(issue.get("docfile")))) {
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("FileUrl", fileUrl(req, name));
                    files.add(file);
                }
                row.put("ServiceDocuments", files);
                rows.add(row);
            }
            return ok(rows.isEmpty() ? "No issue found" : "Success", list("DataList", rows));
        });

        server.on("admin/IssueDie_v1", req -> {
            String id = req.get("IssueDieId").isEmpty() ? "0" : req.get("IssueDieId");
            if (store.find("die_masters", "master_die_details_Id", req.get("masterdieId")) == null) {
                return fail("Die not found");
            }
            if (req.get("MenufectureDate").trim().isEmpty()) {
                return fail("Please select date");
            }
            Map<String, Object> row = saveRow(store, "die_issues", "die_issue_Id", id);
            if (row == null) {
                return fail("Issue not found");
            }
            row.put("die_master_Id", req.get("masterdieId"));
            row.put("jashcode", req.get("jashCode"));
            row.put("menufecturedate", req.get("MenufectureDate").trim());
            row.put("amount", req.get("amount").trim());
            row.put("docfile", req.get("docfile"));
            return ok(id.equals("0") ? "Die issued successfully" : "Issue updated successfully", null);
        });

        server.on("admin/DeleteIssueDieDetails", req -> store.delete("die_issues", "die_issue_Id", req.get("DieId"))
                ? ok("Issue deleted successfully", null) : fail("Issue not found"));
    }

    /** A stored die as the list shows it: names of its customer, manufacturer, machines and products. */
    private static Map<String, Object> dieView(Store store, Map<String, Object> die) {
        Map<String, Object> row = new LinkedHashMap<>(die);
        row.put("custname", name(store, "customers", "CompanyCustomerId", "CompanyCustomerName", str(die.get("custId"))));
        row.put("menufecturename", name(store, "die_manufacturers", "manufectureId", "menufecturename", str(die.get("manufectureId"))));
        List<String> machines = new ArrayList<>();
        for (String id : names(str(die.get("machineId")))) {
            machines.add(name(store, "machines", "Machine_Id", "Machine_Name", id));
        }
        row.put("machinename", String.join(",", machines));
        List<Map<String, Object>> products = new ArrayList<>();
        List<String> productNames = new ArrayList<>();
        for (String id : names(str(die.get("ProductIds")))) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("Id", id);
            product.put("Name", name(store, "customer_products", "ProductId", "ProductName", id));
            products.add(product);
            productNames.add(str(product.get("Name")));
        }
        row.put("ProductList", products);
        row.put("ProductList_string", String.join(", ", productNames));
        return row;
    }

    // ---------------------------------------------------------------- user-unit mapping

    private static void userUnits(BackendServer server, Store store) {
        // The units a user can be mapped to, as source locations.
        server.on("Trip/GetTripSourceLocationListV1", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> unit : store.table("units")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("SourceLocationId", unit.get("UnitId"));
                row.put("SourceLocationName", unit.get("UnitName"));
                row.put("Address", unit.get("Address"));
                row.put("IsManual", "0");
                row.put("IsCheck", "false");
                rows.add(row);
            }
            return ok(list("DataList", rows));
        });

        server.on("UserUnitMapping/GetUserUnitList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : store.table("users")) {
                List<Map<String, Object>> units = new ArrayList<>();
                for (Map<String, Object> mapping : store.where("user_units", "UserId", str(user.get("UserId")))) {
                    Map<String, Object> unit = new LinkedHashMap<>();
                    unit.put("UnitId", mapping.get("UnitId"));
                    unit.put("Unit_Name", name(store, "units", "UnitId", "UnitName", str(mapping.get("UnitId"))));
                    units.add(unit);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UserId", user.get("UserId"));
                row.put("Username", user.get("Username"));
                row.put("Mobile", user.get("Mobile"));
                row.put("DataUnitList", units);
                rows.add(row);
            }
            return ok(list("DataList", rows));
        });

        // The units sent replace the user's mapping.
        server.on("UserUnitMapping/SaveUserUnit", req -> {
            String userId = req.get("userids");
            if (store.find("users", "UserId", userId) == null) {
                return fail("User not found");
            }
            List<String> units = names(req.get("UnitIds"));
            if (units.isEmpty()) {
                return fail("Please Select atleast one item(s)");
            }
            for (String unit : units) {
                if (store.find("units", "UnitId", unit) == null) {
                    return fail("Unit not found");
                }
            }
            store.table("user_units").removeIf(row -> str(row.get("UserId")).equals(userId));
            for (String unit : units) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UserId", userId);
                row.put("UnitId", unit);
                store.table("user_units").add(row);
            }
            return ok("Units mapped successfully", null);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The row to save: a new one inserted for id "0", else the stored one (null when there is none). */
    private static Map<String, Object> saveRow(Store store, String table, String idKey, String id) {
        if (id.equals("0")) {
            return store.insert(table, idKey, new LinkedHashMap<>());
        }
        return store.find(table, idKey, id);
    }

    /** Whether another row than the one with this id already has the name (ignoring case). */
    private static boolean taken(Store store, String table, String idKey, String nameKey, String name, String id) {
        for (Map<String, Object> row : store.where(table, nameKey, name)) {
            if (!str(row.get(idKey)).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String name(Store store, String table, String idKey, String nameKey, String id) {
        Map<String, Object> row = store.find(table, idKey, id);
        return row == null ? "" : str(row.get(nameKey));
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

    private static String fileUrl(Req req, String name) {
        return "http://" + req.headers.get("Host") + "/files/" + name;
    }
}

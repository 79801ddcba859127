// Stand-in back end: HR & employees endpoints (data in stubs/backend/data/hr.json).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

public class HrApi implements Api {
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        lookups(server);
        employees(server);
        leavesAndSalaries(server);
        gateAttendance(server);
        machinesAndShifts(server);
        machineAttendance(server);
        production(server);
        contractors(server);
        monthlySummaries(server);
    }

    // ---------------------------------------------------------------- menu, summary and lookups

    private void lookups(BackendServer server) {
        server.on("HRAPI/GetMenuListforHR", req -> {
            Map<String, Object> reply = ok(list("DataList", store.table("hr_menu")));
            reply.put("AttendanceDefaultDate", "01" + today().substring(2));
            return reply;
        });
        server.on("admin/GetUserwiseUnitList", req -> {
            List<Map<String, Object>> units = new ArrayList<>();
            for (Map<String, Object> unit : store.table("units")) {
                units.add(map("SourceLocationId", unit.get("UnitId"), "SourceLocationName", unit.get("UnitName")));
            }
            return ok(list("DataList", units));
        });
        server.on("Tolltax/getmonths", req -> {
            List<Map<String, Object>> months = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                months.add(map("Id", String.valueOf(i + 1), "Name", MONTHS[i]));
            }
            return ok(list("DataList", months));
        });
        server.on("Tolltax/getyears", req -> {
            List<Map<String, Object>> years = new ArrayList<>();
            for (int year = 2020; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
                years.add(map("Id", String.valueOf(year), "Name", String.valueOf(year)));
            }
            return ok(list("DataList", years));
        });
        server.on("Employee/GetMasterDesignationList", req -> ok(list("DataList", store.table("designations"))));
        server.on("HRAPI/GetMachineTypeList", req -> ok(list("DataList", store.table("machine_types"))));
        server.on("MachineAttendance/GetMachineShiftCategoryList", req -> ok(store.table("shift_categories")));
        server.on("admin/GetCustomerList", req -> {
            List<Map<String, Object>> customers = new ArrayList<>();
            for (Map<String, Object> customer : store.table("customers")) {
                customers.add(map("Id", customer.get("CompanyCustomerId"), "Name", customer.get("CompanyCustomerName")));
            }
            return ok(list("DataList", customers));
        });
        server.on("admin/GetCustomerProductList1", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> product : store.where("customer_products", "CompanyCustomerId", req.get("customerId"))) {
                String location = str(product.get("CompanyCustomerLocationId"));
                if (all(req.get("custlocid")) || location.isEmpty() || location.equals(req.get("custlocid"))) {
                    products.add(map("Id", product.get("ProductId"), "Name", product.get("ProductName"), "IsCheck", "0"));
                }
            }
            return ok(products.isEmpty() ? "No product found" : "Success", list("DataList", products));
        });
        server.on("admin/GetPunchingMachineList", req -> {
            List<Map<String, Object>> machines = new ArrayList<>();
            for (Map<String, Object> machine : store.table("machines")) {
                machines.add(map("Id", machine.get("Machine_Id"), "Name", machine.get("Machine_Name")));
            }
            return ok(list("DataList", machines));
        });
        server.on("Report/GetHRSummary", req -> {
            String date = req.get("AttendanceDate").isEmpty() ? today() : req.get("AttendanceDate");
            int[][] counts = new int[3][5];
            for (Map<String, Object> employee : activeEmployees(req.get("UnitId"))) {
                Map<String, Object> shift = shiftOf(str(employee.get("Machineshiftid")));
                int category = shift == null ? 1 : (int) number(shift.get("MachineShiftCategoryId"));
                if (category < 1 || category > 2) {
                    continue;
                }
                counts[category][0]++;
                Map<String, Object> mark = attendanceOf(str(employee.get("Id")), date);
                String status = mark == null ? "" : str(mark.get("IsAbsentPresent"));
                counts[category][status.equals("0") ? 1 : status.matches("[23]") ? 2 : status.equals("1") ? 3 : 4]++;
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            String[] names = {"Total", "Pesent", "Leave", "Absent", "Unrecorded"};
            for (int i = 0; i < 5; i++) {
                summary.put("Day_" + names[i], String.valueOf(counts[1][i]));
                summary.put("Night_" + names[i], String.valueOf(counts[2][i]));
            }
            double salary = 0;
            String[] month = date.split("-");
            for (Map<String, Object> row : store.table("employee_salary_summaries")) {
                if (month.length == 3 && str(row.get("MonthId")).equals(String.valueOf(Integer.parseInt(month[1]))) && str(row.get("Year")).equals(month[2])) {
                    salary += number(row.get("Total_Payable_Salary"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(summary);
            Map<String, Object> data = list("HRSummaryList", rows);
            data.put("TotalPayableSalary", salary > 0 ? "Salary Expense : " + amount(salary) : "");
            return ok(data);
        });
    }

    // ---------------------------------------------------------------- employees

    private void employees(BackendServer server) {
        server.on("Employee/GetEmployeeList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> employee : store.table("employees")) {
                if (!all(req.get("UnitId")) && !str(employee.get("Unitid")).equals(req.get("UnitId"))
                        || !flagMatches(employee.get("Isblacklist"), req.get("Isblacklist"))
                        || !flagMatches(employee.get("IsResigned"), req.get("IsResignedFilter"))) {
                    continue;
                }
                rows.add(employeeView(req, employee));
            }
            return ok(rows.isEmpty() ? "No employee found" : "Success", list("DataList", rows));
        });
        server.on("Employee/SaveEmployeeDetails_V5", req -> {
            if (req.get("EmployeeName").trim().isEmpty()) {
                return fail("Please enter Employee name");
            }
            if (!req.get("Mobile").trim().matches("\\d{10}")) {
                return fail("Please enter valid mobile number");
            }
            for (Map<String, Object> other : store.where("employees", "Mobile", req.get("Mobile").trim())) {
                if (!str(other.get("Id")).equals(req.get("EmpId"))) {
                    return fail("Employee with this mobile number already exists");
                }
            }
            Map<String, Object> employee = row("employees", "Id", req.get("EmpId"));
            if (employee == null) {
                return fail("Employee not found");
            }
            copy(req, employee, "Name", "EmployeeName", "Mobile", "Mobile", "Email", "Email", "Gender", "Gender", "DOJ", "DOJ",
                    "Employee_DOB", "DOB", "UPI_ID", "UPIID", "Bank_Name", "BankName", "Account_No", "AccountNo", "IFSC_Code", "IFSCCode",
                    "AdhaarCardNo", "AdhaarCardNo", "AdhaarCard_Attachement_Front", "AdhaarCardAttachementFront",
                    "AdhaarCard_Attachement_Back", "AdhaarCardAttachementBack", "EmpImage", "EmpImage", "LeaveDate", "LeaveDate",
                    "LeaveRemarks", "LeaveRemarks", "Contratorid", "contratorid", "Isblacklist", "isblacklist", "Machineshiftid", "machineshiftid",
                    "Unitid", "unitid", "Remarks", "remarks", "IsSuperVisior", "issupervisor", "Isoperator", "isoperator", "IspfDeduct", "ispfDeduct",
                    "PfNumber", "pfNumber", "IsSalaryMode", "isSalaryMode", "DesignationId", "designationid", "IsResigned", "IsResigned",
                    "IsLunch", "IsLunch", "IsDinner", "IsDinner");
            return saved("employees", "Id", employee, "Employee");
        });
        server.on("Employee/DeleteEmployee", req -> deleted("employees", "Id", req.get("EmpId"), "Employee"));
    }

    private Map<String, Object> employeeView(Req req, Map<String, Object> employee) {
        Map<String, Object> view = new LinkedHashMap<>(employee);
        String id = str(employee.get("Id"));
        view.put("UnitName", name("units", "UnitId", employee.get("Unitid"), "UnitName"));
        view.put("DesignationName", name("designations", "Id", employee.get("DesignationId"), "Name"));
        view.put("EmpImageUrl", fileUrl(req, str(employee.get("EmpImage"))));
        view.put("AdhaarCard_Attachement_Front_URL", fileUrl(req, str(employee.get("AdhaarCard_Attachement_Front"))));
        view.put("AdhaarCard_Attachement_Back_URL", fileUrl(req, str(employee.get("AdhaarCard_Attachement_Back"))));
        Map<String, Object> salary = latest(store.where("employee_salaries", "EmpId", id));
        view.put("Perhoursalary", salary == null ? "" : salary.get("PerHourSalary"));
        view.put("Pfcutdetails", salary == null ? "" : salary.get("PF_Amount"));
        String month = today().substring(2);
        int leaves = 0;
        for (Map<String, Object> leave : store.where("employee_leaves", "EmpId", id)) {
            if (str(leave.get("StartDate")).endsWith(month)) {
                leaves++;
            }
        }
        view.put("CurrentMontLeave", String.valueOf(leaves));
        return view;
    }

    // ---------------------------------------------------------------- leaves and salary details

    private void leavesAndSalaries(BackendServer server) {
        server.on("Employee/GetEmployeeLeaveDetails", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> leave : store.where("employee_leaves", "EmpId", req.get("EmpId"))) {
                Map<String, Object> view = new LinkedHashMap<>(leave);
                view.put("LeaveType", "1".equals(str(leave.get("LeaveTypeId"))) ? "Company Work" : "Personal Work");
                view.put("EmployeeSign", fileUrl(req, str(leave.get("EmployeeSign"))));
                view.put("AuthorizationSign", fileUrl(req, str(leave.get("AuthorizationSign"))));
                view.put("AttachementList", files(req, str(leave.get("Attachement")), "VoucherAttachement"));
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No leave found" : "Success", list("DataList", rows));
        });
        server.on("Employee/SaveEmployeeLeave", req -> {
            if (store.find("employees", "Id", req.get("EmpId")) == null) {
                return fail("Employee not found");
            }
            Date start = DriverApi.date(req.get("StartDate"));
            Date end = DriverApi.date(req.get("EndDate"));
            if (start == null || end == null || end.before(start)) {
                return fail("End date must not be before start date");
            }
            Map<String, Object> leave = row("employee_leaves", "EmployeeLeaveId", req.get("Employee_Leave_Id"));
            if (leave == null) {
                return fail("Leave not found");
            }
            copy(req, leave, "EmpId", "EmpId", "StartDate", "StartDate", "EndDate", "EndDate", "LeaveRemarks", "LeaveRemarks",
                    "LeaveTypeId", "LeaveType", "Attachement", "Attachement", "EmployeeSign", "EmployeeSign", "AuthorizationSign", "AuthorizeSign");
            return saved("employee_leaves", "EmployeeLeaveId", leave, "Leave");
        });
        server.on("Employee/DeleteEmployeeLeave", req -> deleted("employee_leaves", "EmployeeLeaveId", req.get("Employee_Leave_Details_Id"), "Leave"));
        server.on("Employee/DeleteEmployeeLeaveAttachment", req ->
                setFiles("employee_leaves", "EmployeeLeaveId", req.get("Employee_Leave_Details_Id"), "Attachement", req.get("Attachement")));

        server.on("Employee/GetEmployeeSalaryDetails", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> employee = store.find("employees", "Id", req.get("EmpId"));
            for (Map<String, Object> salary : store.where("employee_salaries", "EmpId", req.get("EmpId"))) {
                Map<String, Object> view = new LinkedHashMap<>(salary);
                view.put("EmployeeName", employee == null ? "" : employee.get("Name"));
                view.put("Bill_Attachement_URLList", files(req, str(salary.get("Attachement")), "Bill_Attachement_URL"));
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No salary detail found" : "Success", list("EmployeeSalaryList", rows));
        });
        server.on("Employee/SaveEmployeeSalary", req -> {
            Map<String, Object> employee = store.find("employees", "Id", req.get("EmpId"));
            if (employee == null) {
                return fail("Employee not found");
            }
            if (number(req.get("PerHourSalary")) <= 0) {
                return fail("Please enter Per Hour Salary");
            }
            Map<String, Object> salary = row("employee_salaries", "Employee_Salary_Details_Id", req.get("Employee_Salary_Details_Id"));
            if (salary == null) {
                return fail("Salary detail not found");
            }
            copy(req, salary, "EmpId", "EmpId", "IncrementDate", "IncrementDate", "Expected_Production", "Expected_Production",
                    "PerHourSalary", "PerHourSalary", "PF_Amount", "PF_Amount", "Remarks", "Remarks", "Attachement", "Attachement",
                    "PFESI_Amount", "PFESI_Amount", "PFPTAX_Amount", "PFPTAX_Amount", "Petrol_Per_Day", "Petrol_Per_Day",
                    "Room_Rent_Per_Month", "Room_Rent_Per_Month");
            salary.put("UnitId", employee.get("Unitid"));
            return saved("employee_salaries", "Employee_Salary_Details_Id", salary, "Salary detail");
        });
        server.on("Employee/DeleteEmployeeSalary", req ->
                deleted("employee_salaries", "Employee_Salary_Details_Id", req.get("Employee_Salary_Details_Id"), "Salary detail"));
        server.on("Employee/DeleteEmployeeSalaryAttachment", req ->
                setFiles("employee_salaries", "Employee_Salary_Details_Id", req.get("Employee_Salary_Details_Id"), "Attachement", req.get("Attachement")));
    }

    // ---------------------------------------------------------------- gate in/out and gate passes

    private void gateAttendance(BackendServer server) {
        server.on("Employee/GetEmployeeGatePassAttendance", req -> {
            String date = req.get("AttendanceDate").isEmpty() ? today() : req.get("AttendanceDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> employee : store.table("employees")) {
                if (!all(req.get("UnitId")) && !str(employee.get("Unitid")).equals(req.get("UnitId"))
                        || !flagMatches(employee.get("Isblacklist"), req.get("Isblacklist"))
                        || !flagMatches(employee.get("IsResigned"), req.get("IsResignedFilter"))) {
                    continue;
                }
                Map<String, Object> shift = shiftOf(str(employee.get("Machineshiftid")));
                if (!all(req.get("Shift_Category_Id")) && (shift == null || !str(shift.get("MachineShiftCategoryId")).equals(req.get("Shift_Category_Id")))) {
                    continue;
                }
                String id = str(employee.get("Id"));
                Map<String, Object> gate = gateOf(id, date);
                String in = gate == null ? "" : str(gate.get("Intime"));
                String out = gate == null ? "" : str(gate.get("OutTime"));
                List<Map<String, Object>> passes = new ArrayList<>();
                boolean onPass = false;
                for (Map<String, Object> pass : passesOf(id, date)) {
                    passes.add(map("GetPassId", pass.get("GetPassId"), "OutTime", pass.get("OutTime"), "InTime", pass.get("InTime")));
                    onPass |= str(pass.get("InTime")).isEmpty();
                }
                if (!in.isEmpty() && out.isEmpty() && !onPass && passes.size() < 3) {
                    passes.add(map("GetPassId", "0", "OutTime", "", "InTime", ""));
                }
                String filter = req.get("IsFilter");
                if (filter.equals("1") && (in.isEmpty() || !out.isEmpty()) || filter.equals("2") && out.isEmpty() || filter.equals("3") && !onPass) {
                    continue;
                }
                Map<String, Object> view = map("EmpId", id, "EmployeeName", employee.get("Name"), "Mobile", employee.get("Mobile"),
                        "Email", employee.get("Email"), "EmpImageUrl", fileUrl(req, str(employee.get("EmpImage"))), "Intime", in, "OutTime", out,
                        "CurrentStatus", in.isEmpty() ? "0" : out.isEmpty() ? "1" : "2", "IsDisplayDelete", "1", "IsCheck", "false");
                view.put("GatedataList", passes);
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No employee found" : "Success", list("DataList", rows));
        });
        server.on("Employee/SaveEmployeeGateInOutAttendanceEntry", req -> {
            String date = req.get("AttendanceDate");
            if (store.find("employees", "Id", req.get("EmpId")) == null || DriverApi.date(date) == null) {
                return fail("Employee or date not found");
            }
            Map<String, Object> gate = gateOf(req.get("EmpId"), date);
            if (gate == null) {
                gate = store.insert("gate_attendance", "GateAttendanceId", map("EmpId", req.get("EmpId"), "AttendanceDate", date,
                        "UnitId", req.get("UnitId"), "Intime", "", "OutTime", ""));
            }
            boolean in = req.get("Status").equals("0");
            if (in ? !str(gate.get("Intime")).isEmpty() : str(gate.get("Intime")).isEmpty() || !str(gate.get("OutTime")).isEmpty()) {
                return fail(in ? "IN time already saved" : "OUT time can be saved only after IN time");
            }
            gate.put(in ? "Intime" : "OutTime", time(req.get("CustomTime")));
            return ok((in ? "IN" : "OUT") + " time saved successfully", null);
        });
        server.on("Employee/UpdateGateInOutAttendanceEntry", req -> {
            Map<String, Object> gate = gateOf(req.get("EmpId"), req.get("AttendanceDate"));
            if (gate == null) {
                return fail("No attendance found");
            }
            if (req.get("Status").equals("1")) {
                if (!str(gate.get("OutTime")).isEmpty()) {
                    return fail("Please revert OUT time first");
                }
                gate.put("Intime", "");
            } else {
                gate.put("OutTime", "");
            }
            return ok("Time reverted successfully", null);
        });
        server.on("Employee/SaveEmployeeGatePassInOutAttendanceEntry", req -> {
            String date = req.get("AttendanceDate");
            Map<String, Object> gate = gateOf(req.get("EmpId"), date);
            if (gate == null || str(gate.get("Intime")).isEmpty()) {
                return fail("Please save IN time first");
            }
            String now = time(req.get("CustomTime"));
            if (req.get("Status").equals("1")) {
                Map<String, Object> pass = store.insert("gate_passes", "GetPassId", map("EmpId", req.get("EmpId"), "AttendanceDate", date,
                        "OutTime", now, "InTime", ""));
                if (req.get("IsPermanantOut").equals("1")) {
                    gate.put("OutTime", now);
                    pass.put("InTime", now);
                }
                return ok("GatePass OUT time saved successfully", null);
            }
            Map<String, Object> pass = store.find("gate_passes", "GetPassId", req.get("gatepass_details_id"));
            if (pass == null) {
                return fail("GatePass not found");
            }
            pass.put("InTime", now);
            return ok("GatePass IN time saved successfully", null);
        });
        server.on("Employee/UpdateGatePassAttendanceEntry", req -> {
            Map<String, Object> pass = store.find("gate_passes", "GetPassId", req.get("gatepass_details_id"));
            if (pass == null) {
                return fail("GatePass not found");
            }
            if (req.get("Status").equals("2")) {
                pass.put("InTime", "");
            } else {
                store.delete("gate_passes", "GetPassId", req.get("gatepass_details_id"));
            }
            return ok("GatePass time reverted successfully", null);
        });
    }

    // ---------------------------------------------------------------- machines, shifts and their supervisors

    private void machinesAndShifts(BackendServer server) {
        server.on("HRAPI/GetMachineMasterList", req -> {
            List<Map<String, Object>> machines = new ArrayList<>();
            for (Map<String, Object> machine : store.table("machines")) {
                if ((all(req.get("Machine_Id")) || str(machine.get("Machine_Id")).equals(req.get("Machine_Id")))
                        && (all(req.get("UnitId")) || str(machine.get("UnitId")).equals(req.get("UnitId")))) {
                    machines.add(machineView(machine));
                }
            }
            String date = req.get("AttendanceDate");
            List<Map<String, Object>> mappings = new ArrayList<>();
            for (Map<String, Object> mapping : store.table("machine_shifts")) {
                Map<String, Object> machine = store.find("machines", "Machine_Id", str(mapping.get("Machine_Id")));
                if (machine == null || !all(req.get("Machine_Id")) && !str(mapping.get("Machine_Id")).equals(req.get("Machine_Id"))
                        || !all(req.get("UnitId")) && !str(mapping.get("UnitId")).equals(req.get("UnitId"))
                        || !all(req.get("Supervisor_Id")) && !str(mapping.get("Supervisor_Id")).equals(req.get("Supervisor_Id"))) {
                    continue;
                }
                Map<String, Object> view = machineView(machine);
                Map<String, Object> shift = store.find("shifts", "Shift_Id", str(mapping.get("Shift_Id")));
                view.putAll(mapping);
                view.put("Shift_Name", shift == null ? "" : shift.get("Shift_Name"));
                view.put("MachineShiftCategoryName", shift == null ? "" : name("shift_categories", "MachineShiftCategoryId",
                        shift.get("MachineShiftCategoryId"), "MachineShiftCategoryName"));
                view.put("Supervisor_Name", name("employees", "Id", mapping.get("Supervisor_Id"), "Name"));
                view.put("MachineName_With_ShiftName", machine.get("Machine_Name") + " - " + view.get("Shift_Name"));
                if (!date.isEmpty()) {
                    attendanceCounts(view, str(mapping.get("Machine_Shift_Id")), date);
                }
                mappings.add(view);
            }
            Map<String, Object> data = list("DataList", machines);
            data.put("MachineShiftList", mappings);
            return ok(machines.isEmpty() && mappings.isEmpty() ? "No machine found" : "Success", data);
        });
        server.on("HRAPI/SaveMachineMaster", req -> {
            if (req.get("Machine_Name").trim().isEmpty() || all(req.get("UnitId")) || all(req.get("Machine_Type_Id"))) {
                return fail("Unit, machine name and machine type are required");
            }
            Map<String, Object> machine = row("machines", "Machine_Id", req.get("Machine_Id"));
            if (machine == null) {
                return fail("Machine not found");
            }
            copy(req, machine, "Machine_Name", "Machine_Name", "Machine_Code", "Machine_Code", "Machine_Type_Id", "Machine_Type_Id", "UnitId", "UnitId");
            return saved("machines", "Machine_Id", machine, "Machine");
        });
        server.on("HRAPI/DeleteMachineMaster", req -> {
            store.table("machine_shifts").removeIf(mapping -> str(mapping.get("Machine_Id")).equals(req.get("Machine_Id")));
            return deleted("machines", "Machine_Id", req.get("Machine_Id"), "Machine");
        });

        server.on("HRAPI/GetMachineShiftMasterList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> shift : store.table("shifts")) {
                if ((all(req.get("Shift_Id")) || str(shift.get("Shift_Id")).equals(req.get("Shift_Id")))
                        && (all(req.get("UnitId")) || str(shift.get("UnitId")).equals(req.get("UnitId")))) {
                    Map<String, Object> view = new LinkedHashMap<>(shift);
                    view.put("Unit_Name", name("units", "UnitId", shift.get("UnitId"), "UnitName"));
                    view.put("MachineShiftCategoryName", name("shift_categories", "MachineShiftCategoryId", shift.get("MachineShiftCategoryId"), "MachineShiftCategoryName"));
                    rows.add(view);
                }
            }
            return ok(rows.isEmpty() ? "No shift found" : "Success", list("DataList", rows));
        });
        server.on("HRAPI/SaveMachineShiftMaster", req -> {
            if (req.get("Shift_Name").trim().isEmpty() || all(req.get("UnitId")) || all(req.get("machine_shift_category_id"))) {
                return fail("Unit, shift name and category are required");
            }
            Map<String, Object> shift = row("shifts", "Shift_Id", req.get("Shift_Id"));
            if (shift == null) {
                return fail("Shift not found");
            }
            copy(req, shift, "Shift_Name", "Shift_Name", "StartTime", "Shift_Start_Time", "EndTime", "Shift_End_Time", "UnitId", "UnitId",
                    "MachineShiftCategoryId", "machine_shift_category_id");
            return saved("shifts", "Shift_Id", shift, "Shift");
        });
        server.on("HRAPI/DeleteMachineShiftMaster", req -> {
            if (!store.where("machine_shifts", "Shift_Id", req.get("Shift_Id")).isEmpty()) {
                return fail("Shift is assigned to a machine");
            }
            return deleted("shifts", "Shift_Id", req.get("Shift_Id"), "Shift");
        });

        server.on("HRAPI/Save_Machine_Shift_Supervisor_Mapping", req -> {
            if (store.find("machines", "Machine_Id", req.get("Machine_Id")) == null || store.find("shifts", "Shift_Id", req.get("Shift_Id")) == null
                    || store.find("employees", "Id", req.get("Supervisor_Id")) == null) {
                return fail("Machine, shift and supervisor are required");
            }
            for (Map<String, Object> other : store.where("machine_shifts", "Machine_Id", req.get("Machine_Id"))) {
                if (str(other.get("Shift_Id")).equals(req.get("Shift_Id")) && !str(other.get("Machine_Shift_Id")).equals(req.get("Machine_Shift_Id"))) {
                    return fail("Shift is already assigned to this machine");
                }
            }
            Map<String, Object> mapping = row("machine_shifts", "Machine_Shift_Id", req.get("Machine_Shift_Id"));
            if (mapping == null) {
                return fail("Machine shift not found");
            }
            copy(req, mapping, "Machine_Id", "Machine_Id", "Shift_Id", "Shift_Id", "Supervisor_Id", "Supervisor_Id", "UnitId", "UnitId");
            return saved("machine_shifts", "Machine_Shift_Id", mapping, "Machine shift");
        });
        server.on("HRAPI/DeleteSave_Machine_Shift_Supervisor_Mapping", req ->
                deleted("machine_shifts", "Machine_Shift_Id", req.get("Machine_Shift_Id"), "Machine shift"));
    }

    private Map<String, Object> machineView(Map<String, Object> machine) {
        Map<String, Object> view = new LinkedHashMap<>(machine);
        view.put("Unit_Name", name("units", "UnitId", machine.get("UnitId"), "UnitName"));
        view.put("Machine_Type", name("machine_types", "Machine_Type_Id", machine.get("Machine_Type_Id"), "Machine_Type"));
        List<String> shifts = new ArrayList<>();
        for (Map<String, Object> mapping : store.where("machine_shifts", "Machine_Id", str(machine.get("Machine_Id")))) {
            shifts.add(name("shifts", "Shift_Id", mapping.get("Shift_Id"), "Shift_Name"));
        }
        view.put("Assigned_Shift_Names", String.join(", ", shifts));
        return view;
    }

    private void attendanceCounts(Map<String, Object> view, String machineShiftId, String date) {
        int assigned = 0, present = 0, absent = 0, leave = 0, companyLeave = 0, temporary = 0;
        for (Map<String, Object> employee : activeEmployees("")) {
            if (str(employee.get("Machineshiftid")).equals(machineShiftId)) {
                assigned++;
            }
        }
        for (Map<String, Object> mark : store.where("work_attendance", "Machine_Shift_Id", machineShiftId)) {
            if (!str(mark.get("AttendanceDate")).equals(date)) {
                continue;
            }
            String status = str(mark.get("IsAbsentPresent"));
            present += status.equals("0") ? 1 : 0;
            absent += status.equals("1") ? 1 : 0;
            leave += status.equals("2") ? 1 : 0;
            companyLeave += status.equals("3") ? 1 : 0;
            temporary += str(mark.get("IsTemporary")).equals("1") ? 1 : 0;
        }
        view.put("PermAssignedEmployees", String.valueOf(assigned));
        view.put("TempAssignedEmployees", String.valueOf(temporary));
        view.put("No_Of_Employees", String.valueOf(assigned + temporary));
        view.put("NoOfPresentEmployees", String.valueOf(present));
        view.put("NoOfAbsentEmployees", String.valueOf(absent));
        view.put("NoOfOnLeaveEmployees", String.valueOf(leave));
        view.put("NoOfOnCompanyLeaveEmployees", String.valueOf(companyLeave));
        view.put("IsAttendanceDone", present + absent + leave + companyLeave > 0 ? "1" : "0");
    }

    // ---------------------------------------------------------------- machine-wise daily attendance

    private void machineAttendance(BackendServer server) {
        server.on("MachineAttendance/GetWorkerListByMachine_Shift_Id", req -> {
            String shiftId = req.get("Machine_Shift_Id");
            String date = req.get("AttendanceDate");
            Map<String, Object> mapping = store.find("machine_shifts", "Machine_Shift_Id", shiftId);
            if (mapping == null) {
                return fail("Machine shift not found");
            }
            String machineName = name("machines", "Machine_Id", mapping.get("Machine_Id"), "Machine_Name");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> listed = new ArrayList<>();
            for (Map<String, Object> mark : store.where("work_attendance", "Machine_Shift_Id", shiftId)) {
                if (str(mark.get("AttendanceDate")).equals(date)) {
                    rows.add(workerView(mark, machineName));
                    listed.add(str(mark.get("EmpId")));
                }
            }
            for (Map<String, Object> employee : activeEmployees("")) {
                if (str(employee.get("Machineshiftid")).equals(shiftId) && !listed.contains(str(employee.get("Id")))) {
                    rows.add(workerView(map("EmpId", employee.get("Id"), "EmployeeAttendanceId", "0", "IsAbsentPresent", "0",
                            "IsTemporary", "0", "AttendanceDate", ""), machineName));
                }
            }
            return ok(rows.isEmpty() ? "No employee is assigned to this machine" : "Success", list("DataList", rows));
        });
        server.on("MachineAttendance/TakeAttendanceOfEmployeeV2", req -> {
            String shiftId = req.get("Machine_Shift_Id");
            String date = req.get("AttendanceDate");
            if (store.find("machine_shifts", "Machine_Shift_Id", shiftId) == null || DriverApi.date(date) == null) {
                return fail("Machine shift and date are required");
            }
            JsonElement data = JsonParser.parseString(req.get("Attendance_Data").isEmpty() ? "[]" : req.get("Attendance_Data"));
            int saved = 0;
            for (JsonElement element : data.getAsJsonArray()) {
                JsonObject worker = element.getAsJsonObject();
                String empId = text(worker, "EmpId");
                if (store.find("employees", "Id", empId) == null) {
                    continue;
                }
                Map<String, Object> mark = null;
                for (Map<String, Object> other : store.where("work_attendance", "EmpId", empId)) {
                    if (str(other.get("AttendanceDate")).equals(date)) {
                        mark = other;
                    }
                }
                if (mark == null) {
                    mark = store.insert("work_attendance", "EmployeeAttendanceId", map("EmpId", empId, "AttendanceDate", date));
                }
                String status = text(worker, "IsAbsentPresent").isEmpty() ? "0" : text(worker, "IsAbsentPresent");
                mark.putAll(map("Machine_Shift_Id", shiftId, "UnitId", req.get("UnitId"), "Supervisor_Id", req.get("Supervisor_Id"),
                        "IsAbsentPresent", status, "NoOfHours", status.equals("0") ? text(worker, "NoOfHours") : "",
                        "Remarks", status.equals("0") ? text(worker, "Remarks") : "", "LeaveTypeId", text(worker, "LeaveTypeId"),
                        "LeaveRemark", text(worker, "LeaveRemark"), "IsTemporary", text(worker, "IsTemporary").isEmpty() ? "0" : text(worker, "IsTemporary")));
                saved++;
            }
            return saved == 0 ? fail("No attendance to save") : ok("Attendance saved successfully", null);
        });
        server.on("MachineAttendance/DeleteAttendanceOfEmployee", req ->
                deleted("work_attendance", "EmployeeAttendanceId", req.get("Employee_Attendance_Id"), "Attendance"));
    }

    private Map<String, Object> workerView(Map<String, Object> mark, String machineName) {
        Map<String, Object> view = new LinkedHashMap<>(mark);
        Map<String, Object> employee = store.find("employees", "Id", str(mark.get("EmpId")));
        view.put("EmployeeName", employee == null ? "" : employee.get("Name"));
        view.put("EmployeeMobile", employee == null ? "" : employee.get("Mobile"));
        view.put("MachineName", machineName);
        return view;
    }

    // ---------------------------------------------------------------- production entries

    private void production(BackendServer server) {
        server.on("MachineAttendance/GetProductionDetailsList_V2", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> work : store.table("production_work")) {
                if (!all(req.get("Employee_Daily_Work_Details_Id")) && !str(work.get("ProductionWorkId")).equals(req.get("Employee_Daily_Work_Details_Id"))
                        || !all(req.get("Machine_Shift_Id")) && !str(work.get("Machine_Shift_Id")).equals(req.get("Machine_Shift_Id"))
                        || !req.get("ProductionDate").isEmpty() && !str(work.get("EntryDate")).equals(req.get("ProductionDate"))) {
                    continue;
                }
                Map<String, Object> view = new LinkedHashMap<>(work);
                view.put("ProductName", name("customer_products", "ProductId", work.get("ProductId"), "ProductName"));
                view.put("Unit_Name", name("units", "UnitId", work.get("UnitId"), "UnitName"));
                view.put("Supervisor_Name", name("employees", "Id", work.get("Supervisor_Id"), "Name"));
                Map<String, Object> group = null;
                for (Map<String, Object> other : groups) {
                    if (other.get("key").equals(work.get("CustomerId") + "/" + work.get("CustomerLocationId") + "/" + work.get("ProductId") + "/" + work.get("productname"))) {
                        group = other;
                    }
                }
                if (group == null) {
                    group = map("key", work.get("CustomerId") + "/" + work.get("CustomerLocationId") + "/" + work.get("ProductId") + "/" + work.get("productname"),
                            "CustomerName", name("customers", "CompanyCustomerId", work.get("CustomerId"), "CompanyCustomerName"),
                            "CustomerLocationName", name("customer_locations", "CompanyCustomerLocationId", work.get("CustomerLocationId"), "CompanyCustomerLocationName"),
                            "ProductName", view.get("ProductName"), "productname", work.get("productname"));
                    group.put("ProductionList", new ArrayList<Map<String, Object>>());
                    groups.add(group);
                }
                ((List<Map<String, Object>>) group.get("ProductionList")).add(view);
            }
            for (Map<String, Object> group : groups) {
                group.remove("key");
            }
            return ok(groups.isEmpty() ? "No production found" : "Success", list("DataList", groups));
        });
        server.on("MachineAttendance/SaveDateWiseProduction", req -> {
            if (store.find("machine_shifts", "Machine_Shift_Id", req.get("Machine_Shift_Id")) == null || DriverApi.date(req.get("ProductionDate")) == null) {
                return fail("Machine shift and production date are required");
            }
            if (all(req.get("ProductId")) && req.get("productname").trim().isEmpty() || number(req.get("Total_Production")) <= 0) {
                return fail("Product and total production are required");
            }
            Map<String, Object> work = row("production_work", "ProductionWorkId", req.get("Employee_Daily_Work_Details_Id"));
            if (work == null) {
                return fail("Production entry not found");
            }
            copy(req, work, "EntryDate", "ProductionDate", "Supervisor_Id", "Supervisor_Id", "ProductId", "ProductId", "JDFNumber", "JDF_Number",
                    "Time", "Start_Time", "EndTime", "End_Time", "TotalProduction", "Total_Production", "UnitId", "UnitId", "CustomerId", "CustomerId",
                    "CustomerLocationId", "CustomerLocationId", "Machine_Shift_Id", "Machine_Shift_Id", "productname", "productname", "operatorname", "operatorname");
            return saved("production_work", "ProductionWorkId", work, "Production");
        });
        server.on("MachineAttendance/DeleteProductionDetails", req ->
                deleted("production_work", "ProductionWorkId", req.get("Employee_Daily_Work_Details_Id"), "Production"));
    }

    // ---------------------------------------------------------------- labour contractors and their monthly commission

    private void contractors(BackendServer server) {
        server.on("HRAPI/GetContractorMasterList", req -> {
            boolean monthly = !req.get("Month").isEmpty() && !req.get("Year").isEmpty();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> contractor : store.table("contractors")) {
                if (!all(req.get("Contractor_Id")) && !str(contractor.get("Contractor_Id")).equals(req.get("Contractor_Id"))
                        || monthly && !all(req.get("UnitId")) && !str(contractor.get("UnitId")).equals(req.get("UnitId"))) {
                    continue;
                }
                Map<String, Object> view = new LinkedHashMap<>(contractor);
                view.put("Unit_Name", name("units", "UnitId", contractor.get("UnitId"), "UnitName"));
                view.put("ConductorAttachementList", files(req, str(contractor.get("attachments")), "Conductor_Attachement"));
                if (monthly) {
                    commission(req, view);
                }
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No contractor found" : "Success", list("ContractorMasterList", rows));
        });
        server.on("HRAPI/SaveContractorMasterV1", req -> {
            if (req.get("Contractor_Name").trim().isEmpty() || !req.get("Contractor_Mobile").trim().matches("\\d{10}") || all(req.get("UnitId"))) {
                return fail("Unit, contractor name and a 10 digit mobile number are required");
            }
            Map<String, Object> contractor = row("contractors", "Contractor_Id", req.get("Contractor_Id"));
            if (contractor == null) {
                return fail("Contractor not found");
            }
            copy(req, contractor, "Contractor_Name", "Contractor_Name", "Contractor_Mobile", "Contractor_Mobile", "UnitId", "UnitId",
                    "adharcardnum", "adharcardnum", "adharcardphoto_front_path", "adharcardphoto_front", "adharcard_photo_back_path", "adharcard_photo_back",
                    "attachments", "attachments", "Per_Day_Comission", "Per_Day_Comission");
            return saved("contractors", "Contractor_Id", contractor, "Contractor");
        });
        server.on("HRAPI/DeleteContractorMaster", req -> {
            if (!store.where("employees", "Contratorid", req.get("Contractor_Id")).isEmpty()) {
                return fail("Contractor has employees");
            }
            return deleted("contractors", "Contractor_Id", req.get("Contractor_Id"), "Contractor");
        });
        server.on("HRAPI/GetDeleteContractorAttachment", req -> setFiles("contractors", "Contractor_Id", req.get("ContractorId"), "attachments", req.get("attachmentfiles")));
        server.on("HRAPI/SaveContractorMonthlyComissionSummary", req -> {
            if (store.find("contractors", "Contractor_Id", req.get("Contractor_Id")) == null) {
                return fail("Contractor not found");
            }
            Map<String, Object> saved = monthRow("contractor_commissions", "Contractor_Id", req.get("Contractor_Id"), req.get("monthid"), req.get("year"));
            copy(req, saved, "Per_Day_Comission", "Per_Day_Comission", "Total_Present_Days", "totalpresentdays", "Total_Comission", "totalComission",
                    "Opening_Upaad", "openingupaad", "Current_Month_Upaad", "cm_uppad", "Current_Month_Upaad_Deduction", "cm_upaad_ded",
                    "Closing_Upaad", "closing_upaad", "Total_Payable_Comission", "total_payable_Comission", "UnitId", "UnitId",
                    "ContractorSign", "ContractorSign", "AuthorizeSign", "AuthorizeSign");
            return withId(ok("Commission saved successfully", null), saved.get("RowId"));
        });
    }

    private void commission(Req req, Map<String, Object> view) {
        String id = str(view.get("Contractor_Id"));
        Map<String, Object> saved = findMonth("contractor_commissions", "Contractor_Id", id, req.get("Month"), req.get("Year"));
        view.put("Month", req.get("Month"));
        view.put("Year", req.get("Year"));
        if (saved != null) {
            view.putAll(saved);
            view.put("ContractorSign", fileUrl(req, str(saved.get("ContractorSign"))));
            view.put("AuthorizeSign", fileUrl(req, str(saved.get("AuthorizeSign"))));
            view.put("IsCommissionSaved", "1");
            return;
        }
        int days = 0;
        for (Map<String, Object> employee : store.where("employees", "Contratorid", id)) {
            days += presentDays(str(employee.get("Id")), req.get("Month"), req.get("Year"));
        }
        double total = days * number(view.get("Per_Day_Comission"));
        Map<String, Object> previous = findMonth("contractor_commissions", "Contractor_Id", id, previousMonth(req.get("Month")), previousYear(req.get("Month"), req.get("Year")));
        String opening = previous == null ? "0" : str(previous.get("Closing_Upaad"));
        view.putAll(map("Total_Present_Days", String.valueOf(days), "Total_Comission", amount(total), "Opening_Upaad", opening,
                "Current_Month_Upaad", "0", "Current_Month_Upaad_Deduction", "0", "Closing_Upaad", opening,
                "Total_Payable_Comission", amount(total), "IsCommissionSaved", "0", "ContractorSign", "", "AuthorizeSign", ""));
    }

    // ---------------------------------------------------------------- monthly salary sheets of drivers, conductors and employees

    private void monthlySummaries(BackendServer server) {
        server.on("driver/GetDriverAttendanceSummary", req -> staffSummary(req, "drivers", "DriverId", "DriverName", "SalaryAmt", "driver"));
        server.on("driver/GetConductorSalarySummary", req -> staffSummary(req, "conductors", "ConductorId", "ConductorName", "Salary", "conductor"));
        server.on("driver/SaveDriverMonthlyAttendanceSalarySummary", req -> saveStaffSummary(req, "drivers", "DriverId", req.get("driverid"), "driver"));
        server.on("driver/SaveConductorMonthlyAttendanceSalarySummary", req -> saveStaffSummary(req, "conductors", "ConductorId", req.get("CID"), "conductor"));

        server.on("MachineAttendance/GetEmployeeAttendanceSummary", req -> {
            String month = req.get("AttendanceMonth");
            String year = req.get("AttendanceYear");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> employee : store.table("employees")) {
                String id = str(employee.get("Id"));
                if (!all(req.get("UnitId")) && !str(employee.get("Unitid")).equals(req.get("UnitId"))
                        || !flagMatches(employee.get("Isblacklist"), req.get("IsBlackListed"))) {
                    continue;
                }
                Map<String, Object> saved = findMonth("employee_salary_summaries", "EmpId", id, month, year);
                Map<String, Object> view = employeeMonth(employee, month, year);
                if (saved != null && !req.get("IsIgnoreSaveData").equals("1")) {
                    view.putAll(saved);
                    view.put("DriverAttendanceSalaryId", saved.get("Employee_Attendance_Salary_Summary_Id"));
                    view.put("EmployeeSign", fileUrl(req, str(saved.get("EmployeeSign"))));
                    view.put("AuthorizeSign", fileUrl(req, str(saved.get("AuthorizeSign"))));
                    view.put("IsUpdated", "1");
                }
                if (req.get("IsAllDayAbsent").equals("1") && number(view.get("PresentDays")) > 0) {
                    continue;
                }
                rows.add(view);
            }
            return ok(rows.isEmpty() ? "No employee found" : "Success", list("DataList", rows));
        });
        server.on("MachineAttendance/SaveEmployeeSalarySummary", req -> {
            if (store.find("employees", "Id", req.get("EmpId")) == null) {
                return fail("Employee not found");
            }
            Map<String, Object> saved = monthRow("employee_salary_summaries", "EmpId", req.get("EmpId"), req.get("MonthId"), req.get("Year"));
            if (str(saved.get("Employee_Attendance_Salary_Summary_Id")).isEmpty()) {
                saved.put("Employee_Attendance_Salary_Summary_Id", saved.get("RowId"));
            }
            copy(req, saved, "TotalHours", "Total_Hours", "PresentDays", "Present_Days", "SalaryPerHrs", "Per_Hour_Rate", "TotalSalary", "Total_Salary",
                    "Opening_Upaad", "Opening_Upad", "Currrent_Month_Upaad", "Current_Month_Upaad", "Currrent_Month_Upaad_Deduction", "Current_Month_Upaad_Deduction",
                    "Closing_Upaad", "Closing_Upaad", "Pf_Deduct", "PF_Deduction", "VoucherAmount", "Voucher_Amount", "Total_Payable_Salary", "Total_Payable_Salary",
                    "UnitId", "UnitId", "NoOfWorkingHrs", "NoofHoursWorked", "GetPassHours", "Gate_Pass_Hours", "PFESIAmount", "PFESI_Amount",
                    "PFPTAXAmount", "PFPTAX_Amount", "EmployeeSign", "EmployeeSign", "AuthorizeSign", "AuthorizeSign", "LunchAmount", "Lunch_Amount",
                    "LunchPerDayAmount", "Lunch_Per_Day_Amount", "RoomRent", "Room_Rent", "RoomPerDayRent", "Room_Per_Day_Rent",
                    "PetrolAllowance", "Petrol_Allowance", "PetrolPerDayAllowance", "Petrol_Per_Day_Allowance", "PfDeductPerDay", "Pf_Deduct_PerDay",
                    "PFESIAmountPerDay", "PFESI_Amount_PerDay", "PFPTAXAmountPerDay", "PFPTAX_Amount_PerDay");
            return withId(ok("Salary summary saved successfully", null), saved.get("RowId"));
        });
    }

    private Map<String, Object> employeeMonth(Map<String, Object> employee, String month, String year) {
        String id = str(employee.get("Id"));
        int present = 0, absent = 0, leave = 0, companyLeave = 0;
        double hours = 0;
        for (Map<String, Object> mark : store.where("work_attendance", "EmpId", id)) {
            if (inMonth(mark.get("AttendanceDate"), month, year)) {
                String status = str(mark.get("IsAbsentPresent"));
                present += status.equals("0") ? 1 : 0;
                absent += status.equals("1") ? 1 : 0;
                leave += status.equals("2") ? 1 : 0;
                companyLeave += status.equals("3") ? 1 : 0;
                hours += status.equals("0") ? number(mark.get("NoOfHours")) : 0;
            }
        }
        double passHours = 0;
        for (Map<String, Object> pass : store.where("gate_passes", "EmpId", id)) {
            if (inMonth(pass.get("AttendanceDate"), month, year) && !str(pass.get("InTime")).isEmpty()) {
                passHours += (minutes(str(pass.get("InTime"))) - minutes(str(pass.get("OutTime")))) / 60.0;
            }
        }
        Map<String, Object> salary = latest(store.where("employee_salaries", "EmpId", id));
        double rate = salary == null ? 0 : number(salary.get("PerHourSalary"));
        double total = Math.max(0, hours - passHours) * rate;
        double pf = "1".equals(str(employee.get("IspfDeduct"))) && salary != null ? number(salary.get("PF_Amount")) : 0;
        Map<String, Object> previous = findMonth("employee_salary_summaries", "EmpId", id, previousMonth(month), previousYear(month, year));
        String opening = previous == null ? "0" : str(previous.get("Closing_Upaad"));
        return map("DriverAttendanceSalaryId", "0", "DriverId", id, "DriverName", employee.get("Name"), "EmployeeMobile", employee.get("Mobile"),
                "UnitId", employee.get("Unitid"), "AdharCardNumber", employee.get("AdhaarCardNo"), "IsPF", employee.get("IspfDeduct"), "IsUpdated", "0",
                "PresentDays", String.valueOf(present), "AbsentDays", String.valueOf(absent), "LeaveDays", String.valueOf(leave),
                "CompanyLeaveDays", String.valueOf(companyLeave), "GatePassHoursCompany", "0", "NoOfWorkingHrs", amount(hours),
                "GetPassHours", amount(passHours), "TotalHours", amount(Math.max(0, hours - passHours)), "SalaryPerHrs", amount(rate),
                "TotalSalary", amount(total), "Opening_Upaad", opening, "Currrent_Month_Upaad", "0", "Currrent_Month_Upaad_Deduction", "0",
                "Closing_Upaad", opening, "VoucherAmount", "0", "PfDeductPerDay", "0", "PFESIAmountPerDay", "0", "PFPTAXAmountPerDay", "0",
                "Pf_Deduct", amount(pf), "PFESIAmount", "0", "PFPTAXAmount", "0", "LunchPerDayAmount", "0", "LunchAmount", "0",
                "RoomPerDayRent", "0", "RoomRent", "0", "PetrolPerDayAllowance", "0", "PetrolAllowance", "0",
                "Total_Payable_Salary", amount(total - pf), "EmployeeSign", "", "AuthorizeSign", "");
    }

    private Object staffSummary(Req req, String table, String idKey, String nameKey, String salaryKey, String kind) {
        String month = req.get("month");
        String year = req.get("year");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> person : store.table(table)) {
            String id = str(person.get(idKey));
            if (!flagMatches(person.get("IsBlackList"), req.get("IsBlackListed"))) {
                continue;
            }
            List<Map<String, Object>> vehicles = new ArrayList<>();
            int present = 0;
            for (Map<String, Object> day : store.where("staff_attendance", "PersonId", id)) {
                if (!str(day.get("Kind")).equals(kind) || !inMonth(day.get("AttendanceDate"), month, year)) {
                    continue;
                }
                present++;
                Map<String, Object> vehicle = null;
                for (Map<String, Object> other : vehicles) {
                    vehicle = other.get("VehicleName").equals(day.get("VehicleName")) ? other : vehicle;
                }
                if (vehicle == null) {
                    vehicles.add(vehicle = map("VehicleName", day.get("VehicleName"), "DayCount", "0"));
                }
                vehicle.put("DayCount", String.valueOf(Integer.parseInt(str(vehicle.get("DayCount"))) + 1));
            }
            if (req.get("IsAllDayAbsent").equals("1") && present > 0) {
                continue;
            }
            Map<String, Object> view;
            Map<String, Object> saved = findMonth("staff_salary_summaries", "PersonId", kind + id, month, year);
            if (saved != null) {
                view = new LinkedHashMap<>(saved);
                view.put("EmployeeSign", fileUrl(req, str(saved.get("EmployeeSign"))));
                view.put("AuthorizeSign", fileUrl(req, str(saved.get("AuthorizeSign"))));
                view.put("IsUpdated", "1");
            } else {
                double perDay = Math.round(number(person.get(salaryKey)) / 30 * 100) / 100.0;
                Map<String, Object> previous = findMonth("staff_salary_summaries", "PersonId", kind + id, previousMonth(month), previousYear(month, year));
                String opening = previous == null ? str(person.get("UpaadAmount")) : str(previous.get("Closing_Upaad"));
                double total = perDay * present;
                view = map("DriverAttendanceSalaryId", "0", "IsUpdated", "0", "PresentDays", String.valueOf(present), "SalaryPerDay", amount(perDay),
                        "TotalSalary", amount(total), "Opening_Upaad", opening.isEmpty() ? "0" : opening, "Currrent_Month_Upaad", "0",
                        "Currrent_Month_Upaad_Deduction", "0", "Closing_Upaad", opening.isEmpty() ? "0" : opening, "VoucherAmount", "0", "Pf_Deduct", "0",
                        "PFESIAmount", "0", "PFPTAXAmount", "0", "Total_Payable_Salary", amount(total), "EmployeeSign", "", "AuthorizeSign", "");
            }
            view.putAll(map("DriverId", id, "DriverName", person.get(nameKey), "Mobile", person.get("Mobile"),
                    "AdharCardNumber", person.get("AdharCardNumber"), "IsAvailableInCurrentMonth", present > 0 ? "1" : "0"));
            view.put("DriverVehicleList", vehicles);
            rows.add(view);
        }
        return ok(rows.isEmpty() ? "No record found" : "Success", list("DataList", rows));
    }

    private Object saveStaffSummary(Req req, String table, String idKey, String id, String kind) {
        if (store.find(table, idKey, id) == null) {
            return fail("Record not found");
        }
        Map<String, Object> saved = monthRow("staff_salary_summaries", "PersonId", kind + id, req.get("monthid"), req.get("year"));
        saved.put("DriverAttendanceSalaryId", saved.get("RowId"));
        copy(req, saved, "PresentDays", "totalpresentdays", "TotalSalary", "totsalary", "Opening_Upaad", "openingupaad",
                "Currrent_Month_Upaad", "cm_uppad", "Currrent_Month_Upaad_Deduction", "cm_upaad_ded", "Closing_Upaad", "closing_upaad",
                "Pf_Deduct", "pf_ded", "Total_Payable_Salary", "total_payable_salary", "VoucherAmount", "voucher_amount", "UnitId", "UnitId",
                "EmployeeSign", "EmployeeSign", "AuthorizeSign", "AuthorizeSign");
        if (number(saved.get("PresentDays")) > 0) {
            saved.put("SalaryPerDay", amount(number(saved.get("TotalSalary")) / number(saved.get("PresentDays"))));
        }
        return withId(ok("Salary summary saved successfully", null), saved.get("RowId"));
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> activeEmployees(String unitId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> employee : store.table("employees")) {
            if (!"1".equals(str(employee.get("Isblacklist"))) && !"1".equals(str(employee.get("IsResigned")))
                    && (all(unitId) || str(employee.get("Unitid")).equals(unitId))) {
                rows.add(employee);
            }
        }
        return rows;
    }

    private Map<String, Object> shiftOf(String machineShiftId) {
        Map<String, Object> mapping = store.find("machine_shifts", "Machine_Shift_Id", machineShiftId);
        return mapping == null ? null : store.find("shifts", "Shift_Id", str(mapping.get("Shift_Id")));
    }

    private Map<String, Object> attendanceOf(String empId, String date) {
        for (Map<String, Object> mark : store.where("work_attendance", "EmpId", empId)) {
            if (str(mark.get("AttendanceDate")).equals(date)) {
                return mark;
            }
        }
        return null;
    }

    private Map<String, Object> gateOf(String empId, String date) {
        for (Map<String, Object> gate : store.where("gate_attendance", "EmpId", empId)) {
            if (str(gate.get("AttendanceDate")).equals(date)) {
                return gate;
            }
        }
        return null;
    }

    private List<Map<String, Object>> passesOf(String empId, String date) {
        List<Map<String, Object>> passes = new ArrayList<>();
        for (Map<String, Object> pass : store.where("gate_passes", "EmpId", empId)) {
            if (str(pass.get("AttendanceDate")).equals(date)) {
                passes.add(pass);
            }
        }
        return passes;
    }

    private int presentDays(String empId, String month, String year) {
        int days = 0;
        for (Map<String, Object> mark : store.where("work_attendance", "EmpId", empId)) {
            days += inMonth(mark.get("AttendanceDate"), month, year) && "0".equals(str(mark.get("IsAbsentPresent"))) ? 1 : 0;
        }
        return days;
    }

    /** The row a save writes into: the stored one for a known id, a new one (added on success) for "" or "0", null for an unknown id. */
    private Map<String, Object> row(String table, String idKey, String id) {
        if (all(id)) {
            return new LinkedHashMap<>();
        }
        return store.find(table, idKey, id);
    }

    private Object saved(String table, String idKey, Map<String, Object> row, String what) {
        boolean added = str(row.get(idKey)).isEmpty();
        if (added) {
            store.insert(table, idKey, row);
        }
        return withId(ok(what + (added ? " added" : " updated") + " successfully", null), row.get(idKey));
    }

    private static Map<String, Object> withId(Map<String, Object> reply, Object id) {
        reply.put("Id", str(id));
        return reply;
    }

    private Object deleted(String table, String idKey, String id, String what) {
        return store.delete(table, idKey, id) ? ok(what + " deleted successfully", null) : fail(what + " not found");
    }

    private Object setFiles(String table, String idKey, String id, String fileKey, String files) {
        Map<String, Object> row = store.find(table, idKey, id);
        if (row == null) {
            return fail("Record not found");
        }
        row.put(fileKey, files);
        return ok("Attachment deleted successfully", null);
    }

    private Map<String, Object> findMonth(String table, String key, String id, String month, String year) {
        for (Map<String, Object> row : store.where(table, key, id)) {
            if (str(row.get("MonthId")).equals(month) && str(row.get("Year")).equals(year)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, Object> monthRow(String table, String key, String id, String month, String year) {
        Map<String, Object> row = findMonth(table, key, id, month, year);
        return row != null ? row : store.insert(table, "RowId", map(key, id, "MonthId", month, "Year", year));
    }

    private String name(String table, String idKey, Object id, String nameKey) {
        Map<String, Object> row = store.find(table, idKey, str(id));
        return row == null ? "" : str(row.get(nameKey));
    }

    private static Map<String, Object> latest(List<Map<String, Object>> salaries) {
        Map<String, Object> latest = null;
        for (Map<String, Object> salary : salaries) {
            Date date = DriverApi.date(str(salary.get("IncrementDate")));
            Date best = latest == null ? null : DriverApi.date(str(latest.get("IncrementDate")));
            if (latest == null || date != null && (best == null || !date.before(best))) {
                latest = salary;
            }
        }
        return latest;
    }

    /** Copies request params into a row: pairs of (row key, param name). */
    private static void copy(Req req, Map<String, Object> row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], req.get(pairs[i + 1]).trim());
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(str(pairs[i]), pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    private static List<Map<String, Object>> files(Req req, String names, String key) {
        List<Map<String, Object>> urls = new ArrayList<>();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                urls.add(map(key, fileUrl(req, name.trim())));
            }
        }
        return urls;
    }

    private static String fileUrl(Req req, String name) {
        return name.isEmpty() || name.startsWith("http") ? name : "http://" + req.headers.get("Host") + "/files/" + name;
    }

    /** "", "0" and "-1" select everything. */
    private static boolean all(String filter) {
        return filter == null || filter.trim().isEmpty() || filter.trim().matches("0|-1");
    }

    /** A "1"/"0" filter on a yes/no column; any other value (e.g. "2") lets every row through. */
    private static boolean flagMatches(Object value, String filter) {
        boolean yes = str(value).matches("1|true|True");
        return filter.equals("1") ? yes : !filter.equals("0") || !yes;
    }

    private static boolean inMonth(Object date, String month, String year) {
        String[] parts = str(date).split("-");
        return parts.length == 3 && month.matches("\\d+") && Integer.parseInt(parts[1]) == Integer.parseInt(month) && parts[2].equals(year);
    }

    private static String previousMonth(String month) {
        int value = month.matches("\\d+") ? Integer.parseInt(month) : 1;
        return String.valueOf(value == 1 ? 12 : value - 1);
    }

    private static String previousYear(String month, String year) {
        return "1".equals(month) && year.matches("\\d+") ? String.valueOf(Integer.parseInt(year) - 1) : year;
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /** The app sends "H:m" from a picker, or "" for now; stored as "hh:mm AM". */
    private static String time(String custom) {
        Calendar now = Calendar.getInstance();
        if (custom.matches("\\d{1,2}:\\d{1,2}")) {
            now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(custom.split(":")[0]));
            now.set(Calendar.MINUTE, Integer.parseInt(custom.split(":")[1]));
        }
        return new SimpleDateFormat("hh:mm a", Locale.US).format(now.getTime());
    }

    private static int minutes(String time) {
        try {
            Date parsed = new SimpleDateFormat("hh:mm a", Locale.US).parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsed);
            return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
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
}

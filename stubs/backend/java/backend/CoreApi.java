// Stand-in back end: log in (OTP), user state, version check, device registration, upload settings and the home screen.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Replies.fail;
import static backend.Replies.list;
import static backend.Replies.ok;
import static backend.Store.str;

public class CoreApi implements Api {
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        Store store = server.store();

        server.on("user/SendOtp", req -> {
            Map<String, Object> user = user(store, req);
            if (user == null) {
                return fail(noUser(req));
            }
            if (!active(user)) {
                return fail("Your account is not active");
            }
            String otp = String.format("%06d", random.nextInt(1000000));
            otps.put(str(user.get("UserId")), otp);
            boolean byMobile = !req.get("MobileNumber").trim().isEmpty();
            server.otpSent(byMobile ? req.get("MobileNumber").trim() : req.get("Email").trim(), otp);
            return ok(byMobile ? "OTP sent to your mobile number" : "OTP sent to your email", null);
        });

        server.on("user/VerifyOtp", req -> {
            Map<String, Object> user = user(store, req);
            if (user == null) {
                return fail(noUser(req));
            }
            String id = str(user.get("UserId"));
            if (!req.get("OTP").trim().equals(otps.get(id))) {
                return fail("Invalid OTP");
            }
            otps.remove(id);
            List<Map<String, Object>> details = new ArrayList<>();
            details.add(user);
            Map<String, Object> reply = ok(list("UserDetails", details));
            reply.put("EmpId", str(user.get("EmpId")));
            return reply;
        });

        server.on("User/IsUserActive", req -> {
            Map<String, Object> user = store.find("users", "UserId", req.get("userId"));
            if (user == null) {
                return fail("User not found");
            }
            if (!active(user)) {
                return fail("Your account is not active");
            }
            Map<String, Object> reply = ok("User is active", null);
            reply.put("IsTestUser", user.get("IsTestUser"));
            return reply;
        });

        server.on("admin/GetAppVersionData_V1", req -> {
            int sent = req.getInt("AppVersion", -1);
            if (sent < 0) {
                return fail("AppVersion is required");
            }
            Map<String, Object> version = store.table("appversion").get(0);
            int current = Integer.parseInt(str(version.get("Version")));
            Map<String, Object> reply = ok(current > sent ? "A new version is available" : "You have the latest version", null);
            reply.put("Version", String.valueOf(current));
            reply.put("IsForceUpdate", sent < Integer.parseInt(str(version.get("MinVersion"))));
            reply.put("PlayStoreURL1", version.get("PlayStoreURL1"));
            reply.put("PlayStoreURL2", version.get("PlayStoreURL2"));
            return reply;
        });

        server.on("Notification/DeviceRegister", req -> {
            if (req.get("deviceid").isEmpty() || req.get("FCMRegistrationid").isEmpty()) {
                return fail("Device id and registration id are required");
            }
            store.delete("devices", "DeviceId", req.get("deviceid"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserId", req.get("userId"));
            row.put("DeviceId", req.get("deviceid"));
            row.put("FCMRegistrationid", req.get("FCMRegistrationid"));
            row.put("MobileNo", req.get("MobileNo"));
            row.put("DeviceType", req.get("DeviceType"));
            Map<String, Object> reply = ok("Device registered", null);
            reply.put("Id", store.insert("devices", "DeviceRegisterId", row).get("DeviceRegisterId"));
            return reply;
        });

        server.on("Notification/RemoveRegisterDevice", req ->
                store.delete("devices", "DeviceId", req.get("deviceid")) ? ok("Device removed", null) : fail("Device not registered"));

        server.on("admin/GetS3Details", req -> ok(store.table("s3settings").get(0)));

        server.on("admin/GetFtPDetails", req -> ok(store.table("ftpsettings").get(0)));

        server.on("Admin/GetMenuListV1", req -> {
            Map<String, Object> user = store.find("users", "UserId", req.get("userId"));
            if (user == null) {
                return fail("User not found");
            }
            String location = req.get("locid");
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> menu : store.where("menus", "LocId", "")) {
                if (location.isEmpty() || str(menu.get("LocId")).isEmpty() || str(menu.get("LocId")).equals(location)) {
                    menus.add(menu);
                }
            }
            Map<String, Object> reply = ok(menus.isEmpty() ? "No modules for this location" : "Success", list("MenuList", menus));
            reply.put("EmpId", str(user.get("EmpId")));
            reply.put("BalanceAmount", str(user.get("BalanceAmount")));
            reply.put("PendingAmount", str(user.get("PendingAmount")));
            return reply;
        });

        server.on("Notification/GetNotificationCount", req -> {
            int unread = 0;
            for (Map<String, Object> row : store.where("notifications", "UserId", req.get("userId"))) {
                if (!str(row.get("IsRead")).matches("1|true")) {
                    unread++;
                }
            }
            return ok(String.valueOf(unread));
        });

        server.on("Company/GetCompanyCustomerList", req ->
                ok(list("CompanyCustomerList", store.where("customers", "CompanyCustomerId", ""))));
    }

    private static Map<String, Object> user(Store store, Req req) {
        String mobile = req.get("MobileNumber").trim();
        String email = req.get("Email").trim();
        List<Map<String, Object>> found = !mobile.isEmpty() ? store.where("users", "Mobile", mobile)
                : !email.isEmpty() ? store.where("users", "Email", email) : new ArrayList<>();
        return found.isEmpty() ? null : found.get(0);
    }

    private static String noUser(Req req) {
        return req.get("MobileNumber").trim().isEmpty() && req.get("Email").trim().isEmpty()
                ? "Enter mobile number or Email" : "No user is registered with this mobile number or email";
    }

    private static boolean active(Map<String, Object> user) {
        return str(user.get("IsActive")).matches("1|true");
    }
}

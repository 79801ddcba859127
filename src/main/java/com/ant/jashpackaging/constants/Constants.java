/*
 * Gathers the app-wide configuration in one static holder: relative server path strings, the live
 * and test base addresses, SharedPreferences key names, user-facing text, process-wide flags and
 * version values, and storage folder paths. Each static setter opens an editor on the single
 * private preferences file returned by getAppPreferences, puts one String and calls apply. The
 * getters read the same keys back with a fallback value, and setCleareData chains many setters to
 * blank the session data. deleteCache and deleteDir remove the app cache directory recursively.
 * Every mutable field is static, so a write from any screen is seen by all code in the process
 * until the process ends.
 */
package com.ant.jashpackaging.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * All members are static and no instance state exists, so callers use the class name directly;
 * nothing here depends on an object being created.
 */
public class Constants {

    /**
     * Both host fields are non-final, but BASE_URL and BASE_URL_TEST copy them by concatenation
     * when the class initialises, so reassigning a host later does not change the derived base
     * fields.
     */
    public static String URL_LIVE = "https://api.boxworks.example/";
    public static String URL_TEST = "https://testapi.boxworks.example/";

    /**
     * This is a preference key name, not an address: setBaseUrl stores a URL under it and
     * setCleareData writes an empty string there. No getter for it exists in this class.
     */
    public static final String BASE_URL_MULTIPLE = "multipledaynamicBaseUrl";

    /**
     * The value ends with a slash and the endpoint paths below start without one, so joining the
     * two strings gives a single separator. For example, BASE_URL followed by GET_TRIP_LIST yields
     * the live host, then api/TripMultipleLocation/GetTripList.
     */
    public static String BASE_URL = URL_LIVE + "api/";
    /**
     * Built the same way as BASE_URL but from the test host. The two fields are independent, so
     * switching hosts means picking the other field, not editing this one.
     */
    public static String BASE_URL_TEST = URL_TEST + "api/";


    //S3 Server Key
    public static final String S3_BUCKET_KEY = "s3BucketKey";
    /**
     * The three S3 names are preference keys written by setS3Bucket, setS3SecretKey and
     * setS3AccessKey and blanked by setCleareData; this class has no matching getters.
     */
    public static final String S3_SECRET_KEY = "s3SecretKey";
    public static final String S3_ACCESS_KEY = "s3AccessKey";

    //FTP Server Key
    public static final String FTP_HOST_KEY = "ftpHostKey";
    /**
     * The FTP key names are written by the four setFTP methods and reset to an empty string by
     * setCleareData. Changing a key string means values already saved under the old name are no
     * longer found.
     */
    public static final String FTP_FTPUSER_ID_KEY = "ftpUserIdKey";
    public static final String FTP_PASSWOD_KEY = "ftpPasswordKey";
    public static final String FTP_FOLDER_KEY = "ftpFolderKey";


    //  NEW API PAYMENT

    public static final String GET_ONLINE_PAYMENT_MODE_DATA = "payment/GetOnlinePaymentMode";
    /**
     * Payment paths share the payment/ prefix, while GET_PAYMENT_MENU_LIST below uses admin/.
     * Version suffixes such as V1 are part of the path string itself.
     */
    public static final String GET_ACCEPT_PAYMENT_REQUEST_DATA = "payment/AcceptPaymentData";
    public static final String GET_REJECT_PAYMENT_REQUEST_DATA = "payment/RejectPaymentData";
    public static final String GET_PENDING_EXPENSE_PAYMENT_LIST = "payment/GetRequestedPaymentDataV1";
    public static final String GET_ADD_PAYMENT_DETAIL = "payment/AddPaymentDetailsV1";
    public static final String GET_ADD_PAYMENT_DETAIL_FOR_CASH = "payment/AddPaymentDetailsCash";
    public static final String GET_DELETE_PAYMENT_DETAIL_DATA = "payment/DeletePAYMENTDetails";
    public static final String GET_PAY_EXPENSE_PAYMENT_SETTLEMENT = "payment/PaymentSettlement";
    public static final String GET_UPDATE_PAYMENT_DETAIL_LIST = "payment/UpdatePaymentDetails";
    public static final String GET_DELETE_PAY_EXPENSE_ATTACHMENT = "payment/GetDeletePayExpenseAttachment";
    public static final String GET_OTHER_PERSON_DATA = "payment/GetOtherContactDetails";
    public static final String GET_PAYMENT_MENU_LIST = "admin/GetMenuListforPayment";


    // new api order ans dispatch //
    public static final String GET_ALL_ORDER_DISPATCH_DATA = "order/GetOrderDispatchDetails";
    /**
     * Order and dispatch paths mix the lowercase order/ prefix with the capitalised Order/ prefix
     * used a few lines below. Each string is kept exactly as written, so keep the casing when
     * copying or editing one.
     */
    public static final String GET_ALL_ORDER_PLAN_LIST_DATA = "order/GetOrderPlanListAll";
    public static final String GET_PLAN_PRODUCT_STOCK_LIST = "order/GetCustomerLocationOrderPlanList";
    public static final String GET_SAVE_ORDER_DISPATCH_DATA = "order/SaveOrderDispatchDetails";
    public static final String GET_DELETE_ORDER_DISPATCH_DATA = "order/DeleteOrderDispatchDetails";
    //save order booking data//
    public static final String GET_SAVE_ORDER_BOOKING_DATA = "order/SaveOrderDetails";
    /**
     * From here the prefix is Order/ with a capital letter, unlike the order/ paths just above.
     */
    public static final String GET_ORDER_BOOKING_LIST_DATA = "Order/GetOrderList";
    public static final String GET_ORDER_PLAN_LIST_DATA = "Order/GetOrderPlanList";
    public static final String GET_SAVE_ORDER_PLAN_DATA = "Order/SaveOrderPlanDetails";
    public static final String GET_ORDER_PLAN_STATUS_CHANGE = "Order/UpdateOrderPlaningStatus";
    public static final String GET_DELETE_PLAN = "Order/DeleteOrderPlanDetails";
    public static final String GET_DELETE_ORDER = "Order/DeleteOrderDetails";
    public static final String GET_DELETE_ORDER_ATTACHMENT = "Order/DeleteOrderAttachment";
    public static final String GET_COMPLETE_ORDER = "Order/UpdateOrderStatus";
    /**
     * The path segment GetJobCarNumber differs from the constant name; the string, not the name,
     * is what gets used.
     */
    public static final String GET_JOBCARD_NUMBER_DATA = "Order/GetJobCarNumber";


    /**
     * The start and end maintenance paths differ in version: the end path carries the _V2 suffix
     * and the start path carries none.
     */
    public static final String GET_START_MAINTENANCE_STATUS = "VehicleMaintenance/StartVehicleMaintenance";
    public static final String GET_CHANGE_MAINTENANCE_STATUS = "VehicleMaintenance/EndVehicleMaintenance_V2";
    public static final String GET_ALL_UNIT_LIST = "Trip/GetCompanyUnitList";
    public static final String GET_ALL_EXPENSE_LIST = "Trip/GetTripExpenseList";
    public static final String GET_ALL_INCOME_LIST = "Trip/GetTripIncomeList";
    public static final String GET_SAVE_USER_UNIT_MAPPING = "UserUnitMapping/SaveUserUnit";
    /**
     * The PUC and passing save paths both end in V1, while the delete and list paths for the same
     * records have no suffix.
     */
    public static final String GET_SAVE_PUC = "Vehicle/SaveVehiclePUCDetailsV1";
    public static final String GET_SAVE_VEHICLE_PARSING = "Vehicle/SaveVehiclePassingDetailsV1";
    public static final String GET_DELETE_PUC = "Vehicle/DeletePucDetaild";
    public static final String GET_PUC_LIST = "Vehicle/GetVehiclePUCDetails";
    public static final String GET_USER_UNIT_MAPPING_LIST = "UserUnitMapping/GetUserUnitList";
    /**
     * Holds the same path as SETTINGS_MENU_LIST further down. The two are separate fields, so
     * editing one leaves the other pointing at the old path.
     */
    public static final String GET_SETTINGS_MENU = "admin/GetMenuListforApp";
    public static final String GET_TRIP_MULTIPLE_STOPPAGE_LIST = "TripMultipleLocation/GetTripStoppageLocationList";

    /**
     * The trip creation path sits under TripMultipleLocation/ with the _V3 suffix, while most
     * other trip actions use the Trip/ prefix.
     */
    public static final String GET_SAVE_TRIP_LIST = "TripMultipleLocation/CreateTrip_V3";
    public static final String GET_CANCEL_BOOKING_ORDER = "store/CancelleStoreOrderBooking";

    public static final String GET_SAVE_TRIP_MULTIPLE_STOPPAGE = "TripMultipleLocation/SaveTripMultipleStoppage";
    public static final String GET_DELETE_TRIP_MULTIPLE_STOPPAGE = "TripMultipleLocation/DeleteTripStoppageLocation";
    public static final String GET_CLOSE_ORDER = "order/ClosedOrder";
    public static final String GET_ALL_VEHICLE_AMC = "VehicleMaintenance/GetVehicleAMCDetails";
    /**
     * Uses the lowercase vehiclemaintenance/ prefix, unlike its neighbours that use
     * VehicleMaintenance/.
     */
    public static final String GET_VEHICLE_AMC_DETAIL = "vehiclemaintenance/GetVehicleAMCDetailsCurrent";
    public static final String GET_SAVE_VEHICLE_AMC = "VehicleMaintenance/SaveVehicleAMCDetails";
    public static final String GET_DELETE_AMC = "VehicleMaintenance/DeleteAMCOfVehicle";

    /**
     * Two of these constant names spell the word differently from their paths; go by the string
     * value when matching a path.
     */
    public static final String SAVE_VEHICLE_MAINTANANCE = "VehicleMaintenance/SaveVehicleMaintenancePlanningV1";
    public static final String GET_DELETE_MAINTANANCE_HISTORY = "VehicleMaintenance/DeleteVehicleMaintenanceHistory";
    public static final String GET_DELETE_MAINTENANCE_ATTACHMENT = "VehicleMaintenance/DeleteMaintenanceAttachment";
    /**
     * The version check and user-active paths sit with the maintenance group, though they use the
     * admin/ and User/ prefixes.
     */
    public static final String GET_CHECK_UPDATE = "admin/GetAppVersionData_V1";
    public static final String GET_USER_ACTIVE = "User/IsUserActive";
    /**
     * TOKEN_ID is a preference key among the paths. setTokenId and getTokenId use it, and
     * setCleareData does not reset it, so the stored token survives that call.
     */
    public static final String TOKEN_ID = "tokenid";

    /**
     * Device register and remove paths form a pair under Notification/.
     */
    public static final String GET_REGISTER_DEVICE = "Notification/DeviceRegister";
    public static final String GET_REMOVE_REGISTER_DEVICE = "Notification/RemoveRegisterDevice";

    /**
     * Tyre paths use the lowercase tyre/ prefix throughout. The two used-for lists differ only by
     * the FB ending on the second.
     */
    public static final String GET_TYRE_LIST = "tyre/GetTyreMasterList";
    public static final String GET_TYRE_BRAND_LIST = "tyre/GetTyreBrandList";
    public static final String GET_TYRE_USED_FOR = "tyre/GetTyreUserFor";
    public static final String GET_TYRE_USED_FOR_FRONT_BACK = "tyre/GetTyreUserForFB";
    public static final String GET_SAVE_TYRE = "tyre/AddTyreMaster";
    public static final String GET_TYRE_DELETE = "tyre/DeleteTyreDetails";
    public static final String GET_DELETE_TYRE_ATTACHMENT = "tyre/DeleteTyreAttachment";
    /**
     * Battery, service, insurance, permit, passing, loan and RC book records each follow a save,
     * list, delete triple under Vehicle/. Only some of the save paths carry version suffixes.
     */
    public static final String GET_SAVE_VEHICLE_BATTERY_DETAIL = "Vehicle/SaveVehicleBatteryDetails";
    public static final String GET_VEHICLE_BATTERY_LIST = "Vehicle/GetVehicleBatteryDetails";
    public static final String GET_DELETE_VEHICLE_BATTERY = "Vehicle/DeletebatteryDetails";

    /**
     * The service save path carries V2 while its list and delete paths carry no suffix.
     */
    public static final String GET_SAVE_VEHICLE_SERVICE = "Vehicle/SaveVehicleServiceDetailsV2";
    public static final String GET_VEHICLE_SERVICE_LIST = "Vehicle/GetVehicleServiceDetails";
    public static final String GET_DELETE_VEHICLE_SERVICE = "Vehicle/DeleteServiceDetails";

    public static final String GET_SAVE_VEHICLE_INSURANCE = "Vehicle/SaveVehicleInsuranceDetails";
    public static final String GET_VEHICLE_INSURANCE_LIST = "Vehicle/GetVehicleInsuranceDetails";
    public static final String GET_DELETE_VEHICLE_INSURANCE = "Vehicle/DeleteInsurane";

    /**
     * The Gujarat and National permit groups mirror each other; the short delete names end in GP
     * and NP.
     */
    public static final String GET_SAVE_VEHICLE_GUJARAT_PERMIT_DETAIL = "Vehicle/SaveVehicleGujaratPermitDetails";
    public static final String GET_VEHICLE_GUJARAT_PERMIT_LIST = "Vehicle/GetVehicleGujaratPermitDetails";
    public static final String GET_DELETE_VEHICLE_GP = "Vehicle/DeleteGujaratPermitDetails";

    public static final String GET_SAVE_VEHICLE_NATIONAL_PERMIT_DETAIL = "Vehicle/SaveVehicleNationalPermitDetails";
    public static final String GET_VEHICLE_NATIONAL_PERMIT_LIST = "Vehicle/GetVehicleNationalPermitDetails";
    public static final String GET_DELETE_VEHICLE_NP = "Vehicle/DeleteNationalPermitDetails";

    public static final String GET_VEHICLE_PARSING_LIST = "Vehicle/GetVehiclePassingDetails";
    public static final String GET_DELETE_VEHICLE_PASSING = "Vehicle/DeletePassingDetails";

    public static final String GET_SAVE_VEHICLE_LOAN = "Vehicle/SaveVehicleLoanDetails";
    public static final String GET_VEHICLE_LOAN_LIST = "Vehicle/GetVehicleLoanDetails";
    public static final String GET_DELETE_VEHICLE_LOAN = "Vehicle/DeleteLoanDetails";

    /**
     * The RC group saves and deletes attachments rather than detail records, as its path segments
     * show.
     */
    public static final String GET_SAVE_VEHICLE_RC = "Vehicle/SaveVehicleRcBookImage";
    public static final String GET_VEHICLE_RC_LIST = "Vehicle/GetVehicleRCBookDocumentList";
    public static final String GET_DELETE_VEHICLE_RC = "Vehicle/DeleteVehicleRCBookAttachment";

    /**
     * The two document list paths both sit under Vehicle/, even though the second concerns
     * maintenance.
     */
    public static final String GET_VEHICLE_DOCUMNET_LIST = "Vehicle/GetVehicleDocumentList";
    public static final String GET_VEHICLE_MAINTENANCE_DOCUMNET_LIST = "Vehicle/GetVehicleMaintenanceDocumentList";
    /**
     * Repair-by save, delete and list live under VehicleMaintenance/. The history path is the _V2
     * variant.
     */
    public static final String GET_VEHICLE_MAINTANANCE_LOCATION = "VehicleMaintenance/GetMaintenanceLocationType";
    public static final String GET_SAVE_VEHICLE_REPAIR_BY = "VehicleMaintenance/SaveVehicleRepairedBy";
    public static final String GET_DELETE_REPAIR_BY = "VehicleMaintenance/DeleteVehicleRepairedBy";
    public static final String GET_VEHICLE_REPAIR_BY_LIST = "VehicleMaintenance/GetVehicleRepaiedByList";
    public static final String GET_VEHICLE_MAINTANANCE_HISTORY = "VehicleMaintenance/GetVehicleMaintenanceHistory_V2";
    public static final String GET_SAVE_VEHICLE = "Vehicle/SaveVehicleMasterV3";
    /**
     * Fuel stock paths use the lowercase stock/ prefix. The save path segment is spelled as
     * written, with the V1 suffix.
     */
    public static final String GET_FUEL_STOCK = "stock/GetFuelStockHistory";
    public static final String SAVE_FUEL_STOCK = "stock/AddFuleStockV1";
    public static final String GET_DELETE_FUEL_STOCK = "stock/DeleteVehicleFuelStock";
    /**
     * The FTP and S3 detail paths sit under admin/, separate from the FTP and S3 preference keys
     * declared near the top.
     */
    public static final String GET_FTP_UPLOAD_DATA = "admin/GetFtPDetails";
    public static final String GET_VEHICLE_TYPE = "Vehicle/GetVehicleType";
    /**
     * These vehicle paths mix vehicle/ and Vehicle/. Each constant keeps its own casing.
     */
    public static final String GET_VEHICLE_LENGTH_LIST = "vehicle/GetVehiclesLenghtList";
    public static final String GET_VEHICLE_BRAND = "Vehicle/GetVehicleBrand";
    public static final String GET_VEHICLE_LIST = "Vehicle/GetVehicleBasicDetails";
    public static final String GET_VEHICLE_LIST_FOR_MAINTENANCE = "VehicleMaintenance/GetVehicleBasicDetailsWithMaintenanceCount_V1";
    public static final String GET_VEHICLE_LIST_FOR_REFILL = "vehicle/GetVehicleFuelUsedDetails";
    public static final String GET_VEHICLE_TOTAL_KM = "vehicle/GetVehicleTotalKM";
    public static final String GET_DELETE_VEHICLE_DETAIL = "Vehicle/DeleteVehicleDetails";
    public static final String GET_S3_UPLOAD_DATA = "admin/GetS3Details";
    /**
     * State, city, country and licence-type lists sit under the driver/ prefix.
     */
    public static final String GET_STATE_LIST = "driver/GetStateList";
    public static final String GET_CITY_LIST = "driver/GetStateCityList";
    public static final String GET_COUNTRY_LIST = "driver/GetCountryList";
    public static final String GET_LICENSE_TYPE_LIST = "driver/GetLicenseTypes";
    /**
     * Driver save and update are separate paths, both with the V1 suffix.
     */
    public static final String GET_SAVE_DRIVER = "driver/SaveDriverDetailsV1";
    public static final String GET_UPDATE_DRIVER = "driver/UpdateDriverDetailsV1";
    public static final String GET_DRIVER_LIST = "driver/GetDriverList";
    public static final String GET_DELETE_DRIVER = "driver/DeleteDriverDetails";
    public static final String GET_DRIVER_ATTENDANCE_SUMMARY = "driver/GetDriverAttendanceSummary";
    public static final String GET_SAVE_DRIVER_ATTENDANCE_SUMMARY = "driver/SaveDriverMonthlyAttendanceSalarySummary";
    /**
     * Conductor attendance and records share the driver/ prefix with the driver paths.
     */
    public static final String GET_CONDUCTOR_ATTENDANCE_SUMMARY = "driver/GetConductorSalarySummary";
    public static final String GET_SAVE_CONDUCTOR_ATTENDANCE_SUMMARY = "driver/SaveConductorMonthlyAttendanceSalarySummary";
    public static final String GET_SAVE_CONDUCTOR = "driver/SaveConductorDetailsV1";
    public static final String GET_CONDUCTOR_LIST = "driver/GetCondcutorListV1";
    public static final String GET_DELETE_CONDUCTOR = "driver/DeleteConductorDetails";
    public static final String GET_DELETE_CONDUCTOR_ATTACHMENT = "driver/DeleteConductorAttachment";
    public static final String GET_SAVE_UPDATE_DRIVER_BANK_DETAIL = "driver/UpdateBankDetails";
    public static final String GET_SAVE_UPDATE_CONDUCTOR_BANK_DETAIL = "driver/UpdateBankDetailsConductor";
    /**
     * The salary paths here start with Driver/ in capitals, unlike the driver/ paths above.
     */
    public static final String GET_DRIVER_SALARY_DETAIL_LIST = "Driver/GetDriverSalaryDetails";
    public static final String GET_DRIVER_SALARY_DETAIL_SAVE = "Driver/SaveDriverSalary";
    public static final String GET_DELETE_DRIVER_SALARY_DETAIL = "Driver/DeleteDriverSalary";
    public static final String GET_DELETE_DRIVER_SALARY_ATTACHMENT = "Driver/DeleteDriverSalaryAttachment";
    /**
     * Despite its name, this constant points at a notification/ path that lists expired licences.
     */
    public static final String GET_DRIVER_DETAIL = "notification/GetDriverLicensedExpiredList";

    /**
     * Notification list and count use Notification/, while the read path below uses notification/.
     */
    public static final String GET_NOTIFICATION_LIST = "Notification/GetNotificationsDetails";
    public static final String GET_NOTIFICATION_COUNT = "Notification/GetNotificationCount";

    public static final String GET_NOTIFICATION_READ = "notification/ViewNotification";
    /**
     * The delete paths for trip expenses, refill fuel, vouchers and vehicle attachments are
     * grouped here by action rather than by prefix.
     */
    public static final String GET_DELETE_EXPENSE = "Trip/DeleteExpenseOfTrip";
    public static final String GET_DELETE_EXPENSE_ATTACHMENT = "Trip/GetDeleteExpenseAttachment";
    public static final String GET_DELETE_REFILL_FUEL_ATTACHMENT = "Trip/GetDeleteRefillFuelAttachment";
    public static final String GET_DELETE_VOUCHER_ATTACHMENT = "Trip/DeleteDriverExpenseVoucherAttachment";
    public static final String GET_DELETE_VEHICLE_ALL_ATTACHMENT = "Vehicle/DeleteAttachment";
    public static final String GET_DELETE_VEHICLE_ATTACHMENT = "Vehicle/DeleteVehicleAttachment";

    public static final String GET_DELETE_FUEL_STOCK_ATTACHMENT = "stock/DeleteAttachment";

    /**
     * Expense save, type, payment mode and advance paths follow. GET_PAYMENT_MODE and
     * GET_PAYMENT_MODE_EXPENSE differ only by the New ending on the second path.
     */
    public static final String GET_SAVE_EXPENSE = "Trip/SaveExpenseOfTrip_V1";
    public static final String GET_EXPENSE_TYPE = "Trip/GetExpenseType";
    public static final String GET_EXPENSE_FOR = "Trip/GetExpenseFor";
    public static final String GET_PAYMENT_MODE = "Trip/GetPaymentMode";
    public static final String GET_PAYMENT_MODE_EXPENSE = "Trip/GetPaymentModeNew";
    public static final String GET_ADVANCE_PAYMENT_MODE = "admin/GetPaymentModeForDriverAdvance";
    public static final String GET_ASSIGN_VEHICLE_TO_TRIP = "Trip/AssignVehicleToTrip";
    public static final String GET_DELETE_TRIP = "Trip/DeleteTrip";
    public static final String GET_FUEL_REFILL_CATEGORY = "trip/GetFuelFillCategoryList";
    public static final String GET_VEHICLE_FUEL_REMAIL = "trip/GetVehicleFuelRemain";
    /**
     * This path and TRIP_GOOGLE_KM_AND_TIME differ only by the _V1 suffix on the second.
     */
    public static final String GET_ESTIMATED_TRIP_TIME = "Trip/GetTripEstimated_KM_And_Time";
    public static final String TRIP_GOOGLE_KM_AND_TIME = "Trip/GetTripEstimated_KM_And_Time_V1";
    /**
     * The trip status, vehicle request, cancel and reverse-status paths all live under Trip/.
     */
    public static final String GET_CHANGE_TRIP_STATUS = "Trip/ChangeTripStatus";
    public static final String GET_CHANGE_TRIP_REQUEST = "Trip/ChangeTripVehicleRequest";
    public static final String GET_TRIP_CANCEL = "Trip/CancelTrip";
    public static final String GET_TRIP_STATUS_REVERSE = "Trip/ChangeTripStatusInReverse";
    public static final String GET_EXPENSE_TYPE_DATA = "Voucher/GetPayoutType";
    /**
     * This path and the next differ only in the capital letter of the first segment; both
     * constants are kept.
     */
    public static final String GET_EXPIRED_DOCUMENT_OF_VEHICLE = "Vehicle/GetExpiredDocumentsOfVehicle";
    public static final String GET_EXPIRED_DOCUMENT_OF_VEHICLE_TO_TRIP = "vehicle/GetExpiredDocumentsOfVehicle";
    public static final String GET_LOCATION_PRODUCT_PLAN_LIST = "Trip/GetCompletedProductPlanningList";
    public static final String GET_SOURCE_LOCATION_LIST = "Trip/GetTripSourceLocationList";
    public static final String GET_CHANGE_TRIP_DESTINATION_ADDRESS = "Trip/ChangeTripDestinationAddress";
    public static final String GET_UNIT_LOCATION_LIST = "Trip/GetTripSourceLocationListV1";
    /**
     * The voucher settle pair reads the pending amount first and then settles through the V1 path.
     */
    public static final String GET_PENDING_AMOUNT_VOUCHER_SETTLE = "Trip/GetPendingAmountForVoucher";
    public static final String GET_DRIVER_ADVANCE_VOUCHER_SETTLE = "Trip/SettledDriverAdvanceExpenseWithVoucherV1";
    public static final String GET_FILTER_UNIT_LIST = "admin/GetUserwiseUnitList";
    /**
     * Active and completed trip lists come from TripMultipleLocation/, while the assign lists
     * below come from Trip/.
     */
    public static final String GET_TRIP_LIST = "TripMultipleLocation/GetTripList";
    public static final String GET_COMPLETED_TRIP_LIST = "TripMultipleLocation/GetTripListFilter";
    public static final String GET_VEHICLE_LIST_FOR_ASSIGN = "Trip/GetVehicleListForAssign";
    public static final String GET_VEHICLE_LIST_FOR_UNASSIGN_LIST = "Trip/GetAllUnAsignVehicleListForUnit";
    public static final String GET_REFRESH_VEHICLE_ADDRESS = "Trip/GetVehicleCurrentLocation";
    /**
     * Report/ paths cover stoppage, loading, summary and alert reports.
     */
    public static final String GET_TRIP_WISE_STOPAGE_REPORT = "Report/GetTripListWithMoreStoppageTime_V1";
    public static final String GET_TRIP_LOADING_UNLOADING_REPORT = "Report/GetLate_Unloading_Loading_Trip";
    public static final String GET_VEHICLE_SUMMARY = "Report/GetVehicleSummary";
    public static final String GET_HR_SUMMARY_LIST = "Report/GetHRSummary";
    public static final String GET_ALERT_SUMMARY_LIST = "Report/GetSummaryForExpiringList";
    /**
     * The income save path carries V2 while the income type and delete paths carry no suffix.
     */
    public static final String GET_SAVE_INCOME = "Trip/SaveIncomeOfTripV2";
    public static final String GET_INCOME_TYPE = "Trip/GetIncomeType";

    public static final String GET_VICHELE_LIST_ASSIGN_UNASSIGN_TRIP = "Trip/GetTripListForAssignUnAssignVehicle";
    public static final String GET_VICHELE_LIST_FOR_ASSIGN_AUTO = "Trip/GetVehicleListForAssignAutoSelect";
    public static final String GET_DELETE_INCOME = "Trip/DeleteIncomeOfTrip";
    public static final String GET_DRIVER_TRIP_ADVANCE = "Trip/AddDriverTripAdvance";
    /**
     * The refill history list uses _V1, the save uses V3 and the delete uses V1; the three
     * versions are independent strings.
     */
    public static final String GET_VEHICLE_REFILL_HISTORY_LIST = "Trip/GetVehicleFuelRefillHistory_V1";
    public static final String GET_MASTER_FUEL_LIST = "Trip/GetMasterFuelList";
    public static final String SAVE_VEHICLE_REFILL_HISTORY = "Trip/SaveVehicleFuelRefillHistoryV3";
    public static final String GET_DELETE_FUEL_HISTORY = "Trip/DeleteVehicleFuelRefillHistoryV1";
    public static final String GET_UP_STOPPAGE_LIST = "Report/GetTripWithUpStoppageList";
    public static final String GET_DRIVER_ADVANCE_REPORT_LIST = "Trip/GetDriverAdvanceReport";
    public static final String GET_DOWN_STOPPAGE_LIST = "Report/GetTripWithDownStoppageList";
    public static final String GET_TRIP_UP_DOWN_REPORT = "Trip/GetVehicleTripDetails";
    public static final String GET_OTHER_REFILL_HISTORY_LIST = "Trip/GetFuelRefillHistory";
    public static final String GET_VEHICLE_FUEL_LOCATION = "Trip/GetVehicleFuelRefillLocation";
    public static final String GET_PUMP_LIST = "admin/GetMasterPetrolPumpList";
    /**
     * Voucher paths share the Voucher/ prefix; the two employee-type paths differ by the V1
     * suffix.
     */
    public static final String GET_VOUCHER_DETAIL = "Voucher/GetVoucherDetails";
    public static final String GET_VOUCHER_CATEGORY = "Voucher/GetMasterVoucherCategory";
    public static final String GET_VOUCHER_SAVE = "Voucher/SaveVoucherDetails";
    public static final String GET_DELETE_VOUCHER = "Voucher/DeleteVoucherDetails";
    public static final String GET_DELETE_VOUCHERS_ATTACHMENT = "Voucher/GetDeleteVoucherAttachment";
    public static final String GET_EMPLOYEE_TYPE = "Voucher/GetTypeOfEmployee";
    public static final String GET_PAYOUT_EMPLOYEE_TYPE = "Voucher/GetTypeOfEmployeeV1";
    /**
     * Toll tax paths use the Tolltax/ prefix, and the month and year paths are lowercase in their
     * last segment.
     */
    public static final String GET_ALL_TOLL_TAX_HISTORY = "Tolltax/GetTollTaxHistory";
    public static final String GET_SAVE_TOLL_TAX = "Tolltax/AddTollTax";
    public static final String GET_ALL_MONTHS = "Tolltax/getmonths";

    public static final String GET_ALL_YEARS = "Tolltax/getyears";


    /**
     * GET_SUPPLIER_LIST holds the same path as GET_PAPPER_SUPPLIER_LIST_DATA further down.
     */
    public static final String GET_CHANGE_INQUIRY_STATUS = "admin/ChangeInquiryStatus";
    public static final String GET_SUPPLIER_LIST = "admin/GetPaperSupplierList";
    public static final String GET_BOOKING_REPORT_LIST_DETAIL = "store/GetBookingReport";


    // customer and inquiry
    public static final String GET_COMPANY_NAME_DATA = "Company/GetCompanyCustomerList";
    /**
     * Customer and inquiry paths mix Company/ and company/ prefixes, and the copy path below uses
     * admin/.
     */
    public static final String GET_COMPANY_LOCATION_LIST_DATA = "Company/GetCompanyCustomerLocationList";
    public static final String GET_COPY_COMPANY_LOCATION_LIST_DATA = "Company/GetCompanyCustomerLocationListForCopyProduct";
    public static final String GET_INQUIRY_LIST_DATA = "Company/GetInquiryListV1";
    public static final String GET_SAVE_INQUIRY_DATA = "Company/SaveInquiry";
    public static final String GET_UPDATE_INQUIRY_DATA = "company/UpdateInquiry";
    public static final String COPY_TO_OTHER_LOCATION_INQUIRY = "admin/MigrateProductDevlopementInquiry";
    public static final String GET_SAVE_CUSTOMER_DATA = "company/SaveCustomer";
    public static final String GET_UPDATE_CUSTOMER_DATA = "company/UpdateCustomer";
    public static final String GET_DELETE_CUSTOMER_DATA = "company/DeleteCustomer";
    /**
     * The customer location save and update paths carry _V1, unlike the customer save and update
     * paths above.
     */
    public static final String GET_SAVE_CUSTOMER_LOCATION_DATA = "company/SaveCustomerLocation_V1";
    public static final String GET_UPDATE_CUSTOMER_LOCATION_DATA = "company/UpdateCustomerLocation_V1";
    public static final String GET_DELETE_CUSTOMER_LOCATION_DATA = "company/DeleteCustomerLocation";
    public static final String GET_CUSTOMER_LIST = "admin/GetCustomerList";
    public static final String GET_CUSTOMER_JASH_CODE = "admin/GetJashCode";
    /**
     * The two customer product list paths differ by the trailing digit 1 on the filtered one.
     */
    public static final String GET_CUSTOMER_PRODUCT_LIST = "admin/GetCustomerProductList";
    public static final String GET_CUSTOMER_PRODUCT_LIST_FILTER = "admin/GetCustomerProductList1";


    // product development
    public static final String GET_PRODUCT_DEVELOPMENT_LIST_DATA = "admin/GetProductDevelopmentListV1";
    /**
     * Product development paths all use admin/. The path segments keep their own spelling, which
     * differs in places from the constant names.
     */
    public static final String GET_PRODUCT_DEVELOPMENT_DATA = "admin/GetProductDevelopmentDetails";
    public static final String GET_DELETE_PRODUCT_DEVELOPMENT_DATA = "admin/DeleteProductDevlopement";
    public static final String GET_DELETE_RESTART_PRODUCT_DEVELOPMENT_DATA = "admin/RestartProductDevelopement";
    public static final String GET_APPROVAL_ACTION = "admin/ApproveProductDevlopement";
    public static final String GET_REJECT_ACTION = "admin/RejectProductProductDevlopement";
    public static final String GET_APPROVAL_STATUS_LIST_DATA = "admin/GetStatusList";
    public static final String GET_SEND_APPROVAL_STATUS = "admin/SendForApproval";
    public static final String GET_SEND_FOR_APPROVAL_LIST = "admin/GetSendForAppovalList";
    public static final String GET_ATTACHMENT_LIST = "admin/GetProductDevelopmentAttachmentList";
    public static final String GET_ATTACHMENT_TYPE_DATA = "admin/GetAttachmentTypeList";
    public static final String GET_SAVE_ATTACHMENT = "admin/SaveProductDevelopmentAttachment";
    public static final String GET_DELETE_ATTACHMENT = "admin/DeleteProductDevelopmentAttachment";
    public static final String GET_COLOR_LIST_DATA = "admin/GetColorList";
    public static final String GET_FLUTE_GUM_LIST_DATA = "admin/GetFluteLaminatorGumType";
    public static final String GET_FLUTE_TYPE_LIST_DATA = "admin/GetFluteTypeList";
    public static final String GET_FOLDER_GLUER_CARTON_TYPE = "Admin/GetFolderGluerCartonType";
    public static final String GET_FOLDER_GUM_LIST_DATA = "admin/GetFolerGluerGumList";
    public static final String GET_LAMINATION_MASTER_PRICE = "admin/GetLaminationTypeMasterPriceList";
    public static final String GET_PRINTING_MACHINE_LIST_DATA = "admin/GetPrintingMachineList";
    /**
     * This path and GET_MACHINE_LIST on the next line hold the same string. They are separate
     * fields, so edit both if the path changes.
     */
    public static final String GET_PUNCHING_MACHINE_DATA = "admin/GetPunchingMachineList";
    public static final String GET_MACHINE_LIST = "admin/GetPunchingMachineList";
    public static final String GET_DUPLEX_QUATATIONS = "admin/GetQuotationDetails";
    public static final String GET_SAVE_DUPLEX_QUATATIONS = "admin/SaveQuotation";
    /**
     * Each development stage has its own update path; the stage is chosen by which constant a
     * caller picks.
     */
    public static final String GET_SAVE_PAPER_SELECTION_DATA = "admin/UpdateProductDevelopementProductSelection";
    public static final String GET_SAVE_KEY_LINE_DATA = "admin/UpdateProductDevelopementKeyLine";
    public static final String GET_SAVE_COLOR_DATA = "admin/UpdateProductDevelopementColorSpecification";
    public static final String GET_SAVE_LAMINATION_DATA = "admin/UpdateProductDevelopementLaminationdetails";
    public static final String GET_SAVE_HOT_FOIL_DATA = "admin/UpdateProductDevelopementHotFoilDetails";
    public static final String GET_SAVE_FLUTE_LAMINATOR_DATA = "admin/UpdateProductDevelopementFlutePunchingDetails";
    public static final String GET_SAVE_WINDOW_PASTING = "admin/UpdateProductDevelopementWindowPastingDetails";
    public static final String GET_SAVE_FOLDER_GLUR_PACKAGING = "admin/UpdateProductDevelopementFolderGluerPackagingDetails";
    /**
     * The corrugation save paths differ only by the ply ending; the first has none.
     */
    public static final String GET_SAVE_CORUGATION_DATA = "admin/UpdateProductDevelopementCorugationDetails";
    public static final String GET_SAVE_CORUGATION_2PLY_DATA = "admin/UpdateProductDevelopementCorugationDetails2Ply";
    public static final String GET_SAVE_CORUGATION_3PLY_DATA = "admin/UpdateProductDevelopementCorugationDetails3Ply";
    public static final String GET_SAVE_CORUGATION_5PLY_DATA = "admin/UpdateProductDevelopementCorugationDetails5Ply";
    public static final String GET_SAVE_ESTIMATE_COST = "admin/UpdateEstimateCostV2";


    // paper and supplier master
    public static final String GET_PAPER_LIST = "admin/GetPaperTypeList";
    public static final String GET_PAPPER_TYPE_DATA = "admin/GetPaperTypeList";
    public static final String GET_PAPPER_SUPPLIER_LIST_DATA = "admin/GetPaperSupplierList";
    public static final String GET_PAPPER_SUPPLIER_PAPERTYPE_DATA = "admin/GetPaperSupplierFromPaperType";
    public static final String ALL_SUPPLIER_LIST = "admin/GetPaperSupplierFromPaperType";
    public static final String ALL_PAPER_GSM_LIST = "admin/GetBF_GSMList";
    public static final String GET_MICRON_GSM_DATA = "admin/GetMicronGSMMapping";
    public static final String GET_SAVE_PAPER_MASTER_LIST = "admin/SaveMasterPaperType";
    public static final String GET_DELETE_PAPER_MASTER = "admin/DeleteMasterPaperType";
    /**
     * Supplier save and delete are followed by a save, update and delete triple for paper-supplier
     * mappings.
     */
    public static final String GET_SAVE_MASTER_SUPPLIER_LIST = "admin/SaveMasterPaperSupplier";
    public static final String GET_DELETE_SUPPLIER = "admin/DeleteMasterPaperSupplier";
    public static final String SAVE_PAPER_SUPPLIER_MAPPING = "admin/SavePaperSupplierMapping";
    public static final String UPDATE_PAPER_SUPPLIER_MAPPING = "admin/UpdatePaperSupplierMapping";
    public static final String DELETE_PAPER_SUPPLIER_MAPPING = "admin/DeletePaperSupplierMapping";


    // die and manufacture master
    public static final String GET_DIE_MASTER_LIST = "admin/GetMasterDieList";
    public static final String GET_DIE_LIST_DETAIL = "admin/GetCustomerProductDieList";
    public static final String GET_SAVE_DIE_MASTER = "admin/AddUpdateDieDetails_v1";
    public static final String GET_DELETE_DIE = "admin/DeleteDieDetails";
    public static final String GET_UPDATE_DIE_PRODUCT = "admin/UpdateDieProducts";
    public static final String GET_DIE_ISSUE_LIST = "admin/GetIssueDieList";
    public static final String GET_ISSUE_DIE = "admin/IssueDie_v1";
    public static final String GET_ISSUE_DIE_DELETE = "admin/DeleteIssueDieDetails";
    public static final String GET_ISSUE_DIE_HISTORY_LIST = "admin/GetIssueDieList";
    public static final String GET_NEW_JASHCODE_FOR_ISSUE_DIE = "admin/GetJashCodeIssueDie";
    public static final String GET_MANUFACTURE_LIST = "admin/GetDieMenufectureList";
    public static final String GET_SAVE_MANUFACTURE = "admin/AddUpdateDieMenufacture";
    public static final String GET_DELETE_MANUFACTURE = "admin/DeleteMenufactureDetails";


    // notice
    public static final String GET_NOTICE_LIST = "Notice/GetNoticeData";
    public static final String GET_ADD_NEW_NOTICE = "Notice/AddNotice";
    /**
     * GET_DELETE_NOTICE and GET_DELETE_NOTICE_ATTACHMENT both hold the Notice/UpdateNotice path,
     * the same string as each other.
     */
    public static final String GET_DELETE_NOTICE = "Notice/UpdateNotice";
    public static final String GET_DELETE_NOTICE_ATTACHMENT = "Notice/UpdateNotice";


    // employee
    public static final String GET_EMPLOYEE_LIST = "Employee/GetEmployeeList";
    /**
     * The employee save path carries _V5; the other employee paths carry no suffix.
     */
    public static final String GET_EMPLOYEE_DETAIL_SAVE = "Employee/SaveEmployeeDetails_V5";
    public static final String GET_EMPLOYEE_DELETE = "Employee/DeleteEmployee";
    public static final String GET_EMPLOYEE_CHANGE_STATUS = "Employee/ChangeEmployeeStatus";
    public static final String GET_DESIGNATION_LIST = "Employee/GetMasterDesignationList";
    public static final String GET_ADD_DESIGNATION = "Employee/AddDesignation";
    public static final String GET_DELETE_DESIGNATION = "Employee/DeleteDesignationDetails";
    public static final String GET_EMPLOYEE_LEAVE_LIST = "Employee/GetEmployeeLeaveDetails";
    public static final String GET_SAVE_EMPLOYEE_LEAVE = "Employee/SaveEmployeeLeave";
    public static final String GET_DELETE_EMPLOYEE_LEAVE = "Employee/DeleteEmployeeLeave";
    public static final String GET_DELETE_EMPLOYEE_LEAVE_ATTACHMENT = "Employee/DeleteEmployeeLeaveAttachment";
    public static final String GET_EMPLOYEE_SALARY_DETAIL_LIST = "Employee/GetEmployeeSalaryDetails";
    public static final String GET_EMPLOYEE_SALARY_DETAIL_SAVE = "Employee/SaveEmployeeSalary";
    public static final String GET_DELETE_EMPLOYEE_SALARY_DETAIL = "Employee/DeleteEmployeeSalary";
    public static final String GET_DELETE_EMPLOYEE_SALARY_ATTACHMENT = "Employee/DeleteEmployeeSalaryAttachment";
    /**
     * Gate in/out and gate-pass attendance each have a separate save and update path.
     */
    public static final String GET_EMPLOYEE_GATEPASS_ATTENDANCE_LIST = "Employee/GetEmployeeGatePassAttendance";
    public static final String GET_SAVE_EMPLOYEE_GATE_INOUT_ATTENDANCE = "Employee/SaveEmployeeGateInOutAttendanceEntry";
    public static final String GET_UPDATE_EMPLOYEE_GATE_INOUT_ATTENDANCE = "Employee/UpdateGateInOutAttendanceEntry";
    public static final String GET_SAVE_EMPLOYEE_GATE_PASS_INOUT_ATTENDANCE = "Employee/SaveEmployeeGatePassInOutAttendanceEntry";
    public static final String GET_UPDATE_EMPLOYEE_GATE_PASS_INOUT_ATTENDANCE = "Employee/UpdateGatePassAttendanceEntry";


    // HR, contractor and machine
    public static final String GET_HR_MENU_LIST = "HRAPI/GetMenuListforHR";
    public static final String GET_ALL_CONTRACTOR_MASTER_LIST = "HRAPI/GetContractorMasterList";
    public static final String GET_SAVE_CONTRACTOR_MASTER = "HRAPI/SaveContractorMasterV1";
    public static final String GET_DELETE_CONTRACTOR_MASTER = "HRAPI/DeleteContractorMaster";
    public static final String GET_DELETE_CONTRACTOR_ATTACHMENT = "HRAPI/GetDeleteContractorAttachment";
    public static final String GET_SAVE_BANK_DEATIL_CONTRACTOR_MASTER = "HRAPI/UpdateContractorBankDetails";
    public static final String GET_SAVE_CONTRACTOR_COMMISSION_SUMMARY = "HRAPI/SaveContractorMonthlyComissionSummary";
    public static final String GET_ALL_MACHINE_MASTER_LIST = "HRAPI/GetMachineMasterList";
    public static final String GET_ALL_MACHINE_LIST_FOR_SUPERVISOR = "HRAPI/GetMachineMasterList";
    public static final String GET_SAVE_MACHINE_MASTER = "HRAPI/SaveMachineMaster";
    public static final String GET_DELETE_MACHINE_MASTER = "HRAPI/DeleteMachineMaster";
    public static final String GET_MACHINE_TYPE_LIST = "HRAPI/GetMachineTypeList";
    public static final String GET_ALL_MACHINE_SHIFT = "HRAPI/GetMachineShiftMasterList";
    public static final String GET_SAVE_MACHINE_SHIFT = "HRAPI/SaveMachineShiftMaster";
    public static final String GET_DELETE_MACHINE_SHIFT = "HRAPI/DeleteMachineShiftMaster";
    public static final String GET_SAVE_MACHINE_SHIFT_MAPPING = "HRAPI/Save_Machine_Shift_Supervisor_Mapping";
    public static final String GET_DELETE_MACHINE_SHIFT_MAPPING = "HRAPI/DeleteSave_Machine_Shift_Supervisor_Mapping";
    public static final String GET_DELETE_EMPLOYEE_FOR_ATTENDANCE = "HRAPI/DeleteSave_Machine_Shift_Supervisor_Mapping";
    /**
     * Machine attendance and production paths use the MachineAttendance/ prefix.
     */
    public static final String GET_MACHINE_SHIFT_MASTER_LIST = "MachineAttendance/GetMachineShiftCategoryList";
    public static final String GET_ALL_EMPLOYEE_WORK_LIST_OF_MACHINE = "MachineAttendance/GetWorkerListByMachine_Shift_Id";
    public static final String GET_SAVE_ATTENDANCE_OF_EMPLOYEE_WORK = "MachineAttendance/TakeAttendanceOfEmployeeV2";
    public static final String GET_DELETE_ATTENDANCE_OF_EMPLOYEE = "MachineAttendance/DeleteAttendanceOfEmployee";
    public static final String GET_DELETE_MACHINE_ATTENDANCE_ATTACHMENT = "MachineAttendance/GetDeleteMachineAttendanceAttachment";
    public static final String GET_MACHINE_PRODUCTION_LIST = "MachineAttendance/GetProductionDetailsList_V2";
    public static final String GET_SAVE_MACHINE_PRODUCTION_DETAIL = "MachineAttendance/SaveDateWiseProduction";
    public static final String GET_DELETE_MACHINE_PRODUCTION = "MachineAttendance/DeleteProductionDetails";
    public static final String GET_SALARY_ATTENDANCE_SUMMARY = "MachineAttendance/GetEmployeeAttendanceSummary";
    public static final String GET_SAVE_SALARY_OF_EMPLOYEE = "MachineAttendance/SaveEmployeeSalarySummary";


    /**
     * GET_ISSUE_BOOK_QTY and the next constant hold the same store/IssueStoreOrderBooking path.
     */
    public static final String GET_ISSUE_BOOK_QTY = "store/IssueStoreOrderBooking";
    public static final String GET_STOCK_ISSUE_REEL__SHEET_REPORT_LIST_DETAIL = "store/IssueStoreOrderBooking";
    public static final String GET_DELETE_ISSUE_REEL_SHEET_DETAIL = "store/GetDeleteIssueOrder";
    public static final String GET_DELETE_BOOKING_ORDER_DETAIL = "store/GetDeleteBookedOrder";
    /**
     * Store paths mix store/ and Store/ prefixes; each string is kept as written.
     */
    public static final String GET_WASTER_LOCATION_LIST_DETAIL = "Store/GetStoreMasterLocationList";
    public static final String GET_MATERIAL_UNIT_LIST = "store/GetMaterialUnitList";
    public static final String GET_PENDING_PO_LIST_DETAIL = "store/GetPendingPOList";
    public static final String GET_PENDING_PO_CANCEL = "store/POCancel";
    public static final String GET_RECEIVED_PO_ITEMS_LIST_DETAIL = "store/ReceivePOItemList";
    public static final String GET_RECEIVED_PO_DETAIL = "store/ReceivePOItem";
    public static final String GET_STORE_MENU_LIST = "admin/GetMenuListforStore";


    /**
     * The PO generation path and the sheet and reel GRN paths are listed apart from the view and
     * delete GRN paths below.
     */
    public static final String GET_PO_GRN_ENTRY_LIST = "store/GeneratePO";

    public static final String GET_PO_GRN_SHEET = "store/POGRNSheet";

    public static final String GET_PO_GRN_REEL = "store/POGRNReel";

    public static final String GET_VIEW_REEL_GRN = "Store/GetViewReelGRN";
    public static final String GET_VIEW_SHEET_GRN = "Store/GetViewSheetGRN";
    public static final String GET_DELETE_REEL_GRN = "Store/DeleteReelGRN";
    public static final String GET_DELETE_SHEET_GRN = "Store/DeleteSheetGRN";

    /**
     * QC check paths read the checklist, submit the received item check, and list QC statuses.
     */
    public static final String GET_QC_CHECK_LIST = "Store/GetMaterialQCCheckList";
    public static final String GET_QC_CHECK_RECEIVED_PO_ITEMS_DETAIL = "store/QCCheckReceivePOItem";
    public static final String GET_QC_STATUS_LIST = "store/GetQCStatusList";

    /**
     * Rejection stock paths read details, add ready stock, update sorting, and delete sorting data
     * and its attachment.
     */
    public static final String GET_REJECTION_STOCK_DETAIL = "Store/GetRejectionStockDetails";
    public static final String GET_ADD_READY_STOCK_REJECTION_DETAIL = "Store/AddReadyStockRejectionData";
    public static final String GET_ADD_SHORTING_OF_BOX_DETAIL = "Store/UpdateSortingofRejectionStock";
    public static final String GET_DELETE_REJECT_STOCK = "Store/DeleteSortingofRejectionData";
    public static final String GET_DELETE_REJECT_STOCK_ATTACHMENT = "Store/DeleteDeleteSortingofRejectionDataAttachment";


    /**
     * The home menu path uses the Admin/ prefix with a capital A, unlike the other admin/ menu
     * paths.
     */
    public static final String GET_HOMELIST_DATA = "Admin/GetMenuListV1";

    /**
     * Preference key for the login state. setUserLoggedIn writes it, and setCleareData writes the
     * notloggedin string resource there.
     */
    public static final String USER_LOGIN_KEY = "loginkey";

    /**
     * SETTINGS_MENU_LIST holds the same path as GET_SETTINGS_MENU declared earlier.
     */
    public static final String SETTINGS_MENU_LIST = "admin/GetMenuListforApp";
    public static final String TRIP_MENU_LIST = "admin/GetMenuListforAppTrip";
    /**
     * Written by setPermissionAlert and not reset by setCleareData.
     */
    public static final String PERMISSION_KEY = "permissionkey";
    public static final String HTitle = "HTitle";
    /**
     * NOTIFICATION_COUNT, TRIP_ID_SELECTED and TRIP_FILTER_BY_ID are preference keys used by the
     * setters and getters below. IS_FROM is not used by any method in this class.
     */
    public static final String NOTIFICATION_COUNT = "notificationCount";
    public static final String TRIP_ID_SELECTED = "selectedTripId";
    public static final String TRIP_FILTER_BY_ID = "tripFilterById";
    public static final String IS_FROM = "isFrom";

    /**
     * Each user key pairs with one setter below. setCleareData resets all of them except the email
     * key's getter, which this class does not have; only the user id and number have getters.
     */
    public static final String USER_ID_KEY = "Useridkey";
    public static final String SUPER_VISIOR_USER_ID_KEY = "SuperVisiorUseridkey";
    public static final String USER_NAME_KEY = "Usernamekey";
    public static final String USER_NUMBER_KEY = "Usernumberkey";
    public static final String USER_EMAIL_KEY = "UserEmailkey";
    public static final String USER_PROFILE_URL_KEY = "Userprofilekey";
    public static final String USER_COMPANY_ID_KEY = "companyIdKey";

    /**
     * The two payment-expense filter keys each have a setter and a guarded getter, and
     * setCleareData does not reset either.
     */
    public static final String SET_PAY_EXP_FILTER_DATE = "payexpfilterDate";
    public static final String SET_PAY_EXP_ACCEPT_FILTER_DATE = "payexpAcceptfilterDate";


    /**
     * These vehicle keys are not used by any method in this class.
     */
    public static final String VEHICLE_ID = "VehicleId";
    public static final String VEHICLE_DATA = "VehicleData";
    public static final String TREANSPORT_MENU_LIST = "admin/GetMenuListforAppTransport";

    /**
     * The login flow path pair: send OTP, then verify OTP, both under user/.
     */
    public static final String GET_LOGIN = "user/SendOtp";
    public static final String GET_OTPVERIFY = "user/VerifyOtp";

    /**
     * The IS_FROM keys here and below are plain strings that no method in this class reads or
     * writes.
     */
    public static final String IS_FROM_PAPER_MASTER_BINDING = "isFromPaperMasterBinding";

    public static final String IS_FROM_VEHICLE = "isFromVehicle";

    //for Master >> Manufacture
    public static final String IS_FROM_MENUFACTURE = "isFromMenufacture";
    //for Master >> Paper
    public static final String IS_FROM_PAPER_MASTER = "isFromPaperMaster";
    //for Master >> Supplier
    public static final String IS_FROM_SUPPLIER = "isFromSupplier";
    //for Master >> Die Master
    public static final String IS_FROM_DIE_MASTER = "isFromDieMaster";
    //for Master >> Tyre
    public static final String IS_FROM_TYRE = "isFromTyre";
    //for Master >> Conductor
    public static final String IS_FROM_CONDUCTOR = "isFromConductor";

    //for Master >> left side Supplier
    public static final String IS_FROM_ADD_SUPPLIER = "isFromAddSupplier";
    //for Master >> left side Paper
    public static final String IS_FROM_ADD_PAPER = "isFromAddPaper";


    /**
     * User-facing text kept as constants rather than string resources, so it is not translated
     * through the resource system.
     */
    public static final String SELECT_DATE = "Select Date";
    public static final String TRY_AGAIN = "Please try again after sometime.";

    /**
     * These values are static and non-final, so any code in the process can change them; the new
     * value lasts until the process ends.
     */
    public static String sVersion = "3.5";
    public static String sToken = "";
    public static String sDeviceType = "ANDROID";
    public static String sPlatForm = "2";
    public static String COMMON_APP_VERSIONCODE = "1";

    /**
     * Process-wide flags, all starting false. Being static, they keep any value set by one screen
     * until something resets them or the process ends.
     */
    public static boolean IS_ADD_DRIVER_API_CALLED = false;

    public static boolean IS_MANUFACTURE_API_CALLED = false;
    public static boolean IS_PAPER_MASTER_API_CALLED = false;
    public static boolean IS_SUPPLIER_MASTER_API_CALLED = false;

    public static boolean IS_SAVE_DIE_MASTER_API_CALLED = false;
    public static boolean IS_SAVE_TYRE_LIST_API_CALLED = false;
    public static boolean IS_SAVE_CONDUCTOR_API_CALLED = false;

    /**
     * Each path is fixed once, when the class initialises, by turning the external storage
     * directory into a string and adding the app folder name. The subfolder paths embed a literal
     * slash while the root uses File.separator.
     */
    public static String FILE_PATH = Environment.getExternalStorageDirectory () + File.separator + "BoxworksApp";
    public static String FILE_SHARE_PATH = Environment.getExternalStorageDirectory () + File.separator + "BoxworksApp/Share";
    public static String DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory () + File.separator + "BoxworksApp/Download";
    public static String SIGN_FILE_PATH = Environment.getExternalStorageDirectory () + File.separator + "BoxworksApp/Sign";

    /**
     * String identifiers kept as constants; their meaning is not defined in this class.
     */
    public static String MESSAGE_DETAIL_ID_1 = "1";
    public static String INQUIRY_LIST_ID_2 = "2";

    /**
     * Static and mutable; it starts as an empty string and any code may overwrite it.
     */
    public static String IS_EDIT = "";

    public static boolean isUpDated = false;

    /**
     * The vehicle save flags, like those above, are plain static booleans with no reset method
     * here.
     */
    public static boolean IS_SAVE_VEHICLE_API_CALLED = false;

    public static boolean IS_SAVE_INSURANCE_API_CALLED = false;
    public static boolean IS_SAVE_PUC_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_PARSING_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_SERVICE_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_LOAN_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_BATTERY_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_NP_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_GP_API_CALLED = false;
    public static boolean IS_SAVE_VEHICLE_RC_API_CALLED = false;


    /**
     * Every helper below goes through this method, so all keys share one private preferences file
     * named by the app_sharepref string resource. Android returns the same instance for the same
     * name within a process, so repeated calls are cheap.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_sharepref), Context.MODE_PRIVATE);
    }

    /**
     * Like every setter here, it opens a fresh editor, puts a single String and applies it.
     */
    public static void setUserLoggedIn(Context context, String lastUserLoggedIn) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_LOGIN_KEY, lastUserLoggedIn);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure, so a following getter sees the new value straight away.
        editor.apply();
    }


    /**
     * A key declared among the methods; setAdmobDisplay writes it and setCleareData blanks it, and
     * no getter reads it here.
     */
    public static final String ADVERTISEMENT_DISPLAY = "admobDisplay";

    public static void setAdmobDisplay(Context context, String display) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(ADVERTISEMENT_DISPLAY, display);
        editor.apply();
    }

    /**
     * The value is stored as a String; getFilterByTripId returns it as is.
     */
    public static void setTripFilterById(Context context, String tripFilterById) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(TRIP_FILTER_BY_ID, tripFilterById);
        editor.apply();
    }


    public static void setUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_ID_KEY, userId);
        editor.apply();
    }

    /**
     * Stored under its own key, apart from the user id, and blanked by setCleareData.
     */
    public static void setSuperVisiorUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(SUPER_VISIOR_USER_ID_KEY, userId);
        editor.apply();
    }


    public static void setUserName(Context context, String userName) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_NAME_KEY, userName);
        editor.apply();
    }

    public static void setUserNumber(Context context, String userNumber) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_NUMBER_KEY, userNumber);
        editor.apply();
    }

    public static void setUserEmail(Context context, String userEmail) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_EMAIL_KEY, userEmail);
        editor.apply();
    }

    public static void setUserProfile(Context context, String profileUrl) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_PROFILE_URL_KEY, profileUrl);
        editor.apply();
    }

    /**
     * The company id is stored as a String like every other value here.
     */
    public static void setCompanyId(Context context, String companyId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(USER_COMPANY_ID_KEY, companyId);
        editor.apply();
    }

    public static void setPermissionAlert(Context context, String str) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(PERMISSION_KEY, str);
        editor.apply();
    }

    /**
     * The token is kept across setCleareData because that method does not call this setter.
     */
    public static void setTokenId(Context context, String tokenId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(TOKEN_ID, tokenId);
        editor.apply();
    }

    public static void setTripId(Context context, String tripId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(TRIP_ID_SELECTED, tripId);
        editor.apply();
    }


    /**
     * The count is stored as a String, and setCleareData resets it to an empty string rather than
     * to a number.
     */
    public static void setNotificationCount(Context context, String count) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(NOTIFICATION_COUNT, count);
        editor.apply();
    }

    /**
     * A key declared between methods; its setter and getter follow directly.
     */
    public static final String CUSTOMER_LAT_LONG_DISPLAY = "customerlatlongdisplay";


    public static void setCustomerLatLongDisplay(Context context, String latLonDisplay) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(CUSTOMER_LAT_LONG_DISPLAY, latLonDisplay);
        editor.apply();
    }


    /**
     * getString throws if the key holds a non-String value; the catch logs it through Common and
     * returns an empty string, as it does when the key is absent.
     */
    public static String getCustomerLatLongDisplay(Context context) {
        try {
            SharedPreferences preferences = getAppPreferences(context);
            return preferences.getString(CUSTOMER_LAT_LONG_DISPLAY, "");
        } catch (Exception e) {
            Common.printStackTrace(e);
            return "";
        }
    }

    /**
     * Returns an empty string both when no trip id was saved and when reading fails.
     */
    public static String getSelectedTripId(Context context) {
        try {
            SharedPreferences preferences = getAppPreferences(context);
            return preferences.getString(TRIP_ID_SELECTED, "");
        } catch (Exception e) {
            Common.printStackTrace(e);
            return "";
        }
    }

    /**
     * With no saved value the default is the string false; if reading throws, the catch returns an
     * empty string instead, so callers can see either of these two for an unset filter.
     */
    public static String getFilterByTripId(Context context) {
        try {
            SharedPreferences preferences = getAppPreferences(context);
            return preferences.getString(TRIP_FILTER_BY_ID, "false");
        } catch (Exception e) {
            Common.printStackTrace(e);
            return "";
        }
    }


    /**
     * Unlike the guarded getters, this one has no try/catch, so an exception from reading the key
     * reaches the caller. An absent key yields an empty string.
     */
    public static String getTokenId(Context context) {
        SharedPreferences preferences = getAppPreferences(context);
        return preferences.getString(TOKEN_ID, "");
    }

    /**
     * Unguarded like getTokenId; an absent key yields an empty string.
     */
    public static String getUserId(Context context) {
        SharedPreferences preferences = getAppPreferences(context);
        return preferences.getString(USER_ID_KEY, "");
    }

    /**
     * Reads the value that setUserNumber stores under USER_NUMBER_KEY.
     */
    public static String getUserMobileNumber(Context context) {
        SharedPreferences preferences = getAppPreferences(context);
        return preferences.getString(USER_NUMBER_KEY, "");
    }


    /**
     * The four FTP setters each write one key; setCleareData calls all four with an empty string.
     */
    public static void setFTPHostName(Context context, String ftpHostName) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(FTP_HOST_KEY, ftpHostName);
        editor.apply();
    }

    public static void setFTPUserId(Context context, String ftpUserId) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(FTP_FTPUSER_ID_KEY, ftpUserId);
        editor.apply();
    }

    public static void setFTPPassword(Context context, String ftpPassword) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(FTP_PASSWOD_KEY, ftpPassword);
        editor.apply();
    }

    public static void setFTPFolderName(Context context, String ftpFolderName) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(FTP_FOLDER_KEY, ftpFolderName);
        editor.apply();
    }

    /**
     * The three S3 setters mirror the FTP ones and are also blanked by setCleareData.
     */
    public static void setS3Bucket(Context context, String s3Bucket) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(S3_BUCKET_KEY, s3Bucket);
        editor.apply();
    }

    public static void setS3SecretKey(Context context, String s3SecretKey) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(S3_SECRET_KEY, s3SecretKey);
        editor.apply();
    }

    public static void setS3AccessKey(Context context, String s3AccessKey) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(S3_ACCESS_KEY, s3AccessKey);
        editor.apply();
    }

    /**
     * Stores the URL under the BASE_URL_MULTIPLE key only; the static BASE_URL field is not
     * changed by this call.
     */
    public static void setBaseUrl(Context context, String url) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(BASE_URL_MULTIPLE, url);
        editor.apply();
    }


    /**
     * The filter date is stored as a String; no format is checked here.
     */
    public static void setPayExpFilterDate(Context context, String filterdate) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(SET_PAY_EXP_FILTER_DATE, filterdate);
        editor.apply();
    }

    /**
     * Guarded like the other getters; returns an empty string when absent or when reading throws.
     */
    public static String getPayExpFilterDate(Context context) {
        try {
            SharedPreferences preferences = getAppPreferences(context);
            return preferences.getString(SET_PAY_EXP_FILTER_DATE, "");
        } catch (Exception e) {
            Common.printStackTrace(e);
            return "";
        }
    }


    public static void setPayExpAcceptFilterDate(Context context, String filterdate) {
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putString(SET_PAY_EXP_ACCEPT_FILTER_DATE, filterdate);
        editor.apply();
    }

    /**
     * Mirrors getPayExpFilterDate for the accept-list key.
     */
    public static String getPayExpAcceptFilterDate(Context context) {
        try {
            SharedPreferences preferences = getAppPreferences(context);
            return preferences.getString(SET_PAY_EXP_ACCEPT_FILTER_DATE, "");
        } catch (Exception e) {
            Common.printStackTrace(e);
            return "";
        }
    }


    /**
     * Resets the session by calling eighteen setters in turn, each with its own editor and apply.
     * Keys it does not touch keep their values: TOKEN_ID, TRIP_ID_SELECTED, TRIP_FILTER_BY_ID,
     * PERMISSION_KEY, CUSTOMER_LAT_LONG_DISPLAY and both payment-expense filter dates.
     */
    public static void setCleareData(Context context) {
        // The login key gets the notloggedin resource string rather than an empty string, unlike
        // every other key this method resets.
        setUserLoggedIn(context, context.getString(R.string.notloggedin));
        setAdmobDisplay(context, "");
        setUserId(context, "");
        setUserName(context, "");
        setUserNumber(context, "");
        setUserEmail(context, "");
        setUserProfile(context, "");
        setCompanyId(context, "");
        setFTPHostName(context, "");
        setFTPFolderName(context, "");
        setFTPPassword(context, "");
        setFTPUserId(context, "");
        setS3Bucket(context, "");
        setS3SecretKey(context, "");
        setS3AccessKey(context, "");
        // Only the preference under BASE_URL_MULTIPLE is blanked; the static BASE_URL and
        // BASE_URL_TEST fields are unaffected.
        setBaseUrl(context, "");
        setSuperVisiorUserId(context, "");
        setNotificationCount(context, "");
    }

    /**
     * Passes the app cache directory to deleteDir, so the directory itself is removed along with
     * its contents; any exception is logged through Common and ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Deletes depth-first and returns whether the whole tree went. For cache containing a/b.txt:
     * deleteDir(cache) calls deleteDir(a), which deletes b.txt and returns true, then deletes a;
     * only then is cache deleted. A path that is neither a directory nor a file, or is null,
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children must go first because File.delete fails on a non-empty directory. The first
            // failure returns false at once, leaving any later siblings and the parent in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was deleted, so the directory is empty at this point.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            // A plain file is deleted directly, and the result of File.delete is returned.
            return dir.delete();
        } else {
            // A missing path or null argument lands here and reports false without touching the
            // disk.
            return false;
        }
    }

    /**
     * Shared formatter for day/month/year with two-digit day and month, a four-digit year and
     * slash separators, built with the device's default locale when the class initialises.
     */
    public static final DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Same field order as targetFormat, but with hyphens as separators.
     */
    public static final DateFormat targetFormatDes = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

}

/*
 * Describes, as a Retrofit service interface, the HTTP requests the app sends to its server API,
 * grouped by path prefixes such as user, Trip, TripMultipleLocation, Vehicle, VehicleMaintenance,
 * driver, Employee, HRAPI, MachineAttendance, store, payment, Voucher, Order and admin. Retrofit
 * builds the implementation from the annotations, so each method only describes a request: a path
 * relative to the base URL, plus keys whose argument values go into the URL query string or, for
 * the seven @FormUrlEncoded POST methods, into a form body. Each method returns an unexecuted Call
 * that the caller runs with execute or enqueue, and the reply body is converted into the declared
 * model type. The methods share no state. Several reuse one path with different keys or different
 * model types, so the same server reply can be read through more than one model class.
 */
package com.ant.jashpackaging.networkinterface;

import com.ant.jashpackaging.adapter.ExpenseTypeModel;
import com.ant.jashpackaging.model.AcceptRejectExpenseListModel;
import com.ant.jashpackaging.model.AlertSummaryModel;
import com.ant.jashpackaging.model.AllOrderBookingListModel;
import com.ant.jashpackaging.model.ApprovalStatusListModel;
import com.ant.jashpackaging.model.AttachmentListModel;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.CheckVersionModel;
import com.ant.jashpackaging.model.ColorSpinnerListModel;
import com.ant.jashpackaging.model.CommonModel;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonSpinnerPriceListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CommonStringNewModel;
import com.ant.jashpackaging.model.ConductorAttandanceSummaryListModel;
import com.ant.jashpackaging.model.ConductorListModel;
import com.ant.jashpackaging.model.ContractorListModel;
import com.ant.jashpackaging.model.CustomerProductModel;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;
import com.ant.jashpackaging.model.DieIssueListModel;
import com.ant.jashpackaging.model.DieMasterListModel;
import com.ant.jashpackaging.model.DieSpinnerModel;
import com.ant.jashpackaging.model.DriverAdvanceReportListModel;
import com.ant.jashpackaging.model.DriverAttandanceSummaryListModel;
import com.ant.jashpackaging.model.DriverListModel;
import com.ant.jashpackaging.model.DriverSalarydetailListModel;
import com.ant.jashpackaging.model.DriverVoucherAmountModel;
import com.ant.jashpackaging.model.EmployeeDesignationListModel;
import com.ant.jashpackaging.model.EmployeeLeaveListModel;
import com.ant.jashpackaging.model.EmployeeListForGetAttendanceModel;
import com.ant.jashpackaging.model.EmployeeListModel;
import com.ant.jashpackaging.model.EmployeeSalarydetailListModel;
import com.ant.jashpackaging.model.EmployeeTypeListModel;
import com.ant.jashpackaging.model.EmployeeWorkListForMachineModel;
import com.ant.jashpackaging.model.ExpenseForModel;
import com.ant.jashpackaging.model.FluteTypeSpinnerListModel;
import com.ant.jashpackaging.model.FolderGluerCartonTypeListModel;
import com.ant.jashpackaging.model.FuelFillCategoryModel;
import com.ant.jashpackaging.model.FuelStockHistoryListModel;
import com.ant.jashpackaging.model.GoogleKmAndTimeModel;
import com.ant.jashpackaging.model.HomeListModel;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.IncomeTypeModel;
import com.ant.jashpackaging.model.InquiryListModel;
import com.ant.jashpackaging.model.InsuranceModel;
import com.ant.jashpackaging.model.IssueDieHistoryListModel;
import com.ant.jashpackaging.model.JobCardNoModel;
import com.ant.jashpackaging.model.LoInInfoModel;
import com.ant.jashpackaging.model.LoginModel;
import com.ant.jashpackaging.model.MachineListForSuperVisorModel;
import com.ant.jashpackaging.model.MachineListModel;
import com.ant.jashpackaging.model.MachineMasterListModel;
import com.ant.jashpackaging.model.MachineShiftCategoryListModel;
import com.ant.jashpackaging.model.MachineTypeListModel;
import com.ant.jashpackaging.model.MaintenanceHistoryListModel;
import com.ant.jashpackaging.model.MaintenanceLocationListModel;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.MasterFuelListModel;
import com.ant.jashpackaging.model.MicronSpinnerListModel;
import com.ant.jashpackaging.model.MonthYearListModel;
import com.ant.jashpackaging.model.NoticeListModel;
import com.ant.jashpackaging.model.NotificationListModel;
import com.ant.jashpackaging.model.OrderBookingListModel;
import com.ant.jashpackaging.model.OrderDispatchListModel;
import com.ant.jashpackaging.model.OrderPlanListModel;
import com.ant.jashpackaging.model.OtherPersonListModel;
import com.ant.jashpackaging.model.PaperGSMListModel;
import com.ant.jashpackaging.model.PaperSupplierListModel;
import com.ant.jashpackaging.model.PaperTypeSupplierListModel;
import com.ant.jashpackaging.model.PayExpenseListModel;
import com.ant.jashpackaging.model.PaymentModeModel;
import com.ant.jashpackaging.model.PoGRNReelListModel;
import com.ant.jashpackaging.model.PoGRNSheetListModel;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.ant.jashpackaging.model.ProductDevelopmentDetailModel;
import com.ant.jashpackaging.model.ProductDevelopmentListModel;
import com.ant.jashpackaging.model.ProductionListModel;
import com.ant.jashpackaging.model.PucListModel;
import com.ant.jashpackaging.model.PumpListModel;
import com.ant.jashpackaging.model.QCSpinnerListModel;
import com.ant.jashpackaging.model.QcItemListModel;
import com.ant.jashpackaging.model.QuotationDetailModel;
import com.ant.jashpackaging.model.RejectedStockListModel;
import com.ant.jashpackaging.model.S3UploadDataModel;
import com.ant.jashpackaging.model.SalarySheetSummaryListModel;
import com.ant.jashpackaging.model.SendForApprovalListModel;
import com.ant.jashpackaging.model.ServiceListModel;
import com.ant.jashpackaging.model.SettingsListModel;
import com.ant.jashpackaging.model.ShiftListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.SpinnerModel;
import com.ant.jashpackaging.model.StockIssueReelReportListModel;
import com.ant.jashpackaging.model.StoreMasterLocationListModel;
import com.ant.jashpackaging.model.TotalKmModel;
import com.ant.jashpackaging.model.TripEstimatedTimeModel;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.TripIncomeListModel;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.TripMultipleStoppageListModel;
import com.ant.jashpackaging.model.TripUpDownRouteModel;
import com.ant.jashpackaging.model.TripUpDownStopListModel;
import com.ant.jashpackaging.model.TripVehicleListModel;
import com.ant.jashpackaging.model.TyreListModel;
import com.ant.jashpackaging.model.UserUnitListMappingModel;
import com.ant.jashpackaging.model.VehicleAMCListModel;
import com.ant.jashpackaging.model.VehicleCurrentLocationModel;
import com.ant.jashpackaging.model.VehicleDocumentListModel;
import com.ant.jashpackaging.model.VehicleForTripAutoModel;
import com.ant.jashpackaging.model.VehicleFuelLocationListModel;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel;
import com.ant.jashpackaging.model.VehicleListForTaxModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleLoanModel;
import com.ant.jashpackaging.model.VehiclePassingModel;
import com.ant.jashpackaging.model.VehicleRCModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;
import com.ant.jashpackaging.model.VoucherCategoryListModel;
import com.ant.jashpackaging.model.VoucherListModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitInterface {
    /**
     * MobileNumber, Email, DeviceId, DeviceDetails, AppVersion and Platform go into the query
     * string of user/SendOtp, and the reply is read as LoginModel. GetVerifyOtp repeats five of
     * these keys, all but DeviceDetails, and adds OTP. A null argument drops its key from the URL,
     * so a null Email sends only the mobile number; an empty string instead sends Email= with no
     * value.
     */
    @GET("user/SendOtp")
    Call<LoginModel> GetLoginDetails(@Query("MobileNumber") String MobileNumber,@Query("Email") String Email,@Query("DeviceId") String DeviceId,@Query("DeviceDetails") String DeviceDetails,@Query("AppVersion") String AppVersion,@Query("Platform") String Platform);

   /**
    * The keys sent are userId and orderid, whose casing differs from the Java parameter names.
    * Only the annotation text reaches the server, so renaming a parameter changes nothing on the
    * wire, while editing the quoted key changes the request.
    */
   @GET("Order/GetOrderPlanList")
    Call<OrderPlanListModel> GetOrderPlanList(@Query("userId") String UserId, @Query("orderid") String OrderId);

    @FormUrlEncoded
    @POST("MachineAttendance/TakeAttendanceOfEmployeeV2")
    Call<CommonStringModel> GetSaveEmployeeWorkAttendance(@Field("UserId") String UserId, @Field("Machine_Shift_Id") String Machine_Shift_Id, @Field("AttendanceDate") String AttendanceDate, @Field("Supervisor_Id") String Supervisor_Id, @Field("UnitId") String UnitId, @Field("Attendance_Data") String Attendance_Data, @Field("Attachments") String Attachments);

    /**
     * The path text GetJobCarNumber differs from the method name. Retrofit uses only the
     * annotation string, so the two can disagree without any compile error, and editing the path
     * changes the URL requested.
     */
    @GET("Order/GetJobCarNumber")
    Call<JobCardNoModel> GetJobCardNo(@Query("userid") String userid, @Query("orderid") String orderid);

    /**
     * The only key is UserId, and no other method returns MachineShiftCategoryListModel, so
     * changes to that model affect only this request.
     */
    @GET("MachineAttendance/GetMachineShiftCategoryList")
    Call<MachineShiftCategoryListModel> GetMachineShiftMasterCategoryList(@Query("UserId") String userid);

    /**
     * The path names an employee attendance summary, but the reply is read as
     * SalarySheetSummaryListModel. Month and year go under AttendanceMonth and AttendanceYear. The
     * driver and conductor summary lists use lower-case month and year instead, and only this call
     * adds IsIgnoreSaveData. The three flags are strings, so whatever spelling the caller passes,
     * such as true or 1, is sent unchanged after URL encoding.
     */
    @GET("MachineAttendance/GetEmployeeAttendanceSummary")
    Call<SalarySheetSummaryListModel> GetSalarySheetSummaryList(@Query("UserId") String UserId, @Query("IsBlackListed") String IsBlackListed, @Query("AttendanceMonth") String AttendanceMonth, @Query("AttendanceYear") String AttendanceYear, @Query("UnitId") String UnitId, @Query("IsAllDayAbsent") String IsAllDayAbsent, @Query("IsIgnoreSaveData") String IsIgnoreSaveData);

    /**
     * UnitId and AttendanceDate scope the summary. The date is a plain string, so its format is
     * whatever the caller builds; Retrofit only percent-encodes it.
     */
    @GET("Report/GetHRSummary")
    Call<HrSummaryModel> GetHrSummary(@Query("UserId") String UserId,@Query("UnitId") String UnitId, @Query("AttendanceDate") String AttendanceDate);
    /**
     * IsBlackListed is a string flag. Passing null drops the key from the URL, which differs from
     * sending an empty value.
     */
    @GET("driver/GetDriverList")
    Call<DriverListModel> getDriverList(@Query("userId") String UserId, @Query("IsBlackListed") String IsBlackListed);
    /**
     * The call goes to notification/GetDriverLicensedExpiredList with a DriverId, not to a driver
     * path. It is still read into DriverListModel, the same type getDriverList returns, so one
     * model class serves both replies.
     */
    @GET("notification/GetDriverLicensedExpiredList")
    Call<DriverListModel> getDriverDetail(@Query("userId") String UserId, @Query("DriverId") String DriverId);

    /**
     * Changing the path text GetCondcutorListV1 changes the URL requested. The Java parameter Id
     * is sent as userid. ConductorIds is one string, so several ids have to be joined into it by
     * the caller.
     */
    @GET("driver/GetCondcutorListV1")
    Call<ConductorListModel> getConductorList(@Query("userid") String Id, @Query("ConductorIds") String ConductorIds,@Query("IsBlackListed") String IsBlackListed);
    /**
     * The four keys are userId, Vehicle_ID, VehicleTypeId and ModuelId, each spelled as written; a
     * null filter drops its key. getVehicleListForRefill and getVehicleListForMiantenance call
     * other paths but are read into the same VehicleListModel, so a field added to that model is
     * looked for in all three replies.
     */
    @GET("Vehicle/GetVehicleBasicDetails")
    Call<VehicleListModel> getVehicleList(@Query("userId") String Id,@Query("Vehicle_ID")String VehicleId,@Query("VehicleTypeId")String VehicleTypeId,@Query("ModuelId")String Moduel_Id);
    /**
     * Only userId and Vehicle_ID are sent, to a lower-case vehicle/ path, whereas getVehicleList
     * uses Vehicle/. Both are read as VehicleListModel.
     */
    @GET("vehicle/GetVehicleFuelUsedDetails")
    Call<VehicleListModel> getVehicleListForRefill(@Query("userId") String Id,@Query("Vehicle_ID")String VehicleId);
    /**
     * The path ends in _V1 and carries only the user and vehicle ids. The reply shares
     * VehicleListModel with the other vehicle list calls.
     */
    @GET("VehicleMaintenance/GetVehicleBasicDetailsWithMaintenanceCount_V1")
    Call<VehicleListModel> getVehicleListForMiantenance(@Query("userId") String Id,@Query("Vehicle_ID")String VehicleId);
    /**
     * The only key is userid, and no other method returns BookingReportListModel.
     */
    @GET("store/GetBookingReport")
    Call<BookingReportListModel> GetBookingReport(@Query("userid") String Id);
    /**
     * The Java parameter UnLoadingTime is sent under UnLoadingTimeInHours, and IsLoading is a
     * string flag. The reply is TripListModel, which five trip list methods share, so changing
     * that model affects all of their parsing.
     */
    @GET("Report/GetLate_Unloading_Loading_Trip")
    Call<TripListModel> GetLoadingUnLoadingReport(@Query("userid") String Id, @Query("Date") String Date, @Query("UnLoadingTimeInHours") String UnLoadingTime, @Query("IsLoading") String IsLoading);

    /**
     * userId and locid go to admin/GetMenuListV1, and no other method returns HomeListModel.
     */
    @GET("Admin/GetMenuListV1")
    Call<HomeListModel> GetHomeListData(@Query("userId") String Id,@Query("locid")String locId);

    /**
     * The five keys are userId, stdate, enddate, statusId and locid. GetProductDevelopmentList
     * sends exactly the same key set to admin/GetProductDevelopmentListV1, so both list calls are
     * filtered the same way.
     */
    @GET("Company/GetInquiryListV1")
    Call<InquiryListModel> GetInquiryList(@Query("userId") String Id, @Query("stdate") String stdate, @Query("enddate") String enddate,@Query("statusId") String statusId,@Query("locid")String locid);

    /**
     * Thirteen values go to admin/AddUpdateDieDetails_v1 in one GET query string, and the last
     * Java parameter, doc, is sent as docfile. custprodlist packs the product list into one
     * string. The reply is read as SpinnerModel, not as the save reply types most other saves use.
     */
    @GET("admin/AddUpdateDieDetails_v1")
    Call<SpinnerModel> getSaveDieMaster(@Query("userId")String userId,@Query("ManId")String ManId,@Query("custId")String custId,@Query("custprodlist")String custprodlist,@Query("jashcode")String jashcode,@Query("mandienumber")String mandienumber,@Query("dieage")String dieage,@Query("numberofups")String numberofups,@Query("machineid") String machineid,@Query("manufacturedate")String manufacturedate,@Query("DieId")String DieId,@Query("amount")String amount,@Query("docfile")String doc);

    /**
     * This method differs from getCustomerList only in the case of its first letter. The two call
     * different paths (Company/GetCompanyCustomerList versus admin/GetCustomerList) and return
     * different models, so choosing one of them by name alone is easy to get wrong. This one also
     * sends the four device and version keys.
     */
    @GET("Company/GetCompanyCustomerList")
    Call<CustometListModel> GetCustomerList(@Query("userId")String UserId,@Query("DeviceId")String DeviceId,@Query("DeviceDetails")String DeviceDetails,@Query("AppVersion")String AppVersion,@Query("Platform")String Platform);
    /**
     * Deletion is keyed by custId, and the reply is read as CommonStringModel like most deletes
     * here.
     */
    @GET("company/DeleteCustomer")
    Call<CommonStringModel> GetDeleteCustomer(@Query("userId")String UserId,@Query("custId")String custId);
    /**
     * The method is overloaded. The other GetCustomerLocationList takes three strings and calls
     * Company/GetCompanyCustomerLocationListForCopyProduct without any user id. Java chooses
     * between them by argument count, six here and three there, and both return
     * CustometLocationListModel.
     */
    @GET("Company/GetCompanyCustomerLocationList")
    Call<CustometLocationListModel> GetCustomerLocationList(@Query("userId")String UserId,@Query("custId")String custId,@Query("DeviceId")String DeviceId,@Query("DeviceDetails")String DeviceDetails,@Query("AppVersion")String AppVersion,@Query("Platform")String Platform);
    /**
     * This call and GetUpdateCustomer send the same thirteen keys, and the update adds custId
     * right after userId. logo is a plain query value, not a file upload, because the interface
     * declares no multipart parts.
     */
    @GET("company/SaveCustomer")
    Call<CommonStringModel> GetSaveCustomer(@Query("userId")String userId,@Query("customername")String customername,@Query("phone")String phone,@Query("email")String email,@Query("address")String address, @Query("cntp1")String cntp1,@Query("cntnum1")String cntnum1,@Query("cntp2")String cntp2,@Query("cntnum2")String cntnum2,@Query("cntp3")String cntp3,@Query("cntnum3")String cntnum3,@Query("gstnumber")String gstnumber, @Query("logo")String logo);
    /**
     * This call and GetUpdateCustometLocation differ in one key: customerId here,
     * customerLocationId in the update. The other fifteen keys, purchasename through
     * TollTaxAmount, are identical. latitude and longitude are strings, so their decimal format is
     * set by the caller.
     */
    @GET("company/SaveCustomerLocation_V1")
    Call<CommonStringModel> GetSaveCustometLocation(@Query("userId")String userId,@Query("customerId")String customerId,@Query("purchasename")String purchasename,@Query("purchasecontact")String purchasecontact,@Query("purchaseemail")String purchaseemail, @Query("qcname")String qcname,@Query("qccontact")String qccontact,@Query("qcemail")String qcemail,@Query("storename")String storename,@Query("storecontact")String storecontact,@Query("storeemail")String storeemail,@Query("address")String address, @Query("locationname")String locationname,@Query("latitude")String latitude,@Query("longitude")String longitude,@Query("gstnumber")String gstnumber, @Query("TollTaxAmount")String tollTaxAmount);
    /**
     * The location is addressed by customerLocationId, so the customer id is not sent. The Java
     * parameter tollTaxAmount goes out as TollTaxAmount.
     */
    @GET("company/UpdateCustomerLocation_V1")
    Call<CommonStringModel> GetUpdateCustometLocation(@Query("userId")String userId, @Query("customerLocationId")String customerLocationId,@Query("purchasename")String purchasename,@Query("purchasecontact")String purchasecontact,@Query("purchaseemail")String purchaseemail, @Query("qcname")String qcname,@Query("qccontact")String qccontact,@Query("qcemail")String qcemail,@Query("storename")String storename,@Query("storecontact")String storecontact,@Query("storeemail")String storeemail,@Query("address")String address, @Query("locationname")String locationname,@Query("latitude")String latitude,@Query("longitude")String longitude,@Query("gstnumber")String gstnumber, @Query("TollTaxAmount")String tollTaxAmount);
    /**
     * The key set matches GetSaveCustomer, with custId added. A null custId drops that key, so the
     * request would carry the same keys as the save call and differ only in its path.
     */
    @GET("company/UpdateCustomer")
    Call<CommonStringModel> GetUpdateCustomer(@Query("userId")String userId,@Query("custId")String custId,@Query("customername")String customername,@Query("phone")String phone,@Query("email")String email,@Query("address")String address, @Query("cntp1")String cntp1,@Query("cntnum1")String cntnum1,@Query("cntp2")String cntp2,@Query("cntnum2")String cntnum2,@Query("cntp3")String cntp3,@Query("cntnum3")String cntnum3,@Query("gstnumber")String gstnumber, @Query("logo")String logo);
    /**
     * The reply model QCSpinnerListModel is shared with getQCStatusList. Both send only a user id
     * under UserId.
     */
    @GET("store/GetMaterialUnitList")
    Call<QCSpinnerListModel> getMaterialUnitList(@Query("UserId") String Id);
    /**
     * The filters are searchby plus a stdate/enddate pair. Each is dropped from the URL when null.
     */
    @GET("Order/GetOrderList")
    Call<OrderBookingListModel> GetOrderBookingList(@Query("userId") String Id,@Query("searchby")String searchby, @Query("stdate") String stdate, @Query("enddate") String enddate);


    /**
     * typeid is the only filter, and no other method returns ColorSpinnerListModel.
     */
    @GET("admin/GetColorList")
    Call<ColorSpinnerListModel> GetColorList(@Query("userId")String UserId,@Query("typeid")String typeid);
    /**
     * The keys are UserId and FluteId, the latter taken from the Java parameter fluteId. Only this
     * method returns FolderGluerCartonTypeListModel.
     */
    @GET("Admin/GetFolderGluerCartonType")
    Call<FolderGluerCartonTypeListModel> GetFolderGluerCartonType(@Query("UserId")String userId,@Query("FluteId")String fluteId);
    /**
     * The method has no parameters, so the request carries no query string and no user id.
     * GetFolderGumTypeData and GetAttachmentType are built the same way and are also read as
     * CommonSpinnerListModel.
     */
    @GET("admin/GetFluteLaminatorGumType")
    Call<CommonSpinnerListModel> GetFluteGumTypeData();
    @GET("admin/GetFolerGluerGumList")
    Call<CommonSpinnerListModel> GetFolderGumTypeData();

    /**
     * This is a parameterless lookup on the admin prefix; the attachment types are read into the
     * shared CommonSpinnerListModel.
     */
    @GET("admin/GetAttachmentTypeList")
    Call<CommonSpinnerListModel> GetAttachmentType();
    /**
     * The delete reply is read as ManufactureListModel. That type is shared by many save and
     * delete calls here, such as getSaveTyre, getSaveVehicle and getDeletedManufacture.
     */
    @GET("admin/DeleteDieDetails")
    Call<ManufactureListModel> getDeleteDie(@Query("userId") String UserId,@Query("DieId")String DieId);
    /**
     * The path is admin/GetUserwiseUnitList, and the reply is SourceLocationListModel, the same
     * type getUnitLocationList and getSourceLocation read from their Trip paths.
     */
    @GET("admin/GetUserwiseUnitList")
    Call<SourceLocationListModel> getFilterUnitList(@Query("userid") String Id);
    /**
     * getNotificationCount also returns TotalKmModel, so a change to that model affects both the
     * kilometre total and the notification count.
     */
    @GET("vehicle/GetVehicleTotalKM")
    Call<TotalKmModel> getVehicleTotalKM(@Query("userId") String Id,@Query("Vehicle_ID")String VehicleId);
    /**
     * getExpiredDocumentOfVehicle sends the same keys, userid and VehicleId, and reads the same
     * model. The only difference is that its path begins with lower-case vehicle/.
     */
    @GET("Vehicle/GetExpiredDocumentsOfVehicle")
    Call<CommonStringModel> getExpiredDocumentVehicleList(@Query("userid") String Id,@Query("VehicleId")String VehicleId);
    /**
     * The keys are userid and Vehicle_Id. Vehicle calls here alternate between userId and userid
     * and among VehicleId, Vehicle_Id, Vehicle_ID and vehicleid, so a new call should copy its
     * spelling from the matching existing method.
     */
    @GET("VehicleMaintenance/GetVehicleMaintenanceHistory_V2")
    Call<MaintenanceHistoryListModel> getMaintenanceHistory(@Query("userid") String Id,@Query("Vehicle_Id")String VehicleId);
    /**
     * The quotation is addressed by productid and quoteid, and QuotationDetailModel is returned by
     * no other method.
     */
    @GET("admin/GetQuotationDetails")
    Call<QuotationDetailModel> getGuotationDetail(@Query("userid") String Id,@Query("productid")String productid,@Query("quoteid")String quoteid);
    /**
     * Only userid and orderid are sent to Order/UpdateOrderStatus. The request carries no status
     * value.
     */
    @GET("Order/UpdateOrderStatus")
    Call<CommonStringModel> GetCompleteOrderBooking(@Query("userid") String Id,@Query("orderid")String orderid);
    /**
     * A cancellation carries issueid, a date, a reason and ReelOrSheet. GetIssueBookdQty,
     * GetStockIssueReelReport and getDeleteStockIssueReel use the same ReelOrSheet key, so the
     * reel or sheet choice travels the same way in all four requests.
     */
    @GET("store/CancelleStoreOrderBooking")
    Call<CommonStringModel> GetCancelOrderBooking(@Query("userid") String Id,@Query("issueid")String issueid,@Query("booking_cancelled_date")String booking_cancelled_date,@Query("booking_cancelled_reason")String booking_cancelled_reason,@Query("ReelOrSheet")String ReelOrSheet);

    /**
     * admin/GetPaperTypeList is also called by GetPaperType, which reads the same reply as
     * CommonSpinnerListModel. Neither method sends any parameter.
     */
    @GET("admin/GetPaperTypeList")
    Call<SpinnerModel> getPaperList();
    /**
     * The only key is userId. The country, state and city lists all return SpinnerModel.
     */
    @GET("driver/GetCountryList")
    Call<SpinnerModel> getCountryList(@Query("userId") String UserId);
    /**
     * The state list takes no country id, only userId.
     */
    @GET("driver/GetStateList")
    Call<SpinnerModel> getStateList(@Query("userId") String Id);
    /**
     * The Java parameter sid is sent as stid, which narrows the cities to one state.
     */
    @GET("driver/GetStateCityList")
    Call<SpinnerModel> getCityList(@Query("userId") String UserId, @Query("stid") String sid);

    /**
     * The brand list takes only a user id and returns SpinnerModel, so it fits the same spinner
     * handling as the other master lists.
     */
    @GET("tyre/GetTyreBrandList")
    Call<SpinnerModel> getTyreBrand(@Query("userId") String Id);
    /**
     * TyreAssignStatus filters the tyre list. getDeleteTyre, and also getDeleteCondutor, read
     * their replies into the same TyreListModel.
     */
    @GET("tyre/GetTyreMasterList")
    Call<TyreListModel> getSavedTyreList(@Query("userId") String Id,@Query("TyreAssignStatus") String TyreAssignStatus);
    /**
     * The tyre to delete is addressed by tyreid; the Java parameter is also named tyreid.
     */
    @GET("tyre/DeleteTyreDetails")
    Call<TyreListModel> getDeleteTyre(@Query("userId") String Id, @Query("tyreid")String tyreid);
    /**
     * getTyreUsedFor and getTyreUsedForFB differ only in their paths; each sends a single userId
     * and reads SpinnerModel.
     */
    @GET("tyre/GetTyreUserFor")
    Call<SpinnerModel> getTyreUsedFor(@Query("userId") String Id);
    @GET("tyre/GetTyreUserForFB")
    Call<SpinnerModel> getTyreUsedForFB(@Query("userId") String Id);

    /**
     * Vehicle types and vehicle brands use two paths of the same single-key shape, both read into
     * SpinnerModel.
     */
    @GET("Vehicle/GetVehicleType")
    Call<SpinnerModel> getVehicleType(@Query("userId") String Id);
    @GET("Vehicle/GetVehicleBrand")
    Call<SpinnerModel> getVehicleBrand(@Query("userId") String Id);
    /**
     * Three methods call admin/GetPunchingMachineList with no arguments. This one reads
     * SpinnerModel, GetPunchingMachineList reads CommonSpinnerListModel and getMachineListAll
     * reads MachineListModel, so the same reply has to fit whichever model the caller picked.
     */
    @GET("admin/GetPunchingMachineList")
    Call<SpinnerModel> getMachineList();
    /**
     * Vehicle lengths are read into PaperTypeSupplierListModel, the type getAllPaperSupplier also
     * uses, so that model's fields serve both replies.
     */
    @GET("vehicle/GetVehiclesLenghtList")
    Call<PaperTypeSupplierListModel> getVehicleLengthList(@Query("userid") String Id);
    /**
     * License types come back as SpinnerModel for a single userId.
     */
    @GET("driver/GetLicenseTypes")
    Call<SpinnerModel> getLicenseTypeList(@Query("userId") String Id);
    /**
     * Date and TripStatus are strings passed through unchanged, and either one is dropped when
     * null.
     */
    @GET("Trip/GetTripListForAssignUnAssignVehicle")
    Call<TripListModel> getAssignUnAssignVehicleList(@Query("userid") String Id, @Query("Date") String Date, @Query("TripStatus") String TripStatus);
    /**
     * The auto-select variant sends TripId and WeightInTons, taken from the Java parameters trip
     * and weight. getVehicleListForAssign adds LengthInFeet and returns TripVehicleListModel
     * instead of VehicleForTripAutoModel.
     */
    @GET("Trip/GetVehicleListForAssignAutoSelect")
    Call<VehicleForTripAutoModel> getVehicleListForAssignAuto(@Query("userid") String Id, @Query("TripId") String trip, @Query("WeightInTons") String weight);
    /**
     * The Java parameter length is sent as LengthInFeet. getVehicleListForUnAssign reads the same
     * TripVehicleListModel from a unit-wide path.
     */
    @GET("Trip/GetVehicleListForAssign")
    Call<TripVehicleListModel> getVehicleListForAssign(@Query("userid") String Id, @Query("TripId") String trip, @Query("WeightInTons") String weight,@Query("LengthInFeet") String length);
    /**
     * The method takes no parameters, so no user id is sent; the unit list is read as
     * CommonSpinnerListModel.
     */
    @GET("Trip/GetCompanyUnitList")
    Call<CommonSpinnerListModel> getAllUnit();
    /**
     * getFTPUploadData calls admin/GetFtPDetails with the same userId key and reads the same
     * S3UploadDataModel, so one model class holds both replies.
     */
    @GET("admin/GetS3Details")
    Call<S3UploadDataModel> getS3UploadData(@Query("userId") String Id);
    /**
     * Raw coordinates go out under SourceLat, SourceLon, DestLat and DestLong; note Lon for the
     * source and Long for the destination. The reply is GoogleKmAndTimeModel. getEstimatedTime
     * instead names the source by SourceLocationId and reads TripEstimatedTimeModel.
     */
    @GET("Trip/GetTripEstimated_KM_And_Time_V1")
    Call<GoogleKmAndTimeModel> GetGoogleKMAndTime(@Query("userId") String Id, @Query("SourceLat") String SourceLat, @Query("SourceLon") String SourceLon,@Query("DestLat") String DestLat,@Query("DestLong") String DestLong);
    /**
     * The source is a location id rather than coordinates; only the destination is sent as DestLat
     * and DestLong strings.
     */
    @GET("Trip/GetTripEstimated_KM_And_Time")
    Call<TripEstimatedTimeModel> getEstimatedTime(@Query("userid") String Id, @Query("SourceLocationId") String SourceLocationId, @Query("DestLat") String DestLat,@Query("DestLong") String DestLong);

    /**
     * Retrofit URL-encodes remarks, so characters such as & inside the text do not split the query
     * string.
     */
    @GET("order/ClosedOrder")
    Call<CommonStringModel> getClosedOrder(@Query("userid") String Id,@Query("orderid") String orderid,@Query("remarks") String remarks);
    /**
     * Three payment-mode lists share PaymentModeModel: this one, getPaymentModeExpense on
     * Trip/GetPaymentModeNew and getAdvancePaymentMode on admin/GetPaymentModeForDriverAdvance.
     */
    @GET("Trip/GetPaymentMode")
    Call<PaymentModeModel> getPaymentMode(@Query("userid") String Id);

    /**
     * This is the only method whose reply is read into CommonStringNewModel rather than
     * CommonStringModel.
     */
    @GET("trip/GetVehicleFuelRemain")
    Call<CommonStringNewModel> GetVehicleRemainFuel(@Query("userid") String Id, @Query("VehicleId") String VehicleId);
    /**
     * A single userid key returns VehicleSummaryModel, which no other method uses.
     */
    @GET("Report/GetVehicleSummary")
    Call<VehicleSummaryModel> getVehicleSummary(@Query("userid") String Id);
    /**
     * admin/GetPaperSupplierList is also called by getSupplierList, which reads SpinnerModel.
     * Neither sends a user id.
     */
    @GET("admin/GetPaperSupplierList")
    Call<CommonSpinnerListModel> GetPaperSupplierList();
    /**
     * papertypeId is the only key; the Java parameter is named Id. getAllPaperSupplier calls the
     * same path with the same key but reads PaperTypeSupplierListModel instead of
     * PaperSupplierListModel.
     */
    @GET("admin/GetPaperSupplierFromPaperType")
    Call<PaperSupplierListModel> GetPaperSupplierPaperType(@Query("papertypeId") String Id);
    /**
     * This call shares admin/GetPaperTypeList with getPaperList; here the reply is read as
     * CommonSpinnerListModel.
     */
    @GET("admin/GetPaperTypeList")
    Call<CommonSpinnerListModel> GetPaperType();



    /**
     * The fuel stock history is read by userid alone into FuelStockHistoryListModel.
     */
    @GET("stock/GetFuelStockHistory")
    Call<FuelStockHistoryListModel> GetFuelStockHistory(@Query("userid") String Id);
    /**
     * Refill categories come back as FuelFillCategoryModel. GetRefillHistoryOther filters refill
     * history by one of these category ids.
     */
    @GET("trip/GetFuelFillCategoryList")
    Call<FuelFillCategoryModel> GetFuelRefillCategory(@Query("userid") String Id);
    /**
     * FuleRefilCategoryId, spelled as written, filters refills by category. GetRefillHistory
     * filters by Vehicle_Id and DateRange instead, and both read into
     * VehicleFuelRefillHistoryListModel.
     */
    @GET("Trip/GetFuelRefillHistory")
    Call<VehicleFuelRefillHistoryListModel> GetRefillHistoryOther(@Query("userid") String Id, @Query("FuleRefilCategoryId") String FuleRefilCategoryId);
    /**
     * DateRange is one string, so the start and end have to be packed into it by the caller. A
     * null DateRange drops the key.
     */
    @GET("Trip/GetVehicleFuelRefillHistory_V1")
    Call<VehicleFuelRefillHistoryListModel> GetRefillHistory(@Query("userid") String Id, @Query("Vehicle_Id") String Vehicle_Id,@Query("DateRange") String DateRange);


    /**
     * The refill locations are read into VehicleFuelLocationListModel, which no other method
     * returns.
     */
    @GET("Trip/GetVehicleFuelRefillLocation")
    Call<VehicleFuelLocationListModel> getVehicleFuelLocationType(@Query("userid") String Id);
    /**
     * The online payment modes come from a payment path but are read into the generic
     * CommonSpinnerListModel.
     */
    @GET("payment/GetOnlinePaymentMode")
    Call<CommonSpinnerListModel> getOnlinePaymentMode(@Query("userid") String Id);
    /**
     * Attachment deletes in many modules share this shape: a user id, attachmentfiles holding one
     * or more file names in one string, and the owning row's id under selectedId or a
     * module-specific key such as ExpenseId, VoucherId or Maintenance_Id.
     */
    @GET("tyre/DeleteTyreAttachment")
    Call<CommonStringModel> getDeleteTyreAttachment(@Query("UserId") String UserId,@Query("attachmentfiles") String attachmentfiles,@Query("selectedId") String selectedId);

    /**
     * Battery, national permit and Gujarat permit lists, and getVehicleServiceList, all read into
     * ServiceListModel.
     */
    @GET("Vehicle/GetVehicleBatteryDetails")
    Call<ServiceListModel> GetBatteryList(@Query("userid") String Id, @Query("vehicleid") String vehicleid);

    /**
     * Vehicle_Battery_Details_Id and Vehicle_ID are primitive ints. They can never be null, so
     * both keys are always in the URL, written as decimal text; a 0 is sent as
     * Vehicle_Battery_Details_Id=0. The string values are dropped when null.
     */
    @GET("Vehicle/SaveVehicleBatteryDetails")
    Call<CommonStringModel> GetSaveBatteryDetail(@Query("userId") String userid,@Query("Vehicle_Battery_Details_Id") int Vehicle_Battery_Details_Id,@Query("Vehicle_ID") int Vehicle_ID,@Query("BatterystartDate") String BatterystartDate,@Query("BatteryendDate") String BatteryendDate,@Query("BatteryDocuments") String BatteryDocuments,@Query("Battery_amount") String Battery_amount);
    /**
     * The battery row is addressed by Vehicle_battery_Details_Id, which has a lower-case b, unlike
     * the save call's Vehicle_Battery_Details_Id.
     */
    @GET("Vehicle/DeletebatteryDetails")
    Call<CommonStringModel> getDeleteVehicleBattery(@Query("userId") String UserId, @Query("Vehicle_battery_Details_Id")String Vehicle_battery_Details_Id);

    /**
     * UserId and Vehicle_Id return VehicleRCModel. getSaveVehicleRC and
     * getDeleteVehicleRCAttachment write to the same RC book data.
     */
    @GET("Vehicle/GetVehicleRCBookDocumentList")
    Call<VehicleRCModel> getVehicleRCList(@Query("UserId") String userid, @Query("Vehicle_Id") String Vehicle_Id);

    /**
     * The insurance list is keyed by userId and vehicleid, both lower-case after the first word.
     */
    @GET("Vehicle/GetVehicleInsuranceDetails")
    Call<InsuranceModel> getInsuranceList(@Query("userId") String Id, @Query("vehicleid")String vehicleid);

    /**
     * Eight keys are sent. The amount key is Insurance_Total_Amout, spelled as written, and the
     * reply is read as ManufactureListModel, like the PUC, passing and service saves.
     */
    @GET("Vehicle/SaveVehicleInsuranceDetails")
    Call<ManufactureListModel> getSaveInsurance(@Query("userId")String Id,@Query("vehicle_insurance_details_id")String vehicle_insurance_details_id,@Query("Vehicle_ID")String Vehicle_ID,@Query("Insurance_Company_Name")String Insurance_Company_Name,@Query("StartDate")String StartDate,@Query("EndDate")String EndDate,@Query("Insurance_Total_Amout")String Insurance_Total_Amout,@Query("InsuranceDocuments")String InsuranceDocuments);
    /**
     * The deletes for insurance, service, loan, PUC, passing and the vehicle itself all read into
     * VehicleListModel. Only the id key differs per record type.
     */
    @GET("Vehicle/DeleteInsurane")
    Call<VehicleListModel> getDeleteInsurance(@Query("userId") String UserId, @Query("vehicle_insurance_details_id")String vehicle_insurance_details_id);
    /**
     * The service history shares ServiceListModel with the battery and permit lists.
     */
    @GET("Vehicle/GetVehicleServiceDetails")
    Call<ServiceListModel> getVehicleServiceList(@Query("userId") String Id, @Query("vehicleid")String vehicleid);

    /**
     * Thirteen keys are sent: the service dates, documents and amount, plus three pairs of
     * oil-change kilometre and date values (EnglineOilKM with EngineOilChangeDate,
     * BreakOilChangeKM with BreakOilChangeDate, DifrencerOilKM with DifrencerOilChangeDate),
     * spelled as written. A null in any pair drops only that key.
     */
    @GET("Vehicle/SaveVehicleServiceDetailsV2")
    Call<ManufactureListModel> getSaveVehicleService(@Query("userId")String Id,@Query("Vehicle_Service_Details_Id")String Vehicle_Service_Details_Id,@Query("Vehicle_ID")String Vehicle_ID,@Query("ServiceDate")String ServiceDate,@Query("NextServiceDate")String NextServiceDate,@Query("ServiceDocuments")String ServiceDocuments,@Query("amount")String amount,@Query("EnglineOilKM")String EnglineOilKM,@Query("EngineOilChangeDate")String EngineOilChangeDate,@Query("BreakOilChangeKM")String BreakOilChangeKM,@Query("BreakOilChangeDate")String BreakOilChangeDate,@Query("DifrencerOilKM")String DifrencerOilKM,@Query("DifrencerOilChangeDate")String DifrencerOilChangeDate);
    @GET("Vehicle/DeleteServiceDetails")
    Call<VehicleListModel> getDeleteVehService(@Query("userId") String UserId, @Query("Vehicle_Service_Details_Id")String Vehicle_Service_Details_Id);
    /**
     * The PUC list returns PucListModel, and getSavePuc writes rows of the same kind.
     */
    @GET("Vehicle/GetVehiclePUCDetails")
    Call<PucListModel> getPucList(@Query("userId") String Id, @Query("vehicleid")String vehicleid);
    /**
     * The passing list uses the same userId and vehicleid keys as the insurance list.
     */
    @GET("Vehicle/GetVehiclePassingDetails")
    Call<VehiclePassingModel> getVehicleParsingList(@Query("userId") String Id, @Query("vehicleid")String vehicleid);
    /**
     * Seven keys are sent; the passing row id comes second, and documents and amount are plain
     * strings.
     */
    @GET("Vehicle/SaveVehiclePassingDetailsV1")
    Call<ManufactureListModel> getSaveVehicleParsing(@Query("userId")String Id,@Query("vehicle_passing_details_id")String vehicle_passing_details_id,@Query("Vehicle_ID")String Vehicle_ID,@Query("PassingStartDate")String PassingStartDate, @Query("PassingEndDate")String PassingEndDate, @Query("PassingDocuments")String PassingDocuments,@Query("amount")String amount);
    /**
     * The national permit list uses userid, in lower case, while its delete uses userId.
     */
    @GET("Vehicle/GetVehicleNationalPermitDetails")
    Call<ServiceListModel> GetNationalPermitList(@Query("userid") String Id, @Query("vehicleid")String vehicleid);

    @GET("Vehicle/GetVehicleGujaratPermitDetails")
    Call<ServiceListModel> GetGujaratPermitList(@Query("userid") String Id, @Query("vehicleid")String vehicleid);
    /**
     * The path ends in Current. GetAMCList calls VehicleMaintenance/GetVehicleAMCDetails with the
     * same two keys and reads the same VehicleAMCListModel.
     */
    @GET("vehiclemaintenance/GetVehicleAMCDetailsCurrent")
    Call<VehicleAMCListModel> getVehicleAMCDetail(@Query("userid") String Id, @Query("Vehicle_Id")String Vehicle_Id);

    /**
     * Seven keys are sent, and the start date key is PUCStarteDate, spelled as written.
     */
    @GET("Vehicle/SaveVehiclePUCDetailsV1")
    Call<ManufactureListModel> getSavePuc(@Query("userId")String Id,@Query("vehicle_puc_details_id")String vehicle_puc_details_id,@Query("Vehicle_ID")String Vehicle_ID,@Query("PUCStarteDate")String PUCStarteDate, @Query("PUCEndDate")String PUCEndDate, @Query("PUCDocuments")String PUCDocuments , @Query("amount")String amount );

    /**
     * The national and Gujarat permit deletes send the row id under the same key,
     * Vehicle_NationalPermit_Details_Id, so only the path differs between the two requests.
     */
    @GET("Vehicle/DeleteNationalPermitDetails")
    Call<CommonStringModel> getDeleteVehicleNP(@Query("userId") String UserId, @Query("Vehicle_NationalPermit_Details_Id")String Vehicle_NationalPermit_Details_Id);
    @GET("Vehicle/DeleteGujaratPermitDetails")
    Call<CommonStringModel> getDeleteVehicleGP(@Query("userId") String UserId, @Query("Vehicle_NationalPermit_Details_Id")String Vehicle_NationalPermit_Details_Id);
    /**
     * GetSaveNationalPermitDetail and GetSaveGujaratPermitDetail send identical keys, including
     * the nationalpermit prefixes, and differ only in path. Both ids are primitive ints, so they
     * are always present in the URL.
     */
    @GET("Vehicle/SaveVehicleNationalPermitDetails")
    Call<CommonStringModel> GetSaveNationalPermitDetail(@Query("userId") String userid,@Query("Vehicle_nationapermit_Details_Id") int Vehicle_nationapermit_Details_Id,@Query("Vehicle_ID") int Vehicle_ID,@Query("nationalpermitstartDate") String nationalpermitstartDate,@Query("nationalpermitendDate") String nationalpermitendDate,@Query("nationalpermitDocuments") String nationalpermitDocuments,@Query("nationalpermit_amount") String nationalpermit_amount);
    @GET("Vehicle/SaveVehicleGujaratPermitDetails")
    Call<CommonStringModel> GetSaveGujaratPermitDetail(@Query("userId") String userid,@Query("Vehicle_nationapermit_Details_Id") int Vehicle_nationapermit_Details_Id,@Query("Vehicle_ID") int Vehicle_ID,@Query("nationalpermitstartDate") String nationalpermitstartDate,@Query("nationalpermitendDate") String nationalpermitendDate,@Query("nationalpermitDocuments") String nationalpermitDocuments,@Query("nationalpermit_amount") String nationalpermit_amount);
    /**
     * The delete sends both VehicleId and Vehicle_AMC_Id, so the caller needs the vehicle as well
     * as the AMC row.
     */
    @GET("VehicleMaintenance/DeleteAMCOfVehicle")
    Call<CommonStringModel> getDeleteAMC(@Query("userid") String Id, @Query("VehicleId")  String VehicleId,@Query("Vehicle_AMC_Id") String Vehicle_AMC_Id);

    /**
     * Compared with getDeleteVehicleAttachment, this call adds typeid and uses the
     * Vehicle/DeleteAttachment path.
     */
    @GET("Vehicle/DeleteAttachment")
    Call<CommonStringModel> getDeleteVehicleAllAttachment(@Query("UserId") String UserId, @Query("attachmentfiles")String attachmentfiles,  @Query("selectedId")String selectedId,@Query("typeid")String typeid);
    /**
     * Twenty keys go in one GET: the type and brand ids, model and registration, LicenseType, two
     * dates, FileNames as one joined string, the flags IsStephany, IsJack, IsToolSet and
     * IsTommySet, three dimensions, VehicleCapacityInTons, OilChangeKM and IsNationalPermit. Every
     * value is a string, so numbers and flags arrive in whatever text form the caller builds.
     */
    @GET("Vehicle/SaveVehicleMasterV3")
    Call<ManufactureListModel> getSaveVehicle(@Query("userId") String UserId, @Query("Vehicle_Id")String Vehicle_Id,@Query("VehicleTypeId")String VehicleTypeId,@Query("VehicleBrandId")String VehicleBrandId,@Query("VehicleModel")String VehicleModel,@Query("VehicleRegistrationNumber")String VehicleRegistrationNumber,@Query("LicenseType")String LicenseType,@Query("PurchaseDate")String PurchaseDate,@Query("ManufactureDate")String ManufactureDate,@Query("FileNames")String FileNames,@Query("IsStephany")String IsStephany,@Query("IsJack")String IsJack,@Query("IsToolSet")String IsToolSet,@Query("IsTommySet")String IsTommySet,@Query("VehicleLength")String VehicleLength,@Query("VehicleHeight")String VehicleHeight,@Query("VehicleWidth")String VehicleWidth,@Query("VehicleCapacityInTons")String VehicleCapacityInTons,@Query("OilChangeKM")String OilChangeKM,@Query("IsNationalPermit")String IsNationalPermit);
    /**
     * getVehicleMaintenanceDocumentList sends the same UserId and VehicleId keys and reads the
     * same VehicleDocumentListModel.
     */
    @GET("Vehicle/GetVehicleDocumentList")
    Call<VehicleDocumentListModel> getVehicleDocumentList(@Query("UserId") String Id, @Query("VehicleId")String vehicleid);

    /**
     * The loan list is keyed by userId and vehicleid; getSaveLoanAmount and getDeleteVehLoan work
     * on the same rows.
     */
    @GET("Vehicle/GetVehicleLoanDetails")
    Call<VehicleLoanModel> getVehicleLaonList(@Query("userId") String Id, @Query("vehicleid")String vehicleid);
    @GET("Vehicle/DeleteLoanDetails")
    Call<VehicleListModel> getDeleteVehLoan(@Query("userId") String UserId, @Query("vehicle_loan_details_id")String vehicle_loan_details_id);
    /**
     * The PUC row key is vehicle_puc_details_id, and the path is DeletePucDetaild, spelled as
     * written.
     */
    @GET("Vehicle/DeletePucDetaild")
    Call<VehicleListModel> getDeletePuc(@Query("userId") String UserId, @Query("vehicle_puc_details_id")String vehicle_puc_details_id);
    @GET("Vehicle/DeletePassingDetails")
    Call<VehicleListModel> getDeleteVehPassing(@Query("userId") String UserId, @Query("vehicle_passing_details_id")String vehicle_passing_details_id);
    /**
     * The Java parameter vid is sent under the same key, vid. The reply is VehicleListModel, like
     * the other vehicle deletes.
     */
    @GET("Vehicle/DeleteVehicleDetails")
    Call<VehicleListModel> getDeleteVehicle(@Query("userId") String UserId, @Query("vid")String vid);
    /**
     * The selectedId and attachmentfiles pair follows the shared attachment-delete shape, without
     * the typeid that getDeleteVehicleAllAttachment adds.
     */
    @GET("Vehicle/DeleteVehicleAttachment")
    Call<CommonStringModel> getDeleteVehicleAttachment(@Query("UserId") String UserId,@Query("attachmentfiles") String attachmentfiles,@Query("selectedId") String selectedId);
    /**
     * Booked stock is issued by issueid, together with issueby, issuedate and ReelOrSheet.
     * GetStockIssueReelReport declares the identical path and keys but reads
     * StockIssueReelReportListModel, so the two requests look the same on the wire and differ only
     * in the caller's values and the model chosen.
     */
    @GET("store/IssueStoreOrderBooking")
    Call<CommonStringModel> GetIssueBookdQty(@Query("userid") String Id, @Query("issueid")String issueid, @Query("issueby")String issueby,@Query("issuedate")String issuedate,@Query("ReelOrSheet")String ReelOrSheet);

    /**
     * Rejected stock is filtered by customerid and locationid, and RejectedStockListModel appears
     * only here.
     */
    @GET("Store/GetRejectionStockDetails")
    Call<RejectedStockListModel> GetRejectionStockList(@Query("userid") String Id, @Query("customerid")String customerid, @Query("locationid")String locationid);

    /**
     * Sixteen keys describe one tyre. The last two Java parameters, doc and tyreId, go out as docs
     * and tyreid, and warrentyinyear and warrentycond are spelled as written.
     */
    @GET("tyre/AddTyreMaster")
    Call<ManufactureListModel> getSaveTyre(@Query("userid")String Id, @Query("brandid")String brandid, @Query("model")String model,@Query("serialnumber")String serialnumber,@Query("size")String size,@Query("tyrecondition")String tyrecondition,@Query("age")String age,@Query("invoicenum")String invoicenum,@Query("invoiceamount") String invoiceamount,@Query("purchasedate")String purchasedate,@Query("warrentyinyear")String warrentyinyear,@Query("tyreusedfor")String tyreusedfor,@Query("tyrefrontback")String tyrefrontback,@Query("warrentycond")String warrentycond,@Query("docs")String doc, @Query("tyreid") String tyreId);

    /**
     * The RC book issue date and attachments string are sent for one Vehicle_Id.
     */
    @GET("Vehicle/SaveVehicleRcBookImage")
    Call<CommonStringModel> getSaveVehicleRC(@Query("UserId") String Id, @Query("Vehicle_Id")String Vehicle_Id,@Query("RC_Book_Issue_Date") String RC_Book_Issue_Date,@Query("RC_Book_Attachments") String RC_Book_Attachments);

    /**
     * RC book files are deleted by RC_Book_Attachments and Vehicle_Id, with no separate row id,
     * unlike the attachment deletes that pass selectedId.
     */
    @GET("Vehicle/DeleteVehicleRCBookAttachment")
    Call<CommonStringModel> getDeleteVehicleRCAttachment(@Query("UserId") String UserId,@Query("RC_Book_Attachments") String RC_Book_Attachments,@Query("Vehicle_Id") String Vehicle_Id);

    /**
     * The declaration spans two lines. Its eleven keys run from UserId and the two PO dates
     * through OrderBookingId, Materila_Unit_Qty_Weight (spelled as written), NewRate, paper type,
     * supplier, mill and Material_ID to Po_Id. Retrofit takes keys from the annotations, so
     * parameter order matters only to callers.
     */
    @GET("store/GeneratePO")
    Call<CommonStringModel> getGeneratePo(@Query("UserId") String UserId,@Query("Po_Date") String Po_Date, @Query("Po_Approx_Delivery_Date") String Po_Approx_Delivery_Date,@Query("OrderBookingId") String OrderBookingId,@Query("Materila_Unit_Qty_Weight")String Materila_Unit_Qty_Weight,@Query("NewRate")String NewRate,@Query("paper_type_id") String paper_type_id,
                                                                 @Query("Paper_Supplier_Id") String Paper_Supplier_Id,@Query("Paper_Supplier_Mill_Id") String Paper_Supplier_Mill_Id,@Query("Material_ID")String Material_ID,@Query("Po_Id")String Po_Id);



    /**
     * The store GRN and QC lookups put the receive-item id first and UserId second, the reverse of
     * most methods here, so callers have to pass the item id before the user id.
     */
    @GET("Store/GetMaterialQCCheckList")
    Call<QcItemListModel> getQCCheckList(@Query("ReceivePOItemId") String Id, @Query("UserId") String UserId);

    /**
     * The sheet GRN list reads PoGRNSheetListModel, while getReelGRNList reads PoGRNReelListModel
     * for the same ReceivePOItemId key.
     */
    @GET("Store/GetViewSheetGRN")
    Call<PoGRNSheetListModel> getSheetGRNList(@Query("ReceivePOItemId") String Id, @Query("UserId") String UserId);

    /**
     * The SheetGRNId comes first and the user id second.
     */
    @GET("Store/DeleteSheetGRN")
    Call<CommonStringModel> getDeleteSheetGrn(@Query("SheetGRNId") String Id, @Query("UserId") String userId);

    @GET("Store/GetViewReelGRN")
    Call<PoGRNReelListModel> getReelGRNList(@Query("ReceivePOItemId") String Id, @Query("UserId") String UserId);

    /**
     * Reel GRN rows are deleted by ReelGRNId, with the id first and UserId second.
     */
    @GET("Store/DeleteReelGRN")
    Call<CommonStringModel> getDeleteReelGrn(@Query("ReelGRNId") String Id, @Query("UserId") String userId);

    /**
     * POId comes first and UserId last, with CancelDate and CancelRemarks between them.
     */
    @GET("store/POCancel")
    Call<CommonStringModel> getPendingPOCancel(@Query("POId") String Id,@Query("CancelDate") String CancelDate,@Query("CancelRemarks") String CancelRemarks, @Query("UserId") String UserId);

    /**
     * POStatusId comes before UserId.
     */
    @GET("store/GetPendingPOList")
    Call<PoPendingListModel> getPendingPOList(@Query("POStatusId") String POStatusId, @Query("UserId") String UserId);

    /**
     * The received items are listed for one POId, and the reply type PoReceivedItemListModel is
     * used nowhere else.
     */
    @GET("store/ReceivePOItemList")
    Call<PoReceivedItemListModel> getReceivedPOItemsList(@Query("POId") String POId, @Query("UserId") String UserId);

    /**
     * Twelve keys record receipt against a PO: ReceiveDate, LRNo, two attachment strings, vehicle
     * id and number, FreightCharge, Remarks, POItemReceiveQty and Material_ID, with UserId last.
     */
    @GET("store/ReceivePOItem")
    Call<CommonStringModel> getReceivedPoItems(@Query("POId") String POId,@Query("ReceiveDate") String ReceiveDate,@Query("LRNo") String LRNo,@Query("InvoiceAttach") String InvoiceAttach,@Query("PackagingAttach") String PackagingAttach,@Query("VehicleId") String VehicleId,@Query("VehicleNumber") String VehicleNumber,@Query("FreightCharge") String FreightCharge,@Query("Remarks") String Remarks, @Query("POItemReceiveQty") String POItemReceiveQty, @Query("Material_ID") String Material_ID,@Query("UserId") String UserId);

    /**
     * This is the full QC form, with ten keys. getQCRejectApprovedWithSettlement calls the same
     * path without RejectLocationId and QCReceiveItemDetails. Because Retrofit drops null query
     * values, calling this method with those two null sends the same set of keys, although
     * Material_ID and UserId sit in different argument positions in the two signatures.
     */
    @GET("store/QCCheckReceivePOItem")
    Call<CommonStringModel> getQCCheckReceivedPoItems(@Query("POId") String POId,@Query("ReceivePOItemId") String ReceivePOItemId,@Query("QCStatusId") String QCStatusId,@Query("CheckDate") String CheckDate,@Query("CheckBy") String CheckBy,@Query("Remarks") String Remarks,@Query("RejectLocationId") String RejectLocationId, @Query("QCReceiveItemDetails") String QCReceiveItemDetails,@Query("Material_ID") String Material_ID,@Query("UserId") String UserId);
    @GET("store/QCCheckReceivePOItem")
    Call<CommonStringModel> getQCRejectApprovedWithSettlement(@Query("POId") String POId,@Query("ReceivePOItemId") String ReceivePOItemId,@Query("QCStatusId") String QCStatusId,@Query("CheckDate") String CheckDate,@Query("CheckBy") String CheckBy,@Query("Remarks") String Remarks, @Query("Material_ID")String Material_ID, @Query("UserId") String UserId);
    /**
     * Thirteen keys describe a sheet GRN: SheetInReem, PerReemWeight and its unit id,
     * ReemInPerBundle, QtyOfBundle, RatePerKg, locationId, TotalAmount, NetWeight, Material_ID and
     * UserId. TotalAmount and NetWeight are sent as the caller computed them, and nothing in this
     * request ties them to the other values.
     */
    @GET("store/POGRNSheet")
    Call<CommonStringModel> getPOGrnSheet(@Query("ReceivePOItemId") String ReceivePOItemId,@Query("MaterialTypeId") String MaterialTypeId,@Query("SheetInReem") String SheetInReem,@Query("PerReemWeight") String PerReemWeight,@Query("PerReemWeightUnitId") String PerReemWeightUnitId,@Query("ReemInPerBundle") String ReemInPerBundle,@Query("QtyOfBundle") String QtyOfBundle,@Query("RatePerKg") String RatePerKg, @Query("locationId") String locationId,@Query("TotalAmount") String TotalAmount, @Query("NetWeight") String NetWeight,@Query("Material_ID")  String materialId, @Query("UserId") String UserId);
    /**
     * Unlike the sheet GRN, the reel GRN is a form POST with five fields. GRNItemReceiveQty is a
     * single string, so per-reel details have to be serialised into it by the caller.
     */
    @FormUrlEncoded
    @POST("store/POGRNReel")
    Call<CommonStringModel> getPOGrnReel(@Field("ReceivePOItemId") String ReceivePOItemId, @Field("MaterialTypeId") String MaterialTypeId, @Field("GRNItemReceiveQty") String GRNItemReceiveQty, @Field("Material_ID") String Material_ID, @Field("UserId") String UserId);

    /**
     * The QC status list shares QCSpinnerListModel with getMaterialUnitList.
     */
    @GET("store/GetQCStatusList")
    Call<QCSpinnerListModel> getQCStatusList(@Query("UserId") String userId);

    /**
     * getPendingExpense calls payment/GetRequestedPaymentDataV1 with the same five keys. This
     * method reads the reply as PayExpenseListModel, the other as AcceptRejectExpenseListModel.
     */
    @GET("payment/GetRequestedPaymentDataV1")
    Call<PayExpenseListModel> getAllPaymentDetail(@Query("userId") String UserId,@Query("statusid") String statusid,@Query("isFrom") String isFrom, @Query("UnitId") String UnitId,@Query("Date") String Date);

    /**
     * The Java parameters RawId and paymentMode go out as rowid and paymode. Three contact and
     * fund identifier keys are passed through as plain strings alongside amount.
     */
    @GET("payment/AcceptPaymentData")
    Call<CommonStringModel> getAcceptPayExpense(@Query("userId") String UserId,@Query("rowid") String RawId,@Query("razorpay_contact_id") String razorpay_contact_id,@Query("razorpay_upifund_Id") String razorpay_upifund_Id,@Query("razorpay_bankfund_Id") String razorpay_bankfund_Id,@Query("paymode") String paymentMode,@Query("amount") String amount);
    /**
     * The user key is userid here but userId in the accept call. rejectreason is URL-encoded like
     * any other value.
     */
    @GET("payment/RejectPaymentData")
    Call<CommonStringModel> getRejectPayExpense(@Query("userid") String UserId,@Query("rowid") String RawId,@Query("rejectreason") String rejectreason);
    /**
     * The expense row is addressed by ExpenseId with the shared attachmentfiles key.
     */
    @GET("payment/GetDeletePayExpenseAttachment")
    Call<CommonStringModel> getDeletePayExpenseAttachments(@Query("userId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("ExpenseId") String ExpenseId);
    /**
     * The maintenance location types are read into MaintenanceLocationListModel, which no other
     * method returns.
     */
    @GET("VehicleMaintenance/GetMaintenanceLocationType")
    Call<MaintenanceLocationListModel> getMaintenanceLocationType(@Query("userid") String UserId);

    /**
     * GetTypeOfEmployeeV1 and getTypeOfEmployee call two different paths but both read
     * EmployeeTypeListModel. getPayoutExpenseType reads the same type and adds PayoutForId.
     */
    @GET("Voucher/GetTypeOfEmployeeV1")
    Call<EmployeeTypeListModel> getTypeOfEmployeeForPayout(@Query("userId") String UserId);
    @GET("Voucher/GetPayoutType")
    Call<EmployeeTypeListModel> getPayoutExpenseType(@Query("userId") String UserId, @Query("PayoutForId") String PayoutForId);
    /**
     * Six keys are sent, and each is dropped when null, so a caller can leave out filters it does
     * not use.
     */
    @GET("Voucher/GetVoucherDetails")
    Call<VoucherListModel> getVoucherList(@Query("userId") String UserId, @Query("Date") String Date,@Query("Voucher_Category_Id") String Voucher_Category_Id, @Query("VoucherFor") String VoucherFor,@Query("Driver_Emp_Id") String Driver_Emp_Id, @Query("UnitId") String UnitId);
    @GET("Voucher/GetDeleteVoucherAttachment")
    Call<CommonStringModel> getDeleteVoucherAttachments(@Query("userId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("VoucherId") String VoucherId);
    /**
     * The voucher is deleted by VoucherId alone, and its attachments have a separate delete.
     */
    @GET("Voucher/DeleteVoucherDetails")
    Call<CommonStringModel> getDeleteVoucher(@Query("userId") String UserId,@Query("VoucherId") String VoucherId);
    @GET("Voucher/GetTypeOfEmployee")
    Call<EmployeeTypeListModel> getTypeOfEmployee(@Query("userId") String UserId);
    /**
     * The categories are filtered by VoucherFor, the same key getVoucherList uses.
     */
    @GET("Voucher/GetMasterVoucherCategory")
    Call<VoucherCategoryListModel> getVoucherCategory(@Query("userId") String UserId,@Query("VoucherFor") String VoucherFor);
    /**
     * Fourteen keys span four source lines. EmployeeSign and AuthorizeSign are plain strings sent
     * inside the URL query. TripId and Driver_Emp_Id can be null to omit them.
     */
    @GET("Voucher/SaveVoucherDetails")
    Call<CommonStringModel> getSaveVoucher(@Query("userId")String userId,@Query("VoucherDate") String VoucherDate, @Query("VoucherTime") String VoucherTime,  @Query("TypeOfEmployee") String TypeOfEmployee,@Query("VoucherAmount") String VoucherAmount,
                                           @Query("VoucherRemarks") String VoucherRemarks,  @Query("Driver_Emp_Id") String Driver_Emp_Id,@Query("TripId") String TripId,@Query("Voucher_Attachements") String Voucher_Attachements,
                                           @Query("Voucher_Category_Id") String Voucher_Category_Id,@Query("VoucherId") String VoucherId,@Query("UnitId") String UnitId, @Query("EmployeeSign") String EmployeeSign,
                                           @Query("AuthorizeSign") String AuthorizeSign);

    /**
     * The printing and punching machine lists use parameterless calls, both read into
     * CommonSpinnerListModel.
     */
    @GET("admin/GetPrintingMachineList")
    Call<CommonSpinnerListModel> GetPrintingMachineList();
    @GET("admin/GetPunchingMachineList")
    Call<CommonSpinnerListModel> GetPunchingMachineList();
    /**
     * The flute type list has no parameters and its own FluteTypeSpinnerListModel.
     */
    @GET("admin/GetFluteTypeList")
    Call<FluteTypeSpinnerListModel> GetFlutetypeData();
    /**
     * payment/AddPaymentDetailsV1 takes sixteen keys, including Bank_Name, Account_No and
     * IFSC_Code. getAddPaymentDetailForCash sends the remaining thirteen to
     * payment/AddPaymentDetailsCash. The Java names upiid and unitid map to UPI_ID and UnitId.
     */
    @GET("payment/AddPaymentDetailsV1")
    Call<CommonStringModel> getAddPaymentDetail(@Query("userId")String userId,@Query("mobile") String mobile, @Query("Bank_Name") String Bank_Name,
                                                @Query("Account_No") String Account_No, @Query("IFSC_Code") String IFSC_Code, @Query("given_to_type") String given_to_type,
                                                @Query("given_to_Id") String given_to_Id,@Query("name") String name,@Query("UPI_ID") String upiid,  @Query("amount") String amount,
                                                @Query("rowid") String rowid,  @Query("pmode") String pmode,@Query("expensetype") String expensetype,@Query("remarks") String remarks,@Query("Pay_Attachements") String Pay_Attachements,
                                                @Query("UnitId") String unitid );
    @GET("payment/AddPaymentDetailsCash")
    Call<CommonStringModel> getAddPaymentDetailForCash(@Query("userId")String userId,@Query("mobile") String mobile,
                                                       @Query("given_to_type") String given_to_type,
                                                       @Query("given_to_Id") String given_to_Id,@Query("name") String name,@Query("UPI_ID") String upiid,  @Query("amount") String amount,
                                                       @Query("rowid") String rowid,  @Query("pmode") String pmode,@Query("expensetype") String expensetype,@Query("remarks") String remarks,@Query("Pay_Attachements") String Pay_Attachements,
                                                       @Query("UnitId") String unitid );
    /**
     * contacttype selects which other contacts are returned in OtherPersonListModel.
     */
    @GET("payment/GetOtherContactDetails")
    Call<OtherPersonListModel> GetOtherPersonList(@Query("userId") String userId, @Query("contacttype") String contacttype);
    /**
     * This is the second caller of admin/GetPaperSupplierList, here read as SpinnerModel.
     */
    @GET("admin/GetPaperSupplierList")
    Call<SpinnerModel> getSupplierList();
    /**
     * Seven filters go to TripMultipleLocation/GetTripListFilter. The Java parameter StartDate is
     * sent as Date and tripid as Trip_Id, and isettlementdone is spelled as written. Null filters
     * are left out of the URL.
     */
    @GET("TripMultipleLocation/GetTripListFilter")
    Call<TripListModel> getCompletedTripList(@Query("userid") String user_id,
                                             @Query("Date")String StartDate,
                                             @Query("TripStatus")String TripStatus,
                                             @Query("driverid")String driverid,
                                             @Query("vehicleid")String vehicleid,
                                             @Query("isettlementdone")String isettlementdone,
                                             @Query("Trip_Id")String tripid);
    /**
     * Both trip row deletes need TripId plus the row id, TripIncomeID here and ExpenseID for
     * expenses.
     */
    @GET("Trip/DeleteIncomeOfTrip")
    Call<CommonStringModel> getDeleteIncome(@Query("userid") String Id, @Query("TripId") String TripId, @Query("TripIncomeID") String TripIncomeID);
    @GET("Trip/DeleteExpenseOfTrip")
    Call<CommonStringModel> getDeleteExpense(@Query("userid") String Id, @Query("TripId") String TripId, @Query("ExpenseID") String ExpenseID);
    /**
     * The income and expense lists take the same userid and TripId keys and read separate models.
     */
    @GET("Trip/GetTripIncomeList")
    Call<TripIncomeListModel> getIncomeList(@Query("userid") String Id, @Query("TripId") String TripId);
    @GET("Trip/GetTripExpenseList")
    Call<TripExpenseListModel> getExpenseList(@Query("userid") String Id, @Query("TripId") String TripId);
    /**
     * The expense-for list returns ExpenseForModel, and its ids feed the ExpenseForId key of
     * getSaveExpense.
     */
    @GET("Trip/GetExpenseFor")
    Call<ExpenseForModel> getExpenseFor(@Query("userid") String Id);
    @GET("Trip/GetPaymentModeNew")
    Call<PaymentModeModel> getPaymentModeExpense(@Query("userid") String Id);
    /**
     * ExpenseTypeModel is imported from the adapter package, while every other model here comes
     * from the model package. The flag key is IsAutoIncome, the same key getIncomeType sends.
     */
    @GET("Trip/GetExpenseType")
    Call<ExpenseTypeModel> getExpenseType(@Query("userid") String Id, @Query("IsAutoIncome") String IsAutoIncome);
    /**
     * Sixteen keys are sent. TransactionId, ChequeNumber and ChequeDate are separate values, and
     * any of them can be null to omit it. Fuel_Quantity_Litre and attachmentfiles go in the same
     * query string, and ExpenseID identifies the row.
     */
    @GET("Trip/SaveExpenseOfTrip_V1")
    Call<CommonStringModel> getSaveExpense(@Query("userid")  String Id, @Query("TripId")  String TripId, @Query("ExpenseDate") String ExpenseDate,
                                           @Query("ExpenseTime")  String ExpenseTime, @Query("ExpenseForId")  String ExpenseForId, @Query("ExpenseTypeId")  String ExpenseTypeId,
                                           @Query("IsAutoExpense")  String IsAutoExpense, @Query("PaymentModeId")  String PaymentModeId,
                                           @Query("TransactionId")  String TransactionId, @Query("ChequeNumber") String ChequeNumber, @Query("ChequeDate") String ChequeDate,
                                           @Query("Amount")  String Amount, @Query("Remarks") String Remarks, @Query("Fuel_Quantity_Litre")  String Fuel_Quantity_Litre,
                                           @Query("ExpenseID")  String ExpenseID, @Query("attachmentfiles") String attachmentfiles);

    /**
     * Seventeen keys are sent, and the Java parameter PaymentMode goes out as PaymentModeId.
     * partynameid and PartyName are separate keys, and IsPaymentSettlementDone is a string flag.
     */
    @GET("Trip/SaveIncomeOfTripV2")
    Call<CommonStringModel> getSaveIncome(@Query("userid") String Id,
                                          @Query("TripId") String TripId,
                                          @Query("IncomeDate") String IncomeDate,
                                          @Query("IncomeTime") String IncomeTime,
                                          @Query("TripIncomeTypeID") String TripIncomeTypeID,
                                          @Query("IsAutoIncome") String IsAutoIncome,
                                          @Query("PaymentModeId") String PaymentMode,
                                          @Query("TransactionId") String TransactionId,
                                          @Query("ChequeNumber") String ChequeNumber,
                                          @Query("ChequeDate") String ChequeDate,
                                          @Query("Amount") String Amount,
                                          @Query("Remarks") String Remarks,
                                          @Query("TripIncomeID") String TripIncomeID,
                                          @Query("PaymentModeRemarks") String PaymentModeRemarks,
                                          @Query("partynameid") String partynameid,
                                          @Query("PartyName") String PartyName,
                                          @Query("IsPaymentSettlementDone") String IsPaymentSettlementDone);

    /**
     * The refill row is addressed by Vehicle_Fuel_Refill_History_Id with the shared
     * attachmentfiles key.
     */
    @GET("Trip/GetDeleteRefillFuelAttachment")
    Call<CommonStringModel> getDeleteRefillFuelAttachment(@Query("UserId") String Id, @Query("attachmentfiles") String attachmentfiles, @Query("Vehicle_Fuel_Refill_History_Id") String Vehicle_Fuel_Refill_History_Id);
    /**
     * Eighteen keys describe one refill. A first quantity, per-litre price and total are followed
     * by a second such triple under separate keys, together with an outside-refill flag,
     * Petrol_Pump_Name_Location and Bill_Attachement. Totals are sent as given: 40 litres at 95.5
     * yields Total_Price 3820 only if the caller multiplies first.
     */
    @GET("Trip/SaveVehicleFuelRefillHistoryV3")
    Call<CommonStringModel> GetSaveVehicle_Refill(@Query("userid") String Id, @Query("Vehicle_Id") String Vehicle_Id,
                                                  @Query("Fuel_Quantity_In_Litre") String Fuel_Quantity_In_Litre,
                                                  @Query("Per_Litre_Price") String Per_Litre_Price,
                                                  @Query("FuelId") String FuelId,
                                                  @Query("Total_Price") String Total_Price,
                                                  @Query("ReFuelDate") String ReFuelDate,
                                                  @Query("ReFuelTime") String ReFuelTime,
                                                  @Query("Remarks") String Remarks,
                                                  @Query("Fuel_Given_To") String Fuel_Given_To,
                                                  @Query("FeulRefillCategoryId") String FeulRefillCategoryId,
                                                  @Query("vehicle_fuel_refill_history_Id") String vehicle_fuel_refill_history_Id,
                                                  @Query("Is_Fuel_Refill_OutSide_Jash") String Is_Fuel_Refill_OutSide_Jash,
                                                  @Query("Petrol_Pump_Name_Location") String Petrol_Pump_Name_Location,
                                                  @Query("Bill_Attachement") String Bill_Attachement,
                                                  @Query("Fuel_Quantity_In_Litre_OutsideJash") String Fuel_Quantity_In_Litre_OutsideJash,
                                                  @Query("Per_Litre_Price_OutsideJash") String Per_Litre_Price_OutsideJash,
                                                  @Query("Total_Price_OutsideJash") String Total_Price_OutsideJash);

    /**
     * A refill delete sends both the history id and Vehicle_Id.
     */
    @GET("Trip/DeleteVehicleFuelRefillHistoryV1")
    Call<CommonStringModel> GetDeleteFuelHistory(@Query("userid") String Id, @Query("Vehicle_Fuel_Refill_History_Id") String Vehicle_Fuel_Refill_History_Id, @Query("Vehicle_Id") String Vehicle_Id);

    /**
     * Twelve keys are sent. litre, price and amount are all caller-supplied strings, and nothing
     * here derives one from another. rowid is sent as given.
     */
    @GET("stock/AddFuleStockV1")
    Call<CommonStringModel> GetSaveFuelStock(@Query("userId") String Id,
                                             @Query("litre") String litre,
                                             @Query("fuelid") String fuelid,
                                             @Query("price") String price,
                                             @Query("amount") String amount,
                                             @Query("remarks") String remarks,
                                             @Query("docfile") String docfile,
                                             @Query("purchasedate") String purchasedate,
                                             @Query("rowid") String rowid,
                                             @Query("purchasetime") String purchasetime,
                                             @Query("invoicenum") String invoicenum,
                                             @Query("partyname") String partyname);
    /**
     * This is the stock module's version of the attachment delete, using selectedId for the row.
     */
    @GET("stock/DeleteAttachment")
    Call<CommonStringModel> getDeleteFuelStockAttachment(@Query("UserId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("selectedId") String selectedId);

    /**
     * The fuel stock row is addressed by FuelStock_Id.
     */
    @GET("stock/DeleteVehicleFuelStock")
    Call<CommonStringModel> GetDeleteFuelStock(@Query("userid") String Id, @Query("FuelStock_Id") String FuelStock_Id);
    /**
     * Eleven keys plan a maintenance visit. Both Maintenance_Location_Id and
     * Maintenance_Location_Name, and both RepairById and RepairByName, are sent, and a null id
     * drops just that key.
     */
    @GET("VehicleMaintenance/SaveVehicleMaintenancePlanningV1")
    Call<CommonStringModel> GetSaveVehicleMaintenance(@Query("userid") String Id,
                                                      @Query("Maintenance_Id") String Maintenance_Id,
                                                      @Query("Vehicle_Id") String Vehicle_Id,
                                                      @Query("PlanningDate") String PlanningDate,
                                                      @Query("PlanningTime") String PlanningTime,
                                                      @Query("Maintenance_Expected_Hours") String Maintenance_Expected_Hours,
                                                      @Query("Remarks") String Remarks,
                                                      @Query("Maintenance_Location_Id") String Maintenance_Location_Id,
                                                      @Query("Maintenance_Location_Name") String Maintenance_Location_Name,
                                                      @Query("RepairByName") String RepairByName,
                                                      @Query("RepairById") String RepairById);
    /**
     * Maintenance attachments are addressed by Maintenance_Id.
     */
    @GET("VehicleMaintenance/DeleteMaintenanceAttachment")
    Call<CommonStringModel> getDeleteMaintenanceAttachment(@Query("UserId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("Maintenance_Id") String Maintenance_Id);

    /**
     * Both Maintenance_Id and Vehicle_Id are sent to delete a history row.
     */
    @GET("VehicleMaintenance/DeleteVehicleMaintenanceHistory")
    Call<CommonStringModel> GetDeleteMaintenanceHistory(@Query("userid") String Id, @Query("Maintenance_Id") String Maintenance_Id, @Query("Vehicle_Id") String Vehicle_Id);
    /**
     * The Java parameter number is sent as contactno, and rowid is sent as given.
     */
    @GET("VehicleMaintenance/SaveVehicleRepairedBy")
    Call<CommonStringModel> GetSaveRepairedBy(@Query("userid") String Id, @Query("name") String name, @Query("contactno") String number, @Query("address") String address, @Query("email") String email, @Query("rowid") String rowid);
    /**
     * The repairer list is read as CommonSpinnerListModel, and its ids feed RepairById and
     * Vehicle_Repaired_By_Id.
     */
    @GET("VehicleMaintenance/GetVehicleRepaiedByList")
    Call<CommonSpinnerListModel> GetRepairBy(@Query("userid") String Id);
    @GET("VehicleMaintenance/DeleteVehicleRepairedBy")
    Call<CommonStringModel> getDeleteRepairBy(@Query("userid") String Id, @Query("Vehicle_RepairedBy_Id") String Vehicle_RepairedBy_Id);

    /**
     * Start and end of maintenance are separate calls. This one sends the start date and time.
     * GetChangeStatus calls EndVehicleMaintenance_V2 with the end date and time, cost, attachment
     * and five Is flags.
     */
    @GET("VehicleMaintenance/StartVehicleMaintenance")
    Call<CommonStringModel> GetStartMaintenance(@Query("userid") String Id,@Query("Maintenance_Id") String Maintenance_Id,@Query("MaintenanceStartDate") String MaintenanceStartDate,@Query("MaintenanceStartTime") String MaintenanceStartTime,@Query("Vehicle_Id") String Vehicle_Id);

    /**
     * Eight keys are sent, the last being Vehicle_AMC_Id. Vehicle_Repaired_By_Id links the AMC to
     * a repairer from GetRepairBy.
     */
    @GET("VehicleMaintenance/SaveVehicleAMCDetails")
    Call<CommonStringModel> GetSaveAMC(@Query("userid") String Id,
                                       @Query("Vehicle_Id") String Vehicle_Id,
                                       @Query("startdate") String startdate,
                                       @Query("enddate") String enddate,
                                       @Query("amount") String amount,
                                       @Query("remarks") String remarks,
                                       @Query("Vehicle_Repaired_By_Id") String Vehicle_Repaired_By_Id,
                                       @Query("Vehicle_AMC_Id") String Vehicle_AMC_Id);


    /**
     * Start and end are not in the path; between calls only statusid varies, alongside
     * orderplanid.
     */
    @GET("Order/UpdateOrderPlaningStatus")
    Call<CommonStringModel> GetStartEndProduction(@Query("userid") String Id,@Query("orderplanid") String orderplanid,@Query("statusid") String statusid);

    /**
     * The conductor and driver summaries send the same six keys, with month and year in lower
     * case, to driver/GetConductorSalarySummary and driver/GetDriverAttendanceSummary.
     */
    @GET("driver/GetConductorSalarySummary")
    Call<ConductorAttandanceSummaryListModel> GetConductorAttandanceSummaryList(@Query("UserId") String UserId, @Query("IsBlackListed") String IsBlackListed, @Query("month") String month, @Query("year") String year, @Query("UnitId") String UnitId, @Query("IsAllDayAbsent") String IsAllDayAbsent);
    /**
     * Seventeen keys make one monthly row. GetSaveDriverAttandanceSummary sends the identical set
     * except that the person id goes under driverid instead of CID. The upaad amounts,
     * closing_upaad and total_payable_salary are sent as given, so they are worked out before the
     * call.
     */
    @GET("driver/SaveConductorMonthlyAttendanceSalarySummary")
    Call<CommonStringModel> GetSaveConductorAttandanceSummary(@Query("UserId") String UserId,
                                                              @Query("CID") String CID,
                                                              @Query("monthid") String monthid,
                                                              @Query("totalpresentdays") String totalpresentdays,
                                                              @Query("totsalary") String totsalary,
                                                              @Query("openingupaad") String openingupaad,
                                                              @Query("cm_uppad") String cm_uppad,
                                                              @Query("cm_upaad_ded") String cm_upaad_ded,
                                                              @Query("closing_upaad") String closing_upaad,
                                                              @Query("pf_ded") String pf_ded,
                                                              @Query("total_payable_salary") String total_payable_salary,
                                                              @Query("rowid") String rowid,
                                                              @Query("voucher_amount") String voucher_amount,
                                                              @Query("year") String year,
                                                              @Query("UnitId") String UnitId,
                                                              @Query("EmployeeSign") String EmployeeSign,
                                                              @Query("AuthorizeSign") String AuthorizeSign);

    @GET("driver/SaveDriverMonthlyAttendanceSalarySummary")
    Call<CommonStringModel> GetSaveDriverAttandanceSummary(@Query("UserId") String UserId,
                                                           @Query("driverid") String driverid,
                                                           @Query("monthid") String monthid,
                                                           @Query("totalpresentdays") String totalpresentdays,
                                                           @Query("totsalary") String totsalary,
                                                           @Query("openingupaad") String openingupaad,
                                                           @Query("cm_uppad") String cm_uppad,
                                                           @Query("cm_upaad_ded") String cm_upaad_ded,
                                                           @Query("closing_upaad") String closing_upaad,
                                                           @Query("pf_ded") String pf_ded,
                                                           @Query("total_payable_salary") String total_payable_salary,
                                                           @Query("rowid") String rowid,
                                                           @Query("voucher_amount") String voucher_amount,
                                                           @Query("year") String year,
                                                           @Query("UnitId") String UnitId,
                                                           @Query("EmployeeSign") String EmployeeSign,
                                                           @Query("AuthorizeSign") String AuthorizeSign);



    /**
     * The driver summary reads DriverAttandanceSummaryListModel with the same key set as the
     * conductor summary.
     */
    @GET("driver/GetDriverAttendanceSummary")
    Call<DriverAttandanceSummaryListModel> GetDriverAttandanceSummaryList(@Query("UserId") String UserId, @Query("IsBlackListed") String IsBlackListed, @Query("month") String month, @Query("year") String year, @Query("UnitId") String UnitId, @Query("IsAllDayAbsent") String IsAllDayAbsent);

    /**
     * The Java parameter PhoneNumber is sent as MobileNumber. OTP travels in the query string of a
     * GET, as do the device and version keys. The reply is LoInInfoModel, not the LoginModel that
     * GetLoginDetails returns.
     */
    @GET("user/VerifyOtp")
    Call<LoInInfoModel> GetVerifyOtp(@Query("MobileNumber") String PhoneNumber,@Query("Email") String Email,@Query("OTP") String OTP,@Query("DeviceId") String DeviceId,@Query("AppVersion") String AppVersion,@Query("Platform") String Platform);

    /**
     * The conductor delete sends condid and reads TyreListModel.
     */
    @GET("driver/DeleteConductorDetails")
    Call<TyreListModel> getDeleteCondutor(@Query("userId") String Id, @Query("condid")String condid);
    /**
     * This is the conductor module's attachment delete, with selectedId for the row.
     */
    @GET("driver/DeleteConductorAttachment")
    Call<CommonStringModel> getDeleteConductorAttachment(@Query("UserId") String UserId,@Query("attachmentfiles") String attachmentfiles,@Query("selectedId") String selectedId);
    /**
     * This call shares admin/GetPaperSupplierFromPaperType with GetPaperSupplierPaperType but
     * reads PaperTypeSupplierListModel.
     */
    @GET("admin/GetPaperSupplierFromPaperType")
    Call<PaperTypeSupplierListModel> getAllPaperSupplier(@Query("papertypeId") String papertypeId);

    /**
     * StartDate and EndDate bound the report, and DriverAdvanceReportListModel is used by no other
     * method.
     */
    @GET("Trip/GetDriverAdvanceReport")
    Call<DriverAdvanceReportListModel> getDriverAdvanceReport(@Query("userid")  String userid, @Query("StartDate") String StartDate, @Query("EndDate") String EndDate);

    /**
     * The key ManufectureId is spelled as written, and the reply is ManufactureListModel.
     */
    @GET("admin/DeleteMenufactureDetails")
    Call<ManufactureListModel> getDeletedManufacture(@Query("userId")  String userid, @Query("ManufectureId") String ManufectureId);
    /**
     * admin/GetMenuListforApp is also called by GetSettingsMenu, which reads the same reply as
     * DieIssueListModel.
     */
    @GET("admin/GetMenuListforApp")
    Call<SettingsListModel> GetSettingsMenuList(@Query("userId") String Id);

    /**
     * The paper master calls put the row id first (strpaper_supplier_Id, strpaper_type_Id or
     * strmappingid) and UserId last.
     */
    @GET("admin/SaveMasterPaperSupplier")
    Call<SpinnerModel> getSaveSupplier(@Query("strpaper_supplier_Id") String strpaper_supplier_Id,@Query("paper_supplier_name") String paper_supplier_name, @Query("UserId") String userId);
    @GET("admin/DeleteMasterPaperSupplier")
    Call<ManufactureListModel> getDeletedSupplierType(@Query("strpaper_supplier_Id") String strpaper_supplier_Id,@Query("UserId") String userId);

    /**
     * The paper type delete follows the same id-first, UserId-last order.
     */
    @GET("admin/DeleteMasterPaperType")
    Call<ManufactureListModel> getDeletedpaperType(@Query("strpaper_type_Id") String strpaper_type_Id,@Query("UserId") String userId);
    /**
     * strPaperTypeMasterPrice is sent with the name and id, and the reply is SpinnerModel.
     */
    @GET("admin/SaveMasterPaperType")
    Call<SpinnerModel> getSavePaperMaster(@Query("strpaper_type_Id") String strpaper_type_Id,@Query("papername") String papername,@Query("strPaperTypeMasterPrice") String strPaperTypeMasterPrice, @Query("UserId") String userId);


    /**
     * The mapping delete sends strmappingid with UserId last.
     */
    @GET("admin/DeletePaperSupplierMapping")
    Call<CommonStringModel> getDeletedSupplierMapping(@Query("strmappingid") String strmappingid, @Query("UserId") String userId);
    /**
     * One mapping is edited through separate papertypeid, supplierid and paper_mill_name keys.
     */
    @GET("admin/UpdatePaperSupplierMapping")
    Call<CommonStringModel> getUpdatePaperSupplierMapping(@Query("strmappingid") String strmappingid,@Query("papertypeid") String papertypeid,@Query("supplierid") String supplierid,@Query("paper_mill_name") String paper_mill_name, @Query("UserId") String userId);
    /**
     * mappingtext carries every mapping in one string, whereas getUpdatePaperSupplierMapping edits
     * a single mapping through separate keys.
     */
    @GET("admin/SavePaperSupplierMapping")
    Call<CommonStringModel> getSaveSupplierMapping(@Query("mappingtext") String mappingtext,  @Query("UserId") String userId);

    /**
     * The payment row is addressed by paymentid under a lower-case userid.
     */
    @GET("payment/DeletePAYMENTDetails")
    Call<CommonStringModel> getDeletePayExpense(@Query("userid") String userid, @Query("paymentid") String paymentid);
    /**
     * userId and locid select the statuses, read into ApprovalStatusListModel.
     */
    @GET("admin/GetStatusList")
    Call<ApprovalStatusListModel> GetApprovalStatusList(@Query("userId") String userId,@Query("locid") String locid);
    /**
     * The Java parameter pid is sent as paymentid, and amount is the only value this request
     * changes.
     */
    @GET("payment/UpdatePaymentDetails")
    Call<CommonStringModel> getUpdatePaymentDetail(@Query("userId") String userId, @Query("paymentid") String pid, @Query("amount") String amount);
    /**
     * All unassigned vehicles for one UnitId are read into TripVehicleListModel.
     */
    @GET("Trip/GetAllUnAsignVehicleListForUnit")
    Call<TripVehicleListModel> getVehicleListForUnAssign(@Query("userid") String Id, @Query("UnitId") String UnitId);
    /**
     * getUnitLocationList and getSourceLocation differ only in the V1 suffix of the path, and both
     * read SourceLocationListModel.
     */
    @GET("Trip/GetTripSourceLocationListV1")
    Call<SourceLocationListModel> getUnitLocationList(@Query("userid") String Id);
    /**
     * The driver to delete is sent under did.
     */
    @GET("driver/DeleteDriverDetails")
    Call<CommonStringModel> getDeleteDriver(@Query("userid") String Id, @Query("did") String did);
    @GET("Vehicle/GetVehicleMaintenanceDocumentList")
    Call<VehicleDocumentListModel> getVehicleMaintenanceDocumentList(@Query("UserId") String UserId, @Query("VehicleId") String VehicleId);

    @GET("Trip/GetTripSourceLocationList")
    Call<SourceLocationListModel> getSourceLocation(@Query("userid") String Id);

/**
 * Seven keys are sent; plan_qty, the two dates and jobcardnumber go with orderid and order_planid.
 */
@GET("Order/SaveOrderPlanDetails")
    Call<CommonStringModel> GetSaveOrderPlan(@Query("userid") String Id,@Query("orderid") String orderid, @Query("plan_qty") String plan_qty,@Query("productiondate") String productiondate,@Query("deliverydate") String deliverydate,@Query("jobcardnumber") String jobcardnumber, @Query("order_planid") String order_planid);

    /**
     * A whole order is deleted by orderid; GetDeletePlan removes a single plan by orderplanid.
     */
    @GET("Order/DeleteOrderDetails")
    Call<CommonStringModel> GetDeleteOrderBooking(@Query("userid") String Id,@Query("orderid") String orderid);
    @GET("Order/DeleteOrderPlanDetails")
    Call<CommonStringModel> GetDeletePlan(@Query("userid") String Id,@Query("orderplanid") String orderplanid);

    /**
     * Employee_Daily_Work_Details_Id and Machine_Shift_Id narrow the list, and null omits either.
     */
    @GET("MachineAttendance/GetProductionDetailsList_V2")
    Call<ProductionListModel> GetProductionWorkList(@Query("UserId") String UserId,@Query("ProductionDate") String ProductionDate,@Query("Employee_Daily_Work_Details_Id") String Employee_Daily_Work_Details_Id,@Query("Machine_Shift_Id") String Machine_Shift_Id);

    /**
     * Fifteen keys make one production entry. Ids are sent for the customer and location, and free
     * text for productname and operatorname. Start_Time, End_Time and Total_Production are not
     * checked against each other here.
     */
    @GET("MachineAttendance/SaveDateWiseProduction")
    Call<CommonStringModel> GetSaveProductionWorkDetail(@Query("UserId") String UserId,
                                                        @Query("ProductionDate") String ProductionDate,
                                                        @Query("Supervisor_Id") String Supervisor_Id,
                                                        @Query("ProductId") String ProductId,
                                                        @Query("JDF_Number") String JDF_Number,
                                                        @Query("Start_Time") String Start_Time,
                                                        @Query("End_Time") String End_Time,
                                                        @Query("Total_Production") String Total_Production,
                                                        @Query("UnitId") String UnitId,
                                                        @Query("Employee_Daily_Work_Details_Id") String Employee_Daily_Work_Details_Id,
                                                        @Query("CustomerId") String CustomerId,
                                                        @Query("CustomerLocationId") String CustomerLocationId,
                                                        @Query("Machine_Shift_Id") String Machine_Shift_Id,
                                                        @Query("productname") String productname,
                                                        @Query("operatorname") String operatorname);

    /**
     * A production row is deleted by UnitId and Employee_Daily_Work_Details_Id.
     */
    @GET("MachineAttendance/DeleteProductionDetails")
    Call<CommonStringModel> GetDeleteProductionWorkDetail(@Query("UserId") String UserId,
                                                          @Query("UnitId") String UnitId,
                                                          @Query("Employee_Daily_Work_Details_Id") String Employee_Daily_Work_Details_Id);



    /**
     * Fifteen keys make one order: three dates, order_receivedby, customer, location, product,
     * qty, three PO fields, docs, orderid and remarks.
     */
    @GET("order/SaveOrderDetails")
    Call<CommonStringModel> GetSaveOrderBooking(@Query("userid") String Id, @Query("orderdate") String orderdate, @Query("plandate") String plandate,@Query("deliverydate") String deliverydate,@Query("order_receivedby") String order_receivedby,@Query("custid") String custid,@Query("locationid") String locationid,@Query("productid") String productid,@Query("qty") String qty,@Query("customer_ponumber") String customer_ponumber,@Query("po_received_by") String po_received_by,@Query("po_given_by") String po_given_by,@Query("docs") String docs, @Query("orderid") String orderid,@Query("remarks") String remarks);
    /**
     * The workers are listed by Machine_Shift_Id and AttendanceDate.
     */
    @GET("MachineAttendance/GetWorkerListByMachine_Shift_Id")
    Call<EmployeeWorkListForMachineModel> GetEmployeeListForWork(@Query("UserId") String UserId, @Query("Machine_Shift_Id") String Machine_Shift_Id,@Query("AttendanceDate") String AttendanceDate);


    /**
     * The method takes no parameters, so the designation list is requested without a user id.
     */
    @GET("Employee/GetMasterDesignationList")
    Call<EmployeeDesignationListModel> getAllDesignation();

    /**
     * The HR menu is read into SettingsListModel, which five other menu calls share.
     */
    @GET("HRAPI/GetMenuListforHR")
    Call<SettingsListModel> GetHRMenuList(@Query("userid") String Id);
    /**
     * GetMachineMasterList calls HRAPI/GetMachineMasterList without AttendanceDate. Since null
     * query values are dropped, this method with a null date sends the same keys, yet it reads
     * MachineListForSuperVisorModel rather than MachineMasterListModel.
     */
    @GET("HRAPI/GetMachineMasterList")
    Call<MachineListForSuperVisorModel> GetMachineListForSupervisor(@Query("UserId") String UserId,
                                                                    @Query("Machine_Id") String Machine_Id,
                                                                    @Query("UnitId") String UnitId,
                                                                    @Query("Supervisor_Id") String Supervisor_Id,
                                                                    @Query("ResponseType") String ResponseType,
                                                                    @Query("AttendanceDate") String AttendanceDate);
    /**
     * This method sends the same path and three keys as GetDeleteMachineShiftSuperVisiorMapping,
     * so both build identical requests for the same arguments.
     */
    @GET("HRAPI/DeleteSave_Machine_Shift_Supervisor_Mapping")
    Call<CommonStringModel> GetDeleteEmployeeForAttendance(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("Machine_Shift_Id") String Machine_Shift_Id);
    @GET("HRAPI/GetMachineMasterList")
    Call<MachineMasterListModel> GetMachineMasterList(@Query("UserId") String UserId,
                                                                    @Query("Machine_Id") String Machine_Id,
                                                                    @Query("UnitId") String UnitId,
                                                                    @Query("Supervisor_Id") String Supervisor_Id,
                                                                    @Query("ResponseType") String ResponseType);
    /**
     * Shift_Id and UnitId filter the shift list, and either can be null to omit it.
     */
    @GET("HRAPI/GetMachineShiftMasterList")
    Call<ShiftListModel> GetShiftList(@Query("UserId") String UserId, @Query("Shift_Id") String Shift_Id,@Query("UnitId") String UnitId);
    /**
     * Seven keys are sent, and Shift_Start_Time and Shift_End_Time are strings in whatever format
     * the caller builds.
     */
    @GET("HRAPI/SaveMachineShiftMaster")
    Call<CommonStringModel> GetSaveShift(@Query("UserId") String UserId,
                                         @Query("Shift_Name") String Shift_Name,
                                         @Query("Shift_Start_Time") String Shift_Start_Time,
                                         @Query("Shift_End_Time") String Shift_End_Time,
                                         @Query("UnitId") String UnitId,
                                         @Query("Shift_Id") String Shift_Id,
                                         @Query("machine_shift_category_id") String machine_shift_category_id);

    /**
     * A shift is deleted by UnitId and Shift_Id.
     */
    @GET("HRAPI/DeleteMachineShiftMaster")
    Call<CommonStringModel> GetDeleteShift(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("Shift_Id") String Shift_Id);
    /**
     * The machine types are read into MachineTypeListModel, whose ids feed Machine_Type_Id in
     * GetSaveMachineMaster.
     */
    @GET("HRAPI/GetMachineTypeList")
    Call<MachineTypeListModel> GetMachineTypeList(@Query("UserId") String UserId);
    /**
     * Machine_Id comes last and is sent as given, along with name, code, type and unit.
     */
    @GET("HRAPI/SaveMachineMaster")
    Call<CommonStringModel> GetSaveMachineMaster(@Query("UserId") String UserId, @Query("Machine_Name") String Machine_Name,@Query("Machine_Code") String Machine_Code,@Query("Machine_Type_Id") String Machine_Type_Id, @Query("UnitId") String UnitId,@Query("Machine_Id") String Machine_Id);
    @GET("HRAPI/DeleteMachineMaster")
    Call<CommonStringModel> GetDeleteMachineMaster(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("Machine_Id") String Machine_Id);
    @GET("HRAPI/DeleteSave_Machine_Shift_Supervisor_Mapping")
    Call<CommonStringModel> GetDeleteMachineShiftSuperVisiorMapping(@Query("UserId") String UserId, @Query("UnitId") String UnitId,@Query("Machine_Shift_Id") String Machine_Shift_Id);
    /**
     * Machine_Shift_Id comes last, after the machine, shift, supervisor and unit ids.
     */
    @GET("HRAPI/Save_Machine_Shift_Supervisor_Mapping")
    Call<CommonStringModel> GetSaveMachineShiftSuperVisiorMapping(@Query("UserId") String UserId, @Query("Machine_Id") String Machine_Id, @Query("Shift_Id") String Shift_Id, @Query("Supervisor_Id") String Supervisor_Id,@Query("UnitId") String UnitId,@Query("Machine_Shift_Id") String Machine_Shift_Id);

    /**
     * The store menu is another SettingsListModel reader, keyed by userid.
     */
    @GET("admin/GetMenuListforStore")
    Call<SettingsListModel> GetStoreMenuList(@Query("userid") String Id);
    /**
     * GetContractorCommissionEntryList calls the same path, reads the same model and adds Month,
     * Year and UnitId; with those null it sends the same keys as this method. A null Contractor_Id
     * is omitted here.
     */
    @GET("HRAPI/GetContractorMasterList")
    Call<ContractorListModel> GetContractorMasterList(@Query("UserId") String UserId,@Query("Contractor_Id") String Contractor_Id);
    @GET("HRAPI/DeleteContractorMaster")
    Call<CommonStringModel> GetDeleteContractorMaster(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("Contractor_Id") String Contractor_Id);
    /**
     * Ten keys are sent, ending with attachments and Per_Day_Comission, spelled as written.
     */
    @GET("HRAPI/SaveContractorMasterV1")
    Call<CommonStringModel> GetSaveContractorMaster(@Query("UserId") String UserId,
                                                    @Query("Contractor_Name") String Contractor_Name,
                                                    @Query("Contractor_Mobile") String Contractor_Mobile,
                                                    @Query("UnitId") String UnitId,
                                                    @Query("Contractor_Id") String Contractor_Id,
                                                    @Query("adharcardnum") String adharcardnum,
                                                    @Query("adharcardphoto_front") String adharcardphoto_front,
                                                    @Query("adharcard_photo_back") String adharcard_photo_back,
                                                    @Query("attachments") String attachments,
                                                    @Query("Per_Day_Comission") String Per_Day_Comission);
    /**
     * The Java parameter Id is sent as ContractorId.
     */
    @GET("HRAPI/GetDeleteContractorAttachment")
    Call<CommonStringModel> getDeleteContractorAttachments(@Query("userId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("ContractorId") String Id);

    /**
     * The monthid annotation and its parameter String month are split across a line break but form
     * one parameter. totaldays is sent as totalpresentdays. Sixteen keys are sent, ending with
     * ContractorSign and AuthorizeSign.
     */
    @GET("HRAPI/SaveContractorMonthlyComissionSummary")
    Call<CommonStringModel> GetSaveContractorCommission(@Query("userId") String userid,@Query("Contractor_Id") String Contractor_Id,@Query("monthid")
            String month,@Query("Per_Day_Comission") String Per_Day_Comission,@Query("totalpresentdays") String totaldays,@Query("totalComission") String totalComission,
                                                        @Query("openingupaad") String openingupaad,@Query("cm_uppad") String cm_uppad,@Query("cm_upaad_ded") String cm_upaad_ded,
                                                        @Query("closing_upaad") String closing_upaad,@Query("total_payable_Comission") String total_payable_Comission,
                                                        @Query("rowid") String rowid,
                                                        @Query("year") String year,
                                                        @Query("UnitId") String UnitId,
                                                        @Query("ContractorSign") String ContractorSign,
                                                        @Query("AuthorizeSign") String AuthorizeSign);
    @GET("HRAPI/GetContractorMasterList")
    Call<ContractorListModel> GetContractorCommissionEntryList(@Query("UserId") String userid, @Query("Contractor_Id") String Contractor_Id, @Query("Month") String Month, @Query("Year") String Year, @Query("UnitId") String UnitId);
    /**
     * The contractor, driver and conductor bank updates send the same UPI_ID, Bank_Name,
     * Account_No and IFSC_Code keys, plus a person id, name and mobile under their own key names.
     */
    @GET("HRAPI/UpdateContractorBankDetails")
    Call<CommonStringModel> getSaveUpdateBankDetailForContractor(@Query("userid") String Id,
                                                                 @Query("Contractor_Id") String Contractor_Id,
                                                                 @Query("UPI_ID") String UPI_ID,
                                                                 @Query("Bank_Name") String Bank_Name,
                                                                 @Query("Account_No") String Account_No,
                                                                 @Query("IFSC_Code") String IFSC_Code,
                                                                 @Query("Contractor_Name") String Contractor_Name,
                                                                 @Query("Contractor_Mobile") String Contractor_Mobile);

    /**
     * name and DID are sent, the latter also used by GetDeleteDesignation.
     */
    @GET("Employee/AddDesignation")
    Call<CommonStringModel> getAddDesignation(@Query("userid") String userid,@Query("name") String name, @Query("DID") String DID);
    @GET("Employee/DeleteDesignationDetails")
    Call<CommonStringModel> GetDeleteDesignation(@Query("UserId") String userid, @Query("DID") String DID);

    /**
     * The three keys are the same as getNotificationList's (userId, deviceid, mobilenum), and the
     * count comes back in TotalKmModel.
     */
    @GET("Notification/GetNotificationCount")
    Call<TotalKmModel> getNotificationCount(@Query("userId") String UserId,@Query("deviceid") String deviceid,@Query("mobilenum") String mobilenum);

    /**
     * This list shares VehicleAMCListModel with getVehicleAMCDetail.
     */
    @GET("VehicleMaintenance/GetVehicleAMCDetails")
    Call<VehicleAMCListModel> GetAMCList(@Query("userid") String Id, @Query("Vehicle_Id") String Vehicle_Id);
    /**
     * StoppageTimeInHours and IsUp are passed as text with Date, and the reply is TripListModel.
     */
    @GET("Report/GetTripListWithMoreStoppageTime_V1")
    Call<TripListModel> getTripStoppingReport(@Query("userid") String Id, @Query("Date") String Date, @Query("StoppageTimeInHours") String StoppageTimeInHours, @Query("IsUp") String IsUp);

    /**
     * The up and down stoppage lists differ only in path and share TripUpDownStopListModel.
     */
    @GET("Report/GetTripWithUpStoppageList")
    Call<TripUpDownStopListModel> getUpStoppage(@Query("userid") String Id,@Query("TripId") String TripId);

    @GET("Report/GetTripWithDownStoppageList")
    Call<TripUpDownStopListModel> getDownStoppage(@Query("userid") String Id,@Query("TripId") String TripId);

    /**
     * IsUpDown picks the direction for one TripId, and the reply is TripUpDownRouteModel.
     */
    @GET("Trip/GetVehicleTripDetails")
    Call<TripUpDownRouteModel> getTripUPDownReport(@Query("userid") String Id, @Query("TripId") String TripId,@Query("IsUpDown") String IsUpDown);
    /**
     * Four keys are sent, and each is dropped when null.
     */
    @GET("Trip/GetCompletedProductPlanningList")
    Call<CustomerProductPlanListModel> getCompleteProductPlanList(@Query("userid") String Id, @Query("CustomerId") String CustomerId, @Query("CustomerLocationId") String CustomerLocationId,@Query("TripId") String TripId);

    /**
     * Three customer-product calls cross names and paths. This method and getCustomerProductList1
     * both call admin/GetCustomerProductList, reading SpinnerModel and CustomerProductModel
     * respectively. getCustomerProductListFilter calls admin/GetCustomerProductList1 and adds
     * custlocid.
     */
    @GET("admin/GetCustomerProductList")
    Call<SpinnerModel> getCustomerProductList(@Query("userId") String userId, @Query("customerId") String customerId);
    /**
     * The stops of one trip come back as TripMultipleStoppageListModel.
     */
    @GET("TripMultipleLocation/GetTripStoppageLocationList")
    Call<TripMultipleStoppageListModel> GetTripMultipleStoppageList(@Query("UserId") String userId, @Query("TripId") String tripid);
    /**
     * The notices are filtered by given_to_type, given_to_Id and UnitId.
     */
    @GET("Notice/GetNoticeData")
    Call<NoticeListModel> GetNoticeList(@Query("UserId") String UserId,@Query("given_to_type") String given_to_type,@Query("given_to_Id") String given_to_Id,@Query("UnitId") String UnitId);
    /**
     * Eight keys are sent, and Attachements is a single string; noticename and remarks are
     * URL-encoded.
     */
    @GET("Notice/AddNotice")
    Call<CommonStringModel> AddNewNotice(@Query("UserId") String UserId,@Query("given_to_type") String given_to_type,@Query("given_to_Id") String given_to_Id,@Query("noticename") String noticename,@Query("remarks") String remarks,@Query("Attachements") String Attachements,@Query("UnitId") String UnitId,@Query("rowid") String rowid);

    /**
     * GetDeleteNotice and getDeleteNoticeAttachment build identical Notice/UpdateNotice requests
     * with the same four keys, so only the values the caller puts in IsDelete and Attachements
     * differ. The Java parameter noticeId is sent as rowid.
     */
    @GET("Notice/UpdateNotice")
    Call<CommonStringModel> GetDeleteNotice(@Query("userId") String userid,@Query("Attachements") String Attachements,@Query("IsDelete") String IsDelete,@Query("rowid") String noticeId);

    @GET("Notice/UpdateNotice")
    Call<CommonStringModel> getDeleteNoticeAttachment(@Query("userId") String userid,@Query("Attachements") String Attachements,@Query("IsDelete") String IsDelete,@Query("rowid") String noticeId);

    /**
     * The month and year lists share MonthYearListModel and take only userid.
     */
    @GET("Tolltax/getmonths")
    Call<MonthYearListModel> GetMonthList(@Query("userid") String userid);

    @GET("Tolltax/getyears")
    Call<MonthYearListModel> GetYearList(@Query("userid") String userid);

    /**
     * Fourteen keys are sent. GetUpdateInquiry keeps the same set but sends productid where this
     * one sends customerId. These two are the only methods that read CommonModel.
     */
    @GET("Company/SaveInquiry")
    Call<CommonModel> GetSaveInquiry(@Query("userId") String userid,@Query("customerId") String customerId, @Query("customerlocationId") String customerlocationId,
                                     @Query("productname") String productname,@Query("typeofbox") String typeofbox,@Query("inquirydate") String inquirydate,
                                     @Query("remarks") String remarks,
                                     @Query("files") String files,@Query("corugatedtype") String corugatedtype,@Query("productcode") String productcode,@Query("InquiryByName") String InquiryByName,
                                     @Query("InquiryByNumber") String InquiryByNumber,
                                     @Query("InquiryByEmail") String InquiryByEmail, @Query("IsTray") String IsTray);

    @GET("company/UpdateInquiry")
    Call<CommonModel> GetUpdateInquiry(@Query("userId") String userid, @Query("productid") String productid, @Query("customerlocationId") String customerlocationId,
                                    @Query("productname") String productname, @Query("typeofbox") String typeofbox, @Query("inquirydate") String inquirydate,
                                    @Query("remarks") String remarks, @Query("files") String files, @Query("corugatedtype") String corugatedtype,
                                    @Query("productcode") String productcode, @Query("InquiryByName") String InquiryByName, @Query("InquiryByNumber") String InquiryByNumber,
                                    @Query("InquiryByEmail") String InquiryByEmail, @Query("IsTray") String IsTray);

    /**
     * Only three keys are sent. getCompletedTripList sends seven filters to a different path and
     * reads the same TripListModel.
     */
    @GET("TripMultipleLocation/GetTripList")
    Call<TripListModel> getTripList(@Query("userid") String Id,@Query("Date")  String Date,@Query("TripStatus")  String TripStatus);

    /**
     * Twenty keys go in one GET: source and destination ids, up and down reach times and
     * kilometres, unloading, extra up and down times, RequiredDateTime, weight, ProductDetails,
     * destination coordinates and address, IsManual and TripId. The Java parameter loadingtime is
     * sent as RequireLoadingTime.
     */
    @GET("TripMultipleLocation/CreateTrip_V3")
    Call<CommonStringModel> getCreateTrip(@Query("userid") String Id,
                                          @Query("SourceLocationId") String SourceLocationId,
                                          @Query("DestinationLocationId") String DestinationLocationId,
                                          @Query("TotalReachTime_Up") String TotalReachTime_Up,
                                          @Query("TotalReachTime_Down") String TotalReachTime_Down,
                                          @Query("UnloadingTime") String UnloadingTime,
                                          @Query("RequiredDateTime") String RequiredDateTime,
                                          @Query("Remarks") String Remarks,
                                          @Query("ProductDetails") String ProductDetails,
                                          @Query("WeightInTons") String WeightInTons,
                                          @Query("IsManual") String IsManual,
                                          @Query("TripId") String TripId,
                                          @Query("TripTotalKM_UP") String TripTotalKM_UP,
                                          @Query("TripTotalKM_Down") String TripTotalKM_Down,
                                          @Query("DestinationLatitude") String DestinationLatitude,
                                          @Query("DestinationLongitude") String DestinationLongitude,
                                          @Query("destinationAddress") String destinationAddress,
                                          @Query("ExtraDownTime") String ExtraDownTime,
                                          @Query("ExtraUpTime") String ExtraUpTime,
                                          @Query("RequireLoadingTime") String loadingtime);

    /**
     * This is a form POST of twenty-two fields. GetUpDateDriver sends the same fields plus
     * driverId to driver/UpdateDriverDetailsV1. Because the body is form-encoded, the photo and
     * attachment fields stay out of the URL.
     */
    @FormUrlEncoded
    @POST("driver/SaveDriverDetailsV1")
    Call<SpinnerModel> getSaveDriver(@Field("userId") String userId, @Field("drivername") String drivername, @Field("mobileno") String mobileno, @Field("address") String address, @Field("countryid") String countryid, @Field("stateid") String stateid, @Field("cityid") String cityid, @Field("pincode") String pincode,
                                     @Field("dob") String dob, @Field("licensenum") String licensenum, @Field("lincense_expiry_date") String lincense_expiry_date, @Field("license_photo_front") String license_photo_front, @Field("adharcardnum") String adharcardnum, @Field("adharcardphoto_front") String adharcardphoto_front,
                                     @Field("adharcard_photo_back") String adharcard_photo_back, @Field("license_to_drive") String license_to_drive, @Field("driverphoto") String driverphoto, @Field("SalaryAmt_BhathaAmt") String SalaryAmt_BhathaAmt, @Field("Remarks") String Remarks, @Field("IsBlackList") String IsBlackList,@Field("pf_details") String pf_details, @Field("AggrementAttachment")  String AggrementAttachment);




    /**
     * The Java parameter Id is sent as userid, and the driver is sent as driverid together with
     * drivername and drivermobile.
     */
    @GET("driver/UpdateBankDetails")
    Call<CommonStringModel> getSaveUpdateBankDetail(@Query("userid") String Id,
                                                    @Query("driverid") String driverid,
                                                    @Query("UPI_ID") String UPI_ID,
                                                    @Query("Bank_Name") String Bank_Name,
                                                    @Query("Account_No") String Account_No,
                                                    @Query("IFSC_Code") String IFSC_Code,
                                                    @Query("drivername") String drivername,
                                                    @Query("drivermobile") String drivermobile);
    /**
     * The conductor variant sends the person as cid, with conductorname and conductormobile.
     */
    @GET("driver/UpdateBankDetailsConductor")
    Call<CommonStringModel> getSaveUpdateBankDetailConductor(@Query("userid") String Id,
                                                             @Query("cid") String cid,
                                                             @Query("UPI_ID") String UPI_ID,
                                                             @Query("Bank_Name") String Bank_Name,
                                                             @Query("Account_No") String Account_No,
                                                             @Query("IFSC_Code") String IFSC_Code,
                                                             @Query("conductorname") String conductorname,
                                                             @Query("conductormobile") String conductormobile);

    /**
     * Eight keys are sent, most with a driver_advance_ prefix, and driver_advance_chequnumber is
     * spelled as written.
     */
    @GET("Trip/AddDriverTripAdvance")
    Call<CommonStringModel> GetAddDriverAdvance(@Query("userid") String Id, @Query("tripid") String tripid,
                                                @Query("driver_advance_amount") String driver_advance_amount,
                                                @Query("driver_advance_PModeId") String driver_advance_PModeId,
                                                @Query("driver_advance_trnid") String driver_advance_trnid,
                                                @Query("driver_advance_chequnumber") String driver_advance_chequnumber,
                                                @Query("driver_advance_chequedate") String driver_advance_chequedate,
                                                @Query("driver_advance_date") String driver_advance_date);
    /**
     * CancelReason is URL-encoded with TripId.
     */
    @GET("Trip/CancelTrip")
    Call<CommonStringModel> GetCancelTrip(@Query("userid") String Id,@Query("TripId") String TripId,@Query("CancelReason") String CancelReason);
    /**
     * Nine keys settle an advance, and driver_advance_return_amount is sent as given.
     * getDriverAdvancePendingAmount returns DriverVoucherAmountModel for the same tripid.
     */
    @GET("Trip/SettledDriverAdvanceExpenseWithVoucherV1")
    Call<CommonStringModel> getDriverAdvanceVoucher(@Query("userid") String Id, @Query("tripid") String tripid,
                                                    @Query("driver_advance_voucher_num") String driver_advance_voucher_num,
                                                    @Query("driver_advance_return_amount") String driver_advance_return_amount,
                                                    @Query("driver_advance_voucher_date") String driver_advance_voucher_date,
                                                    @Query("driver_advance_voucher_remarks") String driver_advance_voucher_remarks,
                                                    @Query("driver_advance_voucher_attachment") String driver_advance_voucher_attachment,
                                                    @Query("pmode") String pmode,
                                                    @Query("trnid") String trnid);

    @GET("Trip/GetPendingAmountForVoucher")
    Call<DriverVoucherAmountModel> getDriverAdvancePendingAmount(@Query("userid") String Id, @Query("tripid") String tripid);

    /**
     * Latitude, Longitude and Address are sent as separate strings for one TripId.
     */
    @GET("Trip/ChangeTripDestinationAddress")
    Call<CommonStringModel> getChangeTripDestinationAddress(@Query("userid") String Id, @Query("TripId") String tripid,
                                                            @Query("Latitude") String Latitude,
                                                            @Query("Longitude") String Longitude,
                                                            @Query("Address") String Address);

    /**
     * The trip voucher attachments are addressed by TripId, not a voucher id.
     */
    @GET("Trip/DeleteDriverExpenseVoucherAttachment")
    Call<CommonStringModel> getDeleteVoucherAttachment(@Query("UserId") String Id, @Query("attachmentfiles") String attachmentfiles, @Query("TripId") String TripId);
    @GET("Trip/GetDeleteExpenseAttachment")
    Call<CommonStringModel> getDeleteExpenseAttachment(@Query("UserId") String Id, @Query("attachmentfiles") String attachmentfiles, @Query("ExpenseId") String ExpenseId);
    /**
     * AssignDateTime is one string that combines date and time, whereas the expense and income
     * saves send date and time separately.
     */
    @GET("Trip/AssignVehicleToTrip")
    Call<CommonStringModel> getAssignVehicleToTrip(@Query("userid") String Id, @Query("TripId") String tripid,
                                                   @Query("VehicleId") String VehicleId,
                                                   @Query("AssignDateTime") String AssignDateTime);
    /**
     * Employee/GetEmployeeList is also called by getEmployeeListUnitWise with UnitId, Isblacklist
     * and IsResignedFilter. With those three null, both methods send the same single key.
     */
    @GET("Employee/GetEmployeeList")
    Call<EmployeeListModel> getEmployeeList(@Query("userId") String UserId);
    /**
     * Three ids narrow the dispatch list, and a null drops any of them from the URL.
     */
    @GET("order/GetOrderDispatchDetails")
    Call<OrderDispatchListModel> getAllOrderDispatchDetail(@Query("userId") String UserId, @Query("orderid") String orderid, @Query("orderplanid") String orderplanid, @Query("rowid") String rowid);
    @GET("Employee/GetEmployeeList")
    Call<EmployeeListModel> getEmployeeListUnitWise(@Query("userId") String UserId,@Query("UnitId") String UnitId,@Query("Isblacklist") String Isblacklist,@Query("IsResignedFilter") String IsResignedFilter);
    /**
     * Only userId is sent, and the reply is a CommonStringModel.
     */
    @GET("User/IsUserActive")
    Call<CommonStringModel> GetUserIsActive(@Query("userId") String userId);
    @GET("admin/GetPaymentModeForDriverAdvance")
    Call<PaymentModeModel> getAdvancePaymentMode(@Query("userid") String Id);
    /**
     * The notifications are read into NotificationListModel using the same keys as
     * getNotificationCount.
     */
    @GET("Notification/GetNotificationsDetails")
    Call<NotificationListModel> getNotificationList(@Query("userId") String UserId, @Query("deviceid") String deviceid, @Query("mobilenum") String mobilenum);
    @GET("admin/GetPunchingMachineList")
    Call<MachineListModel> getMachineListAll();

    /**
     * This is the only method returning CommonSpinnerPriceListModel, and it takes no parameters.
     */
    @GET("admin/GetLaminationTypeMasterPriceList")
    Call<CommonSpinnerPriceListModel> getLaminationMasterPrice();

    @GET("payment/GetRequestedPaymentDataV1")
    Call<AcceptRejectExpenseListModel> getPendingExpense(@Query("userId") String UserId,@Query("statusid") String statusid,@Query("isFrom") String isFrom,@Query("UnitId") String UnitId,@Query("Date") String Date);
    /**
     * Five keys are sent with UserId first, and attachment is a single string.
     */
    @GET("payment/PaymentSettlement")
    Call<CommonStringModel> getPaymentSettlement(@Query("UserId") String userid, @Query("remarks") String remarks, @Query("amount") String amount,
                                                 @Query("attachment") String attachment, @Query("rowid") String rowid);

    /**
     * A device is registered by deviceid, its messaging registration string, MobileNo and
     * DeviceType.
     */
    @GET("Notification/DeviceRegister")
    Call<CommonStringModel> getRegisterDevice(@Query("userId") String userId,
                                              @Query("deviceid") String deviceid,
                                              @Query("FCMRegistrationid") String FCMRegistrationid,
                                              @Query("MobileNo") String MobileNo,
                                              @Query("DeviceType") String DeviceType);

    /**
     * A notification is marked by NotId, taken from the Java parameter notId.
     */
    @GET("notification/ViewNotification")
    Call<CommonStringModel> getReadNotification(@Query("userId") String userId, @Query("NotId") String notId);

    /**
     * Nine keys are sent; TypeId and rowid are passed as given, and BoxQty is text.
     */
    @GET("Store/AddReadyStockRejectionData")
    Call<CommonStringModel> GetAddNewRejectionStock(@Query("userId") String userId, @Query("OrderPlanId") String OrderPlanId, @Query("BoxQty") String BoxQty, @Query("Jash_Invoice_No") String Jash_Invoice_No, @Query("Rejection_Date") String Rejection_Date, @Query("Rejection_Remarks") String Rejection_Remarks, @Query("TypeId") String TypeId, @Query("attachment") String attachment, @Query("rowid") String rowid);
    /**
     * The ok-stock and waste-stock box quantities each carry their own location id, and
     * InvoiceAndShippingDetail is one string.
     */
    @GET("Store/UpdateSortingofRejectionStock")
    Call<CommonStringModel> GetAddShortingOfBox(@Query("userId") String userId, @Query("RejectionId") String RejectionId, @Query("Ok_Stock_Box_Qty") String Ok_Stock_Box_Qty, @Query("Ok_Stock_Box_Location_ID") String Ok_Stock_Box_Location_ID, @Query("Waste_Stock_Box_Qty") String Waste_Stock_Box_Qty, @Query("Waste_Stock_Box_Location_ID") String Waste_Stock_Box_Location_ID, @Query("Sorting_Remarks") String Sorting_Remarks, @Query("InvoiceAndShippingDetail") String InvoiceAndShippingDetail);
    /**
     * Twelve keys place a stop on a trip: StoppageLocationId, coordinates, address,
     * UnloadingTime_In_Hours, IsUpOrDownLocation, SortNo, BeforeStop, AfterStop and the stop row
     * id.
     */
    @GET("TripMultipleLocation/SaveTripMultipleStoppage")
    Call<CommonStringModel> GetAddTripMultipleStoppage(@Query("UserId") String UserId, @Query("TripId") String TripId, @Query("StoppageLocationId") String StoppageLocationId, @Query("StoppageLatitude") String StoppageLatitude, @Query("StoppageLongitude") String StoppageLongitude, @Query("StoppageAddress") String StoppageAddress, @Query("UnloadingTime_In_Hours") String UnloadingTime_In_Hours, @Query("IsUpOrDownLocation") String IsUpOrDownLocation, @Query("SortNo") String SortNo, @Query("Trip_Multiple_Stoppage_Location_Id") String Trip_Multiple_Stoppage_Location_Id, @Query("BeforeStop") String BeforeStop, @Query("AfterStop") String AfterStop);
    /**
     * filterdate is the only filter, and the reply is AllOrderBookingListModel.
     */
    @GET("order/GetOrderPlanListAll")
    Call<AllOrderBookingListModel> GetAllOrderPlanList(@Query("userId") String userId, @Query("filterdate") String filterdate);
    /**
     * Approve, reject and restart each send userId and product_dev_Id. Approve adds approvedate
     * and desc, reject adds rejectdate and rejectreason, and restart adds nothing.
     */
    @GET("admin/ApproveProductDevlopement")
    Call<CommonStringModel> GetApprovedAction(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("approvedate") String approvedate, @Query("desc") String desc);
    /**
     * statusId is set for one productid.
     */
    @GET("admin/ChangeInquiryStatus")
    Call<CommonStringModel> GetChangeInquiryStatus(@Query("userId") String userId, @Query("productid") String productid, @Query("statusId") String statusId);
    /**
     * Fourteen keys end a maintenance run: end date and time, EndRemarks, Amount, Attachment,
     * RepairByName and five Is flags.
     */
    @GET("VehicleMaintenance/EndVehicleMaintenance_V2")
    Call<CommonStringModel> GetChangeStatus(@Query("userid") String Id, @Query("Maintenance_Id") String Maintenance_Id, @Query("MaintenanceEndDate") String MaintenanceEndDate, @Query("MaintenanceEndTime") String MaintenanceEndTime, @Query("Vehicle_Id") String Vehicle_Id, @Query("EndRemarks") String EndRemarks, @Query("Amount") String Amount, @Query("Attachment") String Attachment, @Query("RepairByName") String RepairByName, @Query("IsEngineOilChanged") String IsEngineOilChanged, @Query("IsGearOilChanged") String IsGearOilChanged, @Query("IsDifrencerOilChanged") String IsDifrencerOilChanged, @Query("IsWheelServiced") String IsWheelServiced, @Query("IsFilterChanged") String IsFilterChanged);
    /**
     * The change carries TripId, the new VehicleId and ChangeReason.
     */
    @GET("Trip/ChangeTripVehicleRequest")
    Call<CommonStringModel> GetChangeTripRequest(@Query("userid") String Id, @Query("TripId") String TripId, @Query("VehicleId") String VehicleId, @Query("ChangeReason") String ChangeReason);
    /**
     * The forward status change sends TripStatus and DateTime under userid. GetTripStatuReverse
     * sends UserId in upper camel case and no DateTime.
     */
    @GET("Trip/ChangeTripStatus")
    Call<CommonStringModel> GetChangeTripStatus(@Query("userid") String Id, @Query("TripId") String TripId, @Query("TripStatus") String TripStatus, @Query("DateTime") String DateTime);
    /**
     * Only AppVersion is sent, with no user or device id.
     */
    @GET("admin/GetAppVersionData_V1")
    Call<CheckVersionModel> GetCheckUpdateVersion(@Query("AppVersion") String AppVersion);
    /**
     * The product development row and target locationid are sent to
     * MigrateProductDevlopementInquiry, spelled as written.
     */
    @GET("admin/MigrateProductDevlopementInquiry")
    Call<CommonStringModel> GetCopyToOtherLocation(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("locationid") String locationid);
    /**
     * This overload takes three strings and sends no user id.
     */
    @GET("Company/GetCompanyCustomerLocationListForCopyProduct")
    Call<CustometLocationListModel> GetCustomerLocationList(@Query("custId") String custId, @Query("locid") String locid, @Query("prodid") String prodid);
    /**
     * The location is deleted by custIdLocationId.
     */
    @GET("company/DeleteCustomerLocation")
    Call<CommonStringModel> GetDeleteCustomerLocation(@Query("userId") String userId, @Query("custIdLocationId") String custIdLocationId);
    /**
     * The driver salary delete sends the row as Driver_Salary_Details_Id, while the driver salary
     * save and its attachment delete send Employee_Salary_Details_Id.
     */
    @GET("Driver/DeleteDriverSalary")
    Call<CommonStringModel> GetDeleteDriverSalary(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("DId") String DId, @Query("Driver_Salary_Details_Id") String Driver_Salary_Details_Id);
    /**
     * An attendance row is deleted by Employee_Attendance_Id within UnitId.
     */
    @GET("MachineAttendance/DeleteAttendanceOfEmployee")
    Call<CommonStringModel> GetDeleteEmployeeAttandance(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("Employee_Attendance_Id") String Employee_Attendance_Id);
    @GET("Employee/DeleteEmployeeSalary")
    Call<CommonStringModel> GetDeleteEmployeeSalary(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("Employee_Salary_Details_Id") String Employee_Salary_Details_Id);
    /**
     * A leave row is deleted by EmpId and Employee_Leave_Details_Id.
     */
    @GET("Employee/DeleteEmployeeLeave")
    Call<CommonStringModel> GetDeleteLeave(@Query("UserId") String UserId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("Employee_Leave_Details_Id") String Employee_Leave_Details_Id);
    @GET("admin/DeleteProductDevlopement")
    Call<CommonStringModel> GetDeleteProductDevelopment(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id);
    /**
     * Both keys are camelCase, userId and tripId, unlike most Trip calls, which send userid and
     * TripId.
     */
    @GET("Trip/DeleteTrip")
    Call<CommonStringModel> GetDeleteTrip(@Query("userId") String userId, @Query("tripId") String tripId);
    /**
     * A stop is deleted by Trip_Multiple_Stoppage_Location_Id alone.
     */
    @GET("TripMultipleLocation/DeleteTripStoppageLocation")
    Call<CommonStringModel> GetDeleteTripMultipleStoppage(@Query("UserId") String UserId, @Query("Trip_Multiple_Stoppage_Location_Id") String Trip_Multiple_Stoppage_Location_Id);
    /**
     * The driver salary history is keyed by DId.
     */
    @GET("Driver/GetDriverSalaryDetails")
    Call<DriverSalarydetailListModel> GetDriverSalaryDetailList(@Query("UserId") String UserId, @Query("DId") String DId);
    /**
     * Thirteen keys are sent, the same set as GetEmployeeSalaryDetailSave except that the person
     * goes under DId instead of EmpId.
     */
    @GET("Driver/SaveDriverSalary")
    Call<CommonStringModel> GetDriverSalaryDetailSave(@Query("UserId") String UserId, @Query("IncrementDate") String IncrementDate, @Query("DId") String DId, @Query("Expected_Production") String Expected_Production, @Query("PerHourSalary") String PerHourSalary, @Query("PF_Amount") String PF_Amount, @Query("Remarks") String Remarks, @Query("Attachement") String Attachement, @Query("Employee_Salary_Details_Id") String Employee_Salary_Details_Id, @Query("PFESI_Amount") String PFESI_Amount, @Query("PFPTAX_Amount") String PFPTAX_Amount, @Query("Petrol_Per_Day") String Petrol_Per_Day, @Query("Room_Rent_Per_Month") String Room_Rent_Per_Month);
    /**
     * The leave history for one EmpId is read into EmployeeLeaveListModel.
     */
    @GET("Employee/GetEmployeeLeaveDetails")
    Call<EmployeeLeaveListModel> GetEmployeeLeaveList(@Query("UserId") String UserId, @Query("EmpId") String EmpId);
    @GET("Employee/GetEmployeeSalaryDetails")
    Call<EmployeeSalarydetailListModel> GetEmployeeSalaryDetailList(@Query("UserId") String UserId, @Query("EmpId") String EmpId);
    @GET("Employee/SaveEmployeeSalary")
    Call<CommonStringModel> GetEmployeeSalaryDetailSave(@Query("UserId") String UserId, @Query("IncrementDate") String IncrementDate, @Query("EmpId") String EmpId, @Query("Expected_Production") String Expected_Production, @Query("PerHourSalary") String PerHourSalary, @Query("PF_Amount") String PF_Amount, @Query("Remarks") String Remarks, @Query("Attachement") String Attachement, @Query("Employee_Salary_Details_Id") String Employee_Salary_Details_Id, @Query("PFESI_Amount") String PFESI_Amount, @Query("PFPTAX_Amount") String PFPTAX_Amount, @Query("Petrol_Per_Day") String Petrol_Per_Day, @Query("Room_Rent_Per_Month") String Room_Rent_Per_Month);
    /**
     * The fuel master list is read into MasterFuelListModel, whose ids feed FuelId and fuelid in
     * the refill and stock saves.
     */
    @GET("Trip/GetMasterFuelList")
    Call<MasterFuelListModel> GetMasterFuelList(@Query("userid") String Id);
    /**
     * Only type is sent; there is no user id.
     */
    @GET("admin/GetMicronGSMMapping")
    Call<MicronSpinnerListModel> GetMicronGsmMapping(@Query("type") String type);
    @GET("admin/GetMenuListforPayment")
    Call<SettingsListModel> GetPayExpenseMenuList(@Query("userId") String Id);
    /**
     * The product development is addressed by ProductDevId.
     */
    @GET("admin/GetProductDevelopmentDetails")
    Call<ProductDevelopmentDetailModel> GetProductDevelopmentData(@Query("userId") String userId, @Query("ProductDevId") String ProductDevId);
    @GET("admin/GetProductDevelopmentListV1")
    Call<ProductDevelopmentListModel> GetProductDevelopmentList(@Query("userId") String Id, @Query("stdate") String stdate, @Query("enddate") String enddate, @Query("statusId") String statusId, @Query("locid") String locid);
    /**
     * VehicleID is sent with capital ID, and the reply is VehicleCurrentLocationModel.
     */
    @GET("Trip/GetVehicleCurrentLocation")
    Call<VehicleCurrentLocationModel> GetRefreshVehicleAddress(@Query("userid") String Id, @Query("VehicleID") String VehicleID);
    @GET("admin/RejectProductProductDevlopement")
    Call<CommonStringModel> GetRejectAction(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("rejectdate") String rejectdate, @Query("rejectreason") String rejectreason);
    @GET("admin/RestartProductDevelopement")
    Call<CommonStringModel> GetRestartDevelopment(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id);
    /**
     * Each product development section saves through its own admin/UpdateProductDevelopement path,
     * with userId and product_dev_Id first. The section's per-sheet cost is computed by the caller
     * and sent as text.
     */
    @GET("admin/UpdateProductDevelopementColorSpecification")
    Call<CommonStringModel> GetSaveColorSpecification(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("colortype") String colortype, @Query("printmachineId") String printmachineId, @Query("colorjob") String colorjob, @Query("colorjob_special") String colorjob_special, @Query("Printing_PerSheetCost") String Printing_PerSheetCost);
    /**
     * The generic corrugation save sends the ply data as threeplydetails, fiveplydetails1 and
     * fiveplydetails2. The 2Ply, 3Ply and 5Ply variants split those values into separate keys.
     */
    @GET("admin/UpdateProductDevelopementCorugationDetails")
    Call<CommonStringModel> GetSaveCorugation(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("iscorrugation") String iscorrugation, @Query("coru_sheet_size") String coru_sheet_size, @Query("corrugation_ply") String corrugation_ply, @Query("threeplydetails") String threeplydetails, @Query("fiveplydetails1") String fiveplydetails1, @Query("fiveplydetails2") String fiveplydetails2);
    /**
     * GetSaveCorugation2Ply and GetSaveCorugation3Ply send the identical twelve keys and differ
     * only in the path suffix.
     */
    @GET("admin/UpdateProductDevelopementCorugationDetails2Ply")
    Call<CommonStringModel> GetSaveCorugation2Ply(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("iscorrugation") String iscorrugation, @Query("coru_sheet_size") String coru_sheet_size, @Query("flutetypeId") String flutetypeId, @Query("flutegsm") String flutegsm, @Query("fluteweight") String fluteweight, @Query("plaingsm") String plaingsm, @Query("plainweight") String plainweight, @Query("fulte_paper_cost") String fulte_paper_cost, @Query("plain_paper_cost") String plain_paper_cost, @Query("convcost") String convcost);
    @GET("admin/UpdateProductDevelopementCorugationDetails3Ply")
    Call<CommonStringModel> GetSaveCorugation3Ply(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("iscorrugation") String iscorrugation, @Query("coru_sheet_size") String coru_sheet_size, @Query("flutetypeId") String flutetypeId, @Query("flutegsm") String flutegsm, @Query("fluteweight") String fluteweight, @Query("plaingsm") String plaingsm, @Query("plainweight") String plainweight, @Query("fulte_paper_cost") String fulte_paper_cost, @Query("plain_paper_cost") String plain_paper_cost, @Query("convcost") String convcost);
    /**
     * Five-ply sends two flute and plain layers as flutedetails1, plaindetails1, flutedetails2 and
     * plaindetails2, each with its own paper cost key, thirteen keys in all.
     */
    @GET("admin/UpdateProductDevelopementCorugationDetails5Ply")
    Call<CommonStringModel> GetSaveCorugation5Ply(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("iscorrugation") String iscorrugation, @Query("coru_sheet_size") String coru_sheet_size, @Query("flutedetails1") String flutedetails1, @Query("plaindetails1") String plaindetails1, @Query("flutedetails2") String flutedetails2, @Query("plaindetails2") String plaindetails2, @Query("fulte_paper_cost1") String fulte_paper_cost1, @Query("plain_paper_cost1") String plain_paper_cost1, @Query("fulte_paper_cost2") String fulte_paper_cost2, @Query("plain_paper_cost2") String plain_paper_cost2, @Query("convcost") String convcost);
    /**
     * Ten keys are sent, and LeaveType and the two sign strings go with StartDate and EndDate.
     */
    @GET("Employee/SaveEmployeeLeave")
    Call<CommonStringModel> GetSaveEmployeeLeave(@Query("UserId") String UserId, @Query("StartDate") String StartDate, @Query("EndDate") String EndDate, @Query("EmpId") String EmpId, @Query("LeaveRemarks") String LeaveRemarks, @Query("Attachement") String Attachement, @Query("Employee_Leave_Id") String Employee_Leave_Id, @Query("LeaveType") String LeaveType, @Query("EmployeeSign") String EmployeeSign, @Query("AuthorizeSign") String AuthorizeSign);
    /**
     * Thirteen values are sent as the caller computed them, from
     * Total_PerSheetCost_after_packaging through Grand_Total, plus isquotecompleted, remarks and
     * oldrate. Nothing in this request ties them together, so their consistency rests with the
     * caller.
     */
    @GET("admin/UpdateEstimateCostV2")
    Call<CommonStringModel> GetSaveEstimateCost(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("Total_PerSheetCost_after_packaging") String Total_PerSheetCost_after_packaging, @Query("Profit_Percent") String Profit_Percent, @Query("PerSheet_Profit") String PerSheet_Profit, @Query("Final_PerSheetCost") String Final_PerSheetCost, @Query("Per_Mono_Cost") String Per_Mono_Cost, @Query("GST_Percent") String GST_Percent, @Query("GST_PerSheetCost") String GST_PerSheetCost, @Query("Grand_Total") String Grand_Total, @Query("isquotecompleted") String isquotecompleted, @Query("remarks") String remarks, @Query("oldrate") String oldrate);
    /**
     * Nine keys cover the flute laminator and punching choices, including Punching_PerSheetCost.
     */
    @GET("admin/UpdateProductDevelopementFlutePunchingDetails")
    Call<CommonStringModel> GetSaveFluteLaminator(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("isflutelaminator") String isflutelaminator, @Query("gumid") String gumid, @Query("ispunching") String ispunching, @Query("punching_machineId") String punching_machineId, @Query("punching_die_number") String punching_die_number, @Query("typeid") String typeid, @Query("Punching_PerSheetCost") String Punching_PerSheetCost);
    /**
     * Sixteen keys cover folder gluer, carton, transport and packaging costs; the last is
     * Folder_Gluer_Priceper_Piece.
     */
    @GET("admin/UpdateProductDevelopementFolderGluerPackagingDetails")
    Call<CommonStringModel> GetSaveFolderGluerPacakging(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("isfoldergluer") String isfoldergluer, @Query("gumtypeid") String gumtypeid, @Query("typeofcarton") String typeofcarton, @Query("packaging_per_bundel_peice") String packaging_per_bundel_peice, @Query("packaging_type") String packaging_type, @Query("typeid") String typeid, @Query("FolderGluer_PerSheetCost") String FolderGluer_PerSheetCost, @Query("Transport_Total_Weight") String Transport_Total_Weight, @Query("Transport_PerKGWeight") String Transport_PerKGWeight, @Query("Transport_PerSheetCost") String Transport_PerSheetCost, @Query("Packaging_Total_PerSheetCost") String Packaging_Total_PerSheetCost, @Query("Packaging_Percent") String Packaging_Percent, @Query("Packaging_PerSheetCost") String Packaging_PerSheetCost, @Query("Folder_Gluer_Priceper_Piece") String Folder_Gluer_Priceper_Piece);
    /**
     * Eleven keys cover hot foil and embossing, ending with two cost values.
     */
    @GET("admin/UpdateProductDevelopementHotFoilDetails")
    Call<CommonStringModel> GetSaveHotFoil(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("ishotfoil") String ishotfoil, @Query("hotfoil_micron") String hotfoil_micron, @Query("hotfoil_gsm") String hotfoil_gsm, @Query("hotfoil_filmsize") String hotfoil_filmsize, @Query("hotfoil_weight_per_box") String hotfoil_weight_per_box, @Query("isembossed") String isembossed, @Query("typeid") String typeid, @Query("HotFoil_PerKGWeight") String HotFoil_PerKGWeight, @Query("HotFoil_PerSheetCost") String HotFoil_PerSheetCost);
    @GET("admin/UpdateProductDevelopementKeyLine")
    Call<CommonStringModel> GetSaveKeyLine(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("keylinesize") String keylinesize, @Query("sheetsize") String sheetsize, @Query("number_of_ups") String number_of_ups, @Query("typeofbox") String typeofbox, @Query("boxDimensions") String boxDimensions, @Query("boxDimensionsType") String boxDimensionsType, @Query("istray") String istray);
    /**
     * Fourteen lamination keys are sent; laminarion_primer is spelled as written.
     */
    @GET("admin/UpdateProductDevelopementLaminationdetails")
    Call<CommonStringModel> GetSaveLamination(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("lamination_method") String lamination_method, @Query("lamination_type") String lamination_type, @Query("lamination_micron_density") String lamination_micron_density, @Query("lamination_gsm") String lamination_gsm, @Query("lamination_film_size") String lamination_film_size, @Query("lamination_persheet_weight") String lamination_persheet_weight, @Query("laminarion_primer") String laminarion_primer, @Query("lamination_thermal_type") String lamination_thermal_type, @Query("Lamination_PerKGWeight") String Lamination_PerKGWeight, @Query("Lamination_PerSheetCost") String Lamination_PerSheetCost, @Query("Lamination_Primer_PerSheetCost") String Lamination_Primer_PerSheetCost, @Query("lamination_special_regular") String lamination_special_regular);
    /**
     * Twelve keys cover paper, supplier, size, GSM, BF and the top mill and cost values.
     */
    @GET("admin/UpdateProductDevelopementProductSelection")
    Call<CommonStringModel> GetSavePaperSelection(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("papertypeid") String papertypeid, @Query("supplierId") String supplierId, @Query("sheet_size") String sheet_size, @Query("gsm") String gsm, @Query("BF") String BF, @Query("weight_per_sheet") String weight_per_sheet, @Query("Top_MillID") String Top_MillID, @Query("TOP_BF_GSM_ID") String TOP_BF_GSM_ID, @Query("TOP_PerKGWeight") String TOP_PerKGWeight, @Query("TOP_PerSheetCost") String TOP_PerSheetCost);
    /**
     * This is a form POST of thirty-two fields for one monthly salary row: hours and days, rate
     * and totals, opening, current, deduction and closing upaad values, PF_Deduction, PFESI_Amount
     * and PFPTAX_Amount with their per-day values, lunch, room and petrol amounts with per-day
     * values, two signs and the summary row id. Every figure is computed by the caller, and a null
     * field is left out of the body.
     */
    @FormUrlEncoded
    @POST("MachineAttendance/SaveEmployeeSalarySummary")
    Call<CommonStringModel> GetSaveSalarySummary(@Field("UserId") String UserId, @Field("EmpId") String EmpId, @Field("MonthId") String MonthId, @Field("Year") String Year, @Field("Total_Hours") String Total_Hours, @Field("Present_Days") String Present_Days, @Field("Per_Hour_Rate") String Per_Hour_Rate, @Field("Total_Salary") String Total_Salary,
                                                 @Field("Opening_Upad") String Opening_Upad, @Field("Current_Month_Upaad") String Current_Month_Upaad, @Field("Current_Month_Upaad_Deduction") String Current_Month_Upaad_Deduction, @Field("Closing_Upaad") String Closing_Upaad, @Field("PF_Deduction") String PF_Deduction, @Field("Voucher_Amount") String Voucher_Amount,
                                                 @Field("Total_Payable_Salary") String Total_Payable_Salary, @Field("UnitId") String UnitId, @Field("NoofHoursWorked") String NoofHoursWorked, @Field("Gate_Pass_Hours") String Gate_Pass_Hours, @Field("Employee_Attendance_Salary_Summary_Id") String Employee_Attendance_Salary_Summary_Id, @Field("PFESI_Amount") String PFESI_Amount,
                                                 @Field("PFPTAX_Amount") String PFPTAX_Amount, @Field("EmployeeSign") String EmployeeSign, @Field("AuthorizeSign") String AuthorizeSign, @Field("Lunch_Amount") String Lunch_Amount, @Field("Lunch_Per_Day_Amount") String Lunch_Per_Day_Amount, @Field("Room_Rent") String Room_Rent, @Field("Room_Per_Day_Rent") String Room_Per_Day_Rent,
                                                 @Field("Petrol_Allowance") String Petrol_Allowance, @Field("Petrol_Per_Day_Allowance") String Petrol_Per_Day_Allowance, @Field("Pf_Deduct_PerDay") String Pf_Deduct_PerDay, @Field("PFESI_Amount_PerDay") String PFESI_Amount_PerDay, @Field("PFPTAX_Amount_PerDay") String PFPTAX_Amount_PerDay);
    /**
     * vehcileids, spelled as written, carries several vehicle ids in one string for a month and
     * year.
     */
    @GET("Tolltax/AddTollTax")
    Call<CommonStringModel> GetSaveTollTax(@Query("userId") String userId, @Query("month") String month, @Query("year") String year, @Query("vehcileids") String vehcileids);
    /**
     * Ten keys cover window pasting, ending with its per-KG and per-sheet costs.
     */
    @GET("admin/UpdateProductDevelopementWindowPastingDetails")
    Call<CommonStringModel> GetSaveWindowPasting(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("iswindowpasting") String iswindowpasting, @Query("windopasting_type") String windopasting_type, @Query("micron") String micron, @Query("gsm") String gsm, @Query("filmsize") String filmsize, @Query("weight") String weight, @Query("WindowPasting_PerKGWeight") String WindowPasting_PerKGWeight, @Query("WindowPasting_PerSheetCost") String WindowPasting_PerSheetCost);
    /**
     * sendto, cc and bcc are single strings, so several addresses have to be joined into each by
     * the caller.
     */
    @GET("admin/SendForApproval")
    Call<CommonStringModel> GetSendForApproval(@Query("userId") String userId, @Query("product_dev_Id") String product_dev_Id, @Query("sendto") String sendto, @Query("cc") String cc, @Query("bcc") String bcc, @Query("title") String title, @Query("desc") String desc, @Query("filename") String filename);
    /**
     * Only productdevId is sent, with no user id.
     */
    @GET("admin/GetSendForAppovalList")
    Call<SendForApprovalListModel> GetSendForApprovalList(@Query("productdevId") String productdevId);
    /**
     * This call shares its path with GetSettingsMenuList but reads DieIssueListModel, the type
     * getDieIssueList also returns.
     */
    @GET("admin/GetMenuListforApp")
    Call<DieIssueListModel> GetSettingsMenu(@Query("userId") String Id);
    /**
     * This is the same path and keys as GetIssueBookdQty. Sent with an empty issueid, it issues
     * nothing and the back end answers with the issued stock list.
     */
    @GET("store/IssueStoreOrderBooking")
    Call<StockIssueReelReportListModel> GetStockIssueReelReport(@Query("userid") String Id, @Query("issueid") String issueid, @Query("issueby") String issueby, @Query("issuedate") String issuedate, @Query("ReelOrSheet") String ReelOrSheet);
    /**
     * The toll tax history uses userid, month and year; GetSaveTollTax sends month and year under
     * the same lower-case keys.
     */
    @GET("Tolltax/GetTollTaxHistory")
    Call<VehicleListForTaxModel> GetTollTaxHistory(@Query("userid") String userid, @Query("month") String month, @Query("year") String year);
    /**
     * The transport and trip menus are two more single-key readers of SettingsListModel.
     */
    @GET("admin/GetMenuListforAppTransport")
    Call<SettingsListModel> GetTransportMenuList(@Query("userId") String Id);
    @GET("admin/GetMenuListforAppTrip")
    Call<SettingsListModel> GetTripMenuList(@Query("userId") String Id);
    /**
     * The reverse change omits DateTime and sends UserId with a capital U.
     */
    @GET("Trip/ChangeTripStatusInReverse")
    Call<CommonStringModel> GetTripStatuReverse(@Query("UserId") String UserId, @Query("TripId") String TripId, @Query("TripStatus") String TripStatus);
    /**
     * The path is Store/GetStoreMasterLocationList, and StoreMasterLocationListModel appears only
     * here.
     */
    @GET("Store/GetStoreMasterLocationList")
    Call<StoreMasterLocationListModel> GetWasterLocationList(@Query("userId") String userId);
    /**
     * The expiring-item summary is read into AlertSummaryModel by userid.
     */
    @GET("Report/GetSummaryForExpiringList")
    Call<AlertSummaryModel> getAlertSummary(@Query("userid") String Id);
    /**
     * IsActive is a string flag sent for one EmpId.
     */
    @GET("Employee/ChangeEmployeeStatus")
    Call<CommonStringModel> getChangeStatusEmployee(@Query("userId") String userId, @Query("EmpId") String EmpId, @Query("IsActive") String IsActive);
    @GET("admin/GetJashCode")
    Call<CommonStringModel> getCustomerJashCode(@Query("userId") String userId, @Query("customerId") String customerId);
    /**
     * This is the lower-case counterpart of GetCustomerList; it calls admin/GetCustomerList and
     * reads SpinnerModel.
     */
    @GET("admin/GetCustomerList")
    Call<SpinnerModel> getCustomerList(@Query("userId") String userId);
    @GET("admin/GetCustomerProductList")
    Call<CustomerProductModel> getCustomerProductList1(@Query("userId") String userId, @Query("customerId") String customerId);
    /**
     * The path is admin/GetCustomerProductList1, and custlocid narrows the list by location.
     */
    @GET("admin/GetCustomerProductList1")
    Call<CustomerProductModel> getCustomerProductListFilter(@Query("userId") String userId, @Query("customerId") String customerId, @Query("custlocid") String custlocid);
    /**
     * The booked order is deleted by Id. getDeleteStockIssueReel uses the same Id key and adds
     * ReelOrSheet.
     */
    @GET("store/GetDeleteBookedOrder")
    Call<CommonStringModel> getDeleteBookedOrder(@Query("userId") String userId, @Query("Id") String Id);
    /**
     * The driver salary attachments are addressed by Employee_Salary_Details_Id, like the employee
     * variant.
     */
    @GET("Driver/DeleteDriverSalaryAttachment")
    Call<CommonStringModel> getDeleteDriverSalaryAllAttachment(@Query("UserId") String UserId, @Query("Attachement") String Attachement, @Query("Employee_Salary_Details_Id") String Employee_Salary_Details_Id);
    @GET("Employee/DeleteEmployee")
    Call<CommonStringModel> getDeleteEmployee(@Query("userId") String userId, @Query("EmpId") String EmpId);
    @GET("Employee/DeleteEmployeeLeaveAttachment")
    Call<CommonStringModel> getDeleteLeaveAttachments(@Query("UserId") String UserId, @Query("Attachement") String Attachement, @Query("Employee_Leave_Details_Id") String Employee_Leave_Details_Id);
    @GET("MachineAttendance/GetDeleteMachineAttendanceAttachment")
    Call<CommonStringModel> getDeleteMachineAttendanceAttachments(@Query("userId") String userId, @Query("attachmentfiles") String attachmentfiles, @Query("MachineShiftId") String MachineShiftId);
    @GET("Order/DeleteOrderAttachment")
    Call<CommonStringModel> getDeleteOrderAttachment(@Query("UserId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("orderid") String orderid);
    @GET("order/DeleteOrderDispatchDetails")
    Call<CommonStringModel> getDeleteOrderDispatch(@Query("userid") String Id, @Query("rowid") String rowid);
    @GET("Store/DeleteSortingofRejectionData")
    Call<CommonStringModel> getDeleteRejectedStock(@Query("userId") String userId, @Query("Ready_Stock_Rejection_Details_ID") String Ready_Stock_Rejection_Details_ID);
    @GET("Store/DeleteDeleteSortingofRejectionDataAttachment")
    Call<CommonStringModel> getDeleteRejectedStockAttachments(@Query("UserId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("selectedId") String selectedId);
    @GET("Employee/DeleteEmployeeSalaryAttachment")
    Call<CommonStringModel> getDeleteSalaryAllAttachment(@Query("UserId") String UserId, @Query("Attachement") String Attachement, @Query("Employee_Salary_Details_Id") String Employee_Salary_Details_Id);
    /**
     * Id and ReelOrSheet identify the issue row to delete.
     */
    @GET("store/GetDeleteIssueOrder")
    Call<CommonStringModel> getDeleteStockIssueReel(@Query("userId") String userId, @Query("Id") String Id, @Query("ReelOrSheet") String ReelOrSheet);
    /**
     * The dies for one productid are read into DieSpinnerModel.
     */
    @GET("admin/GetCustomerProductDieList")
    Call<DieSpinnerModel> getDieDetailList(@Query("userId") String userId, @Query("productid") String productid);
    /**
     * admin/GetIssueDieList is called here and by getIssueDieListHistory with the same three keys.
     * This one reads DieIssueListModel and the other reads IssueDieHistoryListModel.
     */
    @GET("admin/GetIssueDieList")
    Call<DieIssueListModel> getDieIssueList(@Query("userId") String userId, @Query("diemasterId") String diemasterId, @Query("customerId") String customerId);
    /**
     * The master die list is filtered by customerId.
     */
    @GET("admin/GetMasterDieList")
    Call<DieMasterListModel> getDieMasterList(@Query("userId") String userId, @Query("customerId") String customerId);
    /**
     * Seven keys are sent; AttendanceDate, IsFilter and Shift_Category_Id narrow the gate pass
     * attendance list.
     */
    @GET("Employee/GetEmployeeGatePassAttendance")
    Call<EmployeeListForGetAttendanceModel> getEmployeeGetPassAttendance(@Query("userId") String userId, @Query("UnitId") String UnitId, @Query("Isblacklist") String Isblacklist, @Query("IsResignedFilter") String IsResignedFilter, @Query("AttendanceDate") String AttendanceDate, @Query("IsFilter") String IsFilter, @Query("Shift_Category_Id") String Shift_Category_Id);
    @GET("vehicle/GetExpiredDocumentsOfVehicle")
    Call<CommonStringModel> getExpiredDocumentOfVehicle(@Query("userid") String Id, @Query("VehicleId") String VehicleId);
    @GET("admin/GetFtPDetails")
    Call<S3UploadDataModel> getFTPUploadData(@Query("userId") String Id);
    /**
     * The income types are read into IncomeTypeModel with the same IsAutoIncome key getExpenseType
     * sends.
     */
    @GET("Trip/GetIncomeType")
    Call<IncomeTypeModel> getIncomeType(@Query("userid") String Id, @Query("IsAutoIncome") String IsAutoIncome);
    /**
     * Seven keys go to admin/IssueDie_v1. MenufectureDate is spelled as written, and docfile is
     * one string.
     */
    @GET("admin/IssueDie_v1")
    Call<ManufactureListModel> getIssueDie(@Query("userId") String userId, @Query("masterdieId") String masterdieId, @Query("MenufectureDate") String MenufectureDate, @Query("jashCode") String jashCode, @Query("IssueDieId") String IssueDieId, @Query("amount") String amount, @Query("docfile") String docfile);
    /**
     * The issued die row is deleted by DieId.
     */
    @GET("admin/DeleteIssueDieDetails")
    Call<CommonStringModel> getIssueDieDelete(@Query("userId") String userId, @Query("DieId") String DieId);
    @GET("admin/GetIssueDieList")
    Call<IssueDieHistoryListModel> getIssueDieListHistory(@Query("userId") String userId, @Query("diemasterId") String diemasterId, @Query("customerId") String customerId);
    @GET("admin/GetJashCodeIssueDie")
    Call<ManufactureListModel> getJashCodeIssueDie(@Query("userId") String userId, @Query("DieId") String DieId, @Query("Jashcode") String Jashcode, @Query("custId") String custId);
    @GET("admin/GetDieMenufectureList")
    Call<ManufactureListModel> getManufactureList(@Query("userId") String userId);
    /**
     * Three ids select GSM and BF rows, and no user id is sent; a null Paper_Mill_ID is omitted.
     */
    @GET("admin/GetBF_GSMList")
    Call<PaperGSMListModel> getPaperGSM(@Query("papertypeId") String papertypeId, @Query("paper_supplier_Id") String paper_supplier_Id, @Query("Paper_Mill_ID") String Paper_Mill_ID);
    /**
     * The plan products for a customer and location are read into CustomerProductModel, shared
     * with two customer product calls.
     */
    @GET("order/GetCustomerLocationOrderPlanList")
    Call<CustomerProductModel> getPlanProductListFilter(@Query("userid") String Id, @Query("customerid") String customerid, @Query("locationid") String locationid);
    /**
     * Five keys are sent, with the attachment id first and UserId second.
     */
    @GET("admin/DeleteProductDevelopmentAttachment")
    Call<CommonStringModel> getProductDeleteAttachment(@Query("strattachmentid") String strattachmentid, @Query("UserId") String UserId, @Query("attachmentfiles") String attachmentfiles, @Query("strattachmenttypeid") String strattachmenttypeid, @Query("strproductdevid") String strproductdevid);
    @GET("admin/GetProductDevelopmentAttachmentList")
    Call<AttachmentListModel> getProductDevAttachmentList(@Query("strproductdevId") String strproductdevId);
    /**
     * Five keys are sent; strattachmentid is passed along with the name and file.
     */
    @GET("admin/SaveProductDevelopmentAttachment")
    Call<CommonStringModel> getProductDevSaveAttachment(@Query("strproductdevId") String strproductdevId, @Query("attachmentname") String attachmentname, @Query("attachmentfile") String attachmentfile, @Query("UserId") String UserId, @Query("strattachmentid") String strattachmentid);
    @GET("admin/GetMasterPetrolPumpList")
    Call<PumpListModel> getPumpList(@Query("UserId") String UserId);
    /**
     * This is a form POST of fifteen fields. CondId is sent as given, and salary is text. Unlike
     * the driver save, no countryid or pincode is sent.
     */
    @FormUrlEncoded
    @POST("driver/SaveConductorDetailsV1")
    Call<ManufactureListModel> getSaveConductor(@Field("userid") String userid, @Field("conductorname") String conductorname, @Field("mobileno") String mobileno, @Field("address") String address, @Field("stateid") String stateid, @Field("cityid") String cityid, @Field("adharcardnum") String adharcardnum, @Field("adharcardphoto_front") String adharcardphoto_front,
                                                @Field("adharcard_photo_back") String adharcard_photo_back, @Field("salary") String salary, @Field("CondId") String CondId, @Field("joiningdate") String joiningdate, @Field("pf_details") String pf_details, @Field("Remarks") String Remarks, @Field("IsBlackList") String IsBlackList);
    /**
     * Twenty costing keys go to admin/SaveQuotation without any user id. The subtotals firsttotal,
     * secondtotal, thirdtotal, finaltotal and grandtotal are sent as the caller computed them.
     */
    @GET("admin/SaveQuotation")
    Call<CommonStringModel> getSaveDuplexBoard(@Query("productid") String productid, @Query("sheetsize") String sheetsize, @Query("noofups") String noofups, @Query("gsmdetails") String gsmdetails, @Query("firsttotal") String firsttotal, @Query("transportpersheetcost") String transportpersheetcost, @Query("printing") String printing, @Query("punching") String punching, @Query("pasting") String pasting, @Query("secondtotal") String secondtotal,
                                               @Query("packagingperval") String packagingperval, @Query("thirdtotal") String thirdtotal, @Query("profitperval") String profitperval, @Query("finaltotal") String finaltotal, @Query("permonocost") String permonocost, @Query("gst") String gst, @Query("grandtotal") String grandtotal, @Query("ConversionCost") String ConversionCost, @Query("papertypeid") String papertypeid, @Query("laminationdetails") String laminationdetails);
    /**
     * Seven keys are sent, and ManufectureId is spelled as written.
     */
    @GET("admin/AddUpdateDieMenufacture")
    Call<SpinnerModel> getSaveEditManufacture(@Query("userId") String userId, @Query("manufacturename") String manufacturename, @Query("contactnumber") String contactnumber, @Query("email") String email, @Query("address") String address, @Query("gstnumber") String gstnumber, @Query("ManufectureId") String ManufectureId);
    /**
     * This is a form POST of thirty-two fields for one employee. LeaveDate with LeaveRemarks and a
     * separate remarks key are all sent. Flags such as isblacklist, issupervisor, isoperator,
     * ispfDeduct, isSalaryMode, IsResigned, IsLunch and IsDinner are strings.
     */
    @FormUrlEncoded
    @POST("Employee/SaveEmployeeDetails_V5")
    Call<CommonStringModel> getSaveEmployeeDetail(@Field("userId") String userId, @Field("DOJ") String DOJ, @Field("EmployeeName") String EmployeeName, @Field("Mobile") String Mobile, @Field("Email") String Email, @Field("Gender") String Gender, @Field("EmpImage") String EmpImage, @Field("UPIID") String UPIID,
                                                  @Field("BankName") String BankName, @Field("AccountNo") String AccountNo, @Field("IFSCCode") String IFSCCode, @Field("EmpId") String EmpId, @Field("DOB") String DOB, @Field("AdhaarCardNo") String AdhaarCardNo, @Field("AdhaarCardAttachementFront") String AdhaarCardAttachementFront, @Field("AdhaarCardAttachementBack") String AdhaarCardAttachementBack,
                                                  @Field("LeaveDate") String LeaveDate, @Field("LeaveRemarks") String LeaveRemarks, @Field("contratorid") String contratorid, @Field("isblacklist") String isblacklist, @Field("machineshiftid") String machineshiftid, @Field("unitid") String unitid, @Field("remarks") String remarks, @Field("issupervisor") String issupervisor,
                                                  @Field("isoperator") String isoperator, @Field("ispfDeduct") String ispfDeduct, @Field("pfNumber") String pfNumber, @Field("isSalaryMode") String isSalaryMode, @Field("designationid") String designationid, @Field("IsResigned") String IsResigned, @Field("IsLunch") String IsLunch, @Field("IsDinner") String IsDinner);
    /**
     * The gate pass entry adds gatepass_details_id and IsPermanantOut to the gate in-out keys, and
     * CustomTime is sent as given.
     */
    @GET("Employee/SaveEmployeeGatePassInOutAttendanceEntry")
    Call<CommonStringModel> getSaveGetPassInOutAttendance(@Query("userId") String userId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("gatepass_details_id") String gatepass_details_id, @Query("Status") String Status, @Query("AttendanceDate") String AttendanceDate, @Query("IsPermanantOut") String IsPermanantOut, @Query("CustomTime") String CustomTime);
    /**
     * The plain gate in-out entry has six keys and no gate pass id.
     */
    @GET("Employee/SaveEmployeeGateInOutAttendanceEntry")
    Call<CommonStringModel> getSaveInOutAttendance(@Query("userId") String userId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("Status") String Status, @Query("AttendanceDate") String AttendanceDate, @Query("CustomTime") String CustomTime);
    /**
     * Ten keys are sent, covering LoanCompany, LoanNumber, the two amounts and dates, and
     * LoanDocuments.
     */
    @GET("Vehicle/SaveVehicleLoanDetails")
    Call<ManufactureListModel> getSaveLoanAmount(@Query("userId") String Id, @Query("vehicle_loan_details_id") String vehicle_loan_details_id, @Query("Vehicle_ID") String Vehicle_ID, @Query("LoanCompany") String LoanCompany, @Query("LoanNumber") String LoanNumber, @Query("LoanMonthlyAmount") String LoanMonthlyAmount, @Query("LoanAmount") String LoanAmount, @Query("LoanStartDate") String LoanStartDate, @Query("LoanEndDate") String LoanEndDate, @Query("LoanDocuments") String LoanDocuments);
    /**
     * Eight keys are sent, and rowid is passed as given.
     */
    @GET("order/SaveOrderDispatchDetails")
    Call<CommonStringModel> getSaveOrderDispatchDetail(@Query("userId") String userId, @Query("orderid") String orderid, @Query("orderplanid") String orderplanid, @Query("dispatchdate") String dispatchdate, @Query("dispatchqty") String dispatchqty, @Query("invoice_number") String invoice_number, @Query("vehicle_number") String vehicle_number, @Query("rowid") String rowid);
    /**
     * userids and UnitIds each pack several ids into one string.
     */
    @GET("UserUnitMapping/SaveUserUnit")
    Call<CommonStringModel> getSaveUserUnitMapping(@Query("UserId") String UserId, @Query("userids") String userids, @Query("UnitIds") String UnitIds);
    /**
     * The update sends the twenty-two driver save fields plus driverId as a form POST.
     */
    @FormUrlEncoded
    @POST("driver/UpdateDriverDetailsV1")
    Call<SpinnerModel> getUpDateDriver(@Field("userId") String userId, @Field("driverId") String driverId, @Field("drivername") String drivername, @Field("mobileno") String mobileno, @Field("address") String address, @Field("countryid") String countryid, @Field("stateid") String stateid, @Field("cityid") String cityid, @Field("pincode") String pincode,
                                       @Field("dob") String dob, @Field("licensenum") String licensenum, @Field("lincense_expiry_date") String lincense_expiry_date, @Field("license_photo_front") String license_photo_front, @Field("adharcardnum") String adharcardnum, @Field("adharcardphoto_front") String adharcardphoto_front,
                                       @Field("adharcard_photo_back") String adharcard_photo_back, @Field("license_to_drive") String license_to_drive, @Field("driverphoto") String driverphoto, @Field("SalaryAmt_BhathaAmt") String SalaryAmt_BhathaAmt, @Field("Remarks") String Remarks, @Field("IsBlackList") String IsBlackList, @Field("pf_details") String pf_details, @Field("AggrementAttachment") String AggrementAttachment);
    /**
     * custprodlist packs the product list for one DieId into one string.
     */
    @GET("admin/UpdateDieProducts")
    Call<CommonStringModel> getUpdateDieProductList(@Query("userId") String userId, @Query("custprodlist") String custprodlist, @Query("DieId") String DieId);
    /**
     * The update variants drop CustomTime, and for the gate pass also IsPermanantOut.
     */
    @GET("Employee/UpdateGatePassAttendanceEntry")
    Call<CommonStringModel> getUpdateGetPassInOutAttendance(@Query("userId") String userId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("AttendanceDate") String AttendanceDate, @Query("Status") String Status, @Query("gatepass_details_id") String gatepass_details_id);
    @GET("Employee/UpdateGateInOutAttendanceEntry")
    Call<CommonStringModel> getUpdateInOutAttendance(@Query("userId") String userId, @Query("UnitId") String UnitId, @Query("EmpId") String EmpId, @Query("AttendanceDate") String AttendanceDate, @Query("Status") String Status);
    /**
     * The mapping is read back as UserUnitListMappingModel for one userId.
     */
    @GET("UserUnitMapping/GetUserUnitList")
    Call<UserUnitListMappingModel> getUserUnitMapping(@Query("userId") String userId);
}

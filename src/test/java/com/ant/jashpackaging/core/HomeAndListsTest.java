/*
 * Robolectric tests that drive the app's home grid, drawer, notification screens, push handling,
 * inquiry and notice forms and web-menu pages, asserting on the rows kept by the in-process
 * backend store. Each test logs in first, opens a screen, waits for backend replies to fill it,
 * then follows any started intent by opening the next screen itself. Tests that add or change
 * store rows undo that in a finally block so later tests see the seeded data. The spinner
 * property, Constants.DOWNLOAD_FILE_PATH and FileProvider's static cache are process-wide, so the
 * code sets or clears them around the tests that depend on them.
 */
package com.ant.jashpackaging.core;

import static com.ant.jashpackaging.core.StartAndLoginTest.press;
import static com.ant.jashpackaging.core.StartAndLoginTest.settle;
import static com.ant.jashpackaging.core.StartAndLoginTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.MyFirebaseMessagingService;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.Inquiry.AddNewInquiryActivity;
import com.ant.jashpackaging.activity.Inquiry.InquiryListActivity;
import com.ant.jashpackaging.activity.LoginActivity;
import com.ant.jashpackaging.activity.Notice.AddNewNoticeActivity;
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.NotificationDetailViewActivity;
import com.ant.jashpackaging.activity.NotificationListActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.constants.Constants;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Home, notifications and push messages, inquiries, notices and web menu entries (a tall screen shows whole lists). */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeAndListsTest extends AppTestBase {

    /** Robolectric's own Spinner.setSelection calls the listener at once and again after layout; a device calls it once. */
    @Before
    public void realSpinnerSelection() {
        // Set before every test because the form screens chain spinners: a company pick loads
        // locations, and a second listener call would start a second load.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void endRealSpinnerSelection() {
        // System properties are process-wide, so clearing here keeps the setting from reaching
        // test classes run later in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void homeGridShowsMenusWithAmountsAndOpensModules() {
        loginAsRavi();
        HomeActivity home = open(HomeActivity.class);
        View grid = home.findViewById(R.id.recyclerView);
        // The grid fills from a backend reply after the screen opens. This wait must come before
        // the grid is read, or the texts below would come from an empty list.
        assertTrue(waitForText(home, "Pending Amt : 3200"));
        assertTrue(texts(grid).containsAll(Arrays.asList("Inquiry", "Customers", "Transport", "Pay Expense", "Store", "Gate Attendance")));
        // The balance is checked on the joined string so it may sit inside a longer view text,
        // whereas containsAll above needs exact view texts.
        assertTrue(String.join("|", texts(grid)).contains("Balance Amt : 12500"));
        assertTrue(texts(home.findViewById(R.id.recyclerView1)).contains("Shree Foods Pvt Ltd"));
        // The notification count comes from its own request, so it is polled rather than read
        // once.
        assertTrue(waitFor(() -> "1".equals(home.getNotificationCount())));

        // row climbs from the label to the RecyclerView child, so the click reaches the row's own
        // listener rather than the label.
        row(withText(grid, "Inquiry")).performClick();
        Intent intent = nextStarted(home);
        assertEquals(InquiryListActivity.class.getName(), intent.getComponent().getClassName());
        // The menu name travels as "HTitle"; tests that open a screen directly pass the same extra
        // by hand.
        assertEquals("Inquiry", intent.getStringExtra("HTitle"));
    }

    @Test
    public void logoutFromTheDrawerSignsOut() {
        loginAsRavi();
        HomeActivity home = open(HomeActivity.class);
        NavigationView drawer = home.findViewById(R.id.nav_view2);
        assertTrue(texts(drawer.getHeaderView(0)).contains("Ravi Patel"));
        // Fires the logout item through the menu without opening the drawer; idle then lets the
        // confirmation dialog appear.
        drawer.getMenu().performIdentifierAction(R.id.nav_Logout, 0);
        idle();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Are you sure you want to logout?"));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Confirming starts the login screen, finishes home and leaves the stored user id as an
        // empty string.
        assertTrue(home.isFinishing());
        assertEquals("", home.getUserId_2());
    }

    @Test
    public void notificationsListAndReadingOneMarksItRead() {
        loginAsRavi();
        // Later assertions and the finally block read and write this map, so the test depends on
        // it being the stored row itself, not a copy.
        Map<String, Object> unread = backend.store().find("notifications", "Id", "1");
        try {
            NotificationListActivity list = open(NotificationListActivity.class);
            TabLayout tabs = list.findViewById(R.id.tabs);
            // Tab 1 shows the notification count; tab 0's alert count is not fixed by this test,
            // so only its prefix is checked.
            assertTrue(waitFor(() -> "Notification (2)".contentEquals(tabs.getTabAt(1).getText())));
            assertTrue(waitFor(() -> String.valueOf(tabs.getTabAt(0).getText()).startsWith("Alert (")));
            assertTrue(String.join("|", texts(list.getWindow().getDecorView())).contains(": Trip completed"));

            // Robolectric records a started activity without launching it, so the test opens the
            // detail screen itself from the captured intent.
            row(withText(list.getWindow().getDecorView(), "New inquiry")).performClick();
            Intent intent = nextStarted(list);
            assertEquals(NotificationDetailViewActivity.class.getName(), intent.getComponent().getClassName());
            Activity detail = open(NotificationDetailViewActivity.class, intent);
            assertTrue(texts(detail.getWindow().getDecorView()).contains("Shree Foods Pvt Ltd sent a new inquiry for Biscuit Carton 24 Pack."));
            // Marking the row read happens through a backend call after the detail screen opens,
            // so the flag is polled.
            assertTrue(waitFor(() -> "1".equals(unread.get("IsRead"))));
        } finally {
            // Resetting to unread keeps the notification count seen by other tests unchanged.
            unread.put("IsRead", "0");
        }
    }

    @Test
    public void pushMessageShowsNotificationThatOpensItsScreen() {
        loginAsRavi();
        // The service is created by Robolectric and fed messages directly, with no delivery
        // through Firebase.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This push's UserId differs from the logged-in user's, and nothing is posted; the next
        // push, with UserId "5", is shown.
        service.onMessageReceived(push("6", "1", "Not for Ravi"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(push("5", "1", "Dispatch ready"));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Dispatch ready", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, so its
        // target is checked without firing it.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationListActivity.class.getName(), opens.getComponent().getClassName());
        NotificationListActivity screen = open(NotificationListActivity.class, opens);
        // Opening the screen with that intent shows the push's message text in a dialog.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Order 12 is packed and ready."));
        // Leaving a screen reached from a notification starts the home screen instead of only
        // closing.
        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        // Module id "2" routes to the inquiry list, while module "1" above routes to the
        // notification list. The notification is found by title because the earlier one may still
        // be posted.
        service.onMessageReceived(push("5", "2", "New inquiry"));
        Notification inquiry = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "New inquiry".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().get();
        Intent inquiries = shadowOf(inquiry.contentIntent).getSavedIntent();
        assertEquals(InquiryListActivity.class.getName(), inquiries.getComponent().getClassName());
    }

    @Test
    public void newInquiryIsSavedAndListed() throws Exception {
        loginAsRavi();
        // Opened with the HTitle extra the home grid would pass.
        InquiryListActivity list = open(InquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), InquiryListActivity.class).putExtra("HTitle", "Inquiry"));
        assertTrue(waitForText(list, "Biscuit Carton 24 Pack"));
        list.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewInquiryActivity form = open(AddNewInquiryActivity.class, nextStarted(list));
        try {
            // The company is picked first because the location spinner is filled from a request
            // made for the chosen company.
            pickAndSettle(form, R.id.spnCompany, "Shree Foods Pvt Ltd");
            pickAndSettle(form, R.id.spnLocation, "Vadodara Depot");
            type(form, R.id.edtProductName, "Juice Carton 6");
            form.findViewById(R.id.rbCorugatedBox).performClick();
            form.findViewById(R.id.rb5Ply).performClick();
            // The shown date is kept to compare with the stored InquiryDate, so both must use the
            // same format.
            String date = pickToday(form);
            type(form, R.id.edtInquiryByNumber, "9825000099");
            // attachPhoto supplies the photo before saving; the row's DocFiles name is later
            // checked to be a real file under BackendServer.FILES.
            attachPhoto("inquiry_sample.jpg");
            form.findViewById(R.id.btnSave).performClick();
            // Saving waits for the backend reply, and the form finishes only after it.
            assertTrue(waitFor(form::isFinishing));
            assertEquals("Inquiry added successfully", latestToast());
            Map<String, Object> saved = backend.store().where("inquiries", "ProductName", "Juice Carton 6").get(0);
            // The chosen location is stored as CustomerLocation and the ply radio button as its
            // label text.
            assertEquals("Vadodara Depot", saved.get("CustomerLocation"));
            assertEquals("5 Ply", saved.get("plydetails"));
            assertEquals(date, saved.get("InquiryDate"));
            assertTrue(new File(BackendServer.FILES, String.valueOf(saved.get("DocFiles"))).isFile());
            // The list reloads after the form closes and then shows the new product.
            assertTrue(waitForText(list, "Juice Carton 6"));
        } finally {
            // Removes every row with this product name, including one left by a failed earlier
            // run.
            backend.store().table("inquiries").removeIf(row -> "Juice Carton 6".equals(row.get("ProductName")));
        }
    }

    @Test
    public void inquiryIsEditedFromItsActions() {
        loginAsRavi();
        Map<String, Object> inquiry = backend.store().find("inquiries", "Id", "2");
        // A shallow copy of the row taken before editing. The finally block refills the same map,
        // so the store keeps the object it holds.
        Map<String, Object> before = new LinkedHashMap<>(inquiry);
        try {
            InquiryListActivity list = open(InquiryListActivity.class);
            assertTrue(waitForText(list, "Bottle Tray 12"));
            later();
            // The row's action button opens a dialog whose edit entry starts the form with mIsEdit
            // "1".
            row(withText(list.findViewById(R.id.recyclerView), "Bottle Tray 12")).findViewById(R.id.btnAction).performClick();
            latestDialog().findViewById(R.id.txtEdit).performClick();
            Intent intent = nextStarted(list);
            assertEquals("1", intent.getStringExtra("mIsEdit"));
            AddNewInquiryActivity form = open(AddNewInquiryActivity.class, intent);
            // In edit mode the form preselects company and location from the row. The location
            // list loads after the company, so it is polled.
            assertTrue(waitFor(() -> "Sanand Unit".equals(((Spinner) form.findViewById(R.id.spnLocation)).getSelectedItem())));
            assertEquals("Aqua Pure Beverages", ((Spinner) form.findViewById(R.id.spnCompany)).getSelectedItem());
            type(form, R.id.edtProductName, "Bottle Tray 12 Printed");
            form.findViewById(R.id.btnSave).performClick();
            assertTrue(waitFor(form::isFinishing));
            assertEquals("Inquiry updated successfully", latestToast());
            assertEquals("Bottle Tray 12 Printed", inquiry.get("ProductName"));
            // Only the product name was typed, so the row keeps its seeded date.
            assertEquals("08-12-2026", inquiry.get("InquiryDate"));
            assertTrue(waitForText(list, "Bottle Tray 12 Printed"));
        } finally {
            inquiry.clear();
            inquiry.putAll(before);
        }
    }

    @Test
    public void inquiryFormRefusesMissingOrWrongFields() {
        loginAsRavi();
        AddNewInquiryActivity form = open(AddNewInquiryActivity.class);
        // Count taken first; the last assertion shows that none of the refused saves wrote a row.
        int rows = backend.store().table("inquiries").size();
        // More than one entry means the companies have loaded after the placeholder.
        assertTrue(waitFor(() -> ((Spinner) form.findViewById(R.id.spnCompany)).getCount() > 1));
        // Each step fills only the field the previous message named, so the messages also fix the
        // order of checks: company, location, product, box type, ply, date, number, then email.
        assertEquals("Please select company", saveFails(form));
        pickAndSettle(form, R.id.spnCompany, "Aqua Pure Beverages");
        assertEquals("Please select location", saveFails(form));
        pickAndSettle(form, R.id.spnLocation, "Sanand Unit");
        assertEquals("Please enter product name", saveFails(form));
        type(form, R.id.edtProductName, "Water Crate");
        assertEquals("Please select type of box", saveFails(form));
        form.findViewById(R.id.rbCorugatedBox).performClick();
        assertEquals("Please select ply", saveFails(form));
        form.findViewById(R.id.rb3Ply).performClick();
        assertEquals("Please select inquiry date", saveFails(form));
        pickToday(form);
        // A five-digit number is refused as a mobile number.
        type(form, R.id.edtInquiryByNumber, "98250");
        assertEquals("Enter valid mobile number", saveFails(form));
        // Clearing the number lets validation reach the email, which shows an empty number is not
        // refused.
        type(form, R.id.edtInquiryByNumber, "");
        type(form, R.id.edtInquiryByEmail, "neha@");
        assertEquals("Enter valid email", saveFails(form));
        assertEquals(rows, backend.store().table("inquiries").size());
    }

    @Test
    public void noticeIsAddedListedAndDeleted() throws Exception {
        loginAsRavi();
        // The extras name whom the notice is for. The form shows the Name extra, and GivenToId
        // ends up in the saved row's given_to_Id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivitiy.class).putExtra("HTitle", "Driver Notice")
                .putExtra("Name", "Ramesh Yadav").putExtra("GivenToTypeId", "1").putExtra("GivenToId", "1").putExtra("UnitId", "0");
        NoticeListActivitiy list = open(NoticeListActivitiy.class, intent);
        try {
            // The seeded data holds one notice for this person.
            assertTrue(waitForText(list, "Total Count : 1"));
            assertTrue(texts(list.getWindow().getDecorView()).contains(": Late reporting"));
            // The notice list's add button carries the btnAddNewInquiry id.
            list.findViewById(R.id.btnAddNewInquiry).performClick();
            AddNewNoticeActivity form = open(AddNewNoticeActivity.class, nextStarted(list));
            assertTrue(texts(form.getWindow().getDecorView()).contains("Notice For : Ramesh Yadav"));
            form.findViewById(R.id.btnSave).performClick();
            // Saving with no notice text shows this toast and leaves the form open.
            assertEquals("Please enter notice", latestToast());
            type(form, R.id.edtNoticeName, "Uniform not worn");
            type(form, R.id.edtRemarks, "Second warning this month");
            attachPhoto("notice_uniform.jpg");
            form.findViewById(R.id.btnSave).performClick();
            assertTrue(waitFor(form::isFinishing));
            assertEquals("Notice added successfully", latestToast());
            Map<String, Object> saved = backend.store().where("notices", "noticename", "Uniform not worn").get(0);
            assertEquals("1", saved.get("given_to_Id"));
            assertTrue(new File(BackendServer.FILES, String.valueOf(saved.get("attachmentname"))).isFile());
            assertTrue(waitForText(list, "Total Count : 2"));
            // The new row has an attachment, so its view-attachment button is visible.
            assertTrue(row(withText(list.findViewById(R.id.recyclerView), "Uniform not worn")).findViewById(R.id.btnViewAttechment).isShown());

            row(withText(list.findViewById(R.id.recyclerView), "Uniform not worn")).findViewById(R.id.btnDelete).performClick();
            press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
            // Delete is confirmed in a dialog and then waits for a reply, so the toast is polled.
            assertTrue(waitFor(() -> "Notice deleted successfully".equals(latestToast())));
            assertTrue(backend.store().where("notices", "noticename", "Uniform not worn").isEmpty());
            assertTrue(waitForText(list, "Total Count : 1"));
        } finally {
            // Runs even if the delete step failed, so the added notice never stays in the store.
            backend.store().table("notices").removeIf(row -> "Uniform not worn".equals(row.get("noticename")));
        }
    }

    @Test
    public void webMenuEntryOpensItsPage() {
        loginAsRavi();
        // A menu row with IsNative "0" and a Url; the home grid opens such entries in
        // WebViewActivity instead of a native screen.
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("MenuId", "30");
        menu.put("MenuName", "Sales Report");
        menu.put("IsNative", "0");
        menu.put("Url", backend.baseUrl() + "Report/Sales");
        backend.store().table("menus").add(menu);
        try {
            HomeActivity home = open(HomeActivity.class);
            assertTrue(waitForText(home, "Sales Report"));
            row(withText(home.findViewById(R.id.recyclerView), "Sales Report")).performClick();
            Intent intent = nextStarted(home);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity page = open(WebViewActivity.class, intent);
            assertEquals("Sales Report", String.valueOf(page.getTitle()));
            // The page loads exactly the menu's Url.
            assertEquals(backend.baseUrl() + "Report/Sales", shadowOf((WebView) page.findViewById(R.id.webview_web)).getLastLoadedUrl());
        } finally {
            // Removes this row again by equality, so the menus table is as seeded.
            backend.store().table("menus").remove(menu);
        }
    }

    @Test
    @Config(shadows = PrintingWebView.class)
    public void printNowSavesThePdfAndNotifiesWithAnImmutableIntent() {
        loginAsRavi();
        // Granted up front so saving the file is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Constants keeps the external storage folder of the test that first loaded it; this test has its own.
        Constants.DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "BoxworksApp/Download";
        // Opened with the title and url extras the grid would pass.
        WebViewActivity page = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("HTitle", "Sales Report").putExtra("url", backend.baseUrl() + "Report/Sales"));
        page.findViewById(R.id.btnPrintNow).performClick();
        // idle runs the layout and write callbacks of PrintingWebView's adapter, after which the
        // toast and notification appear.
        idle();
        assertTrue(latestToast().startsWith("Your file is saved in "));
        NotificationManager manager = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification saved = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Pdf Downloaded", String.valueOf(saved.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // isImmutable checks that the PendingIntent was made with FLAG_IMMUTABLE, which Android 12
        // and later require when creating one.
        assertTrue(shadowOf(saved.contentIntent).isImmutable());
    }

    /** A WebView that prints its page as a device's does (Robolectric's prints nothing). */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        /**
         * Replaces WebView.createPrintDocumentAdapter only for tests whose Config lists this
         * shadow.
         */
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                    // Reports layout done with a document named as asked, and true marks the
                    // layout as changed.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor file, CancellationSignal signal, WriteResultCallback callback) {
                    // Reports every page written at once, without writing bytes to the descriptor;
                    // the test checks only what the app does afterwards.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            };
        }
    }

    @Test
    public void fileChooserHandsTheCameraAContentUriOfTheAppsProvider() throws Exception {
        loginAsRavi();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted so the chooser may offer a capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is needed for an implicit intent to resolve to this activity, so
        // without it the camera would not be found.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // On a device the Pictures folder lies in the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Cleared before the page opens so the provider builds its roots from the storage folder
        // set just above.
        forgetFileProviderRoots();
        try {
            WebViewActivity page = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                    .putExtra("HTitle", "Sales Report").putExtra("url", backend.baseUrl() + "Report/Sales"));
            WebView web = page.findViewById(R.id.webview_web);
            // A one-slot array lets the callback lambda store the result, since captured locals
            // must be effectively final.
            Uri[][] picked = new Uri[1][];
            // Returning true means the app takes ownership of the callback; the chooser it starts
            // is read next.
            assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null));
            Intent chooser = nextStarted(page);
            // The first initial intent is the camera capture; its EXTRA_OUTPUT is where the camera
            // would write the photo.
            Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A file:// URI leaving the app throws FileUriExposedException on Android 7 and later.
            assertEquals("content", output.getScheme());
            assertEquals("com.ant.jashpackaging.provider", output.getAuthority());
            // The camera took the photo: the page is handed that file.
            shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
            // With no data in the result, the page receives a file URI for the same file the
            // camera was given.
            assertEquals("file", picked[0][0].getScheme());
            assertEquals(output.getLastPathSegment(), picked[0][0].getLastPathSegment());
        } finally {
            // Cleared again so later tests rebuild provider roots from their own storage folders.
            forgetFileProviderRoots();
        }
    }

    /** FileProvider keeps the folders of the first test that used it; each test has folders of its own. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reflects into FileProvider's private static cache of path strategies. Clearing it forces
        // roots to be rebuilt, and a renamed field fails here with NoSuchFieldException.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static RemoteMessage push(String userId, String moduleId, String header) {
        // The data keys match what the service reads: UserId decides who sees it, moduleid picks
        // the screen, header becomes the title and message the body.
        return new RemoteMessage.Builder("jashpackaging@fcm.googleapis.com").setCollapseKey("jashpackagingltd")
                .addData("typeid", "1").addData("moduleid", moduleId).addData("UserId", userId)
                .addData("header", header).addData("message", "Order 12 is packed and ready.").build();
    }

    /** The list row that holds a view. */
    private static View row(View inside) {
        // Climbs parents until the direct child of a RecyclerView. A view outside any list ends in
        // a non-View or null parent and fails with an exception.
        View view = inside;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Picks a spinner entry by its text once the spinner holds it, and lets the screen react. */
    private static void pickAndSettle(Activity screen, int id, String text) {
        Spinner spinner = screen.findViewById(id);
        // Waits until the adapter holds the entry, since spinners fill from backend replies; the
        // text doubles as the failure message.
        assertTrue(text, waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (text.equals(spinner.getItemAtPosition(i))) {
                    return true;
                }
            }
            return false;
        }));
        // Selects every matching position, so with duplicate texts the last match stays selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // settle waits until the selection has taken effect and the screen has reacted, such as
        // loading locations.
        settle(() -> text.equals(spinner.getSelectedItem()));
    }

    /** Opens the date picker and accepts the date it offers (today); returns the date shown. */
    private static String pickToday(AddNewInquiryActivity form) {
        // Clicking the date row shows the picker preset to today; idle lets it appear before its
        // button is pressed.
        form.findViewById(R.id.llDate).performClick();
        idle();
        ((android.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The date is read back from the form in the format the form shows.
        return ((TextView) form.findViewById(R.id.txtDate)).getText().toString();
    }

    /**
     * Clicks save and runs queued work, then requires that no screen was started. The toast is the
     * validation message.
     */
    private static String saveFails(AddNewInquiryActivity form) {
        form.findViewById(R.id.btnSave).performClick();
        idle();
        assertNull(nextStarted(form));
        return latestToast();
    }

    @Test
    public void inquiryShowsOnlyTheLocationsOfTheCompanyPickedLast() throws Exception {
        loginAsRavi();
        AddNewInquiryActivity form = open(AddNewInquiryActivity.class);
        Spinner company = form.findViewById(R.id.spnCompany);
        // More than two entries means the placeholder plus both companies used below.
        assertTrue(waitFor(() -> company.getCount() > 2));
        // One company is picked, then another before the first one's locations have come back.
        for (String name : new String[]{"Shree Foods Pvt Ltd", "Aqua Pure Beverages"}) {
            for (int i = 0; i < company.getCount(); i++) {
                if (name.equals(company.getItemAtPosition(i))) {
                    // The listener is called directly, bypassing setSelection, so two location
                    // requests are in flight before either returns.
                    company.getOnItemSelectedListener().onItemSelected(company, null, i, i);
                }
            }
        }
        Spinner location = form.findViewById(R.id.spnLocation);
        assertTrue(waitFor(() -> location.getCount() > 1));
        // Lets both replies arrive; the reply for the first company must not replace the list
        // built for the last one.
        letRepliesLand();
        List<Object> offered = new java.util.ArrayList<>();
        for (int i = 0; i < location.getCount(); i++) {
            offered.add(location.getItemAtPosition(i));
        }
        // Only the placeholder and the second company's single location may be offered.
        assertEquals(Arrays.asList("Select Location", "Sanand Unit"), offered);
    }
}

/*
 * Holds one typed, final reference to each view of the activity_add_new_vehicle layout, so screen
 * code can read and change those views directly instead of looking each one up by id. The static
 * inflate and bind factories are the way to get an instance, since the constructor is protected.
 * They pass R.layout.activity_add_new_vehicle to the data binding library, which builds the
 * concrete binding and fills every field in one constructor call. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;

public abstract class ActivityAddNewVehicleBinding extends ViewDataBinding {
  /**
   * Declared as a RecyclerView, so it shows no rows until the caller gives it a LayoutManager and
   * an adapter; nothing in this class sets either.
   */
  @NonNull
  public final RecyclerView LicenseType;

  /**
   * A ProgressBar kept here so the screen can show or hide it around slow work without looking it
   * up again.
   */
  @NonNull
  public final ProgressBar Progressbar;

  /**
   * The five Rl* containers (LoanDocuments, Upload, Upload1, UploadPolicy, UploadPuc) share their
   * suffixes with the ll*, remove*, txtSelect*, txtViw* and txt* fields further down, giving five
   * groups of views that are addressed by the same suffix.
   */
  @NonNull
  public final RelativeLayout RlLoanDocuments;

  @NonNull
  public final RelativeLayout RlUpload;

  @NonNull
  public final RelativeLayout RlUpload1;

  @NonNull
  public final RelativeLayout RlUploadPolicy;

  @NonNull
  public final RelativeLayout RlUploadPuc;

  /**
   * Ten calender* ImageViews plus passingcalenderimg make eleven image views, the same count as
   * the eleven ll*Date containers and the eleven txt*Date text views; this class does not tie any
   * image to a date field, so that pairing lives in the code that sets click listeners.
   */
  @NonNull
  public final ImageView calenderInsuranceEndDate;

  @NonNull
  public final ImageView calenderInsuranceStartDate;

  @NonNull
  public final ImageView calenderLoanEndDate;

  @NonNull
  public final ImageView calenderLoanstartDate;

  @NonNull
  public final ImageView calenderNextPassing;

  @NonNull
  public final ImageView calenderPucNext;

  @NonNull
  public final ImageView calenderPucStartDate;

  @NonNull
  public final ImageView calenderSelling;

  @NonNull
  public final ImageView calenderimg;

  @NonNull
  public final ImageView calenderimgManuFacture;

  /**
   * EditText fields return their content as an Editable via getText(), so numbers such as lengths,
   * amounts or kilometres reach the caller as text; passing an empty field straight to
   * Integer.parseInt or Double.parseDouble throws NumberFormatException, so callers must check for
   * empty text first.
   */
  @NonNull
  public final EditText edtCapacity;

  @NonNull
  public final EditText edtCylinderId;

  @NonNull
  public final EditText edtHight;

  @NonNull
  public final EditText edtInsuranceAmount;

  @NonNull
  public final EditText edtInsuranceName;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtLoanAmount;

  @NonNull
  public final EditText edtLoanCompany;

  @NonNull
  public final EditText edtLoanMonthly;

  @NonNull
  public final EditText edtLoanNumber;

  @NonNull
  public final EditText edtOilChangeKm;

  @NonNull
  public final EditText edtPartyNumber;

  @NonNull
  public final EditText edtSellingParty;

  @NonNull
  public final EditText edtVehicleBrand;

  @NonNull
  public final EditText edtVehicleModel;

  @NonNull
  public final EditText edtVehicleRegistrationNo;

  @NonNull
  public final EditText edtWidth;

  /**
   * A FrameLayout kept next to the Spinner field spnVehicleType; the binding only stores it, and
   * any show or hide logic belongs to the caller.
   */
  @NonNull
  public final FrameLayout flVehicleType;

  /**
   * Eleven ll*Date containers share suffixes with the eleven txt*Date fields, for example
   * llPurchaseDate with txtPurchaseDate; most are RelativeLayout, while llLoanDocuments and the
   * other upload groups use LinearLayout.
   */
  @NonNull
  public final RelativeLayout llFirstPassingDate;

  @NonNull
  public final RelativeLayout llInsuranceEndDate;

  @NonNull
  public final RelativeLayout llInsuranceStartDate;

  @NonNull
  public final LinearLayout llLoanDocuments;

  @NonNull
  public final RelativeLayout llLoanEndDate;

  @NonNull
  public final RelativeLayout llLoanStartDate;

  @NonNull
  public final RelativeLayout llManuFactureDate;

  @NonNull
  public final RelativeLayout llNextPassingDate;

  @NonNull
  public final RelativeLayout llPucNextDate;

  @NonNull
  public final RelativeLayout llPucStartDate;

  @NonNull
  public final RelativeLayout llPurchaseDate;

  @NonNull
  public final RelativeLayout llSellingDate;

  /**
   * The ll* upload fields are LinearLayout rather than RelativeLayout, unlike the Rl* fields with
   * the same suffixes; a caller that replaces layout params must use the matching params type.
   */
  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout llUpload1;

  @NonNull
  public final LinearLayout llUploadPolicy;

  @NonNull
  public final LinearLayout llUploadPuc;

  @NonNull
  public final LinearLayout llVehicletype;

  @NonNull
  public final ImageView passingcalenderimg;

  /**
   * Five RadioGroups (Stephny, Jack, NationalPermit, Tommy, ToolSet) each have a matching Yes and
   * No RadioButton field. RadioGroup.getCheckedRadioButtonId() returns -1 when neither is checked,
   * so code that reads a choice should handle that case instead of treating it as No.
   */
  @NonNull
  public final RadioGroup radioGroupStephny;

  @NonNull
  public final RadioGroup radioJack;

  @NonNull
  public final RadioButton radioJackNo;

  @NonNull
  public final RadioButton radioJackYes;

  @NonNull
  public final RadioGroup radioNationalPermit;

  @NonNull
  public final RadioButton radioNationalPermitNo;

  @NonNull
  public final RadioButton radioNationalPermitYes;

  @NonNull
  public final RadioButton radioStephnyNo;

  @NonNull
  public final RadioButton radioStephnyYes;

  @NonNull
  public final RadioGroup radioTommy;

  @NonNull
  public final RadioButton radioTommyNo;

  @NonNull
  public final RadioButton radioTommyYes;

  @NonNull
  public final RadioGroup radioToolSet;

  @NonNull
  public final RadioButton radioToolSetNo;

  @NonNull
  public final RadioButton radioToolSetYes;

  /**
   * The five remove* ImageViews use the same suffixes as the upload groups, for example
   * removeUploadPuc with RlUploadPuc; any clearing of a chosen file is done by listeners set
   * outside this class.
   */
  @NonNull
  public final ImageView removeLoanDocuments;

  @NonNull
  public final ImageView removeUpload;

  @NonNull
  public final ImageView removeUpload1;

  @NonNull
  public final ImageView removeUploadPolicy;

  @NonNull
  public final ImageView removeUploadPuc;

  /**
   * Declared as a TextView, not a Button, so a save action has to be attached with
   * setOnClickListener; the view type gives it no button styling or focus behaviour of its own.
   */
  @NonNull
  public final TextView saveBtn;

  /**
   * A Spinner lists nothing until an adapter is set, and getSelectedItemPosition() returns
   * Spinner.INVALID_POSITION (-1) while it is empty, so callers should check for that before
   * indexing into their data.
   */
  @NonNull
  public final Spinner spnVehicleType;

  @NonNull
  public final TextView txtFirstPassingDate;

  @NonNull
  public final TextView txtInsuranceEndDate;

  @NonNull
  public final TextView txtInsuranceStartDate;

  @NonNull
  public final TextView txtLoanDocuments;

  @NonNull
  public final TextView txtLoanEndDate;

  @NonNull
  public final TextView txtLoanStartDate;

  @NonNull
  public final TextView txtManuFactureDate;

  @NonNull
  public final TextView txtNextPassingDate;

  @NonNull
  public final TextView txtPucNextDate;

  @NonNull
  public final TextView txtPucStartDate;

  @NonNull
  public final TextView txtPurchaseDate;

  /**
   * The txtSelect* fields are one text view per upload group, matched to the group by suffix, and
   * sit beside the txtViw* and plain txt* fields for the same group.
   */
  @NonNull
  public final TextView txtSelectLoanDocuments;

  @NonNull
  public final TextView txtSelectUpload;

  @NonNull
  public final TextView txtSelectUpload1;

  @NonNull
  public final TextView txtSelectUploadPolicy;

  @NonNull
  public final TextView txtSelectUploadPuc;

  @NonNull
  public final TextView txtSellingDate;

  @NonNull
  public final TextView txtUpload;

  @NonNull
  public final TextView txtUpload1;

  @NonNull
  public final TextView txtUploadPolicy;

  @NonNull
  public final TextView txtUploadPuc;

  @NonNull
  public final TextView txtViwLoanDocuments;

  @NonNull
  public final TextView txtViwUpload;

  @NonNull
  public final TextView txtViwUpload1;

  @NonNull
  public final TextView txtViwUploadPolicy;

  @NonNull
  public final TextView txtViwUploadPuc;

  /**
   * The library-built subclass passes every view in exactly this parameter order, and each one is
   * stored once in the final field with the same name. Many parameters share a type, so swapping
   * two TextView or RelativeLayout arguments would still compile but would bind the wrong views.
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking of
   * observable variables.
   */
  protected ActivityAddNewVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView LicenseType, ProgressBar Progressbar, RelativeLayout RlLoanDocuments,
      RelativeLayout RlUpload, RelativeLayout RlUpload1, RelativeLayout RlUploadPolicy,
      RelativeLayout RlUploadPuc, ImageView calenderInsuranceEndDate,
      ImageView calenderInsuranceStartDate, ImageView calenderLoanEndDate,
      ImageView calenderLoanstartDate, ImageView calenderNextPassing, ImageView calenderPucNext,
      ImageView calenderPucStartDate, ImageView calenderSelling, ImageView calenderimg,
      ImageView calenderimgManuFacture, EditText edtCapacity, EditText edtCylinderId,
      EditText edtHight, EditText edtInsuranceAmount, EditText edtInsuranceName, EditText edtLength,
      EditText edtLoanAmount, EditText edtLoanCompany, EditText edtLoanMonthly,
      EditText edtLoanNumber, EditText edtOilChangeKm, EditText edtPartyNumber,
      EditText edtSellingParty, EditText edtVehicleBrand, EditText edtVehicleModel,
      EditText edtVehicleRegistrationNo, EditText edtWidth, FrameLayout flVehicleType,
      RelativeLayout llFirstPassingDate, RelativeLayout llInsuranceEndDate,
      RelativeLayout llInsuranceStartDate, LinearLayout llLoanDocuments,
      RelativeLayout llLoanEndDate, RelativeLayout llLoanStartDate,
      RelativeLayout llManuFactureDate, RelativeLayout llNextPassingDate,
      RelativeLayout llPucNextDate, RelativeLayout llPucStartDate, RelativeLayout llPurchaseDate,
      RelativeLayout llSellingDate, LinearLayout llUpload, LinearLayout llUpload1,
      LinearLayout llUploadPolicy, LinearLayout llUploadPuc, LinearLayout llVehicletype,
      ImageView passingcalenderimg, RadioGroup radioGroupStephny, RadioGroup radioJack,
      RadioButton radioJackNo, RadioButton radioJackYes, RadioGroup radioNationalPermit,
      RadioButton radioNationalPermitNo, RadioButton radioNationalPermitYes,
      RadioButton radioStephnyNo, RadioButton radioStephnyYes, RadioGroup radioTommy,
      RadioButton radioTommyNo, RadioButton radioTommyYes, RadioGroup radioToolSet,
      RadioButton radioToolSetNo, RadioButton radioToolSetYes, ImageView removeLoanDocuments,
      ImageView removeUpload, ImageView removeUpload1, ImageView removeUploadPolicy,
      ImageView removeUploadPuc, TextView saveBtn, Spinner spnVehicleType,
      TextView txtFirstPassingDate, TextView txtInsuranceEndDate, TextView txtInsuranceStartDate,
      TextView txtLoanDocuments, TextView txtLoanEndDate, TextView txtLoanStartDate,
      TextView txtManuFactureDate, TextView txtNextPassingDate, TextView txtPucNextDate,
      TextView txtPucStartDate, TextView txtPurchaseDate, TextView txtSelectLoanDocuments,
      TextView txtSelectUpload, TextView txtSelectUpload1, TextView txtSelectUploadPolicy,
      TextView txtSelectUploadPuc, TextView txtSellingDate, TextView txtUpload,
      TextView txtUpload1, TextView txtUploadPolicy, TextView txtUploadPuc,
      TextView txtViwLoanDocuments, TextView txtViwUpload, TextView txtViwUpload1,
      TextView txtViwUploadPolicy, TextView txtViwUploadPuc) {
    // Java requires the super call before any field assignment; ViewDataBinding keeps the root
    // view and the component here, which the factories and getRoot() rely on later.
    super(_bindingComponent, _root, _localFieldCount);
    this.LicenseType = LicenseType;
    this.Progressbar = Progressbar;
    this.RlLoanDocuments = RlLoanDocuments;
    this.RlUpload = RlUpload;
    this.RlUpload1 = RlUpload1;
    this.RlUploadPolicy = RlUploadPolicy;
    this.RlUploadPuc = RlUploadPuc;
    this.calenderInsuranceEndDate = calenderInsuranceEndDate;
    this.calenderInsuranceStartDate = calenderInsuranceStartDate;
    this.calenderLoanEndDate = calenderLoanEndDate;
    this.calenderLoanstartDate = calenderLoanstartDate;
    this.calenderNextPassing = calenderNextPassing;
    this.calenderPucNext = calenderPucNext;
    this.calenderPucStartDate = calenderPucStartDate;
    this.calenderSelling = calenderSelling;
    this.calenderimg = calenderimg;
    this.calenderimgManuFacture = calenderimgManuFacture;
    this.edtCapacity = edtCapacity;
    this.edtCylinderId = edtCylinderId;
    this.edtHight = edtHight;
    this.edtInsuranceAmount = edtInsuranceAmount;
    this.edtInsuranceName = edtInsuranceName;
    this.edtLength = edtLength;
    this.edtLoanAmount = edtLoanAmount;
    this.edtLoanCompany = edtLoanCompany;
    this.edtLoanMonthly = edtLoanMonthly;
    this.edtLoanNumber = edtLoanNumber;
    this.edtOilChangeKm = edtOilChangeKm;
    this.edtPartyNumber = edtPartyNumber;
    this.edtSellingParty = edtSellingParty;
    this.edtVehicleBrand = edtVehicleBrand;
    this.edtVehicleModel = edtVehicleModel;
    this.edtVehicleRegistrationNo = edtVehicleRegistrationNo;
    this.edtWidth = edtWidth;
    this.flVehicleType = flVehicleType;
    this.llFirstPassingDate = llFirstPassingDate;
    this.llInsuranceEndDate = llInsuranceEndDate;
    this.llInsuranceStartDate = llInsuranceStartDate;
    this.llLoanDocuments = llLoanDocuments;
    this.llLoanEndDate = llLoanEndDate;
    this.llLoanStartDate = llLoanStartDate;
    this.llManuFactureDate = llManuFactureDate;
    this.llNextPassingDate = llNextPassingDate;
    this.llPucNextDate = llPucNextDate;
    this.llPucStartDate = llPucStartDate;
    this.llPurchaseDate = llPurchaseDate;
    this.llSellingDate = llSellingDate;
    this.llUpload = llUpload;
    this.llUpload1 = llUpload1;
    this.llUploadPolicy = llUploadPolicy;
    this.llUploadPuc = llUploadPuc;
    this.llVehicletype = llVehicletype;
    this.passingcalenderimg = passingcalenderimg;
    this.radioGroupStephny = radioGroupStephny;
    this.radioJack = radioJack;
    this.radioJackNo = radioJackNo;
    this.radioJackYes = radioJackYes;
    this.radioNationalPermit = radioNationalPermit;
    this.radioNationalPermitNo = radioNationalPermitNo;
    this.radioNationalPermitYes = radioNationalPermitYes;
    this.radioStephnyNo = radioStephnyNo;
    this.radioStephnyYes = radioStephnyYes;
    this.radioTommy = radioTommy;
    this.radioTommyNo = radioTommyNo;
    this.radioTommyYes = radioTommyYes;
    this.radioToolSet = radioToolSet;
    this.radioToolSetNo = radioToolSetNo;
    this.radioToolSetYes = radioToolSetYes;
    this.removeLoanDocuments = removeLoanDocuments;
    this.removeUpload = removeUpload;
    this.removeUpload1 = removeUpload1;
    this.removeUploadPolicy = removeUploadPolicy;
    this.removeUploadPuc = removeUploadPuc;
    this.saveBtn = saveBtn;
    this.spnVehicleType = spnVehicleType;
    this.txtFirstPassingDate = txtFirstPassingDate;
    this.txtInsuranceEndDate = txtInsuranceEndDate;
    this.txtInsuranceStartDate = txtInsuranceStartDate;
    this.txtLoanDocuments = txtLoanDocuments;
    this.txtLoanEndDate = txtLoanEndDate;
    this.txtLoanStartDate = txtLoanStartDate;
    this.txtManuFactureDate = txtManuFactureDate;
    this.txtNextPassingDate = txtNextPassingDate;
    this.txtPucNextDate = txtPucNextDate;
    this.txtPucStartDate = txtPucStartDate;
    this.txtPurchaseDate = txtPurchaseDate;
    this.txtSelectLoanDocuments = txtSelectLoanDocuments;
    this.txtSelectUpload = txtSelectUpload;
    this.txtSelectUpload1 = txtSelectUpload1;
    this.txtSelectUploadPolicy = txtSelectUploadPolicy;
    this.txtSelectUploadPuc = txtSelectUploadPuc;
    this.txtSellingDate = txtSellingDate;
    this.txtUpload = txtUpload;
    this.txtUpload1 = txtUpload1;
    this.txtUploadPolicy = txtUploadPolicy;
    this.txtUploadPuc = txtUploadPuc;
    this.txtViwLoanDocuments = txtViwLoanDocuments;
    this.txtViwUpload = txtViwUpload;
    this.txtViwUpload1 = txtViwUpload1;
    this.txtViwUploadPolicy = txtViwUploadPolicy;
    this.txtViwUploadPuc = txtViwUploadPuc;
  }

  /**
   * The usual entry point when a parent is known: it uses the process-wide default component,
   * which is null unless DataBindingUtil.setDefaultComponent was called earlier.
   */
  @NonNull
  public static ActivityAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload below so both paths share a single inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; newer code should use the overload
   * without a component.
   */
  @NonNull
  @Deprecated
  public static ActivityAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_new_vehicle against root. With attachToRoot true the
    // new view is added to root; with false, root only supplies layout params for the top view. A
    // null root means the XML layout_* attributes on the top view have no parent to resolve
    // against.
    return ViewDataBinding.<ActivityAddNewVehicleBinding>inflateInternal(inflater, R.layout.activity_add_new_vehicle, root, attachToRoot, component);
  }

  /**
   * For activities that set the binding root as their content view, where no parent exists at
   * inflation time.
   */
  @NonNull
  public static ActivityAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the result is not attached anywhere;
    // the caller must add binding.getRoot() to the screen, for example with setContentView.
    return ViewDataBinding.<ActivityAddNewVehicleBinding>inflateInternal(inflater, R.layout.activity_add_new_vehicle, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one; the view must be
   * the root of an activity_add_new_vehicle layout, because the layout id passed below selects
   * which binding class is built.
   */
  public static ActivityAddNewVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, so the cast narrows it to this type;
    // the layout id must match the one used for inflation, or the lookup will not find this
    // binding.
    return (ActivityAddNewVehicleBinding)bind(component, view, R.layout.activity_add_new_vehicle);
  }
}

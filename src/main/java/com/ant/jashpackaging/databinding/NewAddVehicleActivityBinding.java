/*
 * Holds typed final references to every id-bearing view of the new_add_vehicle_activity layout,
 * and supplies static factories that inflate that layout or attach to one that is already
 * inflated. The factories go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * a binding component, and use DataBindingUtil's default component when the caller gives none.
 * NewAddVehicleActivityBindingImpl locates the views and passes them to the protected constructor
 * in its fixed parameter order. Field names are the layout ids in camel case; for example,
 * R.id.edt_Vehicle_model becomes edtVehicleModel.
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
import com.ant.jashpackaging.common.ExpandableHeightGridView;

/**
 * Abstract, so callers hold this type while the factories return the subclass instance that filled
 * the fields.
 */
public abstract class NewAddVehicleActivityBinding extends ViewDataBinding {
  /**
   * Keeps the leading capital of the layout id Progressbar, unlike every other field here, so
   * callers must use this exact spelling.
   */
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView btnShowHide;

  @NonNull
  public final ImageView calenderimg;

  @NonNull
  public final ImageView calenderimgManuFacture;

  /**
   * One of three RecyclerView fields, along with licenseToDriveRecycler and pdfList. This class
   * only holds the reference and sets nothing on it.
   */
  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final EditText edtAverage;

  @NonNull
  public final EditText edtBreakOilChangeKM;

  @NonNull
  public final EditText edtCapacity;

  @NonNull
  public final EditText edtDiferencerChange;

  @NonNull
  public final EditText edtHight;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtOilChangeKm;

  @NonNull
  public final EditText edtVehicleModel;

  @NonNull
  public final EditText edtVehicleRegistrationNo;

  @NonNull
  public final EditText edtWidth;

  @NonNull
  public final EditText edtodometer;

  @NonNull
  public final EditText edttankCapecity;

  @NonNull
  public final FrameLayout flVehicleType;

  @NonNull
  public final FrameLayout flVehiclebrand;

  /**
   * Typed as the app's own ExpandableHeightGridView rather than a plain platform view, so callers
   * can use that class's methods without a cast.
   */
  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final RecyclerView licenseToDriveRecycler;

  @NonNull
  public final RelativeLayout llManuFactureDate;

  @NonNull
  public final RelativeLayout llPurchaseDate;

  @NonNull
  public final LinearLayout llVehiclebrand;

  @NonNull
  public final LinearLayout llVehicletype;

  @NonNull
  public final RecyclerView pdfList;

  /**
   * Each yes/no option comes as a RadioGroup plus a Yes and a No RadioButton. This group is the
   * only one with Group in its name; the others, such as radioJack, drop it, so find pairs by
   * their Yes and No suffixes.
   */
  @NonNull
  public final RadioGroup radioGroupStephny;

  @NonNull
  public final RadioGroup radioGujaratPermit;

  @NonNull
  public final RadioButton radioGujaratPermitNo;

  @NonNull
  public final RadioButton radioGujaratPermitYes;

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

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveBtn;

  /**
   * The two spinners sit inside flVehicleType and flVehiclebrand. This class exposes them without
   * setting any entries.
   */
  @NonNull
  public final Spinner spnVehicleType;

  @NonNull
  public final Spinner spnVehiclebrand;

  @NonNull
  public final TextView txtManuFactureDate;

  @NonNull
  public final TextView txtPurchaseDate;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * The parameter order is the contract with the subclass, which passes views by position. Two
   * arguments of the same type, such as two EditText values, could be swapped and still compile,
   * wiring the wrong view to a field, so keep this order and the subclass call in step.
   */
  protected NewAddVehicleActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar Progressbar, TextView btnBrowse, ImageView btnShowHide,
      ImageView calenderimg, ImageView calenderimgManuFacture, RecyclerView cameraImgList,
      EditText edtAverage, EditText edtBreakOilChangeKM, EditText edtCapacity,
      EditText edtDiferencerChange, EditText edtHight, EditText edtLength, EditText edtOilChangeKm,
      EditText edtVehicleModel, EditText edtVehicleRegistrationNo, EditText edtWidth,
      EditText edtodometer, EditText edttankCapecity, FrameLayout flVehicleType,
      FrameLayout flVehiclebrand, ExpandableHeightGridView gv, RecyclerView licenseToDriveRecycler,
      RelativeLayout llManuFactureDate, RelativeLayout llPurchaseDate,
      LinearLayout llVehiclebrand, LinearLayout llVehicletype, RecyclerView pdfList,
      RadioGroup radioGroupStephny, RadioGroup radioGujaratPermit, RadioButton radioGujaratPermitNo,
      RadioButton radioGujaratPermitYes, RadioGroup radioJack, RadioButton radioJackNo,
      RadioButton radioJackYes, RadioGroup radioNationalPermit, RadioButton radioNationalPermitNo,
      RadioButton radioNationalPermitYes, RadioButton radioStephnyNo, RadioButton radioStephnyYes,
      RadioGroup radioTommy, RadioButton radioTommyNo, RadioButton radioTommyYes,
      RadioGroup radioToolSet, RadioButton radioToolSetNo, RadioButton radioToolSetYes,
      ImageView remove, TextView saveBtn, Spinner spnVehicleType, Spinner spnVehiclebrand,
      TextView txtManuFactureDate, TextView txtPurchaseDate, TextView txtSelectedPath) {
    // The superclass stores the component, root view and local field count before any field below
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.btnShowHide = btnShowHide;
    this.calenderimg = calenderimg;
    this.calenderimgManuFacture = calenderimgManuFacture;
    this.cameraImgList = cameraImgList;
    this.edtAverage = edtAverage;
    this.edtBreakOilChangeKM = edtBreakOilChangeKM;
    this.edtCapacity = edtCapacity;
    this.edtDiferencerChange = edtDiferencerChange;
    this.edtHight = edtHight;
    this.edtLength = edtLength;
    this.edtOilChangeKm = edtOilChangeKm;
    this.edtVehicleModel = edtVehicleModel;
    this.edtVehicleRegistrationNo = edtVehicleRegistrationNo;
    this.edtWidth = edtWidth;
    this.edtodometer = edtodometer;
    this.edttankCapecity = edttankCapecity;
    this.flVehicleType = flVehicleType;
    this.flVehiclebrand = flVehiclebrand;
    this.gv = gv;
    this.licenseToDriveRecycler = licenseToDriveRecycler;
    this.llManuFactureDate = llManuFactureDate;
    this.llPurchaseDate = llPurchaseDate;
    this.llVehiclebrand = llVehiclebrand;
    this.llVehicletype = llVehicletype;
    this.pdfList = pdfList;
    this.radioGroupStephny = radioGroupStephny;
    this.radioGujaratPermit = radioGujaratPermit;
    this.radioGujaratPermitNo = radioGujaratPermitNo;
    this.radioGujaratPermitYes = radioGujaratPermitYes;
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
    this.remove = remove;
    this.saveBtn = saveBtn;
    this.spnVehicleType = spnVehicleType;
    this.spnVehiclebrand = spnVehiclebrand;
    this.txtManuFactureDate = txtManuFactureDate;
    this.txtPurchaseDate = txtPurchaseDate;
    this.txtSelectedPath = txtSelectedPath;
  }

  @NonNull
  public static NewAddVehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, so callers without a custom DataBindingComponent
    // still pass one along.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewAddVehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates new_add_vehicle_activity under root. When attachToRoot is false, the parent only
    // supplies layout parameters and the returned root is not added to it.
    return ViewDataBinding.<NewAddVehicleActivityBinding>inflateInternal(inflater, R.layout.new_add_vehicle_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NewAddVehicleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewAddVehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout parameters from a
    // parent and is returned detached.
    return ViewDataBinding.<NewAddVehicleActivityBinding>inflateInternal(inflater, R.layout.new_add_vehicle_activity, null, false, component);
  }

  public static NewAddVehicleActivityBinding bind(@NonNull View view) {
    // Delegates with the default component, so this call and the deprecated form behave the same
    // for callers without a custom component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewAddVehicleActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from new_add_vehicle_activity. The cast narrows the
    // ViewDataBinding the library returns to this type.
    return (NewAddVehicleActivityBinding)bind(component, view, R.layout.new_add_vehicle_activity);
  }
}

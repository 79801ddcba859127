/*
 * Holds typed references to the views of the activity_add_die_master layout, and provides the
 * static entry points that create or attach a binding for that layout. Callers either inflate the
 * layout through one of four inflate overloads, all of which end in
 * ViewDataBinding.inflateInternal with this layout id, or wrap an existing view through bind,
 * which ends in ViewDataBinding.bind. In both paths the data binding library builds the concrete
 * subclass, which finds each view and passes it to the protected constructor. The public final
 * fields are then fixed for the binding's lifetime. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract with a protected constructor, so only a subclass that has already found the views can
 * build it. Screens read the public final fields directly, for example
 * binding.edtAmount.getText(), but cannot swap them for other views.
 */
public abstract class ActivityAddDieMasterBinding extends ViewDataBinding {
  /**
   * The non-null annotations are a promise only: each field holds whatever the subclass passes to
   * the constructor, and nothing here checks for null.
   */
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnAddMachine;

  @NonNull
  public final TextView btnAddProduct;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView btnShowHide;

  @NonNull
  public final ImageView calenderimg;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final RecyclerView custonerProductList;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtDieAge;

  @NonNull
  public final EditText edtJashCode;

  @NonNull
  public final EditText edtManuDieNumber;

  @NonNull
  public final EditText edtNoOfUps;

  @NonNull
  public final RecyclerView excelList;

  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final FrameLayout flMachineList;

  @NonNull
  public final FrameLayout flManufacture;

  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llJashCode;

  @NonNull
  public final LinearLayout llMachineList;

  /**
   * Typed as a RelativeLayout even though it shares the ll prefix of the LinearLayout fields, so
   * code that picks a type from the prefix would be wrong for this field.
   */
  @NonNull
  public final RelativeLayout llManuFactureDate;

  @NonNull
  public final LinearLayout llManufacture;

  @NonNull
  public final LinearLayout llManufactureDates;

  @NonNull
  public final LinearLayout llRecycler;

  @NonNull
  public final LinearLayout llViewAllAttachment;

  @NonNull
  public final TextView noProductList;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final RecyclerView recyclerViewMachine;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveDieMaster;

  @NonNull
  public final Spinner spnCustomer;

  @NonNull
  public final Spinner spnMachineList;

  @NonNull
  public final Spinner spnManufacture;

  @NonNull
  public final TextView txtManuFactureDate;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * Takes the views in the fields' declared order rather than in layout order, so a subclass must
   * supply each argument in exactly this position. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivityAddDieMasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnAddMachine, TextView btnAddProduct, TextView btnBrowse,
      ImageView btnShowHide, ImageView calenderimg, RecyclerView cameraImgList,
      RecyclerView custonerProductList, EditText edtAmount, EditText edtDieAge, EditText edtJashCode,
      EditText edtManuDieNumber, EditText edtNoOfUps, RecyclerView excelList, FrameLayout flCustomer,
      FrameLayout flMachineList, FrameLayout flManufacture, ExpandableHeightGridView gv,
      LinearLayout llAmount, LinearLayout llCustomer, LinearLayout llJashCode,
      LinearLayout llMachineList, RelativeLayout llManuFactureDate, LinearLayout llManufacture,
      LinearLayout llManufactureDates, LinearLayout llRecycler, LinearLayout llViewAllAttachment,
      TextView noProductList, RecyclerView pdfList, RecyclerView recyclerViewMachine,
      RecyclerView recyclerViewProduct, ImageView remove, TextView saveDieMaster, Spinner spnCustomer,
      Spinner spnMachineList, Spinner spnManufacture, TextView txtManuFactureDate,
      TextView txtProductName, TextView txtSelectedPath) {
    // The super call comes first, recording the root view and component before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnAddMachine = btnAddMachine;
    this.btnAddProduct = btnAddProduct;
    this.btnBrowse = btnBrowse;
    this.btnShowHide = btnShowHide;
    this.calenderimg = calenderimg;
    this.cameraImgList = cameraImgList;
    this.custonerProductList = custonerProductList;
    this.edtAmount = edtAmount;
    this.edtDieAge = edtDieAge;
    this.edtJashCode = edtJashCode;
    this.edtManuDieNumber = edtManuDieNumber;
    this.edtNoOfUps = edtNoOfUps;
    this.excelList = excelList;
    this.flCustomer = flCustomer;
    this.flMachineList = flMachineList;
    this.flManufacture = flManufacture;
    this.gv = gv;
    this.llAmount = llAmount;
    this.llCustomer = llCustomer;
    this.llJashCode = llJashCode;
    this.llMachineList = llMachineList;
    this.llManuFactureDate = llManuFactureDate;
    this.llManufacture = llManufacture;
    this.llManufactureDates = llManufactureDates;
    this.llRecycler = llRecycler;
    this.llViewAllAttachment = llViewAllAttachment;
    this.noProductList = noProductList;
    this.pdfList = pdfList;
    this.recyclerViewMachine = recyclerViewMachine;
    this.recyclerViewProduct = recyclerViewProduct;
    this.remove = remove;
    this.saveDieMaster = saveDieMaster;
    this.spnCustomer = spnCustomer;
    this.spnMachineList = spnMachineList;
    this.spnManufacture = spnManufacture;
    this.txtManuFactureDate = txtManuFactureDate;
    this.txtProductName = txtProductName;
    this.txtSelectedPath = txtSelectedPath;
  }

  /**
   * Default-component form of the four-argument inflate. With attachToRoot true, the inflated tree
   * is added to root; with false, root only supplies layout parameters for the new tree.
   */
  @NonNull
  public static ActivityAddDieMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an untyped Object and hands it unchanged to inflateInternal, together
   * with the activity_add_die_master layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityAddDieMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDieMasterBinding>inflateInternal(inflater, R.layout.activity_add_die_master, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by way of the two-argument overload, which passes a null root and
   * attachToRoot false. The caller must attach the returned root, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAddDieMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDieMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDieMasterBinding>inflateInternal(inflater, R.layout.activity_add_die_master, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated activity_add_die_master layout instead of
   * inflating a new one; the view should be that layout's root.
   */
  public static ActivityAddDieMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library can match the view to this layout, then casts its general
   * ViewDataBinding result to this type.
   */
  @Deprecated
  public static ActivityAddDieMasterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDieMasterBinding)bind(component, view, R.layout.activity_add_die_master);
  }
}

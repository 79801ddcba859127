/*
 * Holds one final reference for each identified view of the add_new_puc layout, and exposes static
 * factories that inflate that layout or wrap an already inflated tree. A subclass passes the
 * fifteen views to the protected constructor, which stores them so callers use fields instead of
 * id lookups. The inflate and bind overloads without a component fetch the default one from
 * DataBindingUtil and forward to the deprecated overloads. Those resolve through ViewDataBinding
 * using this layout's resource id.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.ExpandableHeightGridView;

public abstract class AddNewPucBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final ImageView calenderPucNext;

  @NonNull
  public final ImageView calenderPucStartDate;

  @NonNull
  public final RecyclerView cameraImgList;

  @NonNull
  public final EditText edtAmount;

  /**
   * Declared as the project's ExpandableHeightGridView; the subclass cast relies on the layout
   * using that class.
   */
  @NonNull
  public final ExpandableHeightGridView gv;

  @NonNull
  public final RelativeLayout llPucNextDate;

  @NonNull
  public final RelativeLayout llPucStartDate;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView txtPucNextDate;

  @NonNull
  public final TextView txtPucStartDate;

  @NonNull
  public final TextView txtSelectedPath;

  /**
   * Fifteen views arrive by position, five TextViews and three ImageViews among them, so swapping
   * two arguments of the same type compiles yet binds the wrong widget.
   */
  protected AddNewPucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progressbar, TextView btnBrowse, ImageView calenderPucNext,
      ImageView calenderPucStartDate, RecyclerView cameraImgList, EditText edtAmount,
      ExpandableHeightGridView gv, RelativeLayout llPucNextDate, RelativeLayout llPucStartDate,
      RecyclerView pdfList, ImageView remove, TextView saveBtn, TextView txtPucNextDate,
      TextView txtPucStartDate, TextView txtSelectedPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progressbar = Progressbar;
    this.btnBrowse = btnBrowse;
    this.calenderPucNext = calenderPucNext;
    this.calenderPucStartDate = calenderPucStartDate;
    this.cameraImgList = cameraImgList;
    this.edtAmount = edtAmount;
    this.gv = gv;
    this.llPucNextDate = llPucNextDate;
    this.llPucStartDate = llPucStartDate;
    this.pdfList = pdfList;
    this.remove = remove;
    this.saveBtn = saveBtn;
    this.txtPucNextDate = txtPucNextDate;
    this.txtPucStartDate = txtPucStartDate;
    this.txtSelectedPath = txtSelectedPath;
  }

  @NonNull
  public static AddNewPucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddNewPucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the inflated tree to root and only taking layout
    // parameters from it.
    return ViewDataBinding.<AddNewPucBinding>inflateInternal(inflater, R.layout.add_new_puc, root, attachToRoot, component);
  }

  @NonNull
  public static AddNewPucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddNewPucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself, for example through
    // setContentView.
    return ViewDataBinding.<AddNewPucBinding>inflateInternal(inflater, R.layout.add_new_puc, null, false, component);
  }

  public static AddNewPucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewPucBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is looked up against add_new_puc, and the result is cast to this type.
    return (AddNewPucBinding)bind(component, view, R.layout.add_new_puc);
  }
}

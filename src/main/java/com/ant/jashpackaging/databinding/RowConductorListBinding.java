/*
 * Holds typed references to the twenty-six views of a conductor list row: four action text views,
 * a check box, twelve linear layouts and ten value text views. All of them are passed once to the
 * protected constructor and kept in final fields. Every field is marked @NonNull, so whatever
 * builds the binding must supply every view. The class adds no methods of its own beyond the
 * constructor.
 */
package com.ant.jashpackaging.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowConductorListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnNotice;

  @NonNull
  public final TextView btnViewAttechment;

  @NonNull
  public final CheckBox chkProblems;

  @NonNull
  public final LinearLayout llAadhar;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llJoinDate;

  @NonNull
  public final LinearLayout llMainViews;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llSalary;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayout llUpaad;

  @NonNull
  public final LinearLayout llVoucher;

  @NonNull
  public final TextView txtAadharNo;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtConductorName;

  @NonNull
  public final TextView txtJoinDate;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSalary;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtUpaadAmount;

  @NonNull
  public final TextView txtVoucherAmount;

  /**
   * Arguments are listed alphabetically by field name, from btnDelete to txtVoucherAmount, and
   * each one is assigned to the field of the same name. A caller that shifts the order would place
   * a view in the wrong field or pass a mismatched type.
   */
  protected RowConductorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnEdit, TextView btnNotice, TextView btnViewAttechment, CheckBox chkProblems, LinearLayout llAadhar, LinearLayout llAddress, LinearLayout llCity, LinearLayout llJoinDate, LinearLayout llMainViews, LinearLayout llName, LinearLayout llNumber, LinearLayout llSalary, LinearLayout llState, LinearLayout llUpaad, LinearLayout llVoucher, TextView txtAadharNo, TextView txtAddress, TextView txtCity, TextView txtConductorName, TextView txtJoinDate, TextView txtNumber, TextView txtSalary, TextView txtState, TextView txtUpaadAmount, TextView txtVoucherAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnNotice = btnNotice;
    this.btnViewAttechment = btnViewAttechment;
    this.chkProblems = chkProblems;
    this.llAadhar = llAadhar;
    this.llAddress = llAddress;
    this.llCity = llCity;
    this.llJoinDate = llJoinDate;
    this.llMainViews = llMainViews;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llSalary = llSalary;
    this.llState = llState;
    this.llUpaad = llUpaad;
    this.llVoucher = llVoucher;
    this.txtAadharNo = txtAadharNo;
    this.txtAddress = txtAddress;
    this.txtCity = txtCity;
    this.txtConductorName = txtConductorName;
    this.txtJoinDate = txtJoinDate;
    this.txtNumber = txtNumber;
    this.txtSalary = txtSalary;
    this.txtState = txtState;
    this.txtUpaadAmount = txtUpaadAmount;
    this.txtVoucherAmount = txtVoucherAmount;
  }
}

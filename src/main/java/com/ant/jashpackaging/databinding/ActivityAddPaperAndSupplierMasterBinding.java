/*
 * Declares public, typed handles on seven views of the paper and supplier master layout: two
 * cards, three text fields, a submit text view and a progress bar. It also provides static
 * factories that create or recover the binding. The inflate overloads inflate the layout by
 * resource id and return its binding, while bind wraps a view that is already inflated. A concrete
 * subclass supplies the views through the protected constructor.
 */
package com.ant.jashpackaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.R;

public abstract class ActivityAddPaperAndSupplierMasterBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar Progressbar;
    @NonNull
    public final TextView Submit;
    @NonNull
    public final CardView cardPaperMaster;
    @NonNull
    public final CardView cardSupplier;
    @NonNull
    public final EditText edtPaperName;
    @NonNull
    public final EditText edtPrice;
    @NonNull
    public final EditText edtSupplierName;
    /**
     * Stores each view exactly as passed. Every field is final, so the set of views is fixed at
     * construction. _localFieldCount tells the parent how many observable objects to track.
     */
    protected ActivityAddPaperAndSupplierMasterBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar Progressbar, TextView Submit, CardView cardPaperMaster, CardView cardSupplier, EditText edtPaperName, EditText edtPrice, EditText edtSupplierName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Progressbar = Progressbar;
        this.Submit = Submit;
        this.cardPaperMaster = cardPaperMaster;
        this.cardSupplier = cardSupplier;
        this.edtPaperName = edtPaperName;
        this.edtPrice = edtPrice;
        this.edtSupplierName = edtSupplierName;
    }
    /**
     * Uses the default binding component. When attachToRoot is true, the inflated view is added to
     * root; pass false when the parent will add it itself.
     */
    @NonNull
    public static ActivityAddPaperAndSupplierMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddPaperAndSupplierMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_add_paper_and_supplier_master and returns its binding. The
        // component argument is only forwarded.
        return ViewDataBinding.<ActivityAddPaperAndSupplierMasterBinding>inflateInternal(inflater, R.layout.activity_add_paper_and_supplier_master, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddPaperAndSupplierMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddPaperAndSupplierMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root comes back unattached. The caller adds it,
        // e.g. with setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivityAddPaperAndSupplierMasterBinding>inflateInternal(inflater, R.layout.activity_add_paper_and_supplier_master, null, false, component);
    }
    public static ActivityAddPaperAndSupplierMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddPaperAndSupplierMasterBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library returns for this view and layout id, so the view
        // should be this layout's root.
        return (ActivityAddPaperAndSupplierMasterBinding)bind(component, view, R.layout.activity_add_paper_and_supplier_master);
    }
}

/*
 * Maps Android layout resource ids to data-binding classes for the app's layouts, and also answers
 * the reverse lookup and the variable-name lookup. getDataBinder first turns an R.layout id into a
 * private index from 1 to 30 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag equals the expected "layout/<name>_0" string before it constructs the matching
 * binding class. getLayoutId goes the other way, from such a tag string to the resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. All tables
 * are static, filled once in static initializers and only read afterwards, and collectDependencies
 * hands back two further mappers from the androidx base adapters and the signature pad library.
 */
package com.ant.jashpackaging;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ant.jashpackaging.databinding.ActivityAddDieMasterBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewConductorBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewInsuranceDetailsBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewLoanBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewMenuFactureBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewServiceBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewTyreBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddNewVehicleBindingImpl;
import com.ant.jashpackaging.databinding.ActivityAddPaperAndSupplierMasterBindingImpl;
import com.ant.jashpackaging.databinding.ActivityDriverListBindingImpl;
import com.ant.jashpackaging.databinding.ActivityIssueDieAndListBindingImpl;
import com.ant.jashpackaging.databinding.ActivityPaperTypeSupplierMappingBindingImpl;
import com.ant.jashpackaging.databinding.ActivityShowDataRecyclerViewBindingImpl;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBindingImpl;
import com.ant.jashpackaging.databinding.ActivityVehiclePassingBindingImpl;
import com.ant.jashpackaging.databinding.AddNewPucBindingImpl;
import com.ant.jashpackaging.databinding.IssueDieHistoryListBindingImpl;
import com.ant.jashpackaging.databinding.NewAddVehicleActivityBindingImpl;
import com.ant.jashpackaging.databinding.RowConductorListBindingImpl;
import com.ant.jashpackaging.databinding.RowDiemasterListBindingImpl;
import com.ant.jashpackaging.databinding.RowInsuarnceLayoutBindingImpl;
import com.ant.jashpackaging.databinding.RowPassingLayoutBindingImpl;
import com.ant.jashpackaging.databinding.RowProductSelectLayoutBindingImpl;
import com.ant.jashpackaging.databinding.RowPuclistLayoutBindingImpl;
import com.ant.jashpackaging.databinding.RowServiceLayoutBindingImpl;
import com.ant.jashpackaging.databinding.RowVehicleListBindingImpl;
import com.ant.jashpackaging.databinding.RowVehicleListForFuelBindingImpl;
import com.ant.jashpackaging.databinding.RowVehicleListForPlanningMaintenanceBindingImpl;
import com.ant.jashpackaging.databinding.RowVehicleLoanBindingImpl;
import com.ant.jashpackaging.databinding.TyreListLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For each layout, four pieces must agree: the LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP
 * entry, its case in getDataBinder and its tag entry in InnerLayoutIdLookup. A layout left out of
 * the first lookup makes getDataBinder return null for it, and one left out of the tag table makes
 * getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices run from 1 to 30 with no gaps or repeats, and none may be 0.
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a layout it does
   * not handle.
   */
  private static final int LAYOUT_ACTIVITYADDDIEMASTER = 1;

  private static final int LAYOUT_ACTIVITYADDNEWCONDUCTOR = 2;

  private static final int LAYOUT_ACTIVITYADDNEWINSURANCEDETAILS = 3;

  private static final int LAYOUT_ACTIVITYADDNEWLOAN = 4;

  private static final int LAYOUT_ACTIVITYADDNEWMENUFACTURE = 5;

  private static final int LAYOUT_ACTIVITYADDNEWSERVICE = 6;

  private static final int LAYOUT_ACTIVITYADDNEWTYRE = 7;

  private static final int LAYOUT_ACTIVITYADDNEWVEHICLE = 8;

  private static final int LAYOUT_ACTIVITYADDPAPERANDSUPPLIERMASTER = 9;

  private static final int LAYOUT_ACTIVITYDRIVERLIST = 10;

  private static final int LAYOUT_ACTIVITYISSUEDIEANDLIST = 11;

  private static final int LAYOUT_ACTIVITYPAPERTYPESUPPLIERMAPPING = 12;

  private static final int LAYOUT_ACTIVITYSHOWDATARECYCLERVIEW = 13;

  private static final int LAYOUT_ACTIVITYVEHICLELISTACTIVITIY = 14;

  private static final int LAYOUT_ACTIVITYVEHICLEPASSING = 15;

  private static final int LAYOUT_ADDNEWPUC = 16;

  private static final int LAYOUT_ISSUEDIEHISTORYLIST = 17;

  private static final int LAYOUT_NEWADDVEHICLEACTIVITY = 18;

  private static final int LAYOUT_ROWCONDUCTORLIST = 19;

  private static final int LAYOUT_ROWDIEMASTERLIST = 20;

  private static final int LAYOUT_ROWINSUARNCELAYOUT = 21;

  private static final int LAYOUT_ROWPASSINGLAYOUT = 22;

  private static final int LAYOUT_ROWPRODUCTSELECTLAYOUT = 23;

  private static final int LAYOUT_ROWPUCLISTLAYOUT = 24;

  private static final int LAYOUT_ROWSERVICELAYOUT = 25;

  private static final int LAYOUT_ROWVEHICLELIST = 26;

  private static final int LAYOUT_ROWVEHICLELISTFORFUEL = 27;

  private static final int LAYOUT_ROWVEHICLELISTFORPLANNINGMAINTENANCE = 28;

  private static final int LAYOUT_ROWVEHICLELOAN = 29;

  private static final int LAYOUT_TYRELISTLAYOUT = 30;

  /**
   * Keyed by R.layout ids, which are large, scattered ints, so a sparse int-to-int map is used
   * instead of an array index. The 30 passed in is only an initial capacity and equals the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. put with an existing key overwrites the earlier value, so each resource id
    // must appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_die_master, LAYOUT_ACTIVITYADDDIEMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_conductor, LAYOUT_ACTIVITYADDNEWCONDUCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_insurance_details, LAYOUT_ACTIVITYADDNEWINSURANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_loan, LAYOUT_ACTIVITYADDNEWLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_menu_facture, LAYOUT_ACTIVITYADDNEWMENUFACTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_service, LAYOUT_ACTIVITYADDNEWSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_tyre, LAYOUT_ACTIVITYADDNEWTYRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_vehicle, LAYOUT_ACTIVITYADDNEWVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_paper_and_supplier_master, LAYOUT_ACTIVITYADDPAPERANDSUPPLIERMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_list, LAYOUT_ACTIVITYDRIVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_issue_die_and_list, LAYOUT_ACTIVITYISSUEDIEANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_type_supplier_mapping, LAYOUT_ACTIVITYPAPERTYPESUPPLIERMAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_data_recycler_view, LAYOUT_ACTIVITYSHOWDATARECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_list_activitiy, LAYOUT_ACTIVITYVEHICLELISTACTIVITIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_passing, LAYOUT_ACTIVITYVEHICLEPASSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_puc, LAYOUT_ADDNEWPUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.issue_die_history_list, LAYOUT_ISSUEDIEHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_add_vehicle_activity, LAYOUT_NEWADDVEHICLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_conductor_list, LAYOUT_ROWCONDUCTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_diemaster_list, LAYOUT_ROWDIEMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_insuarnce_layout, LAYOUT_ROWINSUARNCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_passing_layout, LAYOUT_ROWPASSINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_select_layout, LAYOUT_ROWPRODUCTSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_puclist_layout, LAYOUT_ROWPUCLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_service_layout, LAYOUT_ROWSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_list, LAYOUT_ROWVEHICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_list_for_fuel, LAYOUT_ROWVEHICLELISTFORFUEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_list_for_planning_maintenance, LAYOUT_ROWVEHICLELISTFORPLANNINGMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_loan, LAYOUT_ROWVEHICLELOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tyre_list_layout, LAYOUT_TYRELISTLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root view. For R.layout.row_vehicle_list, the lookup
   * yields 26, the view's tag must be "layout/row_vehicle_list_0", and a new
   * RowVehicleListBindingImpl is returned. A different tag throws IllegalArgumentException naming
   * the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids that were not put in the static block come back as 0. The check below sends them
    // straight to the final return of null without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts registered here, so views from other layouts may carry no
      // tag without causing an error.
      final Object tag = view.getTag();
      // For a registered layout, a missing tag is a hard failure with RuntimeException, not a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so control never falls through from one case to the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDDIEMASTER: {
          // The literal sits on the left of equals, so a tag of any non-String type simply fails
          // the comparison and reaches the throw, instead of causing a ClassCastException.
          if ("layout/activity_add_die_master_0".equals(tag)) {
            return new ActivityAddDieMasterBindingImpl(component, view);
          }
          // The received tag is appended by string concatenation, so whatever object the view
          // carries appears in the message through its toString.
          throw new IllegalArgumentException("The tag for activity_add_die_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWCONDUCTOR: {
          if ("layout/activity_add_new_conductor_0".equals(tag)) {
            return new ActivityAddNewConductorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_conductor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWINSURANCEDETAILS: {
          if ("layout/activity_add_new_insurance_details_0".equals(tag)) {
            return new ActivityAddNewInsuranceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_insurance_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWLOAN: {
          if ("layout/activity_add_new_loan_0".equals(tag)) {
            return new ActivityAddNewLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWMENUFACTURE: {
          if ("layout/activity_add_new_menu_facture_0".equals(tag)) {
            return new ActivityAddNewMenuFactureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_menu_facture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWSERVICE: {
          if ("layout/activity_add_new_service_0".equals(tag)) {
            return new ActivityAddNewServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWTYRE: {
          if ("layout/activity_add_new_tyre_0".equals(tag)) {
            return new ActivityAddNewTyreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_tyre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWVEHICLE: {
          if ("layout/activity_add_new_vehicle_0".equals(tag)) {
            return new ActivityAddNewVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAPERANDSUPPLIERMASTER: {
          if ("layout/activity_add_paper_and_supplier_master_0".equals(tag)) {
            return new ActivityAddPaperAndSupplierMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_paper_and_supplier_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERLIST: {
          if ("layout/activity_driver_list_0".equals(tag)) {
            return new ActivityDriverListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYISSUEDIEANDLIST: {
          if ("layout/activity_issue_die_and_list_0".equals(tag)) {
            return new ActivityIssueDieAndListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_issue_die_and_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERTYPESUPPLIERMAPPING: {
          if ("layout/activity_paper_type_supplier_mapping_0".equals(tag)) {
            return new ActivityPaperTypeSupplierMappingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_type_supplier_mapping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWDATARECYCLERVIEW: {
          if ("layout/activity_show_data_recycler_view_0".equals(tag)) {
            return new ActivityShowDataRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_data_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLELISTACTIVITIY: {
          if ("layout/activity_vehicle_list_activitiy_0".equals(tag)) {
            return new ActivityVehicleListActivitiyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_list_activitiy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEPASSING: {
          if ("layout/activity_vehicle_passing_0".equals(tag)) {
            return new ActivityVehiclePassingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_passing is invalid. Received: " + tag);
        }
        // Each expected tag is the layout file name with "layout/" in front and "_0" after it.
        // This holds for names outside the activity_ and row_ patterns too, such as add_new_puc.
        case  LAYOUT_ADDNEWPUC: {
          if ("layout/add_new_puc_0".equals(tag)) {
            return new AddNewPucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_puc is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUEDIEHISTORYLIST: {
          if ("layout/issue_die_history_list_0".equals(tag)) {
            return new IssueDieHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for issue_die_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWADDVEHICLEACTIVITY: {
          if ("layout/new_add_vehicle_activity_0".equals(tag)) {
            return new NewAddVehicleActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_add_vehicle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONDUCTORLIST: {
          if ("layout/row_conductor_list_0".equals(tag)) {
            return new RowConductorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_conductor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDIEMASTERLIST: {
          if ("layout/row_diemaster_list_0".equals(tag)) {
            return new RowDiemasterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_diemaster_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWINSUARNCELAYOUT: {
          if ("layout/row_insuarnce_layout_0".equals(tag)) {
            return new RowInsuarnceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_insuarnce_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPASSINGLAYOUT: {
          if ("layout/row_passing_layout_0".equals(tag)) {
            return new RowPassingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_passing_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTSELECTLAYOUT: {
          if ("layout/row_product_select_layout_0".equals(tag)) {
            return new RowProductSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_product_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPUCLISTLAYOUT: {
          if ("layout/row_puclist_layout_0".equals(tag)) {
            return new RowPuclistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_puclist_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICELAYOUT: {
          if ("layout/row_service_layout_0".equals(tag)) {
            return new RowServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVEHICLELIST: {
          if ("layout/row_vehicle_list_0".equals(tag)) {
            return new RowVehicleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vehicle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVEHICLELISTFORFUEL: {
          if ("layout/row_vehicle_list_for_fuel_0".equals(tag)) {
            return new RowVehicleListForFuelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vehicle_list_for_fuel is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVEHICLELISTFORPLANNINGMAINTENANCE: {
          if ("layout/row_vehicle_list_for_planning_maintenance_0".equals(tag)) {
            return new RowVehicleListForPlanningMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vehicle_list_for_planning_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVEHICLELOAN: {
          if ("layout/row_vehicle_loan_0".equals(tag)) {
            return new RowVehicleLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vehicle_loan is invalid. Received: " + tag);
        }
        // This is the last of the 30 cases. A constant registered above without a case here would
        // pass the > 0 check, match nothing in the switch and fall out to return null.
        case  LAYOUT_TYRELISTLAYOUT: {
          if ("layout/tyre_list_layout_0".equals(tag)) {
            return new TyreListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tyre_list_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, or for a registered index with no
    // case; no exception is thrown for those.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. For a registered layout, only the first view's tag is checked, and a null
   * tag throws RuntimeException; after these checks the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test also keeps the views[0] access below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, so an unknown id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/tyre_list_layout_0" gives R.layout.tyre_list_layout, while null or an unlisted string
   * such as "layout/tyre_list_layout_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also return null for a null key here. Returning early additionally keeps
    // InnerLayoutIdLookup from being initialized just for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // So the 30 map entries are built on the first call here, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null case is mapped to 0
    // before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable index to its name: 0 gives "_all", and 1 and 2 give the two activity
   * names. Any other index gives null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on each call, holding two freshly constructed mappers. The initial capacity
   * of 2 matches the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Nothing caches these instances, so each call to collectDependencies builds both mappers
    // again.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. As a static nested class, it is initialized only on the
   * first access to sKeys, which here comes from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * 4 is only an initial capacity hint; three entries are put below, at keys 0 through 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "RecyclerViewActivity");
      sKeys.put(2, "ShowDataRecyclerViewActivity");
    }
  }

  /**
   * Holder for the tag-to-resource-id table. It is read only by getLayoutId and built lazily on
   * that method's first non-null call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must equal the literal checked in the matching getDataBinder case. If the two
      // differ for a layout, getLayoutId and getDataBinder disagree about which tag belongs to it.
      sKeys.put("layout/activity_add_die_master_0", com.ant.jashpackaging.R.layout.activity_add_die_master);
      sKeys.put("layout/activity_add_new_conductor_0", com.ant.jashpackaging.R.layout.activity_add_new_conductor);
      sKeys.put("layout/activity_add_new_insurance_details_0", com.ant.jashpackaging.R.layout.activity_add_new_insurance_details);
      sKeys.put("layout/activity_add_new_loan_0", com.ant.jashpackaging.R.layout.activity_add_new_loan);
      sKeys.put("layout/activity_add_new_menu_facture_0", com.ant.jashpackaging.R.layout.activity_add_new_menu_facture);
      sKeys.put("layout/activity_add_new_service_0", com.ant.jashpackaging.R.layout.activity_add_new_service);
      sKeys.put("layout/activity_add_new_tyre_0", com.ant.jashpackaging.R.layout.activity_add_new_tyre);
      sKeys.put("layout/activity_add_new_vehicle_0", com.ant.jashpackaging.R.layout.activity_add_new_vehicle);
      sKeys.put("layout/activity_add_paper_and_supplier_master_0", com.ant.jashpackaging.R.layout.activity_add_paper_and_supplier_master);
      sKeys.put("layout/activity_driver_list_0", com.ant.jashpackaging.R.layout.activity_driver_list);
      sKeys.put("layout/activity_issue_die_and_list_0", com.ant.jashpackaging.R.layout.activity_issue_die_and_list);
      sKeys.put("layout/activity_paper_type_supplier_mapping_0", com.ant.jashpackaging.R.layout.activity_paper_type_supplier_mapping);
      sKeys.put("layout/activity_show_data_recycler_view_0", com.ant.jashpackaging.R.layout.activity_show_data_recycler_view);
      sKeys.put("layout/activity_vehicle_list_activitiy_0", com.ant.jashpackaging.R.layout.activity_vehicle_list_activitiy);
      sKeys.put("layout/activity_vehicle_passing_0", com.ant.jashpackaging.R.layout.activity_vehicle_passing);
      sKeys.put("layout/add_new_puc_0", com.ant.jashpackaging.R.layout.add_new_puc);
      sKeys.put("layout/issue_die_history_list_0", com.ant.jashpackaging.R.layout.issue_die_history_list);
      sKeys.put("layout/new_add_vehicle_activity_0", com.ant.jashpackaging.R.layout.new_add_vehicle_activity);
      sKeys.put("layout/row_conductor_list_0", com.ant.jashpackaging.R.layout.row_conductor_list);
      sKeys.put("layout/row_diemaster_list_0", com.ant.jashpackaging.R.layout.row_diemaster_list);
      sKeys.put("layout/row_insuarnce_layout_0", com.ant.jashpackaging.R.layout.row_insuarnce_layout);
      sKeys.put("layout/row_passing_layout_0", com.ant.jashpackaging.R.layout.row_passing_layout);
      sKeys.put("layout/row_product_select_layout_0", com.ant.jashpackaging.R.layout.row_product_select_layout);
      sKeys.put("layout/row_puclist_layout_0", com.ant.jashpackaging.R.layout.row_puclist_layout);
      sKeys.put("layout/row_service_layout_0", com.ant.jashpackaging.R.layout.row_service_layout);
      sKeys.put("layout/row_vehicle_list_0", com.ant.jashpackaging.R.layout.row_vehicle_list);
      sKeys.put("layout/row_vehicle_list_for_fuel_0", com.ant.jashpackaging.R.layout.row_vehicle_list_for_fuel);
      sKeys.put("layout/row_vehicle_list_for_planning_maintenance_0", com.ant.jashpackaging.R.layout.row_vehicle_list_for_planning_maintenance);
      sKeys.put("layout/row_vehicle_loan_0", com.ant.jashpackaging.R.layout.row_vehicle_loan);
      sKeys.put("layout/tyre_list_layout_0", com.ant.jashpackaging.R.layout.tyre_list_layout);
    }
  }
}

/*
 * Callback that hands an order-plan row to whichever listener performs the edit.
 */
package com.ant.jashpackaging.listner;

import com.ant.jashpackaging.model.OrderPlanListModel;

public interface EditDataListner {

    void onEditItem(OrderPlanListModel.DataList data);
}

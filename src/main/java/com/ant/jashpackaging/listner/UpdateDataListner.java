/*
 * Callback reporting whether an update succeeded; also holds a constant false flag.
 */
package com.ant.jashpackaging.listner;

public interface UpdateDataListner {

    boolean isFalse = false;
    void onUpdateItem(boolean isUpdated);
}

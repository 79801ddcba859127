/*
 * Callback reporting whether a delete succeeded; also holds a constant false flag.
 */
package com.ant.jashpackaging.listner;

public interface DeleteDataListner {

    /**
     * Interface fields are implicitly public static final, so this is a shared constant that is
     * always false.
     */
    boolean isFalse = false;
    void onDeleteItem(boolean isDeleted);
}

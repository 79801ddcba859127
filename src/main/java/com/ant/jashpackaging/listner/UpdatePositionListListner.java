/*
 * Callback passing an updated list position, as an int, to its listener.
 */
package com.ant.jashpackaging.listner;

public interface UpdatePositionListListner {

    void onUpdatePosition(int i);
}

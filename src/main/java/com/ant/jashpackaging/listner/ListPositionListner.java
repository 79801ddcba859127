/*
 * Callback passing an updated list position, as text, to its listener.
 */
package com.ant.jashpackaging.listner;

public interface ListPositionListner {

    void onUpdatePosition(String s);
}

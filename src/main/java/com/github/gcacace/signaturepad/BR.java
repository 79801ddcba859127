/*
 * Declares three int constants numbered zero to two, starting with _all.
 */
package com.github.gcacace.signaturepad;

public class BR {
    public static final int _all = 0;
    public static final int RecyclerViewActivity = 1;
    public static final int ShowDataRecyclerViewActivity = 2;
}

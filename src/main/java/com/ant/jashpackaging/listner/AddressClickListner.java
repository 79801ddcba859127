/*
 * Callback contract that passes a chosen address id back to its listener.
 */
package com.ant.jashpackaging.listner;

public interface AddressClickListner {

    void onClick(String addressId);
}

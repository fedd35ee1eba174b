/*
 * Envelope whose payload is a single Address.
 */
package com.callezo.umeke.bean.address;

public class AddressRepo {

    public Address  object;
    public String  message;
    public Integer code;
}

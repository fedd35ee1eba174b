/*
 * Envelope with an Integer total beside a list of Address rows; nothing ties total to the list
 * size.
 */
package com.callezo.umeke.bean.address;

import java.util.List;

public class AddressListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Address> rows;
}

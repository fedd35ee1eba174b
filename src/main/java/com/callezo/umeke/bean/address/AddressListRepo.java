package com.callezo.umeke.bean.address;

import java.util.List;

public class AddressListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null, and a for-each over null throws NullPointerException.
     */
    public List<Address> rows;
}

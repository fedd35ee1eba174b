package com.callezo.umeke.bean.address;

public class AddressRepo {

    /**
     * One Address, in contrast to the rows list of AddressListRepo.
     */
    public Address  object;
    public String  message;
    public Integer code;
}

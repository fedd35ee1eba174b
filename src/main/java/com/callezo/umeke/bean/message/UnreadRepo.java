package com.callezo.umeke.bean.message;

public class UnreadRepo {

    public String message;
    public Integer code;
    /**
     * Integer object may be null; unboxing it into an int then throws.
     */
    public Integer object;
}

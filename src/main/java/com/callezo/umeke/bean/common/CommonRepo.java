package com.callezo.umeke.bean.common;

public class CommonRepo {

    /**
     * A single Common; null until assigned.
     */
    public Common object;
    public String  message;
    public Integer code;
}

package com.callezo.umeke.bean;

public class LongRepo {
    public Integer code;
    public String message;
    /**
     * Boxed Long; unboxing it into a long throws when it is null.
     */
    public Long object;
}

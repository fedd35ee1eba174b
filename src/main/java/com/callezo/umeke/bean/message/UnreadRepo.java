package com.callezo.umeke.bean.message;

/**
 * Envelope whose payload is a single Integer rather than an object.
 */
public class UnreadRepo {

    public String message;
    public Integer code;
    public Integer object;
}

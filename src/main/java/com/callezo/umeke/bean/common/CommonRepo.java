/*
 * Envelope whose payload is a single Common.
 */
package com.callezo.umeke.bean.common;

public class CommonRepo {

    public Common object;
    public String  message;
    public Integer code;
}

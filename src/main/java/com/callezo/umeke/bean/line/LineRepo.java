package com.callezo.umeke.bean.line;

/**
 * Envelope whose payload is a single Line.
 */
public class LineRepo {

    public String  message;
    public Integer code;
    public Line object;
}

package com.callezo.umeke.bean.line;

public class LineRepo {

    public String  message;
    public Integer code;
    /**
     * A single Line, not a list; null until assigned.
     */
    public Line object;
}

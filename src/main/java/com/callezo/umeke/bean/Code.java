package com.callezo.umeke.bean;

public class Code {

    /**
     * All three are Strings that stay null until assigned.
     */
    public String va;
    public String cn;
    public String en;
}

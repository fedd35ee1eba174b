package com.callezo.umeke.bean.company;

public class CompanyRepo {

    /**
     * A single Company, not a list; null until assigned.
     */
    public Company  object;
    public String  message;
    public Integer code;
}

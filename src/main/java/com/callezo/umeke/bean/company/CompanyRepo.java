package com.callezo.umeke.bean.company;

/**
 * Envelope whose payload is a single Company.
 */
public class CompanyRepo {

    public Company  object;
    public String  message;
    public Integer code;
}

package com.callezo.umeke.bean.address;

public class Address {

    public String       usnm;
    public Long         reid;
    public String       ares;
    public String       arnm;
    public Integer      arno;
    /**
     * Boolean ardf has three states: null, true or false.
     */
    public Boolean      ardf;
    public String       adnm;
    public String       zipn;
    public String       ustl;
}

/*
 * Record of nullable public fields, used as the item type of both address envelopes.
 */
package com.callezo.umeke.bean.address;

public class Address {

    public String       usnm;
    public Long         reid;
    public String       ares;
    public String       arnm;
    public Integer      arno;
    /**
     * Boolean, so it has three states: true, false or null.
     */
    public Boolean      ardf;
    public String       adnm;
    public String       zipn;
    public String       ustl;
}

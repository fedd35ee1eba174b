/*
 * Flat record of nullable public fields, used as the item of OrderListRepo and the payload of
 * OrderRepo.
 */
package com.callezo.umeke.bean.order;

public class Order {

    public Integer anum;
    public Integer pnum;
    public Integer oste;
    public String  utel;
    public String  dest;
    public Integer onum;
    public String  denm;
    public String  them;
    public String  mail;
    public String  mark;
    public Integer snum;
    public String  stnm;
    public String  exnm;
    /**
     * mnum is the only Double here, so check it for null before arithmetic.
     */
    public Double  mnum;
    public Integer cnum;
    /**
     * otim (Long) and otme (String) are separate fields, as are stim and stme, and nothing in the
     * class keeps either pair consistent.
     */
    public Long    otim;
    public String  otme;
    public Long    reid;
    public String  item;
    public String  ornm;
    public Integer xnum;
    public Integer star;
    public Integer plan;
    public Long    usid;
    public String  spnm;
    public Integer expr;
    public Integer sflg;
    public Integer spet;
    public String  itnm;
    public Integer dnum;
    public String  stme;
    public Long    stim;
    public String  thnm;
    public String  plnm;
}

/*
 * Flat record of public String and Integer fields, grouped by blank lines and with no identifier
 * field of its own. It is the payload of CompanyRepo.
 */
package com.callezo.umeke.bean.company;

public class Company {

    public String conm;
    public String lice;
    public String pern;
    public String ctel;
    public String cfax;
    public String addr;

    public String logo;
    public String scnm;
    public String mark;
    /**
     * The Integer fields in this class (scal, area, buss, chck) stay null until set.
     */
    public Integer scal;
    public String cimg;

    public Integer area;
    public String arnm;
    public String bunm;
    public Integer buss;

    public String cpho;
    public String cmob;
    public String mail;
    public String lega;
    public String home;
    public String card;
    public Integer chck;
    public String datm;

    public String limg;
}

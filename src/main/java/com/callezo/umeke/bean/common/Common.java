/*
 * Flat record of nullable public fields, used as the item of CommonListRepo and the payload of
 * CommonRepo.
 */
package com.callezo.umeke.bean.common;

public class Common {

    public Long     reid;
    public String   gunm;
    public Integer  guct;
    public Integer  arno;
    public String   cynm;
    public String   ctnm;
    public String   ftnm;
    public String   genm;
    /**
     * gend and genm are set separately, and the class does no cross-check between them or between
     * arno and arnm.
     */
    public Integer  gend;
    public String   ltnm;
    public String   gtel;
    public String   guma;
    public Integer  cape;
    public String   gucy;
    public String   ares;
    public String   canm;
    public String   cano;
    public String   arnm;
}

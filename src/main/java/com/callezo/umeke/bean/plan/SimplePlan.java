/*
 * Plan record that shares reid, dmid, orid, trid, taid, thik, tite, cste and cost with DetailPlan.
 * It adds usid and six String fields and holds two lists of static nested beans; it is the payload
 * of SimplePlanRepo.
 */
package com.callezo.umeke.bean.plan;

import java.util.List;

public class SimplePlan {

    public long reid;
    public long dmid;
    public long orid;
    public long usid;
    public long trid;
    public long taid;
    public String thik;
    public String tite;
    /**
     * Primitive int and double, so unset values read as 0.
     */
    public int cste;
    public double cost;
    public String demk;
    public String desy;
    public String desg;
    public String dest;
    public String detc;
    public String defs;
    public List<AtsiBean> atsi;
    public List<AtsmBean> atsm;

    public static class AtsiBean {

        public String xemk;
        public String xeie;
        public String xete;
    }

    public static class AtsmBean {

        /**
         * One declaration that creates two String fields, itar and itsy.
         */
        public String itar, itsy;
        public String ittc;
        public String ittp;
    }
}

/*
 * Plan record built from primitive scalars plus two lists of static nested beans; it is the
 * payload of DetailPlanRepo. Unlike most records here, its numeric and flag fields are primitives,
 * so an unset value reads as 0 or false rather than null.
 */
package com.callezo.umeke.bean.plan;

import java.util.List;

public class DetailPlan {

    /**
     * Primitive long that defaults to 0, so zero and unset cannot be told apart.
     */
    public long reid;
    public long dmid;
    public long orid;
    public long trid;
    public long taid;
    public String thik;
    public String tite;
    public int cste;
    public double cost;
    public double alco;
    /**
     * Both lists default to null.
     */
    public List<AtxiBean> atxi;
    public List<AtxmBean> atxm;

    /**
     * Has the same three String fields as SimplePlan.AtsiBean but is a separate type, so
     * converting between them means copying each field.
     */
    public static class AtxiBean {

        public String xemk;
        public String xeie;
        public String xete;
    }

    public static class AtxmBean {

        public String sowf;
        public String trsp;
        public String shna;
        public String sswf;
        public String eamk;
        /**
         * trco is the only double in AtxmBean. trbt, trdi and trlu are primitive booleans that
         * default to false, so false and unset look alike.
         */
        public double trco;
        public String stmk;
        public String bsar;
        public String sist;
        public boolean trbt;
        public String boar;
        public String shmk;
        public String shco;
        public String star;
        public String bush;
        public String stma;
        public String shst;
        public String shle;
        public String socy;
        public String fsar;
        public String stts;
        public boolean trdi;
        public String shro;
        public String shot;
        public String trah;
        public String trst;
        public String foar;
        public String sscy;
        public String aina;
        public boolean trlu;
        public String tsar;
        public String spmk;
        public String trot;
        public String buos;
        public String flsh;
        public String flts;
        public String buss;
        public String toar;
        public String flst;
        public String trle;
        /**
         * List of Strings that stays null until assigned.
         */
        public List<String> itis;

    }
}

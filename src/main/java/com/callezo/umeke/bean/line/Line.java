/*
 * Record with nullable scalar fields plus two lists of inner-class items, ItemBean and ImgsBean.
 * It is the item type of LineListRepo and the payload of LineRepo.
 */
package com.callezo.umeke.bean.line;

import java.util.List;

public class Line {

    public Long reid;
    public Long usid;
    public String camg;
    public String dest;
    public String denm;
    public String them;
    public String thik;
    public String thea;
    public String tite;
    /**
     * Double that may be null, so unboxing it for arithmetic throws NullPointerException when it
     * is absent.
     */
    public Double cost;
    public Integer star;
    public String stnm;
    public String shop;
    public String mark;
    public String tafc;
    public String stay;
    public String food;
    public String spot;
    public Long taid;
    public String tanm;
    public String taim;
    public String demk;
    public String conm;
    public Integer cose;
    /**
     * Both lists stay null until assigned.
     */
    public List<ItemBean> item;
    public List<ImgsBean> imgs;

    /**
     * Non-static inner class, so Java code needs an enclosing Line to create each ItemBean.
     */
    public class ItemBean {

        public Long    itid;
        public Integer itno;

        public String addr;
        /**
         * Shadows Line.stay inside ItemBean; use Line.this.stay to reach the outer field.
         */
        public String stay;
        public String tfic;
        public String trip;


    }

    public class ImgsBean {

        public Long    imid;
        /**
         * tite and mark shadow the Line fields of the same names inside ImgsBean.
         */
        public String  tite;
        public String  mark;
        public Integer imno;
        public String  iurl;

    }

}

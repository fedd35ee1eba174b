/*
 * Envelope with a single Order, a total and two lists: rows of RowBean and list of ListBean.
 */
package com.callezo.umeke.bean.order;

import java.util.List;

public class OrderRepo {

    public Integer total;
    public String message;
    public Integer code;
    public Order object;
    public List<RowBean> rows;
    public List<ListBean> list;

    /**
     * Non-static inner class, so Java code needs an OrderRepo instance to create one, as repo.new
     * ListBean().
     */
    public class ListBean {

        public Long guid;
        public String gunm;
    }

    public class RowBean {

        /**
         * cost is the one field that this RowBean has and MessageRepo.RowBean lacks.
         */
        public Double cost;
        public Long taid;
        public String timg;
        public String tanm;
        public String thik;
        public String tite;
        public Long reid;
        public Long trid;
        public String trnm;
        public String cste;
        public Long dmid;
    }

}

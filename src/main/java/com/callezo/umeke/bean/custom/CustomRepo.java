/*
 * Envelope carrying a single Custom, a total and a list of RowBean rows side by side.
 */
package com.callezo.umeke.bean.custom;

import java.util.List;

public class CustomRepo {

    public Custom  object;
    public String  message;
    public Integer code;
    public Integer total;
    public List<RowBean> rows;

    /**
     * Non-static inner class: each RowBean holds a reference to an enclosing CustomRepo and, in
     * Java code, is created through one, as outer.new RowBean().
     */
    public class RowBean
    {

        public String   camg;
        public Long taid;
        public String   tite;
        public String   thik;
        public Long reid;
        public Long usid;
    }
}

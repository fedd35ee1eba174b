/*
 * Envelope carrying a list of Order rows and a total, with an ObjectBean of six Integer fields
 * beside them.
 */
package com.callezo.umeke.bean.order;

import java.util.List;

public class OrderListRepo {

    public Integer total;
    public String message;
    public Integer code;
    public ObjectBean object;
    public List<Order> rows;

    /**
     * Static nested. Its six Integers are independent of rows and total, and nothing here
     * recomputes them.
     */
    public static class ObjectBean {

        public Integer anum;
        public Integer wnum;
        public Integer fnum;
        public Integer pnum;
        public Integer onum;
        public Integer cnum;
    }
}

/*
 * Two-level tree in which a Help entry holds a list of ChildBean children, and no child has a
 * child list of its own.
 */
package com.callezo.umeke.bean.help;

import java.util.List;

public class Help {

    public Long reid;
    public String  cnnm;
    public Integer upid;
    public Integer leve;
    public Integer ordr;
    public List<ChildBean> child;

    public static class ChildBean {

        public Long reid;
        public String  cnnm;
        public Integer leve;
        public Integer ordr;
        /**
         * This upid is a Long while Help.upid is an Integer, and Integer.equals(Long) is always
         * false, so compare the numeric values and not the boxed objects.
         */
        public Long upid;
    }
}

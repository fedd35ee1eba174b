package com.callezo.umeke.bean.common;

import java.util.List;

public class CommonListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null; total is kept apart from its size.
     */
    public List<Common> rows;
}

package com.callezo.umeke.bean.custom;

import java.util.List;

public class CustomListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null; total is independent of its size.
     */
    public List<Custom> rows;
}

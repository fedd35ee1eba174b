package com.callezo.umeke.bean.custom;

import java.util.List;

/**
 * Envelope with an Integer total beside a list of Custom rows.
 */
public class CustomListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Custom> rows;
}

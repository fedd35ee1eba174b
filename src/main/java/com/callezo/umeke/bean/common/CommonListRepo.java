/*
 * Envelope with an Integer total beside a list of Common rows.
 */
package com.callezo.umeke.bean.common;

import java.util.List;

public class CommonListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Common> rows;
}

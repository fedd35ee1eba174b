package com.callezo.umeke.bean.line;

import java.util.List;

/**
 * Envelope with an Integer total beside a list of Line rows.
 */
public class LineListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Line> rows;
}

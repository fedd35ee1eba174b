package com.callezo.umeke.bean.line;

import java.util.List;

public class LineListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null; total does not track its size.
     */
    public List<Line> rows;
}

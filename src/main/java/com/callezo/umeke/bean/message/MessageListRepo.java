package com.callezo.umeke.bean.message;

import java.util.List;

public class MessageListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null; total is kept separately.
     */
    public List<Message> rows;
}

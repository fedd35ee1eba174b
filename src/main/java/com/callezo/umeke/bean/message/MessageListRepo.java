package com.callezo.umeke.bean.message;

import java.util.List;

/**
 * Envelope with an Integer total beside a list of Message rows.
 */
public class MessageListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Message> rows;
}

package com.callezo.umeke.bean.message;

public class Message {

    public Long     reid;
    public Integer  cata;
    public String   text;
    public String   ctme;
    /**
     * read is an Integer, not a Boolean, and may be null.
     */
    public Integer  read;
    public String   tite;
}

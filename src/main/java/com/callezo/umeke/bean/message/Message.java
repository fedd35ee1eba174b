/*
 * Record used as the item of MessageListRepo and the payload of MessageRepo; its read field is a
 * nullable Integer, not a boolean.
 */
package com.callezo.umeke.bean.message;

public class Message {

    public Long     reid;
    public Integer  cata;
    public String   text;
    public String   ctme;
    public Integer  read;
    public String   tite;
}

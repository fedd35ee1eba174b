/*
 * Envelope holding one Message and a list of RowBean rows. Its RowBean fields match
 * OrderRepo.RowBean by name and type, except that this one has no cost.
 */
package com.callezo.umeke.bean.message;

import java.util.List;

public class MessageRepo {

    public String message;
    public Integer code;
    public Message object;
    public List<RowBean> rows;

    /**
     * Non-static inner class. The two RowBean types are distinct, so moving values between them
     * means copying each field.
     */
    public class RowBean {

        public Long taid;
        public String timg;
        public String tanm;
        public String thik;
        public String tite;
        public Long reid;
        public Long trid;
        public String trnm;
        public String cste;
        public Long dmid;
    }


}

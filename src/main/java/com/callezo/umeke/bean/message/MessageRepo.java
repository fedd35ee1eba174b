package com.callezo.umeke.bean.message;

import java.util.List;

public class MessageRepo {

    public String message;
    public Integer code;
    public Message object;
    public List<RowBean> rows;

    /**
     * Inner, not static: creating a RowBean with new needs a MessageRepo.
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
        /**
         * cste is a String here but an int in DetailPlan.
         */
        public String cste;
        public Long dmid;
    }


}

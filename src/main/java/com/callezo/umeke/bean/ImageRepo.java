/*
 * Envelope whose payload is a list of ObjectBean records. Each record is a set of nullable boxed
 * and String fields with no behaviour.
 */
package com.callezo.umeke.bean;

import java.util.List;

/**
 * 描述：文件
 */

public class ImageRepo {

    public String message;
    public Integer code;
    /**
     * Null, not empty, until assigned, so check it before iterating.
     */
    public List<ObjectBean> object;

    public static class ObjectBean {

        public Long startTime;
        public Long updateTime;
        public String imageMark;
        /**
         * The Boolean fields here may be null, so unboxing them in a condition can throw
         * NullPointerException.
         */
        public Boolean delState;
        public Long overTime;
        public String createUser;
        public Integer imageCata;
        public Long refrenceId;
        public Long createTime;
        public String imageAddress;
        public Boolean imageDisplay;
    }
}

package com.callezo.umeke.bean.plan;

public class SimplePlanRepo {

    public Integer code;
    public String message;
    /**
     * A single SimplePlan; null until assigned.
     */
    public SimplePlan object;

}

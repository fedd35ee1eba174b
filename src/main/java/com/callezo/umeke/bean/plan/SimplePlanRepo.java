package com.callezo.umeke.bean.plan;

/**
 * Envelope whose payload is a single SimplePlan.
 */
public class SimplePlanRepo {

    public Integer code;
    public String message;
    public SimplePlan object;

}

package com.callezo.umeke.bean.plan;

/**
 * Envelope whose payload is a single DetailPlan.
 */
public class DetailPlanRepo {

    public Integer code;
    public String message;
    public DetailPlan object;

}

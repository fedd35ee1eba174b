package com.callezo.umeke.bean.plan;

public class DetailPlanRepo {

    public Integer code;
    public String message;
    /**
     * A single DetailPlan; null until assigned.
     */
    public DetailPlan object;

}

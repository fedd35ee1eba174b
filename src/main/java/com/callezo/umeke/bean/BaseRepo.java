package com.callezo.umeke.bean;

/**
 * 描述：简化通用的返回参数
 */

public class BaseRepo {
    /**
     * Boxed, so it may be null; compare with equals, since == on two Integers checks identity.
     */
    public Integer code;
    public String message;
    /**
     * Typed as Object, so readers must cast it, and it may be null.
     */
    public Object object;
}

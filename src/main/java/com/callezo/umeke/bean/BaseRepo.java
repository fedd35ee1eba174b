/*
 * Generic envelope holding an Integer code, a String message and an untyped Object payload that
 * callers must cast.
 */
package com.callezo.umeke.bean;

/**
 * 描述：简化通用的返回参数
 */

public class BaseRepo {
    public Integer code;
    public String message;
    public Object object;
}

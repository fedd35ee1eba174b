/*
 * Envelope variant whose payload is a single Long rather than an untyped Object.
 */
package com.callezo.umeke.bean;

public class LongRepo {
    public Integer code;
    public String message;
    public Long object;
}

/*
 * Plain holder of three public String fields, each null until assigned.
 */
package com.callezo.umeke.bean;

public class Code {

    public String va;
    public String cn;
    public String en;
}

/*
 * Record of public nullable fields, used as the item of both article envelopes.
 */
package com.callezo.umeke.bean.article;

public class Article {

    public Long      reid;
    public Long      caid;
    public String   tite;
    public String   text;
    public String   mimg;
    public String   ctme;
    public String   auth;
    /**
     * hits and pase are boxed, so they are null unless set and unbox with a NullPointerException
     * when absent.
     */
    public Integer   hits;
    public Integer pase;
    public String   exce;
    public String   sour;
    public String   utme;
    /**
     * Three Boolean flags, each of which may be null.
     */
    public Boolean  dige;
    public Boolean  focu;
    public Boolean  ligh;
}

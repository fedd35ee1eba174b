/*
 * Single-Article envelope that also carries a total, set apart from the payload.
 */
package com.callezo.umeke.bean.article;

public class ArticleRepo {

    public Article object;
    public String  message;
    public Integer code;
    public Integer total;
}

/*
 * Envelope with an Integer total beside a list of Article rows.
 */
package com.callezo.umeke.bean.article;

import java.util.List;

public class ArticleListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    public List<Article> rows;

}

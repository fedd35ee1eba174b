package com.callezo.umeke.bean.article;

import java.util.List;

public class ArticleListRepo {

    public Integer total;
    public String  message;
    public Integer code;
    /**
     * rows may be null; total is a separate field, not derived from rows.size().
     */
    public List<Article> rows;

}

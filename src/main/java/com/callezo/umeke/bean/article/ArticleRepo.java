package com.callezo.umeke.bean.article;

public class ArticleRepo {

    public Article object;
    public String  message;
    public Integer code;
    /**
     * Carries total beside a single object, unlike AddressRepo and CompanyRepo.
     */
    public Integer total;
}

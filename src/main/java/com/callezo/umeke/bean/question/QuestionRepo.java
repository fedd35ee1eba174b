/*
 * Response for one question in the object field, plus a page of its answers in rows.
 */
package com.callezo.umeke.bean.question;

import java.util.List;

public class QuestionRepo {

    public String message;
    public List<Answer> rows;
    public Integer code;
    public Integer total;
    public Question object;

}

/*
 * Response wrapper for a paged list of questions, with status code, message and total.
 */
package com.callezo.umeke.bean.question;

import java.util.List;

public class QuestionListRepo {

    public String message;
    public List<Question> rows;
    public Integer code;
    public Integer total;

}

package com.callezo.umeke.bean.question;

import java.util.List;

/**
 * Question rows plus code and total; nothing here ties total to rows.size().
 */
public class QuestionListRepo {

    public String message;
    public List<Question> rows;
    public Integer code;
    public Integer total;

}

package com.callezo.umeke.bean.question;

public class Answer {

    public String head; // string 用户头像
    public String nknm; // string 用户昵称
    public String utme; // 回答时间
    public Long ctim; // 回答时间
    public String ctme; // 回答时间
    public Long utim; // 更新时间
    public Long quid; // 提问编号
    public Long reid; // 回答编号
    public String text; // 回答内容
    public Integer pnum; // 点赞数
    public Integer snum; // 感谢数
    public String opid; // 回复编号
    public Integer upid; // 更新人编号
    public Integer sour; // 来源
    public Long usid; // 用户编号

}

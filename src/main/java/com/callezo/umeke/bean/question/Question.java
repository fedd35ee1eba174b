package com.callezo.umeke.bean.question;

public class Question {

    public String head; // string 用户头像
    public String text; // string 提问文本
    public String nknm; // string 昵称
    public Integer anum; //  answer 回答数

    public String dest; // string 目的地
    public String lanm; // string 语种名称
    public Long ctim; // 创建时间
    public String ctme; // 创建时间
    public String labe; // 标签
    public String denm; // 目的地名称
    public Long reid; // 回答编号
    public Integer sour; // 来源
    public Long usid; // 用户编号
}

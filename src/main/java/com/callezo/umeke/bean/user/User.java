package com.callezo.umeke.bean.user;

public class User {

    public String head; // string 将表中名字改为实际头像URL
    public Integer cape;// int 粉丝数
    public Long usid; // long 表中编号
    public String canm;
    public String upho; // string 用户表中手机号
    public Integer auth; // 用户表中认证
    public String cimg; // string 表中名字改为实际背景图片
    public String usnm; // string 用户表中姓名
    public String utel;
    public String mail; // string 用户表中邮箱
    public String cano; // 用户表中证件号码
    public String addr; // string 用户表中详细地址
    public Integer area; // 地区
    public String arnm; // 地区名称
    public String cpho; // 手机号
    public String utim; // 用户表中修改时间
    public String utro; // 招来来源
    public String genm; // 性别名称
    public String nknm; // 昵称名称
    public String ctim; // 创建时间
    public String ubir; // 生日
    public Integer gend; // 性别
    public String ujob; // 工作
}

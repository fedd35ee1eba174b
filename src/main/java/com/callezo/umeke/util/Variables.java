package com.callezo.umeke.util;

import com.callezo.umeke.bean.user.User;

/**
 * Process-wide static state; user and taid stay null until assigned.
 */
public class Variables {

    //微信支付标记
    public static boolean wxpayFlag = false;

    public static  User user;

    public static  Long  taid;

}

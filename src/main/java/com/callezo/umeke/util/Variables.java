/*
 * Holds mutable static state shared app-wide: a payment flag, a User and taid.
 */
package com.callezo.umeke.util;

import com.callezo.umeke.bean.user.User;

public class Variables {

    //微信支付标记
    public static boolean wxpayFlag = false;

    public static  User user;

    public static  Long  taid;

}

/*
 * Response wrapper carrying one user, with status code and message.
 */
package com.callezo.umeke.bean.user;

public class UserRepo {

    public String message;
    public Integer code;
    public User object;

}

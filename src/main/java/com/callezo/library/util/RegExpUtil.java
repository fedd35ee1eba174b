/*
 * Checks formats and accepts null as invalid. A phone is 11 digits starting with 1 then a digit
 * from 3 to 9. An email has word, dot, plus or dash characters, an @, and at least one dotted
 * domain part.
 */
package com.callezo.library.util;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱格式校验
 */
public class RegExpUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

}

/*
 * Checks a phone number only loosely: null, blank or all-zero strings are rejected, and anything
 * else, letters included, counts as valid.
 */
package com.yw.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPhoneUtils
{

    /**
     * 判断电话号码是否有效
     *
     * @param phone
     * @return
     */
    public static boolean isValidPhone(String phone)
    {
        if (phone == null || phone.trim().length() == 0)
        {
            return false;
        } else
        {
            // [0]* must match the whole string, so "000" and "" fail here, but " 000" or "0a"
            // pass.
            Pattern pattern = Pattern.compile("[0]*");
            Matcher allZeros = pattern.matcher(phone);
            if (allZeros.matches())
            {
                return false;
            } else
            {
                return true;
            }
        }
    }

}

/*
 * Turns a string into a list of uppercase, toneless pinyin syllables, one per character, using
 * pinyin4j. Characters with no reading, and letters after the first character, map to "#". The
 * list length therefore equals the string length, or is one for empty input. The isHanZi,
 * isEnglish and isNumeric helpers each test a single char with a regex.
 */
package com.yw.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CPinyinUtils {

    public static List<String> getPinyin(String str) {
        List<String> ret_list = new ArrayList<>();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (TextUtils.isEmpty(str)) {
            // Null or empty input gives ["#"] rather than an empty list.
            ret_list.add("#");
            return ret_list;
        }
        char[] ch_list = str.toCharArray();
        if (ch_list.length == 0) {
            ret_list.add("#");
            return ret_list;
        }
        for (int n = 0; n < ch_list.length; n++) {
            char ch = ch_list[n];
            if (Character.isWhitespace(ch)) {
                ret_list.add("#");
            } else if (isHanZi(ch)) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    // Only the first reading is kept for a character that has several; for example
                    // "张三" gives ["ZHANG", "SAN"].
                    ret_list.add(pinyin[0]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    ret_list.add("#");
                    e.printStackTrace();
                }
            } else if (n == 0 && isEnglish(ch)) {
                ret_list.add(String.valueOf(ch).toUpperCase(Locale.ENGLISH));
            } else {
                ret_list.add("#");
            }
        }
        return ret_list;
    }

    public static boolean isHanZi(char c) {
        // The range U+4E00 to U+9FA5 covers the common CJK unified ideographs; anything outside it
        // falls through to the later branches.
        String regex = "[\\u4e00-\\u9fa5]+";
        return String.valueOf(c).matches(regex);
    }

    public static boolean isEnglish(char c) {
        // On a one-char string this is true only for an ASCII letter.
        String regex = "^[a-zA-Z]*";
        return String.valueOf(c).matches(regex);
    }

    public static boolean isNumeric(char c) {
        String regex = "[0-9]*";
        return String.valueOf(c).matches(regex);
    }
}

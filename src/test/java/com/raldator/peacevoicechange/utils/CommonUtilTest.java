/*
 * Runs CommonUtil's date, Chinese numeral and user id helpers under Robolectric and pins each
 * result to an exact expected string.
 */
package com.raldator.peacevoicechange.utils;

import static org.junit.Assert.*;
import com.raldator.zh.bafenyilib.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    @Test
    public void datesAreTrimmedPaddedAndCompared() {
        // transDate strips the leading zeros from month and day but keeps the dashes; getDate pads
        // them back to two digits and joins the parts with dots.
        assertEquals("2023-1-3", CommonUtil.transDate("2023-01-03"));
        assertEquals("2022.03.05", CommonUtil.getDate(2022, 3, 5));
        assertEquals("2022.11.23", CommonUtil.getDate(2022, 11, 23));
        assertEquals("小于", CommonUtil.isDateOneBiggerDate("2022.11.23", "2022.11.24"));
        assertEquals("大于", CommonUtil.isDateOneBiggerDate("2023.01.01", "2022.12.31"));
        // Month 13 of 2022 compares equal to January 2023, so an out-of-range month carries into
        // the year instead of failing.
        assertEquals("等于", CommonUtil.isDateOneBiggerDate("2022.13.01", "2023.01.01"));
    }

    @Test(expected = NumberFormatException.class)
    public void transDateRejectsWordMonth() {
        CommonUtil.transDate("2023-Jan-3");
    }

    @Test
    public void numbersBecomeChineseDays() {
        String digits = "一二三四五六七八九十";
        for (int i = 1; i <= 10; i++) assertEquals(digits.substring(i - 1, i), CommonUtil.transformNumber(i));
        assertEquals("", CommonUtil.transformNumber(11));
        // Days 5 and 10 take the 初 prefix, 13, 20 and 30 come back as plain numerals, and 23 is
        // written with 廿.
        assertEquals("初五", CommonUtil.transformTime(5));
        assertEquals("初十", CommonUtil.transformTime(10));
        assertEquals("十三", CommonUtil.transformTime(13));
        assertEquals("二十", CommonUtil.transformTime(20));
        assertEquals("廿三", CommonUtil.transformTime(23));
        assertEquals("三十", CommonUtil.transformTime(30));
    }

    @Test
    public void userGameIdIsMadeOnceAndKept() {
        String id = CommonUtil.getUserGameId();
        assertTrue(id.matches("user\\d{1,4}a\\d{1,3}\\d\\.\\d+E\\d+"));
        assertEquals(id, CommonUtil.getUserGameId());
        assertEquals(id, PreferenceUtil.getString("userGameId", ""));
        assertTrue(CommonUtil.isShowAd());
    }
}

/*
 * Static helpers for toasts, date strings, Chinese numerals, ad visibility, a persisted user id
 * and loading remote parameters. Most methods are pure conversions. Only getUserGameId and
 * initDaHangHaiParams read or write stored preferences, and only the latter makes network
 * requests.
 */
package com.raldator.peacevoicechange.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 公共方法
 */
public class CommonUtil {

    /**
     * Gets the update flag from initDaHangHaiParams once the parameters are fetched.
     */
    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * 提示toast
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * 字符串日期转换
     *
     * @param date 2023-1-3
     */
    public static String transDate(String date) {
        // Parsing month and day as ints strips leading zeros, so "2023-01-03" gives "2023-1-3";
        // the year passes through unchanged. Fewer than three parts, or a non-numeric month or
        // day, makes it throw.
        String[] split = date.split("-");
        String year = split[0];
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        return year + "-" + month + "-" + day;
    }

    /**
     * 拼接时间
     *
     * @return 2022.11.11
     */
    public static String getDate(int year, int month, int day) {
        String monthText = String.valueOf(month);
        String dayText = String.valueOf(day);
        // Pads a month or day below 10 with a zero, so (2022, 3, 7) gives "2022.03.07".
        return year + "." + (month < 10 ? "0" + monthText : monthText) + "." + (day < 10 ? "0" + dayText : dayText);
    }

    /**
     * 判断广告是否显示
     */
    public static boolean isShowAd() {
        // Ads show only outside review state and while the show-ad flag is on.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 比较两个日期大小  格式  2022.11.23
     *
     * @param dateone 日期一
     * @param datetwo 日期二
     */
    public static String isDateOneBiggerDate(String dateone, String datetwo) {
        // Returns "小于", "大于" or "等于" as the first date is earlier than, later than or equal to the
        // second. For example, "2022.11.23" against "2022.12.01" gives "小于".
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date dateOne = null;
        Date dateTwo = null;
        try {
            dateOne = format.parse(dateone);
            dateTwo = format.parse(datetwo);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        int result = 0;
        if (dateOne.getTime() < dateTwo.getTime()) {
            result = -1;
        } else if (dateOne.getTime() > dateTwo.getTime()) {
            result = 1;
        } else {
            result = 0;
        }
        if (result < 0) {
            return "小于";
        } else if (result > 0) {
            return "大于";
        } else {
            return "等于";
        }
    }

    /**
     * 数字转换为汉字
     */
    public static String transformNumber(int number) {
        // Covers only 1 to 10; any other number returns an empty string.
        String hanZi = "";
        switch (number) {
            case 1:
                hanZi = "一";
                break;
            case 2:
                hanZi = "二";
                break;
            case 3:
                hanZi = "三";
                break;
            case 4:
                hanZi = "四";
                break;
            case 5:
                hanZi = "五";
                break;
            case 6:
                hanZi = "六";
                break;
            case 7:
                hanZi = "七";
                break;
            case 8:
                hanZi = "八";
                break;
            case 9:
                hanZi = "九";
                break;
            case 10:
                hanZi = "十";
                break;
        }
        return hanZi;
    }


    /**
     * 转换成汉字
     */
    public static String transformTime(int date) {
        // Formats a day of month: 1–10 take 初 (5 gives 初五), 11–19 take 十 (13 gives 十三), 20 is 二十,
        // 21–29 take 廿 (23 gives 廿三), and 30 is 三十.
        String hanZi = "";
        // Relies on transformNumber's empty result outside 1–10, so 0 gives just 初.
        if (date < 11) {
            hanZi = "初" + transformNumber(date);
        } else if (date < 20) {
            hanZi = "十" + transformNumber(date - 10);
        } else if (date == 20) {
            hanZi = "二十";
        } else if (date == 30) {
            hanZi = "三十";
        } else {
            hanZi = "廿" + transformNumber(date - 20);
        }
        return hanZi;
    }

    /**
     * 获取用户游戏id
     */
    public static String getUserGameId() {
        // The id is made once and stored under userGameId, so later calls return the same value.
        // It joins "user", a number under 10000, "a", a number under 1000 and the current time as
        // a float, which prints in exponent form.
        if (PreferenceUtil.getString("userGameId", "").equals("")) {
            String generatedId = "user" + new Random().nextInt(10000) + "a" + new Random().nextInt(1000) + (1.0f * System.currentTimeMillis());
            PreferenceUtil.put("userGameId", generatedId);
            return generatedId;
        } else {
            return PreferenceUtil.getString("userGameId", "");
        }
    }


    /**
     * 大海航程参数初始
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback iParamsCallback) {
        // Read once before the requests. When update_version is empty, isAudit is set to false
        // after the fetch completes.
        boolean noUpdateVersion = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        // Asks the server for a timestamp, then requests parameters with it and the last update
        // time. If the timestamp call fails, local time in seconds is sent instead.
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean isSuccess, String timeStr) {
                if (isSuccess) {
                    BFYRequest.getParams(timeStr, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean isUpdate) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before isAudit is written, so reading that
                            // preference inside the callback still gives the earlier value.
                            iParamsCallback.onResult(isUpdate);
                            if (noUpdateVersion) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean isUpdate) {
                            iParamsCallback.onResult(isUpdate);
                            if (noUpdateVersion) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

}

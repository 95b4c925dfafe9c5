package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;

import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.other.ChineseHelper;
import com.dralabex.module.common.utils.DistanceTransUtil;
import com.zentafen.util.LanguageChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The texts that bus routes, trips and map downloads show (durations, distances, dates, sizes,
 * joined paths), and search queries turned into simplified Chinese.
 */
@RunWith(RobolectricTestRunner.class)
public class TextFormatTest {

    private final Locale locale = Locale.getDefault();

    private static void useLocale(Locale locale) {
        Locale.setDefault(locale);
        LanguageChecker.init();
    }

    @After
    public void restore() {
        useLocale(locale);
    }

    @Test
    public void durationsAndDistancesFollowTheLanguage() {
        useLocale(Locale.SIMPLIFIED_CHINESE);
        assertEquals("1小时23分钟", TimeExchangeUtil.convertTimeToString(4980, false));
        assertEquals("0分钟", TimeExchangeUtil.convertTimeToString(20, false));
        assertEquals("850米", DistanceTransUtil.meterToDistanceStr(850, true));
        assertEquals("1.2公里", DistanceTransUtil.meterToDistanceStr(1249, true));

        useLocale(Locale.US);
        assertEquals("2 h", TimeExchangeUtil.convertTimeToString(7200, false));
        assertEquals("1 h 5 min 9 s", TimeExchangeUtil.convertTimeToString(3909, true));
        assertEquals("3 km", DistanceTransUtil.meterToDistanceStr(3999, false));
    }

    @Test
    public void searchQueriesBecomeSimplifiedChinese() {
        assertEquals("台北 机场", ChineseHelper.convertToSimplifiedChinese("臺北 機場"));
        assertEquals(false, ChineseHelper.containsChinese("Taipei 101"));
    }

    @Test
    public void tripDatesSizesAndPaths() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2019.05.01", TimeExchangeUtil.timestampToStringNewStyle(1556640000L));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("1.5KB", StrUtil.getFileSizeString(1536));
        assertEquals("15.0MB", StrUtil.getFileSizeString(15728640));
        assertEquals("/data/app/DralabexMap/a.db", StrUtil.absPath("/data/app/", "/DralabexMap", null, "a.db"));
        assertEquals("flutter/img", StrUtil.absPath("", "flutter", "img"));
    }
}

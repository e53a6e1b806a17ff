/*
 * Unit tests, run on the plain JVM, of the static helpers that check phone numbers and Chinese
 * text and that turn dates, times, birth dates and second counts into text. Each method calls the
 * helpers with fixed inputs, apart from the age check, which builds its birth date from the
 * current clock.
 */
package com.garraria.bianque.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Input checks and date/age texts the account, patient and consultation screens rely on. */
public class FormatRulesTest {

    @Test
    public void phoneNumbers() {
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13812345678"));
        assertTrue(Utils.isPhoneNumber("19912345678"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("12812345678"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("1381234567"));
        assertFalse(Utils.isPhoneNumber("1381234567a"));
        // An empty string must give false rather than throw.
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal(""));
    }

    @Test
    public void chineseCharacters() {
        assertTrue(CheckChineseUtils.haveChinese("abc张"));
        assertFalse(CheckChineseUtils.haveChinese("abc123!"));
    }

    @Test
    public void datesRoundTripAndAge() {
        long day = DateFormatUtils.str2Long("2000-03-05", false);
        assertEquals("2000-03-05", DateFormatUtils.long2Str(day, false));
        long time = DateFormatUtils.str2Long("2019-01-02 08:09:10", true);
        assertEquals("2019-01-02 08:09", DateFormatUtils.long2Str(time, true));
        // getTime takes the millisecond value as a string, so the long is turned into text first.
        assertEquals("08:09", DateUtils.getTime("" + time));
        // A string that cannot be parsed gives 0 instead of an exception.
        assertEquals(0, DateFormatUtils.str2Long("bad", false));

        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // Thirty years back plus one day is one day short of the 30th birthday, so the age must
        // round down to 29.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("29岁", AgeUtils.getAgeFromBirthTime(birth.getTime()));
        assertEquals("", AgeUtils.getAgeFromBirthTime(null));
        // 93784 read as seconds is 26 h (93600) + 3 min (180) + 4 s, so hours are not wrapped at
        // 24.
        assertEquals("26:03:04", CountDownTimerUtils.formatTime(93784));
        // The gap is 1 day 2 h 3 min 4 s, given as days, hours, minutes and seconds without
        // padding.
        assertEquals("1:2:3:4", TimeCalculateUtils.getTime("2019-01-02 08:09:10", "2019-01-03 10:12:14"));
    }
}

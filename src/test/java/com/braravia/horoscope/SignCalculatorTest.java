/*
 * Checks SignCalculator's date arithmetic against boundary days: Western sign changes, Chinese new
 * year, Chinese elements, 28-day Mayan signs, decanates and the two-hourly ascendant. Each method
 * takes a day of month, a zero-based Calendar month constant and a year, except that elements use
 * only the year and the ascendant takes a sign key and an hour. The Chinese test also compares
 * every new year from 1901 to 2100 with the platform's ICU ChineseCalendar.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The calendar rules behind every sign the app works out from a birth date and time. */
@RunWith(RobolectricTestRunner.class)
public class SignCalculatorTest {

	@Test
	public void westernSignsChangeOnTheirFirstDay() {
		// Each pair gives the last day of one sign and the first day of the next.
		assertEquals("pisces", SignCalculator.computeWesternSign(20, Calendar.MARCH, 1990));
		assertEquals("aries", SignCalculator.computeWesternSign(21, Calendar.MARCH, 1990));
		assertEquals("sagittarius", SignCalculator.computeWesternSign(21, Calendar.DECEMBER, 1990));
		assertEquals("capricorn", SignCalculator.computeWesternSign(22, Calendar.DECEMBER, 1990));
		assertEquals("capricorn", SignCalculator.computeWesternSign(19, Calendar.JANUARY, 1991));
		assertEquals("aquarius", SignCalculator.computeWesternSign(20, Calendar.JANUARY, 1991));
		// February 29 of a leap year falls in pisces like the days around it.
		assertEquals("pisces", SignCalculator.computeWesternSign(29, Calendar.FEBRUARY, 2024));
	}

	@Test
	public void chineseYearStartsAtTheChineseNewYear() {
		// The Chinese year changes on its new-year day, not on January 1. In 2024 that is February
		// 10: the day before is still rabbit.
		assertEquals("rabbit", SignCalculator.computeChineseSign(9, Calendar.FEBRUARY, 2024));
		assertEquals("dragon", SignCalculator.computeChineseSign(10, Calendar.FEBRUARY, 2024));
		assertEquals("tiger", SignCalculator.computeChineseSign(21, Calendar.JANUARY, 2023));
		assertEquals("rabbit", SignCalculator.computeChineseSign(22, Calendar.JANUARY, 2023));
		assertEquals("snake", SignCalculator.computeChineseSign(26, Calendar.JANUARY, 1990));
		assertEquals("horse", SignCalculator.computeChineseSign(27, Calendar.JANUARY, 1990));

		// Every new year of the table, against the Chinese calendar of the platform.
		String[] animals = {"rat", "ox", "tiger", "rabbit", "dragon", "snake", "horse", "goat", "monkey", "rooster", "dog", "pig"};
		// Both calendars use GMT+8, so the new-year date matches China's calendar day.
		ChineseCalendar chinese = new ChineseCalendar(TimeZone.getTimeZone("GMT+8"));
		Calendar day = new GregorianCalendar(java.util.TimeZone.getTimeZone("GMT+8"));
		for (int year = 1901; year <= 2100; year++) {
			day.clear();
			// June 1 always falls inside the Chinese year that began in the same Gregorian year,
			// because that new year comes in January or February.
			day.set(year, Calendar.JUNE, 1, 12, 0);
			chinese.setTimeInMillis(day.getTimeInMillis());
			// Month 0, day 1 and not a leap month is the first day of that Chinese year. Its
			// moment is then read back as a Gregorian date.
			chinese.set(ChineseCalendar.MONTH, 0);
			chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0);
			chinese.set(ChineseCalendar.DAY_OF_MONTH, 1);
			day.setTimeInMillis(chinese.getTimeInMillis());
			// Example: 2024 gives (2024 + 8) % 12 = 4, dragon. The day before uses (2024 + 7) % 12
			// = 3, rabbit.
			String animal = animals[(year + 8) % 12];
			String before = animals[(year + 7) % 12];
			assertEquals(animal, SignCalculator.computeChineseSign(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), year));
			assertEquals(before, SignCalculator.computeChineseSign(day.get(Calendar.DAY_OF_MONTH) - 1, day.get(Calendar.MONTH), year));
		}
	}

	@Test
	public void chineseElementFollowsTheYearsLastDigit() {
		// Elements go by the last digit: 0 and 1 are metal, 3 is water, 4 is wood, 6 is fire and 9
		// is earth.
		assertEquals("metal", SignCalculator.computeChineseElement(1990));
		assertEquals("metal", SignCalculator.computeChineseElement(1981));
		assertEquals("water", SignCalculator.computeChineseElement(1983));
		assertEquals("wood", SignCalculator.computeChineseElement(2024));
		assertEquals("fire", SignCalculator.computeChineseElement(1986));
		assertEquals("earth", SignCalculator.computeChineseElement(1999));
	}

	@Test
	public void mayanSignsRunTwentyEightDaysAndTheDayOutOfTimeStaysWithTheTortoise() {
		// Lizard runs from December 13 to January 9, which is 19 + 9 = 28 days, so the cycle wraps
		// over the new year.
		assertEquals("lizard", SignCalculator.computeMayanSign(9, Calendar.JANUARY, 2000));
		assertEquals("monkey", SignCalculator.computeMayanSign(10, Calendar.JANUARY, 2000));
		// February 29 falls inside hawk, and hawk still ends on March 6.
		assertEquals("hawk", SignCalculator.computeMayanSign(29, Calendar.FEBRUARY, 2000));
		assertEquals("hawk", SignCalculator.computeMayanSign(6, Calendar.MARCH, 2000));
		assertEquals("jaguar", SignCalculator.computeMayanSign(7, Calendar.MARCH, 2000));
		assertEquals("tortoise", SignCalculator.computeMayanSign(24, Calendar.JULY, 2000));
		// July 25 is the day outside the 28-day runs, and it stays tortoise; bat starts on July
		// 26.
		assertEquals("tortoise", SignCalculator.computeMayanSign(25, Calendar.JULY, 2000));
		assertEquals("bat", SignCalculator.computeMayanSign(26, Calendar.JULY, 2000));
		assertEquals("peacock", SignCalculator.computeMayanSign(12, Calendar.DECEMBER, 2000));
		assertEquals("lizard", SignCalculator.computeMayanSign(13, Calendar.DECEMBER, 2000));
	}

	@Test
	public void decanatesSplitTheSignInTensOfDays() {
		// Aries starts on March 21. Days 1–10 of the sign (March 21–30) give "1", days 11–20 give
		// "2", and the rest give "3".
		assertEquals("1", SignCalculator.computeDecanate(21, Calendar.MARCH, 1990));
		assertEquals("1", SignCalculator.computeDecanate(30, Calendar.MARCH, 1990));
		assertEquals("2", SignCalculator.computeDecanate(31, Calendar.MARCH, 1990));
		assertEquals("3", SignCalculator.computeDecanate(10, Calendar.APRIL, 1990));
		assertEquals("3", SignCalculator.computeDecanate(19, Calendar.APRIL, 1990));
		// Capricorn runs over the new year.
		assertEquals("1", SignCalculator.computeDecanate(31, Calendar.DECEMBER, 1990));
		assertEquals("2", SignCalculator.computeDecanate(1, Calendar.JANUARY, 1991));
		assertEquals("3", SignCalculator.computeDecanate(11, Calendar.JANUARY, 1991));
	}

	@Test
	public void ascendantIsTheSunSignAtSunriseAndMovesOnEveryTwoHours() {
		// Sunrise at hour 6 gives the birth sign itself; each two hours after that moves one sign
		// on.
		assertEquals("aries", SignCalculator.computeAscendantSign("aries", 6));
		assertEquals("aries", SignCalculator.computeAscendantSign("aries", 7));
		assertEquals("taurus", SignCalculator.computeAscendantSign("aries", 8));
		// Hour 12 is (12 − 6) / 2 = 3 steps on: aries → cancer.
		assertEquals("cancer", SignCalculator.computeAscendantSign("aries", 12));
		assertEquals("libra", SignCalculator.computeAscendantSign("aries", 18));
		// Hour 0 is 9 steps on from aries, that is 3 before it, which gives capricorn.
		assertEquals("capricorn", SignCalculator.computeAscendantSign("aries", 0));
		// Counting wraps from pisces to aries.
		assertEquals("aries", SignCalculator.computeAscendantSign("pisces", 8));
		// An empty sign comes back as an empty string, not an error.
		assertEquals("", SignCalculator.computeAscendantSign("", 8));
	}
}

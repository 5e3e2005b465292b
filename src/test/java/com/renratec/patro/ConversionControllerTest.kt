/*
 * Checks ConversionController in both directions. AdToBS takes a zero-based AD month and returns a
 * BS date whose month counts from 1. BsToAd returns an AD date with a one-based month and no zero
 * padding. The tests also check that daysBetween counts whole days, clamps negative spans to 0,
 * and that StringToDate rejects text that is not in slash form.
 */
package com.renratec.patro

import com.renratec.patro.controller.ConversionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConversionControllerTest {
    private val conversionController = ConversionController()

    @Test
    fun ad_to_bs_gives_year_month_from_1_and_day() {
        // The AD month 3 here is April, because the input counts months from 0.
        assertEquals("2000/1/1", conversionController.AdToBS(1943, 3, 14))
        assertEquals("2080/1/1", conversionController.AdToBS(2023, 3, 14))
        assertEquals("2083/9/1", conversionController.AdToBS(2026, 11, 16))
        // the last day of BS 2080 and the first of 2081
        assertEquals("2080/12/30", conversionController.AdToBS(2024, 3, 12))
        assertEquals("2081/1/1", conversionController.AdToBS(2024, 3, 13))
        // BsToAd takes what AdToBS gives
        assertEquals("2026/12/16", conversionController.BsToAd(conversionController.AdToBS(2026, 11, 16)))
    }

    @Test
    fun bs_to_ad_gives_unpadded_year_month_day() {
        assertEquals("1943/4/14", conversionController.BsToAd("2000/1/1"))
        assertEquals("2023/4/14", conversionController.BsToAd("2080/1/1"))
        assertEquals("2026/12/16", conversionController.BsToAd("2083/9/1"))
        assertEquals("2024/4/12", conversionController.BsToAd("2080/12/30"))
    }

    @Test
    fun days_between_counts_whole_days_and_never_goes_below_0() {
        val feb_28 = conversionController.StringToDate("2024/02/28")
        val mar_1 = conversionController.StringToDate("2024/03/01")
        // This is 2 and not 1 because 2024 has a 29 February.
        assertEquals(2, ConversionController.daysBetween(feb_28, mar_1))
        // With the arguments reversed, the result is clamped to 0 instead of -2.
        assertEquals(0, ConversionController.daysBetween(mar_1, feb_28))
        assertNull(conversionController.StringToDate("16 December 2026"))
    }
}

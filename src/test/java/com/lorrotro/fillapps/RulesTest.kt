/*
 * Plain rule checks: enum lookup by stored id, duration text, the two email checks, the reward-day
 * cycle and decryption of bad input. They need no activity, so nothing is reset before them; only
 * the reward-day test sets up AppPreferences itself.
 */
package com.lorrotro.fillapps

import com.lorrotro.fillapps.config.AesCrypto
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.AppUtils
import com.lorrotro.fillapps.config.isValidEmail
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.currency.TaskStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun storedIdsOutsideTheEnumsAreRefused() {
        // fromId accepts ordinals 0 to size − 1 and throws IllegalArgumentException on either side
        // of that range.
        assertEquals(GiftCard.PAYTM_CARD_4, GiftCard.fromId(GiftCard.values().size - 1))
        assertThrows(IllegalArgumentException::class.java) { GiftCard.fromId(GiftCard.values().size) }
        assertThrows(IllegalArgumentException::class.java) { GiftCard.fromId(-1) }
        // TaskStatus ids run from 0 to 2, with 2 being SUCCESS.
        assertEquals(TaskStatus.SUCCESS, TaskStatus.fromId(2))
        assertThrows(IllegalArgumentException::class.java) { TaskStatus.fromId(3) }
    }

    @Test
    fun durationsShowHoursMinutesAndSeconds() {
        // 3,725,000 ms is 3,725 s, that is 1 h, 2 min and 5 s. 999 ms rounds down to zero, and 24
        // hours shows as 24 rather than wrapping to 00.
        assertEquals("01 : 02 : 05", AppUtils.formatDuration(3_725_000))
        assertEquals("00 : 00 : 00", AppUtils.formatDuration(999))
        assertEquals("24 : 00 : 00", AppUtils.formatDuration(24 * 3_600_000L))
    }

    @Test
    fun bothEmailChecksRefuseAddressesWithoutADomain() {
        // AppUtils.isValidEmail refuses an empty string and an address that ends at the @.
        assertTrue(AppUtils.isValidEmail("someone@example.com"))
        assertFalse(AppUtils.isValidEmail(""))
        assertFalse(AppUtils.isValidEmail("someone@"))
        // The String extension is stricter: it also refuses a domain without a dot and an address
        // containing a space.
        assertTrue("someone@example.com".isValidEmail())
        assertFalse("someone@example".isValidEmail())
        assertFalse("some one@example.com".isValidEmail())
    }

    @Test
    fun rewardDayWrapsToTheFirstAfterTheTenth() {
        // Initialises preferences against the test application, since no activity has done so.
        AppPreferences.init(RuntimeEnvironment.getApplication())
        // Nine advances from zero reach 9; the tenth wraps to 0, so days run from 0 to 9.
        repeat(9) { AppPreferences.advanceRewardDay() }
        assertEquals(9, AppPreferences.getRewardDay())
        AppPreferences.advanceRewardDay()
        assertEquals(0, AppPreferences.getRewardDay())
    }

    @Test
    fun decryptAnswersEmptyForWhatItCannotDecrypt() {
        // Neither non-hex input nor four hex bytes, shorter than one AES block, throws; both give
        // an empty string.
        assertEquals("", AesCrypto.decrypt("not hex"))
        assertEquals("", AesCrypto.decrypt("00112233"))
    }
}

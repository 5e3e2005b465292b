/*
 * Holds a Nepali date string, an English date number and a month label.
 */
package com.renratec.patro.model

/**
 * JvmOverloads gives Java callers a two-argument constructor that sets month to "current".
 */
class DateModel @JvmOverloads constructor(nepali_date: String, english_date: Int, month: String = "current") {

    var nepali_date: String? = null
    var english_date: Int? = null
    var month: String? = null

    init {
        this.nepali_date = nepali_date
        this.english_date = english_date
        this.month = month
    }

}

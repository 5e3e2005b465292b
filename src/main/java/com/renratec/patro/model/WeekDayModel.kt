/*
 * Wraps one Nepali date-day string in a mutable nullable property.
 */
package com.renratec.patro.model

class WeekDayModel(nepali_date_day: String) {

    var nepali_date_day: String? = null

    init {
        this.nepali_date_day = nepali_date_day
    }

}

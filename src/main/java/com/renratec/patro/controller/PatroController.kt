/*
 * Builds a month grid for a calendar that shows Nepali (BS) dates beside English (AD) dates, plus
 * header text for moving between months. get_calendar_date_list converts an English date to its BS
 * month through ConversionController. It then fills the shared dateList with leading cells from
 * the previous month, one cell for each day of the BS month, and trailing cells that pad the grid
 * to whole weeks. calendar_header writes the BS year and month name to one TextView and the
 * English year/month/day to a hidden TextView. goToNextMonth and goToPrevMonth read that hidden
 * text back, shift the month and call calendar_header again, so the hidden view carries the state
 * between calls.
 */
package com.renratec.patro.controller

import android.os.Build
import android.support.annotation.RequiresApi
import android.widget.TextView
import com.renratec.patro.data.Resources
import com.renratec.patro.model.DateModel
import java.util.Calendar
import kotlin.math.ceil

class PatroController{

    companion object {
        /**
         * A single list is shared by all callers. Each call to get_calendar_date_list empties and
         * refills this same instance and returns it, so a list kept from an earlier call changes
         * under its holder.
         */
        var dateList: ArrayList<DateModel> = ArrayList()

        /**
         * Column header labels for the grid, taken from Resources with argument 0.
         */
        fun get_week_days(): ArrayList<String>{
            //get week days
            return Resources.getAllNepaliShortWeekDays(0)
        }


        /**
         * Returns the cells of a week-aligned grid for the BS month that contains the given
         * English date. Each cell holds a BS day in Nepali numerals, an English day of month, and
         * a tag of "previous", "today" or "next", or no tag. The result is never null; after an
         * exception it holds whatever cells were added before the failure.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun get_calendar_date_list( english_year: Int, english_month: Int, english_day: Int ): ArrayList<DateModel>? {

            try{
                dateList.clear()
                dateList.removeAll(dateList)

                //set default value if any Invalid Parameter is received.
                var current_month = english_month;
                var current_year = english_year;
                var current_day = english_day;


                //get total number of english days of current month
                val calendar = Calendar.getInstance()

                // A negative month or a year below 1 falls back to today's month or year. The
                // month is the zero-based Calendar.MONTH value.
                if (english_month < 0) {
                    current_month = calendar.get(Calendar.MONTH)
                }

                if (english_year < 1) {
                    current_year = calendar.get(Calendar.YEAR)
                }

                calendar.set(Calendar.YEAR, current_year);
                calendar.set(Calendar.MONTH, current_month);

                val totalEnglishNumOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                // The day is clamped into the month's range: 0 becomes 1, and 31 in a 30-day month
                // becomes 30.
                if (current_day < 1) {
                    current_day = 1;
                }

                if (current_day > totalEnglishNumOfDays) {
                    current_day = totalEnglishNumOfDays;
                }


                //get total number of nepali days of current month
                val conversionController = ConversionController()
                val current_nepali_date = conversionController.AdToBS(current_year, current_month, current_day);
                // The converted date is read as "year/month/day" with a 1-based month, hence the
                // -1 to get an index.
                val list_current_date = current_nepali_date.split('/')

                val current_nepali_year = list_current_date[0].toInt();
                val current_nepali_month_index = list_current_date[1].toInt() - 1;

                val totalNepaliNumOfDaysOfCurrentMonth = Resources.getNumberOfDaysInMonth(current_nepali_year, current_nepali_month_index)


                //get total number of nepali days of prev month
                var totalNepaliNumOfDaysOfPrevMonth: Int
                // For the first BS month, the previous month is the twelfth (index 11) of the year
                // before.
                if (current_nepali_month_index== 0) {
                    totalNepaliNumOfDaysOfPrevMonth = Resources.getNumberOfDaysInMonth(current_nepali_year - 1, 11 )
                } else {
                    totalNepaliNumOfDaysOfPrevMonth = Resources.getNumberOfDaysInMonth(current_nepali_year, current_nepali_month_index - 1)
                }

                //get month starting date of month and day of week
                val full_english_date_from_nepali_date = conversionController.BsToAd( current_nepali_year.toString() + "/" + (current_nepali_month_index + 1)+ "/" + "1")
                val full_english_date_from_nepali_date_list = full_english_date_from_nepali_date.split('/')
                val calendar_english = Calendar.getInstance()
                calendar_english.set(Calendar.YEAR,full_english_date_from_nepali_date_list[0].toInt())
                calendar_english.set(Calendar.MONTH,full_english_date_from_nepali_date_list[1].toInt() - 1)
                calendar_english.set(Calendar.DATE,full_english_date_from_nepali_date_list[2].toInt())

                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. A Sunday start therefore needs 0
                // leading cells, and a Wednesday start needs 3.
                val month_start_from = calendar_english.get(Calendar.DAY_OF_WEEK)
                val total_number_of_block_need_to_add = month_start_from - 1

                // get start block's english date
                calendar_english.add(Calendar.MONTH, -1)
                val total_number_of_eng_days_of_prev_month = calendar_english.getActualMaximum(Calendar.DAY_OF_MONTH)
                calendar_english.add(Calendar.MONTH,  1)
                // This points one day before the first leading cell, because the loop below
                // increments before adding. For example, a month starting on the 14th with 3
                // leading cells gives 10, then cells 11, 12 and 13. A zero or negative value
                // relies on Calendar's lenient rollover into the previous month.
                val start_block_date = full_english_date_from_nepali_date_list[2].toInt() - total_number_of_block_need_to_add - 1
                calendar_english.set(Calendar.DATE, start_block_date)
                var prev_month_english_date = calendar_english.get(Calendar.DAY_OF_MONTH)




                //Add previous month dates.
                var total_number_of_grid = 0
                // Only the first total_number_of_block_need_to_add of the 7 iterations add a cell.
                for (i in 0..6) {
                    if (i <= total_number_of_block_need_to_add - 1) {
                        total_number_of_grid += 1
                        prev_month_english_date += 1
                        // Counts back from the previous BS month's last day: with 31 days and 3
                        // leading cells this gives 29, 30, 31.
                        val prev_month_nepali_date = totalNepaliNumOfDaysOfPrevMonth - total_number_of_block_need_to_add + total_number_of_grid
                        dateList.add(DateModel(Resources.getNepaliNumber(prev_month_nepali_date), prev_month_english_date, "previous"))
                    }
                }


                //Add current month dates.
                var last_eng_day = 0
                // Today's month is zero-based, so it is compared with the converted month value
                // minus nothing but plus one on today's side.
                val today_calendar = Calendar.getInstance()
                val today_day = today_calendar.get(Calendar.DAY_OF_MONTH)
                val today_year = today_calendar.get(Calendar.YEAR)
                val today_month = today_calendar.get(Calendar.MONTH)


                for (i in 1..totalNepaliNumOfDaysOfCurrentMonth){

                    // Each BS day is converted on its own. The last field of the result is the
                    // English day, kept in last_eng_day so the trailing cells can continue from
                    // it.
                    val full_english_date = conversionController.BsToAd( current_nepali_year.toString() + "/" + (current_nepali_month_index + 1).toString() + "/" + i.toString() )
                    val english_date_list = full_english_date.split('/')

                    total_number_of_grid += 1

                    last_eng_day = english_date_list[english_date_list.lastIndex].toInt()

                    if (today_year == english_date_list[0].toInt() && (today_month + 1 == english_date_list[1].toInt())&& today_day == english_date_list[2].toInt()){
                        dateList.add(DateModel(Resources.getNepaliNumber(i), last_eng_day, "today"))
                    }
                    else{
                        dateList.add(DateModel(Resources.getNepaliNumber(i), last_eng_day))
                    }
                }


                //Add next month's extra days
                val next_month_additional_day_count = (ceil(total_number_of_grid.toDouble() / 7 ) * 7  - total_number_of_grid).toInt()
                var next_start = 0;

                // The count above rounds the grid up to whole weeks. For example, 33 cells give
                // ceil(33/7)*7 - 33 = 2 extra cells. A multiple of 7 gives 0, and the loop doesn't
                // run.
                for (i in 1..next_month_additional_day_count) {
                    next_start += 1
                    last_eng_day += 1
                    // Trailing cells number BS days from 1 and continue the English day from the
                    // last converted day.
                    dateList.add(DateModel(Resources.getNepaliNumber(next_start), last_eng_day, "next"))
                }

            }catch (e: Exception){
                // Errors, such as a converted string that doesn't split into three numbers, are
                // printed and swallowed, so the caller gets a partial list instead of an
                // exception.
                e.printStackTrace()
            }

            return dateList
        }

        /**
         * Writes the BS year in Nepali numerals and the BS month name to textView. It writes the
         * normalized English date to hidden_text_view as "year/month/day", with a zero-based
         * month, for the navigation methods to read back.
         */
        fun calendar_header(hidden_text_view: TextView, textView: TextView, english_year: Int, english_month: Int, english_day: Int){
            //set default value if any Invalid Parameter is received.
            var current_month = english_month;
            var current_year = english_year;
            var current_day = english_day;

            //get total number of english days of current month
            val calendar = Calendar.getInstance()

            if (english_month < 0) {
                current_month = calendar.get(Calendar.MONTH)
            }

            // Unlike get_calendar_date_list, this keeps year 0; only negative years fall back to
            // the current year.
            if (english_year < 0) {
                current_year = calendar.get(Calendar.YEAR)
            }

            // Setting the date to the 1st first means getActualMaximum reports the length of the
            // requested month.
            calendar.set(current_year, current_month, 1)
            val totalEnglishNumOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            if (current_day < 1) {
                current_day = 1;
            }

            if (current_day > totalEnglishNumOfDays) {
                current_day = totalEnglishNumOfDays;
            }


            //get total number of nepali days of current month
            val conversionController = ConversionController()
            val current_nepali_date = conversionController.AdToBS(current_year, current_month, current_day);
            val list_current_date = current_nepali_date.split('/')

            val current_nepali_year = list_current_date[0].toInt();
            val current_nepali_month_index = list_current_date[1].toInt() - 1;

            val totalNepaliNumOfDaysOfCurrentMonth = Resources.getNumberOfDaysInMonth(current_nepali_year, current_nepali_month_index)

            val nepali_current_month = Resources.getNepaliMonth(current_nepali_month_index)
            textView.setText( Resources.getNepaliNumber(current_nepali_year) + ", " + nepali_current_month)
            hidden_text_view.setText( current_year.toString()   + "/" + current_month.toString() + "/" + current_day.toString() ) // for month
        }

        /**
         * Parses the hidden "year/month/day" written by calendar_header, so calendar_header must
         * have run first. Month 11 wraps to 0 of the next year, so "2023/11/15" becomes 2024, 0,
         * 15. The day is carried over and clamped by calendar_header: 31 becomes 30 in a 30-day
         * month and stays 30 afterwards.
         */
        fun goToNextMonth(calendar_current_month: TextView, calendar_current_month_hidden: TextView){
            val full_english_date = calendar_current_month_hidden.text
            val english_date_list = full_english_date.split('/')

            var year = english_date_list[0].toInt()
            var month = english_date_list[1].toInt()
            val day = english_date_list[2].toInt()

            if (month > 10){
                month = 0
                year++
            }
            else{
                month++
            }

            // Rewrites both views, so the new hidden text becomes the starting point for the next
            // move.
            calendar_header(calendar_current_month_hidden,calendar_current_month, year, month, day)
        }

        /**
         * Mirrors goToNextMonth: month 0 wraps to 11 of the previous year, so "2024/0/5" becomes
         * 2023, 11, 5.
         */
        fun goToPrevMonth(calendar_current_month: TextView, calendar_current_month_hidden: TextView){
            val full_english_date = calendar_current_month_hidden.text
            val english_date_list = full_english_date.split('/')

            var year = english_date_list[0].toInt()
            var month = english_date_list[1].toInt()
            val day = english_date_list[2].toInt()

            if (month < 1){
                month = 11
                year--
            }
            else{
                month--
            }

            calendar_header(calendar_current_month_hidden,calendar_current_month, year, month, day)
        }
    }

}

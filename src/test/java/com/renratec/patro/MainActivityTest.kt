/*
 * Runs MainActivity under Robolectric and checks its screen. One test checks the opening month
 * header, the weekday row, and the day grid against ConversionController and Resources. Two tests
 * drive the hidden "year/month/day" text and the previous and next buttons. Another builds a
 * CalendarDayAdapter by hand to check cell colours. The last clicks each menu item and checks
 * which activity it starts. The helpers read the grid's DateModel list straight from the adapter.
 */
package com.renratec.patro

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.renratec.patro.activity.BBCNewsActivity
import com.renratec.patro.activity.EkantipurNewsActivity
import com.renratec.patro.activity.MainActivity
import com.renratec.patro.activity.OnlinekhabarNewsActivity
import com.renratec.patro.activity.PatroActivity
import com.renratec.patro.activity.SetopatiActivity
import com.renratec.patro.adapters.CalendarDayAdapter
import com.renratec.patro.controller.ConversionController
import com.renratec.patro.data.Resources
import com.renratec.patro.model.DateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with a freshly created
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val header = activity.findViewById<TextView>(R.id.calendar_current_month)
    private val hidden = activity.findViewById<TextView>(R.id.calendar_current_month_hidden)

    private fun days() = (activity.findViewById<GridView>(R.id.calendar_days).adapter as CalendarDayAdapter).dateList

    /**
     * Only cells tagged "current" or "today" belong to the shown BS month; the other cells pad out
     * the weeks.
     */
    private fun month_length() = days().count { it.month == "current" || it.month == "today" }

    @Test
    fun opens_on_todays_bs_month() {
        val today = Calendar.getInstance()
        val bs_date = ConversionController().AdToBS(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).split('/').map { it.toInt() }
        // The BS month counts from 1, while Resources takes an index from 0.
        val month_index = bs_date[1] - 1
        assertEquals(Resources.getNepaliNumber(bs_date[0]) + ", " + Resources.getNepaliMonth(month_index),
                header.text.toString())
        // The header is four Devanagari digits for the year, a comma, and the month name.
        assertTrue(header.text.matches(Regex("[०-९]{4}, .+")))

        val week_days = activity.findViewById<GridView>(R.id.week_days).adapter
        assertEquals(7, week_days.count)
        assertEquals("शनि", week_days.getView(6, null, null).findViewById<TextView>(R.id.weekDayItem).text)

        // The grid is padded to whole weeks.
        assertEquals(0, days().size % 7)
        assertEquals(Resources.getNumberOfDaysInMonth(bs_date[0], month_index), month_length())
        val today_cells = days().withIndex().filter { it.value.month == "today" }
        assertEquals(1, today_cells.size)
        assertEquals(today.get(Calendar.DAY_OF_MONTH), today_cells[0].value.english_date)
        // DAY_OF_WEEK is 1 for Sunday, so the grid's columns start with Sunday at 0.
        assertEquals(today.get(Calendar.DAY_OF_WEEK) - 1, today_cells[0].index % 7)
    }

    @Test
    fun next_and_previous_move_a_month_across_the_year() {
        // Writing the hidden text directly sets the date that the button handlers and show_month
        // read. 2026/11/16 is 16 December 2026, which is BS 2083/9/1.
        hidden.text = "2026/11/16"
        activity.findViewById<Button>(R.id.next_month).performClick()
        // Month 11 plus one rolls over to month 0 of 2027, and the day stays 16.
        assertEquals("2027/0/16", hidden.text.toString())
        assertEquals("२०८३, माघ", header.text.toString())
        assertEquals(29, month_length())

        activity.findViewById<Button>(R.id.prev_month).performClick()
        assertEquals("2026/11/16", hidden.text.toString())
        assertEquals("२०८३, पुस", header.text.toString())
        assertEquals(30, month_length())
    }

    @Test
    fun baisakh_starts_after_the_last_days_of_chaitra() {
        hidden.text = "2026/4/20"
        activity.findViewById<Button>(R.id.prev_month).performClick()
        assertEquals("२०८३, बैशाख", header.text.toString())
        val days = days()
        // Baisakh 2083 starts on AD 14 April, so the first week opens with Chaitra's last two
        // days, 29 and 30, on 12 and 13 April.
        assertEquals(listOf("२९", "३०", "१"), days.take(3).map { it.nepali_date })
        assertEquals(listOf(12, 13, 14), days.take(3).map { it.english_date })
        assertEquals(listOf("previous", "previous", "current"), days.take(3).map { it.month })
        // Five rows of seven cells.
        assertEquals(35, days.size)
    }

    @Test
    fun day_cells_are_coloured_by_month_tag_and_column() {
        // Seven cells give one full week, so position 6 falls in the last column.
        val cells = ArrayList((1..7).map { DateModel(it.toString(), it) })
        cells[0] = DateModel("३०", 13, "previous")
        cells[2] = DateModel("२", 15, "today")
        val adapter = CalendarDayAdapter(activity, cells)
        fun colour(position: Int) = (adapter.getView(position, null, null).background as ColorDrawable?)?.color
        // A "previous" cell takes dark gray.
        assertEquals(ContextCompat.getColor(activity, R.color.colorDarkGray), colour(0))
        // A default-tag cell in a middle column has no background at all.
        assertNull(colour(1))
        // A "today" cell takes blue.
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlue), colour(2))
        // A default-tag cell in column 6 takes the primary colour.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), colour(6))
    }

    @Test
    fun each_menu_item_opens_its_screen() {
        val screens = mapOf(R.id.menu_date_converter to PatroActivity::class.java, R.id.menu_bbc to BBCNewsActivity::class.java,
                R.id.menu_ekantipur to EkantipurNewsActivity::class.java,
                R.id.menu_onlinekhabar to OnlinekhabarNewsActivity::class.java, R.id.menu_setopati to SetopatiActivity::class.java)
        for ((item, screen) in screens) {
            assertTrue(shadowOf(activity).clickMenuItem(item))
            // nextStartedActivity takes the intent off the queue, so each loop pass sees only the
            // intent its own click started.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}

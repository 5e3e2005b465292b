/*
 * Shows a Bikram Sambat (BS) month grid. onCreate stores today's date as hidden text through
 * PatroController.calendar_header, fills the weekday row, and then calls show_month. show_month
 * parses that hidden text back and asks the controller for the day list. The previous and next
 * buttons let the controller rewrite both header views before show_month redraws the grid, so the
 * hidden TextView is the only state carried between these steps. The options menu maps each item
 * id to a screen class and starts it.
 */
package com.renratec.patro.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.renratec.patro.R
import com.renratec.patro.adapters.CalendarDayAdapter
import com.renratec.patro.adapters.CalendarWeekDayAdapter
import com.renratec.patro.controller.PatroController
import com.renratec.patro.model.WeekDayModel
import java.util.ArrayList
import java.util.Calendar

/**
 * The launcher: the BS month calendar with previous / next month buttons, and a menu that opens
 * the date converter and the news screens.
 */
class MainActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val calendar_current_month = findViewById<TextView>(R.id.calendar_current_month)
        val calendar_current_month_hidden = findViewById<TextView>(R.id.calendar_current_month_hidden)

        // Calendar.MONTH counts from 0, which matches the month form that show_month later parses
        // from the hidden text.
        val today = Calendar.getInstance()
        PatroController.calendar_header(calendar_current_month_hidden, calendar_current_month,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))

        val weekDayList = ArrayList<WeekDayModel>()
        for (week_day in PatroController.get_week_days()) {
            weekDayList.add(WeekDayModel(week_day))
        }
        findViewById<GridView>(R.id.week_days).adapter = CalendarWeekDayAdapter(this, weekDayList)
        // This must run after calendar_header, because it reads the date that call wrote into the
        // hidden view.
        show_month()

        findViewById<Button>(R.id.prev_month).setOnClickListener {
            // The controller updates the hidden date first, so show_month builds the grid for the
            // new month.
            PatroController.goToPrevMonth(calendar_current_month, calendar_current_month_hidden)
            show_month()
        }
        findViewById<Button>(R.id.next_month).setOnClickListener {
            PatroController.goToNextMonth(calendar_current_month, calendar_current_month_hidden)
            show_month()
        }
    }

    // Rebuilds the day grid from the AD date ("year/month/day", month from 0) that the header keeps.
    private fun show_month() {
        // The text must split into three numeric parts; anything else throws here, from the index
        // or from toInt().
        val english_date_list = findViewById<TextView>(R.id.calendar_current_month_hidden).text.split('/')
        val dateList = PatroController.get_calendar_date_list(english_date_list[0].toInt(),
                english_date_list[1].toInt(), english_date_list[2].toInt())
        // The controller's list is nullable; with `!!`, a null throws a NullPointerException here
        // instead of showing an empty grid.
        findViewById<GridView>(R.id.calendar_days).adapter = CalendarDayAdapter(this, dateList!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An unknown id leaves the whole function through the else branch with super's result, so
        // startActivity only runs for the five listed screens.
        val screen = when (item.itemId) {
            R.id.menu_date_converter -> PatroActivity::class.java
            R.id.menu_bbc -> BBCNewsActivity::class.java
            R.id.menu_ekantipur -> EkantipurNewsActivity::class.java
            R.id.menu_onlinekhabar -> OnlinekhabarNewsActivity::class.java
            R.id.menu_setopati -> SetopatiActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, screen))
        return true
    }
}

/*
 * Supplies a grid or list with one inflated label per WeekDayModel, showing its nepali_date_day
 * text. The count, item and id come straight from the list's size, element and index.
 */
package com.renratec.patro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renratec.patro.R
import com.renratec.patro.model.WeekDayModel
import java.util.ArrayList

class CalendarWeekDayAdapter (context : Context, weekDayList : ArrayList<WeekDayModel>) : BaseAdapter() {
    /**
     * Overwritten in init with the caller's list; the adapter uses that same object, not a copy.
     */
    var weekDayList: ArrayList<WeekDayModel> = ArrayList()
    var context: Context? = null

    init {
        this.context = context
        this.weekDayList = weekDayList
    }

    override fun getCount(): Int {
        return weekDayList.size
    }

    override fun getItem(position: Int): Any {
        return weekDayList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var singleWeekDay : WeekDayModel= weekDayList[position]
        //Get an instance of inflater from the context
        var inflater : LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = inflater.inflate(R.layout.week_day_view,null)

        var nepaliWeekDayTV= view.findViewById<TextView>(R.id.weekDayItem)
        // The !! throws a NullPointerException if an entry has no nepali_date_day, so every model
        // must carry one.
        nepaliWeekDayTV.text = singleWeekDay.nepali_date_day!!

        return view
    }
}

/*
 * Feeds a list of DateModel entries to a grid, building one cell per entry that shows its Nepali
 * and English day numbers. Each cell is coloured by the entry's month marker and by its position.
 * The styling rules run in sequence, so a later match replaces an earlier background.
 */
package com.renratec.patro.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renratec.patro.R
import com.renratec.patro.model.DateModel
import java.util.ArrayList

class CalendarDayAdapter (context: Context, dateList: ArrayList<DateModel>) : BaseAdapter() {
    /**
     * Set to the caller's list in init; the adapter keeps that same list object, and getCount and
     * getView read it directly.
     */
    var dateList: ArrayList<DateModel> = ArrayList()
    var context: Context? = null

    init {
        this.context = context
        this.dateList = dateList
    }

    override fun getCount(): Int {
        return dateList.size
    }

    override fun getItem(position: Int): Any {
        return dateList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    @SuppressLint("ResourceAsColor", "ResourceType")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var singleDate : DateModel= dateList[position]
        //Get an instance of inflater from the context
        var inflater : LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = inflater.inflate(R.layout.date_grid_view,null)

        var nepaliDayTV= view.findViewById<TextView>(R.id.nepaliDay)
        nepaliDayTV.text = singleDate.nepali_date!!

        var englishDayTV= view.findViewById<TextView>(R.id.englishDay)
        englishDayTV.text = "${singleDate.english_date}"
        // Cells tagged "previous" or "next" belong to adjacent months and get a dark gray
        // background with white text.
        if(singleDate.month == "previous" || singleDate.month == "next"){
            view.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorDarkGray))
            view.findViewById<TextView>(R.id.englishDay).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.nepaliDay).setTextColor(Color.WHITE)
        }
        // Every seventh position (6, 13, 20, ...) gets the primary colour, replacing any gray set
        // above. For an adjacent-month cell, an alpha of 80 out of 255 dims it to about a third.
        if((position+1)%7 == 0){
            view.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            if(singleDate.month == "previous" || singleDate.month == "next"){
                view.background.setAlpha(80)
            }
            view.findViewById<TextView>(R.id.englishDay).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.nepaliDay).setTextColor(Color.WHITE)
        }
        // This check comes last, so today's blue always wins; when today also falls on a seventh
        // position, an alpha of 80 fades the blue instead.
        if(singleDate.month == "today"){
            view.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorBlue))
            if((position+1)%7 == 0){
                view.background.setAlpha(80)
            }
            view.findViewById<TextView>(R.id.englishDay).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.nepaliDay).setTextColor(Color.WHITE)
        }
        return view
    }


}

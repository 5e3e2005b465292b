/*
 * Converts dates between the AD and BS calendars by counting days from one anchor day, which
 * StartAdDate gives in AD and StartBSDate gives in BS. The month lengths for each BS year come
 * from the map returned by Resources.dateList, and its keys are walked in ascending order. AdToBS
 * counts the AD days since the anchor with daysBetween, then spends them month by month through
 * the BS table. BsToAd adds up BS month lengths to the target date and adds that total to the AD
 * anchor. Both return year/month/day strings without zero padding.
 */
package com.renratec.patro.controller;

import com.renratec.patro.data.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ConversionController {

    /**
     * Source of the BS month-length table; each conversion calls dateList again.
     */
    private Resources localRes = new Resources();

    public ConversionController() {

    }

        /**
         * The month argument goes straight into Calendar.MONTH, so it is zero-based and 0 is
         * January; the current time of day stays set, but daysBetween clears it.
         */
        public String AdToBS(int year, int month, int Days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, Days);

        SimpleDateFormat dateformat = new SimpleDateFormat("yyy/MM/dd");
        Date startDate = null;
        try {
            startDate = dateformat.parse(StartAdDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date endDate = calendar.getTime();
        // Whole days from the anchor to the target; this is zero when the target is on or before
        // the anchor.
        long numberOfDays = daysBetween(startDate, endDate);
        long totalSumDay = 0;
        long totalDays = 0;
        String currentMonth, currentDay, currentYear;

        // The walk starts from the BS anchor, and the result stays at the anchor if the count is
        // never reached.
        String[] StartDayArray = this.StartBSDate().split("/");
        int startBsYear = Integer.parseInt(StartDayArray[0]);
        int startBsMonth = Integer.parseInt(StartDayArray[1]);
        int startBsDay = Integer.parseInt(StartDayArray[2]);

        Integer[] daysInbs;


        currentDay = String.valueOf(startBsDay);
        currentMonth = String.valueOf(startBsMonth);
        currentYear = String.valueOf(startBsYear);

        Map<Integer, Integer[]> mp = localRes.dateList();


        // A Map promises no order, so the keys are sorted into a TreeSet to walk the years in
        // calendar order, which a running day total needs.
        SortedSet<Integer> keys = new TreeSet(mp.keySet());

        for (Integer key : keys) {
            daysInbs = mp.get(key);
            boolean breakLoop = false;
            // Years before the anchor year are skipped, and within the anchor year the next test
            // skips months before the anchor month.
            if (startBsYear <= key) {
                for (int j = 0; j < daysInbs.length; j++) {
                    if (startBsYear != key || j >= startBsMonth - 1) {
                        // In the anchor month only the days after the anchor day count, so day 1
                        // of a 30-day month gives 29.
                        if (startBsYear == key && startBsMonth - 1 == j) {
                            totalDays = daysInbs[j] - startBsDay;
                        } else {
                            totalDays = totalDays + daysInbs[j];
                        }
                    }

                    // Once the running total reaches the count, the total is kept in totalSumDay
                    // and totalDays is forced equal, so the next test picks this month.
                    if (totalDays >= numberOfDays) {
                        totalSumDay = totalDays;
                        totalDays = numberOfDays;
                    }

                    if (totalDays == numberOfDays) {
                        // The overshoot is taken back from the month's last day: with 29 days
                        // counted in a 30-day month and 10 needed, 30 - (29 - 10) gives day 11,
                        // ten days after day 1.
                        currentDay = String.valueOf(daysInbs[j] - (totalSumDay - numberOfDays));
                        currentMonth = String.valueOf(j + 1);
                        currentYear = String.valueOf(key);
                        breakLoop = true;
                        break;
                    }
                }
            }

            if (breakLoop) {
                break;
            }

        }

        this.BsToAd("2073/09/12");
        return currentYear + "/" + currentMonth + "/" + currentDay;

    }

    public String BsToAd(String BSDate) {
        String[] dateArray = BSDate.split("/");
        int BSYear = Integer.parseInt(dateArray[0]);
        int BSMonth = Integer.parseInt(dateArray[1]);
        int BSDay = Integer.parseInt(dateArray[2]);

        Integer[] daysInbs;

        Map<Integer, Integer[]> mp = localRes.dateList();


        SortedSet<Integer> keys = new TreeSet(mp.keySet());

        long totalSumDay = 0;
        // sum the BS days from the start of the table up to the given date
        for (Integer key : keys) {
            daysInbs = mp.get(key);
            boolean breakLoop = false;
            // Every table year up to BSYear is counted, and in BSYear itself only months up to
            // BSMonth count.
            if (BSYear >= key) {
                for (int j = 0; j < daysInbs.length; j++) {
                    if (BSYear != key || j <= BSMonth - 1) {
                        // The target month adds only the days before BSDay, so day 1 adds nothing;
                        // 2000/02/05 with a 30-day first month gives 30 + 4 = 34.
                        if (BSYear == key && (BSMonth - 1) == j) {
                            totalSumDay = totalSumDay + (BSDay - 1);
                            breakLoop = true;
                        } else {
                            totalSumDay = totalSumDay + daysInbs[j];
                        }
                    }
                }
            }

            if (breakLoop) {
                break;
            }
        }

        //Create a simple date format.

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        //Create a calendar with a current day.

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(StartAdDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar.add carries over month and year ends as the anchor moves forward.
        cal.add(Calendar.DATE, (int) totalSumDay);


        // Calendar.MONTH is zero-based, hence the + 1.
        return cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) +
                "/" + cal.get(Calendar.DATE);
    }


    public String StartAdDate() {
        return "1943/04/14";
    }

    public String StartBSDate() {
        return "2000/01/01";
    }


    /**
     * Copies the date into a Calendar set to midnight, so that the comparisons in daysBetween see
     * whole days only.
     */
    public static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);            // assigns calendar to given date
        cal.set(Calendar.HOUR_OF_DAY, 0);        // set hour to midnight
        cal.set(Calendar.MINUTE, 0);            // set minute in hour
        cal.set(Calendar.SECOND, 0);            // set second in minute
        cal.set(Calendar.MILLISECOND, 0);    // set millisecond in second
        return cal;
    }


    /**
     * Used to calculate days between given two dates.
     *
     * @param startDate : starting date.
     * @param endDate   : end date.
     * @return : number of days as long.
     */
    public static long daysBetween(final Date startDate, final Date endDate) {
        // Create calendar instances and
        // clear time fields (part of day)
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);
        long daysBetween = 0;
        // Steps one day at a time until the start reaches the end, so the cost grows with the
        // span; a start that is not before the end gives 0.
        while (sDate.before(eDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }

        return daysBetween;
    }

    /**
     * Parses a yyyy/MM/dd string; if parsing fails, the stack trace is printed and null is
     * returned.
     */
    public Date StringToDate(String stringDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = format.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}

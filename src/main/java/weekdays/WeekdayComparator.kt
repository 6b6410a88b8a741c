package weekdays

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale


/**
 * WeekdayComparator compares 2 dates and returns the order in week.
 * Since names are being used, the year does not really matter.
 */
class WeekdayComparator: Comparator<String> {

    override fun compare(o1: String, o2: String): Int {

        var result = -1

        try {

            // Parsing reads only the leading weekday name ("Mon" or "Monday"), and any trailing
            // text is ignored.
            val sdf = SimpleDateFormat("EEE", Locale.US)
            // If either string has no parsable weekday, entries without one sort last.
            val d1: Date = sdf.parse(o1) ?: return result
            val d2: Date = sdf.parse(o2) ?: return result

            // Only the weekday field is set, so equal day names parse to equal Dates.
            if(d1 == d2) {

                /**
                 *  SPECIFIC CASE:
                 *  Entries which have the same week TEXT (Monday to Monday etc).
                 *
                 *  Compare the text after the space.
                 */

                val a = o1.substring(o1.indexOf(" ") + 1)
                val b = o2.substring(o2.indexOf(" ") + 1)

                result = a.compareTo(b)

            } else {

                /**
                 * Set start day to monday instead of sunday.
                 */

                val cal1 = Calendar.getInstance()
                val cal2 = Calendar.getInstance()
                cal1.time = d1
                cal2.time = d2

                var day1 = cal1.get(Calendar.DAY_OF_WEEK)
                // Calendar numbers Sunday 1, so mapping it to 8 puts Sunday last: Sunday vs Monday
                // gives 8 - 2 = 6.
                if(day1 == 1) day1 = 8
                var day2 = cal2.get(Calendar.DAY_OF_WEEK)
                if(day2 == 1) day2 = 8

                result = day1 - day2
            }

        } catch (e: ParseException) {
            val p1 = parses(o1)
            val p2 = parses(o2)
            result = if (p1 == p2) o1.compareTo(o2) else if (p1) -1 else 1
        }

        return result
    }

    private fun parses(s: String): Boolean =
        try { SimpleDateFormat("EEE", Locale.US).parse(s); true } catch (e: ParseException) { false }
}

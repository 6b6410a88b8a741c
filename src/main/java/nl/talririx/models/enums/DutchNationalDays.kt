package nl.talririx.models.enums

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

/** The days on which the smiley and the menu dress up. */
enum class DutchNationalDays {
    VALENTINE,
    CARNAVAL,
    PI_DAY,
    KINGS_DAY,
    STAR_WARS,
    HALLOWEEN;

    fun isOn(date: LocalDate): Boolean = when (this) {
        VALENTINE -> date.month == Month.FEBRUARY && date.dayOfMonth == 14
        // Carnival: the Sunday to Tuesday before Ash Wednesday, 49 to 47 days before Easter.
        CARNAVAL -> easter(date.year).let { !date.isBefore(it.minusDays(49)) && !date.isAfter(it.minusDays(47)) }
        PI_DAY -> date.month == Month.MARCH && date.dayOfMonth == 14
        // King's Day is 27 April, or the 26th when the 27th is a Sunday.
        KINGS_DAY -> LocalDate.of(date.year, Month.APRIL, 27)
            .let { if (it.dayOfWeek == DayOfWeek.SUNDAY) it.minusDays(1) else it } == date
        STAR_WARS -> date.month == Month.MAY && date.dayOfMonth == 4
        HALLOWEEN -> date.month == Month.OCTOBER && date.dayOfMonth == 31
    }

    companion object {
        /** The day [date] falls on, or null on an ordinary day. */
        @JvmStatic
        fun isDateInNationalDay(date: LocalDate): DutchNationalDays? = values().firstOrNull { it.isOn(date) }

        /** Easter Sunday of [year] (Gregorian calendar, anonymous algorithm). */
        private fun easter(year: Int): LocalDate {
            val a = year % 19
            val b = year / 100
            val c = year % 100
            val d = b / 4
            val e = b % 4
            val f = (b + 8) / 25
            val g = (b - f + 1) / 3
            val h = (19 * a + b - d - g + 15) % 30
            val i = c / 4
            val k = c % 4
            val l = (32 + 2 * e + 2 * i - h - k) % 7
            val m = (a + 11 * h + 22 * l) / 451
            val month = (h + l - 7 * m + 114) / 31
            val day = (h + l - 7 * m + 114) % 31 + 1
            return LocalDate.of(year, month, day)
        }
    }
}

package dates

import java.util.Calendar
import java.util.Date

/** Hours a client stays locked out of linking a credit after too many failed tries. */
private const val UNLOCK_HOURS = 24

/** Now plus [hours]: the end of a new lock. */
fun addHoursToDate(hours: Int = UNLOCK_HOURS): Date =
    Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }.time

/** The end of a new lock, counted from now. */
fun getUnlockDate(): Date = addHoursToDate()

/** True once [endDate] is now or in the past. */
fun isDatePassed(endDate: Date): Boolean = !endDate.after(Date())

/** True once this lock end is now or in the past. */
fun Date.hasExpired(): Boolean = isDatePassed(this)

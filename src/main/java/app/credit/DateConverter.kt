/*
 * Converts between Date and epoch-millisecond Long so Room can store dates.
 */
package app.credit

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
	@TypeConverter
	fun dateToTimestamp(date: Date) = date.time

	@TypeConverter
	fun timestampToDate(timestamp: Long) = Date(timestamp)
}

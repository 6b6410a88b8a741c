package nl.talririx.lba.manager

import android.app.Notification
import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.lba.model.LBA
import nl.talririx.lba.model.PassedLBA
import nl.talririx.lba.service.LBADataService
import nl.talririx.models.data.lba.geometry.LBAGeometry

/**
 * The LBA geometries passed this trip (LBATask reports entering and leaving them); at the end of
 * the trip they decide which LBA, if any, is notified.
 */
object PassedLBAManager {

    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    private val passedLBAs = mutableListOf<PassedLBA>()
    private val enteredAtMillis = mutableMapOf<PassedLBA, Long>()

    @Synchronized
    fun onLBAGeometryEntered(geometry: LBAGeometry) {
        val lba = geometry.lba
        // Entering again while still inside keeps the first entry
        if (passedLBAs.any { it.lbaId == lba.id && it.geometryId == geometry.id && it.exitedAt == null }) return
        val now = System.currentTimeMillis()
        val passed = PassedLBA(lba, lba.id, geometry.id, format.format(Date(now)))
        passedLBAs.add(passed)
        enteredAtMillis[passed] = now
    }

    @Synchronized
    fun onLBAGeometryExited(geometry: LBAGeometry) {
        passedLBAs.filter { it.lbaId == geometry.lba.id && it.geometryId == geometry.id && it.exitedAt == null }
            .forEach { it.exitedAt = format.format(Date()) }
    }

    @Synchronized
    fun clearPassedLBAs() {
        passedLBAs.clear()
        enteredAtMillis.clear()
    }

    /** Minutes since the LBA was first entered, or null when it was not passed. */
    @Synchronized
    fun minutesSincePassed(lba: LBA): Long? {
        val first = passedLBAs.filter { it.lbaId == lba.id }.mapNotNull { enteredAtMillis[it] }.minOrNull() ?: return null
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - first)
    }

    /** The notification for the LBA the server picks among the passed ones; the passed ones sent are cleared. */
    suspend fun getLBANotification(context: Context): Notification? {
        val passed = synchronized(this) { passedLBAs.toList() }
        if (passed.isEmpty()) return null
        val lba = LBADataService.getInstance(context).getLBAForNotification(passed)
        synchronized(this) {
            passedLBAs.removeAll { p -> passed.any { it === p } }
            enteredAtMillis.keys.removeAll { k -> passed.any { it === k } }
        }
        if (lba == null) return null
        return EntryPointAccessors.fromApplication(context, LBAEntryPoints::class.java).lbaConfig()
            .getNotificationForLBA(context, lba)
    }
}

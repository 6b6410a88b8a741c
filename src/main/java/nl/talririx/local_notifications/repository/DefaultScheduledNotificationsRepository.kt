/*
 * Merges the built-in notifications into the local store and answers from that store, filtering
 * through the target validator. Each call runs on the injected dispatcher, so the data-source work
 * leaves the caller's thread.
 */
package nl.talririx.local_notifications.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.talririx.local_notifications.data.source.ScheduledNotificationsDataSource
import nl.talririx.local_notifications.helper.validator.ScheduledNotificationTargetValidator
import nl.talririx.local_notifications.model.ScheduledNotification

/**
 * The notifications the app ships ([hardCodedDataSource]) are copied into the local store, which
 * then answers; the validator filters them for this user.
 */
class DefaultScheduledNotificationsRepository(
    private val localDataSource: ScheduledNotificationsDataSource,
    private val hardCodedDataSource: ScheduledNotificationsDataSource,
    private val targetValidator: ScheduledNotificationTargetValidator,
    private val dispatcher: CoroutineDispatcher,
) : ScheduledNotificationsRepository {

    override suspend fun getScheduledNotifications(): List<ScheduledNotification> = withContext(dispatcher) {
        // The scheduling gate comes first; when it is closed, nothing is copied and nothing is
        // read.
        if (!targetValidator.isAllowedToScheduleForTarget()) return@withContext emptyList()
        // On every call, all built-in notifications are re-added to the local store before the
        // read, so the result contains them along with any rows already stored there.
        hardCodedDataSource.getScheduledNotifications().forEach { localDataSource.addScheduledNotification(it) }
        // Only notifications whose target properties match this user are kept; for example, a
        // notification whose target check fails is left out even though it stays stored.
        localDataSource.getScheduledNotifications().filter { targetValidator.areTargetPropertiesValid(it) }
    }

    /**
     * Looks in the local store first and uses the built-in list as a fallback, then applies the
     * per-user target check. Unlike the list call, it does not consult
     * isAllowedToScheduleForTarget.
     */
    override suspend fun getScheduledNotificationById(notificationId: String): ScheduledNotification? = withContext(dispatcher) {
        (localDataSource.getScheduledNotificationById(notificationId)
            ?: hardCodedDataSource.getScheduledNotificationById(notificationId))
            ?.takeIf { targetValidator.areTargetPropertiesValid(it) }
    }
}

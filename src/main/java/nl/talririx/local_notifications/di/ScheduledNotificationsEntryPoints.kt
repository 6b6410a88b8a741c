/*
 * Lets classes outside Hilt's injection reach singleton bindings.
 * EntryPointAccessors.fromApplication with this interface returns an object, and each of its three
 * getters resolves one binding from the application component.
 */
package nl.talririx.local_notifications.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.talririx.local_notifications.provider.NotificationProvider
import nl.talririx.local_notifications.repository.ScheduledNotificationsRepository
import nl.talririx.local_notifications.scheduler.NotificationScheduler

/** What the receivers, which Hilt does not inject, take from the application component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ScheduledNotificationsEntryPoints {
    fun notificationProvider(): NotificationProvider
    fun notificationScheduler(): NotificationScheduler
    fun notificationsRepository(): ScheduledNotificationsRepository
}

/*
 * Function object that builds an AppNotificationService from a Context; the companion keeps one
 * ready instance in factory.
 */
package app.notification3

import android.content.Context

class ServiceConstructorRef : (Context) -> AppNotificationService {
	override fun invoke(context: Context): AppNotificationService = AppNotificationService(context)
	companion object {
		val factory = ServiceConstructorRef()
	}
}

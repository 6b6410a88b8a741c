/*
 * Answers this alert check with the settings repository's alertsEnabled value.
 */
package app.notification3

suspend fun AppNotificationService.avgSpeedAlertEnabled(): Boolean = settingsRepository.alertsEnabled.read()

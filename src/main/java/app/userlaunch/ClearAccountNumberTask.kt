/*
 * Overwrites the stored account number setting with an empty string.
 */
package app.userlaunch

suspend fun UserAccountLaunchTask.clearAccountNumber() {
		settingsStore.accountNumber.save("")
	}

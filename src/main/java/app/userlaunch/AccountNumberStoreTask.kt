/*
 * Saves the given account number through the launch task's settingsStore.
 */
package app.userlaunch

suspend fun UserAccountLaunchTask.storeAccountNumber(accountNumber: String) {
		settingsStore.accountNumber.save(accountNumber)
	}

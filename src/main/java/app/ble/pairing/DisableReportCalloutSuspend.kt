package app.ble.pairing

/**
 * Disables the report callout.
 */
suspend fun disableReportCallout(viewModel: SessionViewModel) {
  // Only ever writes false. Nothing here re-enables the callout.
  viewModel.repository.showReportOnFmTwoCallout.save(false)
}

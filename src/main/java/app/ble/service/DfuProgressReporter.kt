/*
 * Listens to firmware update (DFU) progress as one shared object. It logs every callback. Abort,
 * completion, start, error and progress callbacks are also turned into events on busDfuEvents.
 * Each event carries the latestUpdate and updateReason values current when it is built, so callers
 * set them before an update starts. lastDfuEvent keeps the last posted event for readers that
 * missed the bus.
 */
package app.ble.service

import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.data.BleDfuStartedEvent
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.models.eventbuses.busDfuEvents
import no.nordicsemi.android.dfu.DfuProgressListener

object DfuProgressReporter : DfuProgressListener {
  /**
   * Read each time an event is built, so changing it mid-update shows only in later events.
   */
  var latestUpdate: BleDeviceUpdate? = null
  var lastDfuEvent: BleDfuEvent? = null
  /**
   * Stays as last set, since nothing here resets it between updates.
   */
  var updateReason: UpdateReason = UpdateReason.UNKNOWN

  /**
   * lastDfuEvent is set before posting, so it already matches the posted event; a null event
   * clears it.
   */
  fun publishEvent(event: BleDfuEvent?) {
    lastDfuEvent = event
    busDfuEvents.post(event)
  }

  //region DfuProgressListener
  override fun onDeviceConnected(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDeviceConnected $deviceAddress")
  }
  override fun onDeviceConnecting(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDeviceConnecting $deviceAddress")
  }
  override fun onDeviceDisconnected(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDeviceDisconnected $deviceAddress")
  }
  override fun onDeviceDisconnecting(deviceAddress: String?) {
    AppLogger.debug("BleDfuProgressListener: onDeviceDisconnecting $deviceAddress")
  }

  override fun onDfuAborted(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDfuAborted $deviceAddress")
    publishEvent(BleDfuAbortedEvent(deviceAddress, latestUpdate, updateReason))
  }
  override fun onDfuCompleted(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDfuCompleted $deviceAddress")
    publishEvent(BleDfuFinishedEvent(deviceAddress, latestUpdate, updateReason))
    // Posting null leaves lastDfuEvent empty after a completed update; abort and error keep their
    // event as the last one.
    publishEvent(null)
  }
  /**
   * Connecting, starting and validating callbacks are only logged; the first published event of an
   * update is this started event.
   */
  override fun onDfuProcessStarted(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDfuProcessStarted $deviceAddress")
    publishEvent(BleDfuStartedEvent(deviceAddress, latestUpdate, updateReason))
  }
  override fun onDfuProcessStarting(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onDfuProcessStarting $deviceAddress")
  }

  override fun onEnablingDfuMode(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onEnablingDfuMode $deviceAddress")
  }
  override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
    AppLogger.debug("BleDfuProgressListener: onError $deviceAddress")
    // The numeric error and errorType are passed through as given, with the message possibly null.
    publishEvent(BleDfuErrorEvent(deviceAddress, error, errorType, message, latestUpdate, updateReason))
  }
  override fun onFirmwareValidating(deviceAddress: String) {
    AppLogger.debug("BleDfuProgressListener: onFirmwareValidating $deviceAddress")
  }
  override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
    AppLogger.debug("BleDfuProgressListener: onProgressChanged $deviceAddress")
    // speed and avgSpeed are dropped; percent and part counts pass on, e.g. part 1 of 2 at 40
    // percent gives BleDfuUpdateEvent(address, 40, 1, 2, …).
    publishEvent(BleDfuUpdateEvent(deviceAddress, percent, currentPart, partsTotal, latestUpdate, updateReason))
  }
  //endregion
}

/*
 * Receives a device together with its new connection status whenever that status is reported to
 * the listener.
 */
package nl.talririx.models.data.ble;

import nl.talririx.models.enums.TalririxDeviceConnectionStatus;

public interface BleDeviceStatusListener {

  void onConnectionStatusChanged(TalririxDevice owningDevice, TalririxDeviceConnectionStatus connectionStatus);
}

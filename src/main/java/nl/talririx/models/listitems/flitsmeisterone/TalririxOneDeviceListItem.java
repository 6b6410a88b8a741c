/*
 * Wraps one BLE device's information as a list item with a fixed view type, an always-true
 * sticky-header flag, an id combined from a type-name hash and the device, and a content hash over
 * six device fields. Everything is computed once in the constructor; the getters only return
 * stored values.
 */
package nl.talririx.models.listitems.flitsmeisterone;

import hashing.HashCombiner;
import adapter.ListItem;

import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.models.enums.DeviceBatteryStatus;

import org.jetbrains.annotations.NotNull;

public final class TalririxOneDeviceListItem implements ListItem {

  private final int itemViewType;
  private final int itemId;
  private final int contentHash;
  private final boolean isStickyHeader;

  private final BleDeviceInformation device;

  /**
   * Data object for a Talririx One device.
   */
  public TalririxOneDeviceListItem(@NotNull BleDeviceInformation device) {
    this.device = device;

    itemViewType = 72;
    isStickyHeader = true;
    itemId = HashCombiner.combine(
        "TalririxOneDeviceListItem".hashCode(), device);

    DeviceBatteryStatus batteryStatus = device.getBatteryStatus();
    // Null optional fields contribute 0, so XOR leaves the running hash unchanged for them.
    int hashCode = batteryStatus != null ? batteryStatus.hashCode() : 0;

    String firmwareRevision = device.getFirmwareRevision();
    // The MAC address is dereferenced without a null check, so a null value throws
    // NullPointerException.
    hashCode = hashCode ^ (firmwareRevision != null ? firmwareRevision.hashCode() : 0) ^
        device.getMacAddress().hashCode();
    String modelNumber = device.getModelNumber();

    hashCode = hashCode ^ (modelNumber != null ? modelNumber.hashCode() : 0);
    String nickname = device.getNickname();
    hashCode = hashCode ^ (nickname != null ? nickname.hashCode() : 0);
    String serialNumber = device.getSerialNumber();
    hashCode = hashCode ^ (serialNumber != null ? serialNumber.hashCode() : 0);
    // Reflects field values read at construction; getContentHash never recomputes them.
    contentHash = hashCode;
  }

  @Override public int getContentHash() {
    return contentHash;
  }

  @Override public int getItemId() {
    return itemId;
  }

  @Override public int getItemViewType() {
    return itemViewType;
  }

  public boolean isStickyHeader() {
    return isStickyHeader;
  }

  @NotNull public BleDeviceInformation getDevice() {
    return device;
  }
}

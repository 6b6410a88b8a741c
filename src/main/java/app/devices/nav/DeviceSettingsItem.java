/*
 * Describes each device settings entry as a singleton that supplies a string key and the string
 * resource id of its title. Six subclasses each expose one shared INSTANCE, and each fixes both
 * values in its overrides.
 */
package app.devices.nav;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public abstract class DeviceSettingsItem {

    @StabilityInferred(parameters = 1)
    public static final class ManageDevicesItem extends DeviceSettingsItem {
        public static final ManageDevicesItem INSTANCE = new ManageDevicesItem();

        @Override
        public final String getKey() {
            return "manage_devices";
        }

        @Override
        public final int getTitleRes() {
            return R.string.manage_talririx_devices;
        }

        /**
         * It sits inside ManageDevicesItem but extends DeviceSettingsItem directly, so it inherits
         * nothing from that class and is reached as ManageDevicesItem.EditDeviceItem.
         */
        @StabilityInferred(parameters = 1)
        public static final class EditDeviceItem extends DeviceSettingsItem {
            public static final EditDeviceItem INSTANCE = new EditDeviceItem();

            @Override
            public final String getKey() {
                return "edit_device";
            }

            @Override
            public final int getTitleRes() {
                return R.string.edit_device;
            }
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class BatteryItem extends DeviceSettingsItem {
        public static final BatteryItem INSTANCE = new BatteryItem();

        @Override
        public final String getKey() {
            return "device_battery";
        }

        @Override
        public final int getTitleRes() {
            return R.string.battery;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class WarningItem extends DeviceSettingsItem {
        public static final WarningItem INSTANCE = new WarningItem();

        @Override
        public final String getKey() {
            return "device_warning";
        }

        @Override
        public final int getTitleRes() {
            return R.string.warnings;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class HomeItem extends DeviceSettingsItem {
        public static final HomeItem INSTANCE = new HomeItem();

        @Override
        public final String getKey() {
            return "home";
        }

        @Override
        public final int getTitleRes() {
            return R.string.fm_device;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ReportDeviceItem extends DeviceSettingsItem {
        public static final ReportDeviceItem INSTANCE = new ReportDeviceItem();

        @Override
        public final String getKey() {
            return "report_device";
        }

        @Override
        public final int getTitleRes() {
            return R.string.action_report;
        }
    }

    /**
     * The six keys are all different: manage_devices, edit_device, device_battery, device_warning,
     * home and report_device.
     */
    abstract public String getKey();

    /**
     * Returns an R.string id, not text, so it must be resolved through resources before it is
     * shown.
     */
    abstract public int getTitleRes();

}

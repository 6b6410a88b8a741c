package nl.talririx.models.enums;

import nl.talririx.R;

public enum DeviceBatteryStatus {
    EMPTY(R.string.battery_empty, R.drawable.ic_battery_empty),
    LOW(R.string.fm_one_battery_low_title, R.drawable.fm_two_battery_low),
    HALF(R.string.battery_half, R.drawable.ic_battery_half),
    FULL(R.string.fm_one_battery_full, R.drawable.ic_battery_full);

    private final int title;
    private final int icon;

    DeviceBatteryStatus(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /** The string resource naming this charge level. */
    public int getTitle() {
        return title;
    }

    /** The drawable resource showing this charge level. */
    public int getIcon() {
        return icon;
    }
}

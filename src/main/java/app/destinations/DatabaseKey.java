/*
 * Enum of five constants, each holding a fixed string key that getKey returns unchanged.
 */
package app.destinations;

public enum DatabaseKey {
	ALERTCODES("pref_alertc_db_version"),
	HECTOMETER("pref_hectometer_db_version"),
	ROAD_BE("pref_wegen_be_db_version"),
	ROAD("pref_wegen_db_version"),
	SPEEDCAM("pref_flitspaal_db_version");

	private final String key;

	private DatabaseKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return this.key;
	}
}

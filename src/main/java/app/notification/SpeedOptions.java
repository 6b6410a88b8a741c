package app.notification;

import androidx.compose.runtime.internal.StabilityInferred;

import app.location.cache.CountrySettings;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

/**
 * Provides the available speed options, depending on the country settings.
 */
@StabilityInferred(parameters = 1)
public final class SpeedOptions {

	/**
	 * Returns the speed options of the current country without the given speed.
	 * @param currentDefaultSpeed the speed that's left out of the list
	 * @return Integer List
	 */
	public static ArrayList<Integer> getSpeedOptionsWithout(int currentDefaultSpeed) {
		// Only country values 1 and 13 get their own list. Value 1 has no 60 or 80, and 13 adds -1
		// at the end.
		int country = CountrySettings.INSTANCE.getCountryId();

		ArrayList<Integer> speedOptions;

		switch(country) {
			case 1:
				speedOptions = CollectionsKt.arrayListOf(new Integer[]{ 15, 30, 40, 50, 70, 90, 100, 110, 120, 130});
				break;
			case 13:
				speedOptions = CollectionsKt.arrayListOf(new Integer[]{ 15, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, -1});
				break;
			default:
				speedOptions = CollectionsKt.arrayListOf(new Integer[]{ 15, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130});
		}

		// The cast selects remove(Object), so removing 50 drops the value 50, not the element at
		// index 50. A speed that is not in the list leaves it unchanged.
		speedOptions.remove((Integer)currentDefaultSpeed);
		return speedOptions;
	}
}

package labels;

/**
 * The statics R8 gathered under this name that the route view reads: its default colour (the rest of
 * this holder's names were joined elsewhere, e.g. speedLimitEnabled to RoadInfo.hasSpeedLimit). Nothing
 * in the code sets it, so it keeps Java's 0; nothing reads RouteView.defaultColor either.
 */
public final class LocationLabels {
    public static int defaultColor;
}

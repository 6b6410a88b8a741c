/*
 * Lists a fixed set of traffic sign codes, each pairing the code text with the drawable resource
 * that draws it. Callers read the text or the image through the two getters; the entries list and
 * the empty Companion add no behaviour.
 */
package app.jalleza;

import kotlin.enums.EnumEntriesKt;

import nl.talririx.R;

import kotlin.enums.EnumEntries;

public enum TrafficSignCode {
    A25("A25", R.drawable.ic_traffic_sign_a25),
    B1("B1", R.drawable.ic_traffic_sign_b1),
    B5("B5", R.drawable.ic_traffic_sign_b5),
    B19("B19", R.drawable.ic_traffic_sign_b19),
    M9("M9", R.drawable.ic_traffic_sign_m9),
    M10("M10", R.drawable.ic_traffic_sign_m10),
    C1("C1", R.drawable.ic_traffic_sign_c1),
    C3("C3", R.drawable.ic_traffic_sign_c3),
    C5("C5", R.drawable.ic_traffic_sign_c5),
    C21("C21", R.drawable.ic_traffic_sign_c21),
    C23("C23", R.drawable.ic_traffic_sign_c23),
    C25("C25", R.drawable.ic_traffic_sign_c25),
    C27("C27", R.drawable.ic_traffic_sign_c27),
    C29("C29", R.drawable.ic_traffic_sign_c29),
    C35("C35", R.drawable.ic_traffic_sign_c35),
    C39("C39", R.drawable.ic_traffic_sign_c39);
    
    /**
     * The entries list is built once from values(), in declaration order.
     */
    private static final EnumEntries<TrafficSignCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * For every constant this text equals the constant's own name, so name() and getSignCode()
     * return the same string.
     */
    private final String signCode;
    private final int drawableRes;

    private TrafficSignCode(String signCode, int drawableRes) {
        this.signCode = signCode;
        this.drawableRes = drawableRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final String getSignCode() {
        return this.signCode;
    }

    public static final class Companion {
    }
}

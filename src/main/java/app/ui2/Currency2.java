/*
 * Lists the supported currencies, each with its ISO code and a short display symbol.
 */
package app.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Currency2 {
    /**
     * Symbols are not unique: DKK, ISK, NOK and SEK all use kr, ALL and MDL use L, and MKD and RSD
     * use D. A symbol therefore cannot identify a currency; only the code does.
     */
    EUR("EUR", "\u20ac"),

    USD("USD", "$"),
    ALL("ALL", "L"),
    AMD("AMD", "\u058f"),
    AZN("AZN", "\u20bc"),

    BYN("BYN", "R"),
    BAM("BAM", "KM"),
    BGN("BGN", "\u043b\u0432"),
    CZK("CZK", "K\u010d"),

    DKK("DKK", "kr"),
    GEL("GEL", "\u20be"),
    HUF("HUF", "Ft"),
    ISK("ISK", "kr"),
    CHF("CHF", "fr"),

    MDL("MDL", "L"),
    MKD("MKD", "D"),
    NOK("NOK", "kr"),
    PLN("PLN", "z\u0142"),
    RON("RON", "lei"),

    RUB("RUB", "\u20bd"),
    RSD("RSD", "D"),
    SEK("SEK", "kr"),
    TRY("TRY", "\u20ba"),
    UAH("UAH", "\u20b4"),
    GBP("GBP", "\u00a3");

    /**
     * Built once from values(), in declaration order, with EUR first and GBP last.
     */
    private static final EnumEntries<Currency2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String code;
    private final String symbol;

    public static final Companion Companion = new Companion();

    private Currency2(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    public static EnumEntries<Currency2> getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return code;
    }

    public final String getSymbol() {
        return symbol;
    }

    public static final class Companion {
    }
}

package prefs;

import androidx.annotation.StringRes;

import nl.talririx.R;
import kotlin.enums.EnumEntriesKt;

/**
 * Each method holds three string ids: one for the title, one for loading and one for verified.
 */
public enum PaymentMethod2 {
    CREDIT_CARD(R.string.payment_method_credit_card, R.string.payment_method_credit_card_loading, R.string.payment_method_credit_card_verified),
    BANK_TRANSFER(R.string.payment_method_bank_transfer, R.string.payment_method_bank_transfer_loading, R.string.payment_method_bank_transfer_verified),
    KPN_PAY(R.string.payment_method_kpn_pay, R.string.payment_method_kpn_pay_loading, R.string.payment_method_kpn_pay_verified);

    private final int loadingText;
    private final int titleText;
    private final int verifiedText;

    private static final sa.a_2 ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The order is title, loading, verified. All three are ints, so swapped arguments still
     * compile.
     */
    PaymentMethod2(@StringRes int i, @StringRes int i2, @StringRes int i3) {
        this.titleText = i;
        this.loadingText = i2;
        this.verifiedText = i3;
    }

    public final int getLoadingText() {
        return this.loadingText;
    }

    public final int getTitleText() {
        return this.titleText;
    }

    public final int getVerifiedText() {
        return this.verifiedText;
    }
}

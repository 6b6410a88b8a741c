/*
 * Immutable request body whose nine string fields are written by Gson under the upper-case keys
 * given in their SerializedName annotations. It carries the account id, the accept and exception
 * return URLs, a signature, an alias and card fields. Values are stored exactly as passed in;
 * nothing here formats, checks or computes the signature, so callers must supply every field in
 * the final form the receiving service expects.
 */
package nl.talririx.features.parking.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingOgonePostBody {
    /**
     * Gson writes the annotation value as the JSON key, not the Java field name, so renaming a
     * field does not change the payload but changing an annotation does.
     */
    @SerializedName(value="ACCEPTURL")
    private final String acceptUrl;
    @SerializedName(value="ALIAS")
    private final String alias;
    @SerializedName(value="CN")
    private final String cardName;
    @SerializedName(value="CARDNO")
    private final String cardNumber;
    @SerializedName(value="CVC")
    private final String cvc;
    @SerializedName(value="ED")
    private final String ed;
    @SerializedName(value="EXCEPTIONURL")
    private final String exceptionUrl;
    @SerializedName(value="PSPID")
    private final String pspid;
    @SerializedName(value="SHASIGN")
    private final String shaSign;

    /**
     * Every argument goes through a Kotlin null check that throws naming the parameter, so no
     * field is ever null. Empty strings are accepted unchanged.
     */
    public ParkingOgonePostBody(String pspid, String acceptUrl, String exceptionUrl, String shaSign, String alias, String cardNumber, String cardName, String cvc, String ed) {
        Intrinsics.checkNotNullParameter(pspid, "pspid");
        Intrinsics.checkNotNullParameter(acceptUrl, "acceptUrl");
        Intrinsics.checkNotNullParameter(exceptionUrl, "exceptionUrl");
        Intrinsics.checkNotNullParameter(shaSign, "shaSign");
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(cardName, "cardName");
        Intrinsics.checkNotNullParameter(cvc, "cvc");
        Intrinsics.checkNotNullParameter(ed, "ed");
        this.pspid = pspid;
        this.acceptUrl = acceptUrl;
        this.exceptionUrl = exceptionUrl;
        this.shaSign = shaSign;
        this.alias = alias;
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.cvc = cvc;
        this.ed = ed;
    }

    public final String getAcceptUrl() {
        return this.acceptUrl;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getCvc() {
        return this.cvc;
    }

    public final String getEd() {
        return this.ed;
    }

    public final String getExceptionUrl() {
        return this.exceptionUrl;
    }

    public final String getPspid() {
        return this.pspid;
    }

    public final String getShaSign() {
        return this.shaSign;
    }
}

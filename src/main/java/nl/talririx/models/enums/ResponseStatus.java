/*
 * Outcomes of a response, each with a fixed description key; only OK counts as success.
 */
package nl.talririx.models.enums;

import kotlin.NoWhenBranchMatchedException;

public enum ResponseStatus {
    OK,
    INVALID_PAYMENT_METHOD,
    INVALID_TOKEN,
    NO_RESPONSE,
    NOT_FOUND,
    OTHER;

    public final String getDescription() {
        // The switch keys on ordinal, so the descriptions follow declaration order, and reordering
        // or inserting constants changes the text each constant returns.
        switch (ordinal()) {
            case 0:
                return "ok";
            case 1:
                return "error_payment_invalid";
            case 2:
                return "error_invalid_token";
            case 3:
                return "error_no_response";
            case 4:
                return "error_404";
            case 5:
                return "error_unknown_reason";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isSuccess() {
        return this == OK;
    }
}

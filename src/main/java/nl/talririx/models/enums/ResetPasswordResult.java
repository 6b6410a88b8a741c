package nl.talririx.models.enums;

/**
 * <p>
 * The result of a reset password request.
 * </p>
 */
public enum ResetPasswordResult {

    /**
     * <p>
     * Procedure executed successfully
     * </p>
     */
    RESULT_OK,

    /**
     * <p>
     * The provided email address is unknown.
     * </p>
     */
    ERROR_UNKNOWN_EMAIL,

    /**
     * <p>
     * An unknown error occurred.
     * </p>
     */
    ERROR_OTHER,
}

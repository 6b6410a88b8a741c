package nl.talririx.models.enums;

/**
 * <p>
 * The result of the different actions possible for the account.
 * </p>
 */
public enum AccountActionResult {

    /**
     * <p>
     * Procedure executed successfully
     * </p>
     */
    RESULT_OK,

    /** Procedure executed successfully and the account was created. */
    RESULT_OK_CREATED,

    /**
     * The values below that have no description of their own are still distinct results; callers
     * match them by constant.
     */
    ERROR_VALIDATE_SUBSCRIPTION,

    /**
     * <p>
     * The user could not be linked.
     * </p>
     */
    ERROR_LINK_USER,

    /**
     * <p>
     * An unknown error occurred
     * </p>
     */
    ERROR_OTHER,

    /**
     * <p>
     * The user is suspended.
     * </p>
     */
    ERROR_USER_SUSPENDED,

    /**
     * <p>
     * The password is not correct.
     * </p>
     */
    ERROR_WRONG_PASSWORD,

    /**
     * <p>
     * Password does not satisfy the password constraints
     * </p>
     */
    ERROR_INVALID_PASSWORD,

    /**
     * <p>
     * Email address does not satisfy the email constraints
     * </p>
     */
    ERROR_INVALID_EMAIL,


    // PARSE REGISTER AND LOGIN RESULT
    ERROR_PARSE_LOGIN_FAILED,

    ERROR_USERNAME_TAKEN,

    ERROR_EMAIL_IN_USE,

    ERROR_EMAIL_EMPTY,

    ERROR_FUTURE_BIRTH_DATE,

    ERROR_PARSE_REGISTER_FAILED,

    ERROR_PARSE_LOGIN_WRONG,


    // FACEBOOK LOGIN AND REGISTER
    ERROR_FACEBOOK_LOGIN_FAILED,

    ERROR_FACEBOOK_REGISTER_FAILED,


    // GOOGLE LOGIN AND REGISTER
    ERROR_GOOGLE_LOGIN_FAILED,

    ERROR_GOOGLE_REGISTER_FAILED,


    // EXTRA ERRORS
    ERROR_UNKNOWN_USER,

    ERROR_INVALID_SESSION_TOKEN
}

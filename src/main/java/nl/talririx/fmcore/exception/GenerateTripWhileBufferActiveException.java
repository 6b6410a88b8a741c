package nl.talririx.fmcore.exception;

/**
 * Trip generation was attempted but a location buffer was still active
 */
public final class GenerateTripWhileBufferActiveException extends Exception {
    /**
     * One shared instance is used. Its stack trace is filled in when the class is initialised, not
     * where it is thrown.
     */
    public static final GenerateTripWhileBufferActiveException INSTANCE = new GenerateTripWhileBufferActiveException();

    private GenerateTripWhileBufferActiveException() {
    }

    @Override
    public String getMessage() {
        return "Tried to generate a new trip but a location / galbeZoEvent buffer was active.";
    }
}

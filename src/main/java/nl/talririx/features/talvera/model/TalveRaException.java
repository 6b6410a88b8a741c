/*
 * Defines a closed set of trip-logging errors, each with a numeric code and a readable message.
 * The private base constructor lets only the nested classes extend it. Seven fixed cases are
 * exposed as INSTANCE singletons, so callers can compare them by reference or by code. General is
 * the only case created per call: it takes any code from the caller and keeps the base message.
 */
package nl.talririx.features.talvera.model;

public abstract class TalveRaException extends Exception {
    /**
     * Private, so only classes nested here can extend this class and no outside code can add new
     * error kinds.
     */
    private TalveRaException() {
    }
    
    public abstract int getErrorCode();
    
    /**
     * The fallback message; General uses it because it does not override getMessage.
     */
    @Override
    public String getMessage() {
        return "General trip logging exception occurred.";
    }
    
    /**
     * [OK] (204) Not enough data to generate a trip was available.
     */
    public static final class NoContent extends TalveRaException {
        /**
         * Exception records a stack trace when it is constructed, so this shared instance carries
         * the trace from class initialisation, not from where it is later thrown.
         */
        public static final NoContent INSTANCE = new NoContent();
        
        /**
         * Static and final, so getErrorCode returns the same constant for every use of this case.
         */
        private static final int errorCode = 204;
        
        private NoContent() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Not enough (gps) data was available to generate a trip.";
        }
    }
    
    /**
     * [Server Error] (400) Bad request.
     */
    public static final class BadRequest extends TalveRaException {
        public static final BadRequest INSTANCE = new BadRequest();
        
        private static final int errorCode = 400;
        
        private BadRequest() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Bad request.";
        }
    }
    
    /**
     * [Server Error] (404) Company or vehicle unknown.
     */
    public static final class NotFound extends TalveRaException {
        public static final NotFound INSTANCE = new NotFound();
        
        private static final int errorCode = 404;
        
        private NotFound() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Company or vehicle unknown.";
        }
    }
    
    /**
     * [Server Error] (409) The trip times overlap with an existing trip.
     */
    public static final class OverlappingTrips extends TalveRaException {
        public static final OverlappingTrips INSTANCE = new OverlappingTrips();
        
        private static final int errorCode = 409;
        
        private OverlappingTrips() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Trip times overlap with existing trip.";
        }
    }
    
    /**
     * [Server Error] (500) Something went wrong on the server's side.
     */
    public static final class ServerError extends TalveRaException {
        public static final ServerError INSTANCE = new ServerError();
        
        private static final int errorCode = 500;
        
        private ServerError() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Internal server error occurred.";
        }
    }
    
    /**
     * [App Error] (-1) An empty response was received from the API.
     */
    public static final class EmptyResponse extends TalveRaException {
        public static final EmptyResponse INSTANCE = new EmptyResponse();
        
        /**
         * Together with NoInternet's 1, this is one of the two codes for errors raised in the app
         * rather than by the server.
         */
        private static final int errorCode = -1;
        
        private EmptyResponse() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Received an empty response from the API.";
        }
    }
    
    /**
     * [App Error] (1) There was no internet connection available to generate a trip.
     */
    public static final class NoInternet extends TalveRaException {
        public static final NoInternet INSTANCE = new NoInternet();
        
        private static final int errorCode = 1;
        
        private NoInternet() {
            super();
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
        
        @Override
        public String getMessage() {
            return "Cannot generate a trip because there is no internet connection.";
        }
    }
    
    /**
     * [General errors] Something went wrong when generating a trip with the given error code.
     */
    public static final class General extends TalveRaException {
        /**
         * Any int is accepted, including codes that match fixed cases such as 404. A General(404)
         * cannot be told apart from NotFound by getErrorCode alone; check the type instead.
         */
        private final int errorCode;
        
        /**
         * Public, unlike the other constructors, so each General error is a new object with its
         * own code and stack trace.
         */
        public General(int errorCode) {
            super();
            this.errorCode = errorCode;
        }
        
        @Override
        public int getErrorCode() {
            return errorCode;
        }
    }
}

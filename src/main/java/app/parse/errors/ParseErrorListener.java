package app.parse.errors;

import com.parse.ParseException;

/**
 * Receives a ParseException that occurred while communicating with Parse.
 */
public interface ParseErrorListener {

    /**
     * Called with the exception raised by a failed Parse call.
     */
    void onParseError(ParseException e);
}

package be.landeto.commons.http.model;

import java.io.Serializable;

/**
 * Base of the server's JSON responses (Gson); the responses add their own fields.
 */
public class ErrorBase implements Serializable {
}

/*
 * Empty serializable class with no fields or behaviour.
 */
package serial;

import java.io.Serializable;

public final class SerialMarker implements Serializable {
}

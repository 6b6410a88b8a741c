/*
 * A plain holder for one PEM block: the type label, the raw bytes to encode and a header list.
 * NO_HEADERS is a shared unmodifiable empty list.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject {
    public static final List NO_HEADERS = Collections.unmodifiableList(new ArrayList());

    public byte[] content;
    public List headers;
    public String type;

}

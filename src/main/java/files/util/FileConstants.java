/*
 * Holds the platform file separator and the UTF-8 Charset, both set once when the class loads.
 */
package files.util;

import java.io.File;
import java.nio.charset.Charset;

public final class FileConstants {

    public static final Charset CHARSET_UTF8;

    public static final String SEPARATOR;

    static {
        SEPARATOR = File.separator;
        CHARSET_UTF8 = Charset.forName("UTF-8");
    }
}

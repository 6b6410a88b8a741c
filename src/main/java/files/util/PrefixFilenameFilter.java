/*
 * Accepts a name only when it starts with the prefix plus a dot, ignoring the directory; for
 * example, prefix "log" accepts "log.1" but not "logs".
 */
package files.util;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file, String name) {
        return name.startsWith(this.prefix + ".");
    }
}

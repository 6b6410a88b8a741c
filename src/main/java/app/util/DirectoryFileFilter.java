/*
 * Accepts a File only when it is a directory, for use as a listFiles filter.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isDirectory();
    }
}

/*
 * Cached file types; toString returns the extension with its dot, so a format can be joined
 * straight into a file name.
 */
package app.network.http;

public enum FileFormat {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}

/*
 * Text content with a button label and URL; the constructor sets all three strings to empty, and
 * getUri turns btn_url into an Android Uri.
 */
package nl.talririx.models.data.lba.content;

import android.net.Uri;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class LBATextContent implements LBAContent {
    private final String btn_text;
    private final String btn_url;
    private final String text;
    private final Lazy uri;

    public LBATextContent() {
        text = "";
        btn_text = "";
        btn_url = "";
        // Parsed from btn_url on first access.
        uri = LazyKt.lazy(() -> Uri.parse(getBtn_url()));
    }

    public final String getBtn_text() {
        return this.btn_text;
    }

    public final String getBtn_url() {
        return this.btn_url;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The parse runs on the first call only; later calls return the cached Uri.
     */
    public final Uri getUri() {
        return (Uri) this.uri.getValue();
    }
}

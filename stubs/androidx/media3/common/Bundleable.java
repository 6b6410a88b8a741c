// Stand-in for media3's Bundleable (androidx.media3.common), which no served media3 version has any
// more: an object that saves itself to a Bundle, and a Creator that restores one from a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {

    Bundle toBundle();

    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}

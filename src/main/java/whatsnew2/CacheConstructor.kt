/*
 * A single shared function object that builds a WhatsNewImageCache from a Context, usable as a
 * creator.
 */
package whatsnew2

import android.content.Context

class CacheConstructor : Function1<Context, WhatsNewImageCache> {
    override fun invoke(p0: Context): WhatsNewImageCache = WhatsNewImageCache(p0)

    companion object {
        @JvmField
        val factory = CacheConstructor()
    }
}

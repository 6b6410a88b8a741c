package whatsnewconfig

import android.content.Context

/** The user side of the what's-new checks (see whatsnewstore.WhatsNewCheckUtil). */
interface UserWhatsNewConfiguration {
    val context: Context
}

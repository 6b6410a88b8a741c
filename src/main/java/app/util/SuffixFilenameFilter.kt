/*
 * Accepts filenames that end with the given suffix, matched case-sensitively.
 */
package app.util

import java.io.File
import java.io.FilenameFilter

class SuffixFilenameFilter(private val suffix: String) : FilenameFilter {

    override fun accept(dir: File?, filename: String?): Boolean {
        return filename!!.endsWith(suffix, false)
    }
}

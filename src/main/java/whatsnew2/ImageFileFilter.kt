package whatsnew2

import java.io.File
import java.io.FileFilter

/** The item folders of the what's-new image cache. */
class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory
}

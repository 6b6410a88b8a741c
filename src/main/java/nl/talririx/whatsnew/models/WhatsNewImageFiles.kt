package nl.talririx.whatsnew.models

import java.io.File

/** The cached images of an item; either may be missing. */
data class WhatsNewImageFiles(val light: File?, val dark: File?)

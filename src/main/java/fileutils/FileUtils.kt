package fileutils

import java.io.File

/** The files in the subfolder [name] of [dir]; empty when it does not exist. */
fun listFilesInSubdir(dir: File, name: String): List<File> =
    File(dir, name).listFiles()?.filter { it.isFile } ?: emptyList()

/*
 * Reports the current wall-clock time in milliseconds and, as a provider, wraps the registered
 * thread context on every get. The companion adds standalone helpers: drawing a random long from
 * an inclusive range, and copying an archive entry's attributes and modification time onto an
 * extracted file.
 */
package util.random

import net.lingala.zip4j.model.FileHeader as CachedFile
import files.util.FilePermissions
import inject.Provider2
import providers.ContextRegistry
import providers.ContextWrapper2
import randomness.DefaultRandom
import randomness.RandomGenerator
import threading.ThreadContext
import time.Clock
import timeutil.toMillis
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.FileTime

class AppClock : Clock, Provider2 {

    override fun now(): Long {
        return System.currentTimeMillis()
    }

    override fun get(): Any? {
        return ContextWrapper2(ContextRegistry.instance.get() as ThreadContext)
    }

    companion object {

        // The values are drawn from the given generator.
        @JvmStatic
        fun nextLongInRange(random: RandomGenerator, range: LongRange): Long {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

            val last = range.last
            val first = range.first
            // The generator receives an exclusive upper bound. Below Long.MAX_VALUE that bound is
            // last + 1. Otherwise the range is shifted down one and shifted back, so 5..MAX draws
            // from (4, MAX) and adds 1. A range spanning every long uses the unbounded nextLong.
            return if (last < Long.MAX_VALUE) {
                random.nextLong(first, last + 1L)
            } else if (first > Long.MIN_VALUE) {
                random.nextLong(first - 1L, last) + 1L
            } else {
                random.nextLong()
            }
        }

        @JvmStatic
        fun emptyRangeMessage(a: Number, b: Number): String {
            return "Random range is empty: [$a, $b)."
        }

        @JvmStatic
        fun applyFileMetadata(file: CachedFile, destination: File) {
            try {
                val path = destination.toPath()
                FilePermissions.applyAttributes(path, file.externalFileAttributes)
                val timestamp = file.lastModifiedTime
                // Non-positive timestamps are skipped, and a failure to set the time is silently
                // ignored.
                if (timestamp > 0 && Files.exists(path)) {
                    try {
                        Files.setLastModifiedTime(path, FileTime.fromMillis(timestamp.toMillis()))
                    } catch (_: Exception) {
                    }
                }
            } catch (_: NoSuchMethodError) {
                // Used when the attribute call throws NoSuchMethodError; the time is set directly
                // on the file.
                destination.setLastModified(file.lastModifiedTime.toMillis())
            }
        }
    }
}

/*
 * Pairs an okio source with a mutable read size, 256 KiB by default.
 */
package app.io

import okio.BufferedSource

class SourceBuffer(val source: BufferedSource) {
    var bufferSize: Long = 262144L //256kb
}

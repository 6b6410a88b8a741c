/*
 * Collects small helpers for the map code: list compaction, a caller lookup for log lines, label
 * tables for numeric error codes, MapLibre style wrappers and markdown link scanners. The style
 * wrappers add a layer or source only when the style does not already hold it. They log duplicates
 * and any Throwable under one tag instead of passing them on, so callers get nothing to check. The
 * link scanners share the backslash rule of isEscapedCharacter. Each returns an index into the
 * same text, where -1 means the construct is rejected and the text length means the end was
 * reached.
 */
package app.util

import logging2.AppLogger
import logging2.CallerInfo
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.GeoJsonSource

// ── Collection Extensions ────────────────────────────────────────────────

internal fun <T : Any> java.util.AbstractCollection<T>.addIfNotNull(item: T?) {
    if (item != null) add(item)
}

/**
 * Converts an ArrayList to a read-only List.
 * - Empty list → empty list
 * - Single item → singleton list
 * - Multiple items → trimmed ArrayList
 */
internal fun <T : Any> ArrayList<T>.compactList(): List<T> = when (size) {
    0 -> emptyList()
    // A one-element list becomes a new singleton. Two or more return this same ArrayList after
    // trimming, so later changes to the receiver show through the result.
    1 -> listOf(first())
    else -> {
        trimToSize()
        this
    }
}

// ── Utility Functions ────────────────────────────────────────────────────

internal fun callerInfo(): CallerInfo {
    var className = ""
    var methodName = ""
    var lineNumber = -1

    // Frame 0 is callerInfo and frame 1 its direct caller, so frame 2 is whoever called that. With
    // fewer frames the shallower one is used, and with neither the empty names and -1 remain.
    val elements = Throwable().stackTrace
    if (elements.size > 2) {
        className = elements[2].className
        methodName = elements[2].methodName
        lineNumber = elements[2].lineNumber
    } else if (elements.size > 1) {
        className = elements[1].className
        methodName = elements[1].methodName
        lineNumber = elements[1].lineNumber
    }

    // Remove package name
    Regex(".+\\.(\\w+)").find(className)?.let { result ->
        className = result.groupValues[1]
    }

    // The regex has cut the class name to the word after the last dot that is followed by word
    // characters. For example, app.util.MapStyleUtilsKt becomes MapStyleUtilsKt and
    // a.b.Outer$Inner becomes Outer; a name with no dot is kept whole.
    return CallerInfo(className, methodName, lineNumber)
}

// ── Error Code Descriptions ──────────────────────────────────────────────

internal fun errorCodeName(code: Int): String = when (code) {
    // Unlisted codes fall through to UNKNOWN with the number, e.g. 518 gives UNKNOWN (518).
    514 -> "OP CODE NOT SUPPORTED"
    515 -> "INVALID PARAM"
    516 -> "INSUFFICIENT RESOURCES"
    517 -> "INVALID OBJECT"
    519 -> "UNSUPPORTED TYPE"
    520 -> "OPERATION NOT PERMITTED"
    522 -> "OPERATION FAILED"
    523 -> "EXTENDED ERROR"
    else -> "UNKNOWN ($code)"
}

/**
 * Two labels here match labels in errorCodeName but belong to different numbers, so a label alone
 * does not tell which table produced it.
 */
internal fun secondaryErrorCodeName(code: Int): String = when (code) {
    2050 -> "OP CODE NOT SUPPORTED"
    2052 -> "OPERATION FAILED"
    else -> "UNKNOWN ($code)"
}

/**
 * Unlike the two name tables, an unlisted code here yields a fixed text without the number.
 */
internal fun extendedErrorMessage(code: Int): String = when (code) {
    1026 -> "Wrong command format"
    1027 -> "Unknown command"
    1028 -> "Init command invalid"
    1029 -> "FW version failure"
    1030 -> "HW version failure"
    1031 -> "SD version failure"
    1032 -> "Signature mismatch"
    1033 -> "Wrong hash type"
    1034 -> "Hash failed"
    1035 -> "Wrong signature type"
    1036 -> "Verification failed"
    1037 -> "Insufficient space"
    else -> "Reserved for future use"
}

// ── MapLibre Style Extensions ────────────────────────────────────────────

internal fun Style.addLayerIfAbsent(layer: Layer) {
    try {
        // Membership is checked against the style's current layer list. A duplicate is only
        // logged, and a Throwable from the map call is logged and swallowed.
        if (!layers.contains(layer)) {
            addLayer(layer)
        } else {
            AppLogger.logError("[MapLibreMapController] Layer already added: ${layer.id}")
        }
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception adding layer: $e")
    }
}

internal fun Style.addLayerAboveIfAbsent(layer: Layer, above: String) {
    try {
        if (!layers.contains(layer)) {
            addLayerAbove(layer, above)
        } else {
            AppLogger.logError("[MapLibreMapController] Layer already added: ${layer.id}")
        }
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception adding layer: $e")
    }
}

internal fun Style.addLayerBelowIfAbsent(layer: Layer, below: String) {
    try {
        if (!layers.contains(layer)) {
            addLayerBelow(layer, below)
        } else {
            AppLogger.logError("[MapLibreMapController] Layer already added: ${layer.id}")
        }
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception adding layer: $e")
    }
}

internal fun Style.addSourceIfAbsent(source: GeoJsonSource) {
    try {
        if (!sources.contains(source)) {
            addSource(source)
        } else {
            AppLogger.logError("[MapLibreMapController] Source already added: ${source.id}")
        }
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception adding source: $e")
    }
}

internal fun Style.removeLayerSafely(layer: Layer) {
    try {
        // There is no presence check before removing; whatever removeLayer throws is logged and
        // not rethrown.
        removeLayer(layer)
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception removing layer: $e")
    }
}

internal fun Style.removeSourceSafely(source: GeoJsonSource) {
    try {
        removeSource(source)
    } catch (e: Throwable) {
        AppLogger.logError("[MapLibreMapController] Exception removing source: $e")
    }
}

// ── Markdown Link Parsing ──

/**
 * Returns the index of the first unescaped [target] from [startIndex], -1 when looking for ')'
 * and an opening parenthesis comes first, or the length if none is found.
 */
internal fun CharSequence.indexOfUnescaped(startIndex: Int, target: Char): Int {
    var index = startIndex
    while (index < length) {
        val current = get(index)
        // A backslash before ASCII punctuation skips that character. So in a\)b) searched for ')'
        // from 0, the escaped ')' at index 2 is passed over and 4 is returned.
        if (current == '\\' && (index + 1).isEscapedCharacter(this))
            index++
        else if (current == target)
            return index
        else if (target == ')' && current == '(')
            return -1

        index++
    }
    // A missing target returns the length, so -1 only ever means an opening parenthesis came
    // first.
    return this.length
}

/**
 * Finds the end of link destination in markdown (e.g. `[text](destination)`).
 */
@Suppress("unused")
internal fun findLinkDestinationEnd(startIndex: Int, text: CharSequence): Int {
    if (startIndex >= text.length) return -1
    // In the angle-bracket form the result is the index just past '>', e.g. 5 for <a b> from 0. A
    // newline, a second '<' or the end of text gives -1.
    if (text[startIndex] == '<') {
        var index = startIndex + 1
        while (index < text.length) {
            val ch = text[index]
            if (ch == '\n' || ch == '<') return -1
            if (ch == '>') return index + 1
            if (ch == '\\' && (index + 1).isEscapedCharacter(text)) index++
            index++
        }
        return -1
    }

    var parenthesisCount = 0
    var index = startIndex
    while (index < text.length) {
        val ch = text[index]
        // In the bare form a space or NUL ends the destination at its index, provided at least one
        // character came before it; an empty destination gives -1.
        if (ch == 0.toChar() || ch == ' ') return if (index == startIndex) -1 else index
        if (ch == '\\' && (index + 1).isEscapedCharacter(text)) {
            index++
        } else if (ch == '(') {
            // Nested parentheses are counted so that balanced pairs stay inside the destination;
            // more than 32 open levels reject it.
            parenthesisCount++
            if (parenthesisCount > 32) return -1
        } else if (ch == ')') {
            // A ')' at depth zero closes the enclosing link, e.g. 5 for a(b)c) from 0.
            if (parenthesisCount == 0) return index
            parenthesisCount--
        } else if (ch.isISOControl()) {
            return if (index == startIndex) -1 else index
        }
        index++
    }
    return text.length
}

/**
 * Finds the end of link label in markdown (e.g. `[text]`).
 */
@Suppress("unused")
internal fun findLinkLabelEnd(startIndex: Int, text: CharSequence): Int {
    // The scan returns the first unescaped ']', or -1 if an unescaped '[' comes first, or the
    // length when neither is found.
    var index = startIndex
    while (index < text.length) {
        when (text[index]) {
            '\\' -> if ((index + 1).isEscapedCharacter(text)) index++
            ']' -> return index
            '[' -> return -1
        }
        index++
    }
    return text.length
}

/** Whether the character at this index of [text] is one a backslash escapes in markdown (ASCII punctuation). */
internal fun Int.isEscapedCharacter(text: CharSequence): Boolean =
    this < text.length && text[this] in "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

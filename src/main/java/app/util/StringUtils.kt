package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.util.Base64

/** Null-safe checks and small edits of texts, for Kotlin and Java callers. */
object StringUtils {
    /** The picture a base-64 text holds (a company logo from the fleet API); null for no text or no image. */
    @JvmStatic fun decodeBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Not null and at least one character. */
    /** A stored id is usable when it holds text. */
    @JvmStatic fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A license plate is set when it holds letters or digits. */
    @JvmStatic fun isValidLicensePlate(text: CharSequence?): Boolean = text?.any { it.isLetterOrDigit() } == true

    /** A long-pressed location's name can be shown as it is when it holds text. */
    @JvmStatic fun isFormattableLongClickableContent(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Not null and holding at least one character that is not white space. */
    @JvmStatic fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** The text without leading and trailing white space. */
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    /** The text with every [oldChar] replaced by [newChar]. */
    @JvmStatic fun replaceChar(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** A new ArrayList holding the elements of [list]. */
    @JvmStatic fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)

    /**
     * [text] styled in two ways: parts between a pair of `*` get [highlightSpans], the rest
     * [regularSpans]; the markers are dropped. A text without markers is all regular.
     */
    @JvmStatic fun createSpannable(text: String, regularSpans: List<Any>, highlightSpans: List<Any>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val used = HashSet<Any>()
        text.split('*').forEachIndexed { index, part ->
            val start = builder.length
            builder.append(part)
            // A span object can be set once: its first part gets it (so a clickable span stays
            // clickable), later parts a copy.
            for (span in if (index % 2 == 0) regularSpans else highlightSpans) {
                val what = if (used.add(span)) span else CharacterStyle.wrap(span as CharacterStyle)
                builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /** [text] with [spans] on its parts between a pair of `*` (the markers dropped). */
    @JvmStatic fun applySpans(text: String, spans: List<Any>): SpannableStringBuilder =
        createSpannable(text, emptyList(), spans)

    /**
     * [text] whose first part between a pair of `*` gets [first] and whose second such part gets
     * [second] (two links in one sentence); the markers are dropped.
     */
    @JvmStatic fun applySpans(text: String, first: List<Any>, second: List<Any>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        text.split('*').forEachIndexed { index, part ->
            val start = builder.length
            builder.append(part)
            val spans = when (index) {
                1 -> first
                3 -> second
                else -> emptyList()
            }
            for (span in spans) builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}

/** True for a text that is neither null nor empty. */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    kotlin.contracts.contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

/** True for a collection that is neither null nor empty. */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
fun Collection<*>?.isNotNullOrEmpty(): Boolean {
    kotlin.contracts.contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

/** This text with each of separators replaced by an underscore (keys of the crash reports). */
fun String.replaceSeparators(separators: List<String>): String =
    separators.fold(this) { text, separator -> text.replace(separator, "_") }

/** True for a text with at least one character that is not white space. */
fun CharSequence?.hasText(): Boolean = StringUtils.hasText(this)

@JvmName("hasTextOf")
fun hasText(text: CharSequence?): Boolean = StringUtils.hasText(text)

/** The text with its first letter upper-cased (the date header of a history list). */
fun String.capitalize(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

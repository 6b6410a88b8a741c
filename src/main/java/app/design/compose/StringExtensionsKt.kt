/*
 * Turns lightweight markup in strings into Compose AnnotatedStrings. Star pairs or hash pairs
 * become bold spans, or hash pairs become tagged, colored link spans, and splitKeepDelimiters
 * splits text while keeping the separator. Each formatter walks the string once, appending plain
 * and styled segments in order into one builder.
 */
package app.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme.ColorResources.LocalColors

/**
 * Formats all bolded markup text.
 * For example, `*bold* and a *a bold*` will put 'bold' and 'a bold' in bold.
 * Or `\*Not* bold\*` will put 'not bold' not in bold.
 */
fun String.formatBoldMarkup(): AnnotatedString {
    // Matches a star not preceded by a backslash, the shortest run after it, and the next
    // unescaped star, so escaped stars never open or close a bold span.
    val regex = Regex("(?<!\\\\)\\*(.*?)(?<!\\\\)\\*")

    return buildAnnotatedString {
        var lastIndex = 0
        // For "a *b* c" the match spans 2..4, so "a " is appended plain, "b" bold, lastIndex
        // becomes 5, and " c" is added after the loop.
        for (match in regex.findAll(this@formatBoldMarkup)) {
            val matchStart = match.range.first
            val matchEnd = match.range.last + 1 // because range is inclusive

            // Append text before *bold* section
            append(this@formatBoldMarkup.substring(lastIndex, matchStart))

            // Apply bold style
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                // Drops the two delimiting stars and unescapes any \* inside the bold text.
                append(match.value.substring(1, match.value.length - 1).replace("\\*", "*"))
            }

            lastIndex = matchEnd
        }

        // Append remaining text
        append(this@formatBoldMarkup.substring(lastIndex))
    }
}

/**
 * Must be called during composition because the link color is read from LocalColors.current.
 */
@Composable
fun String.formatClickableLinkCompose(): AnnotatedString {
    val builder = AnnotatedString.Builder()

    // Splitting on # puts text between hash pairs at odd indexes; for "Tap #here# now" only "here"
    // gets a link_tag annotation holding its own text, plus the primary color, over 4..8.
    this.split("#").forEachIndexed { index, str ->
        if (index % 2 == 0) {
            builder.append(str)
        } else {
            val annotationStart = builder.length
            val annotationEnd = builder.length + str.length
            builder.addStringAnnotation(
                tag = "link_tag",
                annotation = str,
                start = annotationStart,
                end = annotationEnd
            )

            val spanStyle = SpanStyle(LocalColors.current.primaryColors.colorValue())
            builder.addStyle(
                style = spanStyle,
                start = builder.length,
                end = builder.length + str.length
            )
            builder.append(str)
        }
    }
    return builder.toAnnotatedString()
}

/**
 * Appends text outside # pairs unchanged and text between them in bold, with every # removed.
 */
fun String.formatHashBold(): AnnotatedString = buildAnnotatedString {
    var openStringIndex = 0
    var iter = 0
    var inBold = false
    var index = 0
    this@formatHashBold.forEach { char ->
        var currentIndex = iter++
        if (char == '#') {
            inBold = if (!inBold) {
                append(this@formatHashBold.substring(index, currentIndex).replace("#", ""))
                openStringIndex = currentIndex
                true
            } else {
                val boldText = this@formatHashBold.substring(openStringIndex, currentIndex).replace("#", "")
                append(buildAnnotatedString {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 0, boldText.length)
                    append(boldText)
                })
                index = currentIndex
                !inBold
            }
        }

        // On the last character, the text after the last closing # is flushed.
        if (currentIndex == this@formatHashBold.lastIndex) {
            append(this@formatHashBold.substring(index, currentIndex + 1).replace("#", ""))
        }
    }
}


/**
 * For "a,b" split by "," it returns [a, ",", b], dropping the delimiter added after the last
 * piece; with no occurrence it returns the string followed by two empty strings.
 */
fun String.splitKeepDelimiters(str: String): List<String> {
    val result = mutableListOf<String>()
    if (split(str).size > 1) {
        this.split(str).forEach { s ->
            result += listOf(s, str)
        }
    } else {
        return listOf(this, "", "")
    }
    val pieces = mutableListOf<String>()
    for (piece in result.dropLast(1)) {
        pieces += piece as String
    }
    return pieces
}

/** [formatBoldMarkup] in the call form that passes the text as its argument. */
@JvmName("formatBoldMarkupOf") fun formatBoldMarkup(text: String): AnnotatedString = text.formatBoldMarkup()

/** [formatHashBold] in the call form that passes the text as its argument. */
@JvmName("formatHashBoldOf") fun formatHashBold(text: String): AnnotatedString = text.formatHashBold()

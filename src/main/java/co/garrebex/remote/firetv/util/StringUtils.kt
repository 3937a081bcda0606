package co.garrebex.remote.firetv.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import java.util.Stack

object StringUtils {

    /**
     * Highlights each {section} and drops its braces: "Tap {Play} now" gives "Tap " plus a
     * highlighted "Play" plus " now".
     */
    fun highlightText(originString: String, highLightStyle: SpanStyle): AnnotatedString {
        val patternList = Stack<Pair<Int, Int>>()
        // Find pattern position and store it to `patternList`
        var index = 0
        originString.forEach { c ->
            when (c) {
                '{' -> {
                    // Save begin index include `{`
                    patternList.push(Pair(index, index))
                }
                '}' -> {
                    // Close the section, end index include `}`
                    val sectionBeginIndex = patternList.pop().first
                    // Replaces the open marker with the finished span, end exclusive; a '}' with
                    // no open '{' makes pop throw EmptyStackException.
                    patternList.push(Pair(sectionBeginIndex, index + 1))
                }
            }
            index++
        }

        // Transform text
        var offset = 0
        val builder = AnnotatedString.Builder()
        // Build text
        patternList.forEach {
            // Stack iterates from the bottom up, so sections are appended in the order they
            // opened.
            val (sectionBeginIndex, sectionEndIndex) = it

            // Other text appear before pattern text
            // Append other text
            builder.append(originString.substring(offset, sectionBeginIndex))

            // Append matching text
            val style = highLightStyle
            val style1 = builder.pushStyle(style)
            try {
                // Append matching text
                // Remove { and }
                val inputStr = originString.substring(it.first, sectionEndIndex)
                builder.append(inputStr.replace("[{}]".toRegex(RegexOption.IGNORE_CASE), ""))
            } finally {
                // Close this style scope
                builder.pop(style1)
            }

            // Advance offset to next
            offset = sectionEndIndex
        }
        // Text after the last section, or the whole string if there were no sections.
        builder.append(originString.substring(offset))

        return builder.toAnnotatedString()
    }
}

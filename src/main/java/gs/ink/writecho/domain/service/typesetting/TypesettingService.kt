package gs.ink.writecho.domain.service.typesetting

/**
 * 排版服务：字数统计与首行缩进
 */
object TypesettingService {

    private const val INDENT = "\u3000\u3000"

    /**
     * 字数：every character that is not white space, so line breaks and indents do not count.
     */
    fun countWords(text: String): Int = text.count { !it.isWhitespace() }

    /**
     * Trims each line and starts every non-blank one with a two-character full-width indent;
     * blank lines become empty. Formatting a formatted text changes nothing.
     */
    fun formatText(text: String): String =
        text.lines().joinToString("\n") { line ->
            val trimmed = line.trim()
            if (trimmed.isEmpty()) "" else INDENT + trimmed
        }
}

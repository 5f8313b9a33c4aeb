/*
 * Plain unit checks, without Robolectric, of TypesettingService's word count and paragraph
 * formatting.
 */
package gs.ink.writecho.domain

import gs.ink.writecho.domain.service.typesetting.TypesettingService
import org.junit.Assert.assertEquals
import org.junit.Test

class TypesettingServiceTest {
    @Test
    fun countsEveryCharacterButWhiteSpace() {
        assertEquals(0, TypesettingService.countWords(" \n\u3000"))
        // 第一章 gives 3, 开 gives 1 and 始了！ gives 3, for 7 in all; the newline and spaces are not
        // counted.
        assertEquals(7, TypesettingService.countWords("第一章\n  开 始了！"))
    }

    @Test
    fun formatIndentsEachParagraphOnce() {
        val formatted = TypesettingService.formatText("  第一段 \n\n\u3000第二段\n")
        // Each paragraph is trimmed and gets two ideographic spaces, the blank line stays, and
        // formatting again changes nothing.
        assertEquals("\u3000\u3000第一段\n\n\u3000\u3000第二段\n", formatted)
        assertEquals(formatted, TypesettingService.formatText(formatted))
        assertEquals(TypesettingService.countWords("第一段第二段"), TypesettingService.countWords(formatted))
    }
}

package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

import gs.ink.writecho.data.model.Category

/**
 * Chip label showing the category's name; skipped entirely when nothing changed since the last
 * composition.
 */
class CategoryChipLabel(private val cat: Category) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        if ((p2 and 11) == 2 && p1!!.skipping) {
            p1.skipToGroupEnd()
            return
        } else {
            Text(text = cat.name)
            return
        }
    }
}

/*
 * Wraps a Category so that its name can be drawn by invoking the instance inside a composable
 * label slot.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import gs.ink.writecho.data.model.Category

/**
 * Chip label showing the category's name.
 */
class CategoryChipLabel(private val cat: Category) {
    @Composable
    operator fun invoke() {
            Text(text = cat.name)
    }
}

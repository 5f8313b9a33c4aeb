/*
 * Draws one category chip for a given list index. The chip is marked selected when its id equals
 * the shared selected-category state, and clicks go through SelectCategoryClick to the view model.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import gs.ink.writecho.data.model.Category

class CategoryItem(
    private val items: List<Any?>,
    private val selectedCategory: State<Long?>,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(index: Int) {
            // Throws ClassCastException unless the item at this index is a Category.
            val cat = items[index] as Category
            val selected = selectedCategory.value == cat.id;
            FilterChip(
                selected = selected,
                onClick = SelectCategoryClick(viewModel, cat),
                label = { CategoryChipLabel(cat)() },
                shape = RoundedCornerShape(10.dp),
            )
    }
}

/*
 * Draws a filter chip that shows as selected while the shared category state holds null, and
 * clicking it passes null to the view model's selectCategory.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

class AllCategoryChip(
    private val selectedCategory: State<Long?>,
    private val model: HomeViewModel
) {
    @Composable
    operator fun invoke() {
            // The corner shape matches the chips drawn by CategoryItem.
            FilterChip(
                selected = selectedCategory.value == null,
                onClick = { model.selectCategory(null) },
                label = HomeScreenSlots.allCategoryLabel,
                shape = RoundedCornerShape(10.dp),
            )
    }
}

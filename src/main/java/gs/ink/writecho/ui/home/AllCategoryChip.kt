package gs.ink.writecho.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

/**
 * The "all" chip leading the category row; it is selected only while no category is chosen.
 */
class AllCategoryChip(
    private val selectedCategory: State<Long?>,
    private val model: HomeViewModel
) : (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        if ((p3 and 81) == 16 && p2!!.skipping) {
            p2.skipToGroupEnd()
            return
        } else {
            FilterChip(
                selected = selectedCategory.value == null,
                onClick = { model.selectCategory(null) },
                label = ComposableSingletons.HomeScreenKt.lambda_5,
                shape = RoundedCornerShape(10.dp),
                composer = p2,
                changed = (384)
            )
            return
        }
    }
}

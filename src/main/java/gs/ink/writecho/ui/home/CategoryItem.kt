package gs.ink.writecho.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

import gs.ink.writecho.data.model.Category

/**
 * One category chip per index of items; every element must be a Category or the cast below throws.
 */
class CategoryItem(
    private val items: List<Any?>,
    private val selectedCategory: State<Long?>,
    private val viewModel: HomeViewModel
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer?,
        p4: Int
    ) {
        sourceInformation(p3!!, "C152@7074L22:LazyDsl.kt#428nma")
        // Mark the scope and index arguments as changed or unchanged.
        var dirtyP4 = p4
        // Each argument is compared only when the caller left its change bits unset, so already
        // known change state is kept.
        if ((p4 and 6) == 0) {
            dirtyP4 = dirtyP4 or (if (p3.changed(p1)) 4 else 2)
        }
        if ((p4 and 48) == 0) {
            dirtyP4 = dirtyP4 or (if (p3.changed(p2)) 32 else 16)
        }
        // Skips only when both the scope and the index are unchanged and the composer allows
        // skipping.
        if ((dirtyP4 and 147) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirtyP4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // Throws ClassCastException if the element at this index is not a Category.
            val cat = items[p2] as Category
            // This group must be closed by endReplaceGroup on every path that reaches the chip.
            p3.startReplaceGroup(-2100577660)
            val selected = selectedCategory.value == cat.id;
            // The label lambda is remembered under a constant key, so that key must not change
            // between compositions.
            FilterChip(
                selected = selected,
                onClick = SelectCategoryClick(viewModel, cat),
                label = rememberComposableLambda(
                    categoryLabelKey,
                    true,
                    CategoryChipLabel(cat),
                    p3,
                    54
                ),
                shape = RoundedCornerShape(10.dp),
                composer = p3,
                changed = (384)
            )
            p3.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            } else {
                return
            }
        }
    }

    private val categoryLabelKey = -1254555301
}

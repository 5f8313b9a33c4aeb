/*
 * Click handler that passes the captured category's id to the view model's selectCategory.
 */
package gs.ink.writecho.ui.home

import gs.ink.writecho.data.model.Category

class SelectCategoryClick(
    private val viewModel: HomeViewModel,
    private val cat: Category
) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectCategory(cat.id)
    }
}

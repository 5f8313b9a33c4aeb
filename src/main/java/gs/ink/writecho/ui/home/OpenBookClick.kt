/*
 * Click handler that navigates to book_detail/{id}, so a book with id 42 opens book_detail/42.
 */
package gs.ink.writecho.ui.home

import androidx.navigation.NavController

import gs.ink.writecho.data.model.Book

class OpenBookClick(
    private val navController: NavController,
    private val book: Book
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("book_detail/${book.id}")
    }
}

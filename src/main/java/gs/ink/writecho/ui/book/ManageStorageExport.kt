/*
 * Suspends while the view model exports the book, and does nothing else.
 */
package gs.ink.writecho.ui.book

private suspend fun manageStorageExport(viewModel: BookDetailViewModel) {
    //导出
    viewModel.exportBook()
}

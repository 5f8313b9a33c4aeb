/*
 * Hands the export to exportBook on the view model and suspends until that call returns.
 */
package gs.ink.writecho.ui.book

private suspend fun storagePermissionExport(viewModel: BookDetailViewModel) {

    //导出
    viewModel.exportBook()
}

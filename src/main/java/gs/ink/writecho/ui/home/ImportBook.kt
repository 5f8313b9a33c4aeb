/*
 * Imports a book from a content Uri and reports the outcome with a toast.
 */
package gs.ink.writecho.ui.home

import android.net.Uri
import android.widget.Toast

@Suppress("RemoveRedundantQualifierName")
internal suspend fun importBook(context: android.content.Context, uri: Uri) {
    // Any Exception from the entry-point lookup or the import is caught and reported as a long
    // toast that carries its message.
    try {
        // EntryPointAccessors.fromApplication needs the application context, which is also handed
        // to the import service.
        val appCtx = context.applicationContext

        // 通过 EntryPoint 获取 Repository
        val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(
            appCtx,
            gs.ink.writecho.di.RepositoryEntryPoint::class.java,
        )

        gs.ink.writecho.domain.service.import_.ImportService.importFromUri(
            context = appCtx,
            uri = uri,
            bookRepository = entryPoint.bookRepository(),
            volumeRepository = entryPoint.volumeRepository(),
            chapterRepository = entryPoint.chapterRepository(),
            settingEntryRepository = entryPoint.settingEntryRepository(),
            categoryRepository = entryPoint.categoryRepository(),
        )

        Toast.makeText(context, "导入成功", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "导入失败: ${e.message}", Toast.LENGTH_LONG).show()
    }
}

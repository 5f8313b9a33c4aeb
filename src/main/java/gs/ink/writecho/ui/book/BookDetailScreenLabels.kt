/*
 * Holds the fixed Chinese labels and icons that the book detail screen drops into Material 3 slot
 * parameters. Each value is a composable lambda or a zero-argument composable function, so the
 * screen can pass it to a slot as is or call it inside one. Destructive actions use the theme's
 * error colour, and confirm or add actions use LightPrimary.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 书籍详情页复用的 Composable 插槽内容 (top bar title and icons, the delete confirm label).
 */
object BookDetailScreenSlots {
    internal val title: @Composable () -> Unit = {
        Text("书籍详情", fontWeight = FontWeight.Medium)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }

    internal val editIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, "编辑")
    }

    /**
     * The error tint makes the delete action stand apart from the neutral back and edit icons.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, "删除", tint = MaterialTheme.colorScheme.error)
    }

    /**
     * The RowScope receiver matches the content slot type of Material 3 buttons, so this can be
     * passed straight as a button's content.
     */
    internal val deleteConfirmText: @Composable RowScope.() -> Unit = {
        Text("删除", color = MaterialTheme.colorScheme.error)
    }
}

@Composable internal fun exportDialogTitle() = Text("导出书籍")

/**
 * This only tells the user where files will go. The export itself is done elsewhere.
 */
@Composable internal fun exportDialogText() = Text("将导出 TXT 与 .we 文件到 Documents/Writecho 文件夹。")

@Composable internal fun exportConfirmText() = Text("导出", color = LightPrimary)

@Composable internal fun exportCancelText() = Text("取消")

@Composable internal fun deleteDialogTitle() = Text("删除书籍")

@Composable internal fun deleteCancelText() = Text("取消")

@Composable internal fun addVolumeTitle() = Text("新建卷")

@Composable internal fun addVolumeConfirmText() = Text("确定", color = LightPrimary)

@Composable internal fun addVolumeCancelText() = Text("取消")

@Composable internal fun volumeNameLabel() = Text("卷名")

@Composable internal fun exportLabel() = Text("导出")

@Composable internal fun deleteLabel() = Text("删除")

@Composable internal fun addVolumeLabel() = Text("+ 添加卷", color = LightPrimary)

@Composable internal fun addEntryLabel() = Text("+ 添加设定", color = LightPrimary)

/**
 * The text is white, so it reads only on a coloured container.
 */
@Composable internal fun exportButtonLabel() = Text("导出书籍", color = androidx.compose.ui.graphics.Color.White)

/*
 * Builds a form that creates or edits a book, backed by BookEditViewModel's state flows. When
 * bookId is positive the view model loads that book once. Otherwise the fields keep the view
 * model's starting values. Each field reads one StateFlow and writes back through the matching
 * setter, so the view model holds the single copy of the form. A picked cover image is copied into
 * app storage on the IO dispatcher before its path reaches setCoverImage. Save passes a callback
 * that pops the back stack, so leaving the screen happens only when save calls it.
 */
package gs.ink.writecho.ui.book

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import gs.ink.writecho.ui.theme.LightPrimary
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 新建或编辑书籍。bookId of -1 creates a new book; the form starts empty.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun BookEditScreen(bookId: Long, navController: NavController, viewModel: BookEditViewModel = hiltViewModel()) {
    // Keyed on bookId, this runs once per id rather than on every recomposition. Any id of 0 or
    // below, such as -1, skips loading.
    LaunchedEffect(bookId) { if (bookId > 0) viewModel.loadBook(bookId) }
    val title by viewModel.title.collectAsState()
    val author by viewModel.author.collectAsState()
    val description by viewModel.description.collectAsState()
    val coverImagePath by viewModel.coverImagePath.collectAsState()
    val selectedCategoryId by viewModel.selectedCategoryId.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val context = LocalContext.current
    // This scope is cancelled when the screen leaves composition, and the cover copy launched in
    // it is cancelled with it.
    val scope = rememberCoroutineScope()
    // The picked image is copied into the app's files, so the book keeps a path that stays readable.
    val coverPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { viewModel.setCoverImage(copyCover(context, uri)) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (bookId > 0) "编辑书籍" else "新建书籍") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                },
                actions = {
                    TextButton(onClick = { viewModel.save(context) { navController.popBackStack() } }) {
                        // The back stack is popped only from inside save's callback, not directly
                        // by this click.
                        Text("保存", color = LightPrimary)
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The cover slot is 120dp wide, and the 0.75 ratio makes it 160dp tall. Tapping it
            // opens the system media picker.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(0.75f)
                    .clip(RoundedCornerShape(14.dp))
                    .background(LightPrimary.copy(alpha = 0.15f))
                    .clickable {
                        // ImageOnly limits the picker to images. The result arrives in the
                        // coverPicker callback above, which is null if the user cancels.
                        coverPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    },
                contentAlignment = Alignment.Center
            ) {
                // A null path shows the text prompt. Otherwise AsyncImage loads the stored file
                // path.
                if (coverImagePath != null) {
                    // Crop fills the whole 3:4 box and trims any edges that don't fit.
                    AsyncImage(coverImagePath, "封面", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Text("选择封面", color = LightPrimary)
                }
            }
            // Each keystroke goes to setTitle and comes back through the title flow. The field
            // shows only what the view model holds.
            OutlinedTextField(title, viewModel::setTitle, Modifier.fillMaxWidth(), label = { Text("书名") }, singleLine = true)
            OutlinedTextField(author, viewModel::setAuthor, Modifier.fillMaxWidth(), label = { Text("作者") }, singleLine = true)
            // minLines = 3 keeps the description box at least three lines tall, and it grows as
            // text wraps.
            OutlinedTextField(description, viewModel::setDescription, Modifier.fillMaxWidth(), label = { Text("简介") }, minLines = 3)
            Text("分类")
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip is drawn per category. A chip shows as selected when its id equals
                // selectedCategoryId, and tapping it reports that id to the view model.
                categories.forEach { category ->
                    FilterChip(
                        selected = category.id == selectedCategoryId,
                        onClick = { viewModel.setCategory(category.id) },
                        label = { Text(category.name) },
                        shape = RoundedCornerShape(10.dp)
                    )
                }
            }
        }
    }
}

/**
 * The copy runs on Dispatchers.IO. It names the file cover_<current millis>.jpg in filesDir,
 * whatever the source format is.
 */
private suspend fun copyCover(context: Context, uri: Uri): String? = withContext(Dispatchers.IO) {
    val file = File(context.filesDir, "cover_${System.currentTimeMillis()}.jpg")
    // When the resolver returns no stream, the whole call yields null. Both streams are closed by
    // use, and the path is returned only after the copy finishes.
    context.contentResolver.openInputStream(uri)?.use { input ->
        file.outputStream().use { input.copyTo(it) }
        file.absolutePath
    }
}

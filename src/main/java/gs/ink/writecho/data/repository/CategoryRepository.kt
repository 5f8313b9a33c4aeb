/*
 * Converts category rows from CategoryDao into Category models and back. It exposes the whole list
 * as a live Flow and offers suspend lookups and writes. New categories are placed after all
 * existing ones, while updates and deletes pass the model through unchanged. A named fallback
 * category is looked up, or created on demand.
 */
package gs.ink.writecho.data.repository

import gs.ink.writecho.data.local.dao.CategoryDao
import gs.ink.writecho.data.local.entity.CategoryEntity
import gs.ink.writecho.data.model.Category

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class CategoryRepository @Inject constructor(
    private val categoryDao: CategoryDao
) {
    fun getAll(): Flow<List<Category>> =
        categoryDao.getAll().map { list -> list.map { it.toCategory() } }

    suspend fun getById(id: Long): Category? =
        categoryDao.getById(id)?.toCategory()

    suspend fun getByName(name: String): Category? =
        categoryDao.getByName(name)?.toCategory()

    suspend fun insert(category: Category): Long {
        // An empty table gives null, so -1 makes the first category get order 0. With a current
        // maximum of 4, the new one gets 5. Any sortOrder the caller set is overwritten.
        val maxOrder = categoryDao.getMaxSortOrder() ?: -1
        return categoryDao.insert(category.toEntity().copy(sortOrder = maxOrder + 1))
    }

    suspend fun update(category: Category) {
        categoryDao.update(category.toEntity())
    }

    suspend fun delete(category: Category) {
        categoryDao.delete(category.toEntity())
    }

    suspend fun ensureUncategorized(): Long {
        // Reuses the existing row's id when found, and inserts with order 0 only when no row has
        // this name.
        return categoryDao.getByName(UNCATEGORIZED_NAME)?.id
            ?: categoryDao.insert(CategoryEntity(name = UNCATEGORIZED_NAME, sortOrder = 0))
    }

    companion object {
        const val UNCATEGORIZED_NAME = "未分类"
    }

    private fun CategoryEntity.toCategory() = Category(
        id = id,
        name = name,
        sortOrder = sortOrder,
        createdAt = createdAt
    )

    private fun Category.toEntity() = CategoryEntity(
        id = id,
        name = name,
        sortOrder = sortOrder,
        createdAt = createdAt
    )
}

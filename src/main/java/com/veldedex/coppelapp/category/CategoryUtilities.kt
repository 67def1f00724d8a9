/*
 * Loads a category by id on a fresh main-dispatcher coroutine and passes the resulting list to the
 * callback.
 */
package com.veldedex.coppelapp.category

import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.home.model.HomeRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun fetchCategoryById(categoryId: String, categories: (List<Categories>) -> Unit) {
    val homeRepository = HomeRepositoryImpl()
    // A new scope per call; if the lookup throws, the error is printed and the callback is not
    // invoked.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    scope.launch {
        try {
            val response = homeRepository.callCategoryById(categoryId)
            categories(response)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

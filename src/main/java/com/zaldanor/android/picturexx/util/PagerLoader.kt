/*
 * Fetches successive pages through the supplied suspend loader and streams them as
 * PagerLoaderState values on the IO dispatcher. load starts at the stored page number. loadPage
 * maps each result with getTargetValue; on a full page it advances currentPageNumber and recurses.
 * A shorter page ends with Complete, while null data, an error status or a thrown exception ends
 * with Failed.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PagerLoader<T, out R>(
    val pageSize: Int,
    val getTargetValue: (T) -> List<R>,
    val loader: suspend (pageNumber: Int) -> Resource<T>
) {

    /**
     * This is never reset, so a later load starts from the page where the last run stopped.
     */
    private var currentPageNumber: Int = 1

    suspend fun load(): Flow<PagerLoaderState<R>> = flow {
        emitAll(loadPage(currentPageNumber))
    }

    private suspend fun loadPage(pageNumber: Int): Flow<PagerLoaderState<R>> {
        return flow {
            val result = loader.invoke(pageNumber)
            when (result.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val data = result.data
                    if (data == null) {
                        emit(PagerLoaderState.Failed(RuntimeException("Data is null")))
                    } else {
                        val resultList = getTargetValue.invoke(data)
                        // With pageSize 20, a page of 20 items emits Success and fetches the next
                        // page, while 19 items emit Complete.
                        if (resultList.size < pageSize) {
                            emit(PagerLoaderState.Complete(resultList))
                        } else {
                            // A full page means more may follow, so the next page is loaded right away
                            emit(PagerLoaderState.Success(resultList))
                            currentPageNumber++
                            emitAll(loadPage(currentPageNumber))
                        }
                    }
                }
                Status.ERROR -> {
                    emit(PagerLoaderState.Failed(RuntimeException("Request error")))
                }
            }
        }.catch {
            emit(PagerLoaderState.Failed(it))
        }.flowOn(Dispatchers.IO)
    }

}

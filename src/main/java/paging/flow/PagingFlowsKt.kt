/*
 * Bridges AndroidX Paging streams to RxJava Flowables by converting through coroutine Flows.
 */
package paging.flow

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable

public fun <Value : Any> Flowable<PagingData<Value>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<Value>> {
    // Converts to a Flow so that Paging's cachedIn can share the loaded pages within scope, then
    // converts back to a Flowable.
    return this.asFlow()
        .cachedIn(scope)
        .asFlowable()
}

public fun <Key : Any, Value : Any> Pager<Key, Value>.toFlowable(): Flowable<PagingData<Value>> {
    // conflate keeps only the newest PagingData when the subscriber is slow.
    return this.flow.conflate().asFlowable()
}

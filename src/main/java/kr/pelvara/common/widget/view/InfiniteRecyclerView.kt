package kr.pelvara.common.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paging.PagedResult

/**
 * A list that loads its pages itself: the first page on setup, the next one (keyed by the last
 * item loaded) whenever it is scrolled to the end while the last page said there is more. Each
 * page's items go to onLoaded; the adapter stays the caller's.
 */
class InfiniteRecyclerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var fetchNext: ((T) -> suspend () -> PagedResult<T>)? = null
    private var onLoaded: ((List<T>) -> Unit)? = null
    private var last: T? = null
    private var hasMore = false
    private var job: Job? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val next = fetchNext
                val item = last
                if (next != null && item != null && hasMore && job?.isActive != true && !canScrollVertically(1))
                    load(next(item))
            }
        })
    }

    /** Starts over: drops any page on its way and loads the first one with fetch. */
    fun setup(fetch: suspend () -> PagedResult<T>, fetchNext: (T) -> suspend () -> PagedResult<T>, onLoaded: (List<T>) -> Unit) {
        job?.cancel()
        this.fetchNext = fetchNext
        this.onLoaded = onLoaded
        last = null
        hasMore = false
        load(fetch)
    }

    fun setupPaging(first: suspend () -> PagedResult<T>, next: (T) -> suspend () -> PagedResult<T>, onLoaded: (List<T>) -> Unit) =
        setup(first, next, onLoaded)

    private fun load(fetch: suspend () -> PagedResult<T>) {
        val owner = findViewTreeLifecycleOwner() ?: context as LifecycleOwner
        job = owner.lifecycleScope.launch {
            val page = fetch()
            last = page.items.lastOrNull() ?: last
            hasMore = page.hasMore
            onLoaded?.invoke(page.items)
        }
    }
}

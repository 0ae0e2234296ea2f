/*
 * The page type for InfiniteRecyclerView, with CardPage as its name for pages of Content.
 */
package paging

import kr.pelvara.common.gallaren.Content

/** One page for InfiniteRecyclerView: its items, and whether another page may follow. */
data class PagedResult<T>(val items: List<T>, val isLastPage: Boolean, val hasMore: Boolean)

typealias CardPage = PagedResult<Content>

package decoration

import widget.SpacingItemDecoration

/** The same spacing as [SpacingItemDecoration]: horizontal px left and right of every item, vertical px below it. */
typealias SpacingDecoration = SpacingItemDecoration

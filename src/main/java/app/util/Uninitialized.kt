package app.util

/**
 * Marks a LazyImpl whose value has not been computed yet.
 */
internal object Uninitialized

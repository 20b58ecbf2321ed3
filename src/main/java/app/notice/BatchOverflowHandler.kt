package app.notice

/**
 * Takes the items a closed batching channel could not hand to its batch handler.
 */
interface BatchOverflowHandler : (List<Any?>) -> Unit

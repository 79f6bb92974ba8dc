package app.ui.pager

/**
 * Listener that SwipePagerView keeps for its swipe direction.
 */
interface SwipeListener

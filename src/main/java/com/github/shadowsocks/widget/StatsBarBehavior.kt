/*
 * Changes how a BottomAppBar reacts to nested scrolling in a CoordinatorLayout. Each event's
 * vertical distance, consumed plus unconsumed, goes to the standard behavior only when its size
 * reaches a pixel threshold read from resources.
 */
package com.github.shadowsocks.widget

import android.content.Context
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomappbar.BottomAppBar

import kotlin.math.abs

import shadow.free.works.R

class StatsBarBehavior(context: Context) : BottomAppBar.Behavior() {
    /**
     * Read once, in whole pixels, when the behavior is created.
     */
    private val threshold = context.resources.getDimensionPixelSize(R.dimen.stats_bar_scroll_threshold)

    // Vertical scrolls below the threshold are reported as no scroll at all
    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: BottomAppBar,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
    ) = super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, (dyConsumed + dyUnconsumed).let {
        // With a 10 px threshold, 6 px consumed plus 3 px unconsumed sums to 9 and is dropped,
        // while 7 plus 3 sums to 10 and is passed on as the consumed distance; the unconsumed
        // vertical distance is always sent as 0.
        if (abs(it) >= threshold) it else 0
    }, dxUnconsumed, 0, type, consumed)
}

package com.calteto.bfm.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a horizontally scrolling child inside a ViewPager2: the child keeps the gesture while it
 * can scroll that way, and hands it to the pager at its ends.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) v = v.parent
            return v as? ViewPager2
        }

    private fun canChildScroll(delta: Float): Boolean =
        getChildAt(0)?.canScrollHorizontally(-delta.sign.toInt()) ?: false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (parentViewPager?.orientation == ViewPager2.ORIENTATION_HORIZONTAL) handle(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handle(e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                // horizontal moves stay with the child while it can scroll that way
                parent.requestDisallowInterceptTouchEvent(
                    dx.absoluteValue > dy.absoluteValue && canChildScroll(dx)
                )
            }
        }
    }
}

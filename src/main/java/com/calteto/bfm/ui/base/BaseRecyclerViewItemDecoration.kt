package com.calteto.bfm.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list: firstLastOffset before the first and after the last item,
 * elementsOffset between items, along the list's orientation.
 */
open class BaseRecyclerViewItemDecoration(
    private val firstLastOffset: Int,
    private val elementsOffset: Int
) : RecyclerView.ItemDecoration() {

    protected fun isVertical(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val start = if (position == 0) firstLastOffset else elementsOffset / 2
        val end = if (position == state.itemCount - 1) firstLastOffset else elementsOffset / 2
        if (isVertical(parent)) outRect.set(0, start, 0, end) else outRect.set(start, 0, end, 0)
    }
}

/*
 * Gives each item offsets so that every column keeps an equal share of the spacing, splitting each
 * gap between the neighbouring columns by column index.
 */
package com.calteto.bfm.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: horizontalSpacing between columns, verticalSpacing between rows; with
 * includeEdge the same spacing also runs along the grid's outer edges.
 */
class RecyclerViewGridItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // The column is the position modulo the span count, which assumes every item takes one
        // span. Without a GridLayoutManager, spanCount is 1.
        val column = position % spanCount
        if (includeEdge) {
            // Example with spacing 30 and three columns, with edges: column 0 gets left 30 and
            // right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30. Every item totals
            // 40.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Without edges, the same example gives 0 and 20, 10 and 10, then 20 and 0: 20 per
            // item and nothing on the outer sides.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Only rows after the first get a top gap.
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}

/*
 * Paints one-pixel divider rectangles over a RecyclerView whose item offsets come from
 * BaseRecyclerViewItemDecoration. onDraw visits only the children laid out now. From each child's
 * adapter position it draws, through drawLine, at the child's top, its bottom or both.
 */
package com.calteto.bfm.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calteto.bfm.ui.base.BaseRecyclerViewItemDecoration

/**
 * The same spacing with a one-pixel divider line in the middle of each gap; firstDivider and
 * lastDivider add one above the first and below the last item.
 */
class BaseRecyclerViewItemDecoratorWithDivider(
    context: Context,
    firstLastOffset: Int,
    elementsOffset: Int,
    color: Int,
    private val firstDivider: Boolean,
    private val lastDivider: Boolean
) : BaseRecyclerViewItemDecoration(firstLastOffset, elementsOffset) {

    private val paint = Paint().apply {
        // A color of 0 means no resource id was passed; the fallback 0x1F000000 is black with
        // alpha 0x1F.
        this.color = if (color != 0) ContextCompat.getColor(context, color) else 0x1F000000
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && firstDivider) drawLine(canvas, parent, child.top.toFloat())
            // With 5 items, positions 0 to 3 always get a bottom line, and position 4 gets one
            // only when lastDivider is set.
            if (position < state.itemCount - 1 || lastDivider) drawLine(canvas, parent, child.bottom.toFloat())
        }
    }

    private fun drawLine(canvas: Canvas, parent: RecyclerView, y: Float) =
        canvas.drawRect(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y + 1f, paint)
}

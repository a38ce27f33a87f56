/*
 * Adapter whose holder creation and binding are supplied as lambdas. createAdapter builds one,
 * viewHolderFrom inflates a binding into a holder, and each bind call receives the holder, the
 * item and its position. setItems replaces the whole list and redraws every row.
 */
package com.calteto.bfm.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.interfaces.IModel

/**
 * A list adapter whose rows are view bindings: the holder is made by onCreateViewHolder and
 * filled by onBindViewHolder. Item ids are the models' ids where the items are IModel.
 */
open class BaseRecyclerAdapter<T, VH : BaseRecyclerAdapter.ViewHolder<*>>(
    private var items: List<T>,
    private val onCreateViewHolder: (ViewGroup, Int) -> VH,
    private val onBindViewHolder: (VH, T, Int) -> Unit
) : RecyclerView.Adapter<VH>(), IBaseRecyclerAdapter<T> {

    class ViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun getItems(): List<T> = items

    /**
     * Returns true when the list changed.
     */
    override fun setItems(newItems: List<T>): Boolean {
        // Compares the lists by structural equality; the adapter is notified and redraws even when
        // nothing changed.
        val changed = newItems != items
        items = newItems
        notifyDataSetChanged()
        return changed
    }

    /**
     * Throws for a position outside the list.
     */
    fun getItem(position: Int): T = items[position]

    /**
     * A position out of range, or an item that is not IModel, gets NO_ID.
     */
    override fun getItemId(position: Int): Long =
        (items.getOrNull(position) as? IModel)?.id?.toLong() ?: RecyclerView.NO_ID

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder.invoke(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) =
        onBindViewHolder.invoke(holder, items[position], position)
}

fun <T, B : ViewBinding> createAdapter(
    items: List<T>,
    onCreateViewHolder: (ViewGroup, Int) -> BaseRecyclerAdapter.ViewHolder<B>,
    onBindViewHolder: (BaseRecyclerAdapter.ViewHolder<B>, T, Int) -> Unit
): BaseRecyclerAdapter<T, BaseRecyclerAdapter.ViewHolder<B>> =
    BaseRecyclerAdapter(items, onCreateViewHolder, onBindViewHolder)

/**
 * Inflates without attaching to the parent, as RecyclerView requires; the parent only supplies
 * layout params.
 */
fun <B : ViewBinding> ViewGroup.viewHolderFrom(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
): BaseRecyclerAdapter.ViewHolder<B> =
    BaseRecyclerAdapter.ViewHolder(inflate(LayoutInflater.from(context), this, false))

/**
 * The JvmName avoids a JVM signature clash with the extension above, which compiles to a static
 * method with the same parameters.
 */
@JvmName("viewHolderFromParent")
fun <B : ViewBinding> viewHolderFrom(
    parent: ViewGroup,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
): BaseRecyclerAdapter.ViewHolder<B> = parent.viewHolderFrom(inflate)

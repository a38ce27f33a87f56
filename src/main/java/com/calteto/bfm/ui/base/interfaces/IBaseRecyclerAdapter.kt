/*
 * Generic contract for an adapter whose item list can be read or replaced.
 */
package com.calteto.bfm.ui.base.interfaces

interface IBaseRecyclerAdapter<T> {
    fun getItems(): List<T>
    fun setItems(newItems: List<T>): Boolean
}

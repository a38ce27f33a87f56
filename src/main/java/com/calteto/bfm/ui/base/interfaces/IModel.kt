/*
 * Base contract for models that expose a nullable integer id.
 */
package com.calteto.bfm.ui.base.interfaces

interface IModel {
    val id:Int?
}

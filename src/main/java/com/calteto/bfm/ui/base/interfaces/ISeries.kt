/*
 * Series model built on IModel: only is_subscribed is mutable, the rest read-only.
 */
package com.calteto.bfm.ui.base.interfaces

//Интерфейс для сериалов
interface ISeries : IModel {
    var is_subscribed:Boolean
    val title:String
    val title_image:String
    val description:String
}

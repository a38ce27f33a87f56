/*
 * Release model built on IModel: is_view is its only mutable property, while the text, media and
 * series fields are read-only.
 */
package com.calteto.bfm.ui.base.interfaces

//Интерфейс для релизов
interface IRelease : IModel {
    var is_view:Boolean
    val title:String
    val createdAt:String
    val title_image:String
    val description:String
    val audio_file:String
    val duration:String
    val series_id:Int
    val series_title:String
}

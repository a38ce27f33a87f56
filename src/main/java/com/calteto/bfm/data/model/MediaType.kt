/*
 * Six media item categories, the first being Empty.
 */
package com.calteto.bfm.data.model

enum class MediaType {
    Empty, Podcast, Program, SpecialProject, Station, Release
}

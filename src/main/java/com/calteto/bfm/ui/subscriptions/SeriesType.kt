/*
 * Pairs each series or release kind with the string it carries in value.
 */
package com.calteto.bfm.ui.subscriptions

enum class SeriesType(val value: String) {
  PodcastSeries("PodcastSeries"),
  /**
   * Here value differs from the constant's name.
   */
  ProgramSeries("OnAirProgramSeries"),
  PodcastRelease("PodcastRelease"),
  ProgramRelease("ProgramRelease"),
}

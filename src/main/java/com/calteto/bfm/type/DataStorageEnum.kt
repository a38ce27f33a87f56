/*
 * Holds the storage kinds the server sends as GraphQL enum strings, with each constant carrying
 * its exact raw value.
 */
package com.calteto.bfm.type

import com.apollographql.apollo.api.EnumValue

enum class DataStorageEnum(
  override val rawValue: String,
) : EnumValue {
  PODCAST("PODCAST"),
  PROGRAM("PROGRAM"),
  ETHER("ETHER"),
  SPECIAL_PROJECT("SPECIAL_PROJECT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This is a case-sensitive linear search. For example, "podcast" matches nothing and yields
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DataStorageEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}

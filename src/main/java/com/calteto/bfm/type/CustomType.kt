/*
 * Pairs each GraphQL custom scalar name with the Kotlin class name Apollo should use for its
 * values, through ScalarType's typeName and className.
 */
package com.calteto.bfm.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "kotlin.Any"
  },
  GENERICSCALAR {
    override fun typeName(): String = "GenericScalar"

    override fun className(): String = "kotlin.Any"
  },
  /**
   * ID is the only scalar here mapped to kotlin.String; DateTime, GenericScalar and Time all map
   * to kotlin.Any.
   */
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  TIME {
    override fun typeName(): String = "Time"

    override fun className(): String = "kotlin.Any"
  },
}

/*
 * Declares three fixed filter values, ALL, LOCAL and FEDERAL, as an enum.
 */
package com.calteto.bfm.data.model

enum class ProgramFilter {
		ALL,
		LOCAL,
		FEDERAL
}

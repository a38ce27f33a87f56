/*
 * Function object that builds a Program by passing the given reader to Program's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Program

internal object OnAirProgrammSeriesSubscribeProgramReader : Function1<ResponseReader, Program> {
  override fun invoke(reader: ResponseReader): Program = Program.invoke(reader)
}

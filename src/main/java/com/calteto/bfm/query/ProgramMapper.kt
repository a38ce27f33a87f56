/*
 * Lets Apollo map a response object to Program by handing the reader straight to Program's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Program

class ProgramMapper : ResponseFieldMapper<Program?> {
  override fun map(responseReader: ResponseReader): Program? = Program.invoke(responseReader)
}

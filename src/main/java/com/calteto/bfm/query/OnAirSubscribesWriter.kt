/*
 * Serializes a nullable list of on-air series subscriptions into Apollo's ListItemWriter. It hands
 * over each element's own marshaller in list order.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.On_air_programm_series_subscribe
import kotlin.jvm.internal.Lambda

internal object `SubscriptionsRequestQuery$Subscribed$marshaller$1$2` : Lambda<Unit>(2),
    Function2<List<On_air_programm_series_subscribe?>?, ListItemWriter, Unit>
    {
  override fun invoke(list: List<On_air_programm_series_subscribe?>?, listItemWriter: ListItemWriter)
      {
    // A null list writes nothing at all.
    if (list != null) {
          for (value in list) {
            // Null elements are not skipped: writeObject is called with a null marshaller for each
            // of them.
            listItemWriter.writeObject(value?.marshaller())
          }
        }
  }
}

/*
 * Contact card for a person or office; every field but id defaults to an empty string, so callers
 * may pass only what they have.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

data class Contact(override val id: Int?,
                   val name: String = "",
                   val position: String = "",
                   val address: String = "",
                   val phone: String = "",
                   val fax: String = "",
                   val mail: String = "",
                   val url: String = "",
                   val FIO: String = ""
): IModel

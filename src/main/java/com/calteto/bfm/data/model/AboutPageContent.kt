/*
 * Immutable about-page entry holding a code, title, preview text and full content, with a nullable
 * id.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

data class AboutPageContent (override val id: Int?,
                             val code: String,
                             val title: String,
                             val preview: String,
                             val content: String): IModel

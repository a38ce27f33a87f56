/*
 * Launches the app with Москва saved and checks its broadcast screen once the news adapter has
 * items: the three news titles in the server's order, the section heading, and a TextView label as
 * the ad view's first child.
 */
package com.calteto.bfm.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.calteto.bfm.R
import com.calteto.bfm.data.model.NewsRoot
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The broadcast screen lists the server's news and shows the (stand-in) native ad. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {
    @Test
    fun listsTheServersNewsAndShowsTheAd() {
        AppTestSupport.savedStart(AppTestSupport.city("Москва"))
        val activity = AppTestSupport.launch()
        val news = activity.findViewById<RecyclerView>(R.id.rvActual)
        @Suppress("UNCHECKED_CAST")
        fun titles() = (news.adapter as IBaseRecyclerAdapter<NewsRoot.News>).getItems().map { it.title }
        idleUntil { titles().isNotEmpty() }

        assertEquals(listOf("Рынки открылись ростом", "Новый сезон программ", "Интервью недели"), titles())
        assertEquals("Главное за день", activity.findViewById<TextView>(R.id.tvActualTitle).text.toString())
        val ad = activity.findViewById<NativeBannerView>(R.id.adsContainer)
        // The ad container's first child has to be a TextView showing the ad label.
        assertEquals("Реклама", (ad.getChildAt(0) as TextView).text.toString())
    }
}

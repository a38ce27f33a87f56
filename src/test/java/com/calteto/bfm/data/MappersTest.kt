/*
 * Checks the GraphQL-to-domain mappers offline. Each test parses a fixed JSON response with the
 * query's own parse over an okio Buffer and runs mapToDomainModel with a base URL. It then checks
 * how ids, image paths, nulls and empty lists come out.
 */
package com.calteto.bfm.data

import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.query.CityRequestQuery
import com.calteto.bfm.query.PodcastsSeriesRequestWithIdQuery
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class MappersTest {

    @Test
    fun cityResponseBecomesCityWithLinksOnTheBaseUrl() {
        val json = """{"data":{"city_list":[{"__typename":"CityType","id":"2","name":"Алматы",
            "android_link":"http://127.0.0.1/live/2","is_federal":false,"logo_image":"/media/logo2.png",
            "logo_image_dark":null,"broadcast_frequency":"102.1"}]}}"""
        val response = CityRequestQuery().parse(Buffer().writeUtf8(json))

        val city = response.data!!.city_list!!.first()!!.mapToDomainModel("http://base")

        assertEquals(2, city.id)
        assertEquals("http://127.0.0.1/live/2", city.link)
        assertEquals("http://base/media/logo2.png", city.logo)
        assertEquals("", city.logo_dark)
        assertEquals("102.1", city.frequency)
    }

    @Test
    fun aPodcastWithAnEmptySeriesListMapsWithoutASeries() {
        val json = """{"data":{"podcast_series":[{"__typename":"PodcastSeriesType","id":"2","title":"Город и бизнес",
            "description":"","title_image":null,"is_subscribed":false,"podcasts":[{"__typename":"PodcastType","id":"5",
            "title":"Ремесленная пекарня","description":"","title_image":null,"creation_date":"2026-12-01T09:00:00",
            "duration":"00:20:00","audio_file":null,"is_view":false,"series":[]}]}]}}"""
        val response = PodcastsSeriesRequestWithIdQuery(2).parse(Buffer().writeUtf8(json))

        val podcast = response.data!!.podcast_series!!.first()!!.mapToDomainModel("http://base").podcasts.single()

        // With an empty series list the podcast still maps, taking -1 as its series id and an
        // empty series title.
        assertEquals(-1, podcast.series_id)
        assertEquals("", podcast.series_title)
    }
}

package com.calteto.bfm.data

import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.query.CityRequestQuery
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
}

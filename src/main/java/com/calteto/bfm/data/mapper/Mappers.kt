/*
 * Turns the nested result types of the request queries into domain models (cities, news, podcast
 * and program series, special projects, the about page, contacts and subscriptions), and then
 * turns Podcast and Program into playable Track values. Every mapper except the page, contact and
 * two mapToTrack ones takes a baseUrl and passes each image or audio field through
 * toBEResourceLinkNullable with it. Series mappers build their child lists by calling the mapper
 * for the child's own nested type, so a series and its items are built in one pass. The mappers
 * differ on a missing series: some fall back to -1, some to 0, and some use first() with !!, which
 * throw on a null or empty list.
 */
package com.calteto.bfm.data.mapper

import com.calteto.bfm.data.model.AboutPageContent
import com.calteto.bfm.data.model.City
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.NewsRoot
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.data.model.Project
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.query.CityRequestQuery
import com.calteto.bfm.query.ContactRequestQuery
import com.calteto.bfm.query.GeoCityRequestQuery
import com.calteto.bfm.query.GlobalProgramSeriesRequestQuery
import com.calteto.bfm.query.GlobalProgramsRequestQuery
import com.calteto.bfm.query.NewsRequestQuery
import com.calteto.bfm.query.PageRequestQuery
import com.calteto.bfm.query.PodcastsRequestQuery
import com.calteto.bfm.query.PodcastsRequestWithDateQuery
import com.calteto.bfm.query.PodcastsRequestWithIdQuery
import com.calteto.bfm.query.PodcastsSeriesRequestQuery
import com.calteto.bfm.query.PodcastsSeriesRequestWithIdQuery
import com.calteto.bfm.query.ProgramSeriesRequestQuery
import com.calteto.bfm.query.ProgramSeriesRequestWithIdQuery
import com.calteto.bfm.query.ProgramsRequestQuery
import com.calteto.bfm.query.ProgramsRequestWithDateQuery
import com.calteto.bfm.query.ProgramsRequestWithIdQuery
import com.calteto.bfm.query.ProjectRequestQuery
import com.calteto.bfm.query.ProjectRequestWithIdQuery
import com.calteto.bfm.query.SubscriptionsRequestQuery
import com.calteto.bfm.utils.toBEResourceLinkNullable

/**
 * Builds a City from a city-list entry, so android_link becomes link and both logo variants are
 * resolved against baseUrl. It is field-for-field the same as the GeoCityRequestQuery mapper
 * below, so a change to City construction has to be made in both.
 */
fun CityRequestQuery.City_list.mapToDomainModel(baseUrl: String): City {
    return City(
        id = this.id.toInt(),
        name = this.name,
        link = this.android_link,
        isFederal = this.is_federal,
        logo = this.logo_image.toBEResourceLinkNullable(baseUrl),
        logo_dark = this.logo_image_dark.toBEResourceLinkNullable(baseUrl),
        frequency = this.broadcast_frequency,
    )
}

/**
 * Same shape as the city-list mapper above but for the city returned by the geo query, so both
 * sources yield identical City values.
 */
fun GeoCityRequestQuery.City.mapToDomainModel(baseUrl: String): City {
    return City(
        id = this.id.toInt(),
        name = this.name,
        link = this.android_link,
        isFederal = this.is_federal,
        logo = this.logo_image.toBEResourceLinkNullable(baseUrl),
        logo_dark = this.logo_image_dark.toBEResourceLinkNullable(baseUrl),
        frequency = this.broadcast_frequency,
    )
}

/**
 * The first constructor argument is passed as a fixed 0. news_list and each of its items are
 * forced with !!, so a null list or a null entry throws NullPointerException instead of being
 * skipped, while an empty list gives an empty news list.
 */
fun NewsRequestQuery.News.mapToDomainModel(baseUrl: String): NewsRoot {
    return NewsRoot(
        0,
        display = this.display.toString(),
        news = this.news_list!!.map { it!!.mapToDomainModel(baseUrl) }
    )
}

/**
 * creation_date is turned into text with toString() and kept as createdAt without any date
 * parsing, and url is copied unchanged.
 */
fun NewsRequestQuery.News_list.mapToDomainModel(baseUrl: String): NewsRoot.News {
    return NewsRoot.News(
        description = this.description,
        id = this.id.toInt(),
        title = this.title,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        createdAt = this.creation_date.toString(),
        url = this.url
    )
}

/**
 * is_subscribed is forced with !!, so a null subscription flag throws. podcasts is mapped element
 * by element, in order, with the PodcastsSeriesRequestQuery.Podcast mapper below.
 */
fun PodcastsSeriesRequestQuery.Podcast_series.mapToDomainModel(baseUrl: String): PodcastSeries {
    return PodcastSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        is_subscribed = this.is_subscribed!!,
        podcasts = this.podcasts.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * series_id is always -1 here, whatever series holds, and only the title is read from series. An
 * empty series gives an empty title.
 */
fun PodcastsSeriesRequestQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    // is_view is not passed, so the Podcast constructor's default applies, and duration and
    // creation_date become strings via toString().
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * Same as the plain series mapper but for the by-id query. Its podcasts go through the
 * PodcastsSeriesRequestWithIdQuery.Podcast mapper, which, unlike the plain one, reads series_id
 * from the first series entry.
 */
fun PodcastsSeriesRequestWithIdQuery.Podcast_series.mapToDomainModel(baseUrl: String): PodcastSeries {
    return PodcastSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        is_subscribed = this.is_subscribed!!,
        podcasts = this.podcasts.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * A null or empty series gives series_id -1 and an empty series_title through firstOrNull.
 */
fun PodcastsSeriesRequestWithIdQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    // Example: a first series entry with id 7 and title Morning gives series_id 7 and series_title
    // Morning. Only the first entry is read, and any further entries are ignored.
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * Maps a podcast from the list query, treating a null is_view as not viewed (false).
 */
fun PodcastsRequestQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    // series_title uses an explicit null and empty check rather than firstOrNull but gives the
    // same result: an empty string for a null or empty list, and also when the first entry itself
    // is null.
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        // series can be null or empty.
        series_title = if (this.series != null && this.series.isNotEmpty()) this.series.first()?.title ?: "" else ""
    )
}

/**
 * Here too, series_id and series_title both tolerate an empty series.
 */
fun PodcastsRequestWithDateQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    // is_view falls back to false when the query returns null, matching the list and id podcast
    // mappers.
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * As with the date query, an empty series list gives an empty title and series_id falls back to
 * -1.
 */
fun PodcastsRequestWithIdQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * is_subscribed is forced with !!, so null throws. Programs go through the
 * ProgramSeriesRequestQuery.Program mapper, which falls back to series_id 0.
 */
fun ProgramSeriesRequestQuery.On_air_program_series.mapToDomainModel(baseUrl: String): ProgramSeries {
    return ProgramSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        is_subscribed = this.is_subscribed!!,
        programs = this.programs.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * Global counterpart of the series mapper above, with the same !! on is_subscribed and the same 0
 * fallback for series_id in its programs.
 */
fun GlobalProgramSeriesRequestQuery.On_air_program_series.mapToDomainModel(baseUrl: String): ProgramSeries {
    return ProgramSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        is_subscribed = this.is_subscribed!!,
        programs = this.programs.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * A null series gives series_id 0 here, not the -1 used by the podcast mappers and the date and id
 * program mappers. An empty series is treated like a null one.
 */
fun ProgramSeriesRequestQuery.Program.mapToDomainModel(baseUrl: String): Program {
    // is_view is not passed here, so the Program constructor's default is used.
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: 0,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * Global variant of the series program mapper. A null or empty series gives series_id 0 and an
 * empty title, and is_view is left to the constructor default.
 */
fun GlobalProgramSeriesRequestQuery.Program.mapToDomainModel(baseUrl: String): Program {
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: 0,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * By-id variant of the program series mapper, whose programs are mapped with the
 * ProgramSeriesRequestWithIdQuery.Program mapper that follows.
 */
fun ProgramSeriesRequestWithIdQuery.On_air_program_series.mapToDomainModel(baseUrl: String): ProgramSeries {
    return ProgramSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        is_subscribed = this.is_subscribed!!,
        programs = this.programs.map { it.mapToDomainModel(baseUrl) }
    )
}

// Programs
fun ProgramSeriesRequestWithIdQuery.Program.mapToDomainModel(baseUrl: String): Program {
    // A null or empty series maps to series_id 0.
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: 0,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * There is no -1 or 0 fallback here. A null series or a first entry without an id makes the !!
 * throw NullPointerException, and an empty series makes first() throw NoSuchElementException.
 * series_title reads the same first entry and gives an empty string only when that entry or its
 * title is null; a first entry with id 3 and no title gives series_id 3 and an empty title.
 */
fun ProgramsRequestQuery.On_air_program.mapToDomainModel(baseUrl: String): Program {
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.first()?.id?.toInt()!!,
        series_title = this.series.first()?.title ?: ""
    )
}

/**
 * Global list variant with the same strict handling: a null or empty series, or a first entry
 * without an id, throws instead of falling back.
 */
fun GlobalProgramsRequestQuery.On_air_program.mapToDomainModel(baseUrl: String): Program {
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = this.series?.first()?.id?.toInt()!!,
        series_title = this.series.first()?.title ?: ""
    )
}

/**
 * A null or empty series gives -1 and an empty title.
 */
fun ProgramsRequestWithDateQuery.On_air_program.mapToDomainModel(baseUrl: String): Program {
    // A null is_view is read as false here, unlike the series program mappers, which do not pass
    // is_view at all.
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

/**
 * By-id variant with the same fallbacks as the date query mapper: -1 for series_id, an empty
 * string for series_title and false for a null is_view.
 */
fun ProgramsRequestWithIdQuery.On_air_program.mapToDomainModel(baseUrl: String): Program {
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.firstOrNull()?.id?.toInt() ?: -1,
        series_title = this.series?.firstOrNull()?.title ?: ""
    )
}

// Projects
fun ProjectRequestQuery.Special_project.mapToDomainModel(baseUrl: String): Project {
    // audio_files and each of its entries are forced with !!, so a null list or entry throws.
    // Inside this receiver, id and title are the project's own fields, and each track takes them
    // as its series id and title; a project with id "12" gives every track series_id "12".
    return Project(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        createdAt = this.creation_date.toString(),
        audio_files = this.audio_files!!.map { audioFile -> audioFile!!.mapToDomainModel(id, title,baseUrl) }
    )
}

/**
 * mediaId keeps the raw id string while id holds its parsed Int, so a non-numeric id throws
 * NumberFormatException. type is always MediaType.SpecialProject, and the series fields come from
 * the calling project, not from the file.
 */
fun ProjectRequestQuery.Audio_file.mapToDomainModel(seriesId:String,seriesTitle:String,baseUrl: String): Track {
    return Track(
        id = id.toInt(),
        mediaId = id,
        title = title,
        duration = duration.toString(),
        audio_file = audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = seriesId,
        series_title = seriesTitle,
        type = MediaType.SpecialProject
    )
}

/**
 * Same as the list project mapper but also copies video_url and url, which the list mapper leaves
 * to the constructor defaults. Audio files again get the project's id and title as their series
 * fields.
 */
fun ProjectRequestWithIdQuery.Special_project.mapToDomainModel(baseUrl: String): Project {
    return Project(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        createdAt = this.creation_date.toString(),
        video_url = this.video_url,
        url = this.url,
        audio_files = this.audio_files!!.map { audioFile -> audioFile!!.mapToDomainModel(id, title,baseUrl) },
    )
}

/**
 * Mirror of the list query's audio file mapper for the by-id query, so both project sources
 * produce SpecialProject tracks built the same way.
 */
fun ProjectRequestWithIdQuery.Audio_file.mapToDomainModel(seriesId:String,seriesTitle:String,baseUrl: String): Track {
    return Track(
        id = this.id.toInt(),
        mediaId = this.id,
        title = this.title,
        duration = this.duration.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        series_id = seriesId,
        series_title = seriesTitle,
        type = MediaType.SpecialProject
    )
}

/**
 * Takes no baseUrl, so preview and content are copied unchanged, and title is turned into text
 * with toString().
 */
fun PageRequestQuery.Page.mapToDomainModel(): AboutPageContent {
    return AboutPageContent(
        id = this.id.toInt(),
        code = this.code,
        title = this.title.toString(),
        preview = this.preview,
        content = this.content
    )
}
/**
 * id is always -1 whatever the query returns, and fIO is copied into FIO.
 */
fun ContactRequestQuery.Contact.mapToDomainModel(): Contact {
    return Contact(
        id = -1,
        name = this.name,
        position = this.position,
        address = this.address,
        phone = this.phone,
        fax = this.fax,
        mail = this.mail,
        url = this.url,
        FIO = this.fIO
    )
}

// Subscriptions
fun SubscriptionsRequestQuery.Podcast_series_subscribe.mapToDomainModel(baseUrl: String): PodcastSeries {
    // is_subscribed is not passed, so PodcastSeries uses its constructor default for series in the
    // subscriptions list. Podcasts go through the strict SubscriptionsRequestQuery.Podcast mapper.
    return PodcastSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        podcasts = this.podcasts.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * Both series fields use first() with !!, so a null series, an empty one, or a first entry without
 * an id or title throws. A null is_view becomes false.
 */
fun SubscriptionsRequestQuery.Podcast.mapToDomainModel(baseUrl: String): Podcast {
    return Podcast(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.first()?.id?.toInt()!!,
        series_title = this.series.first()?.title!!
    )
}

/**
 * Program-side counterpart of the podcast subscription mapper. is_subscribed is again left to the
 * constructor default, and programs use the strict SubscriptionsRequestQuery.Program mapper.
 */
fun SubscriptionsRequestQuery.On_air_programm_series_subscribe.mapToDomainModel(baseUrl: String): ProgramSeries {
    return ProgramSeries(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        programs = this.programs.map { it.mapToDomainModel(baseUrl) }
    )
}

/**
 * As in the podcast subscription mapper, a subscribed program whose first series entry lacks an id
 * or title throws, and that aborts the whole Subscription mapping.
 */
fun SubscriptionsRequestQuery.Program.mapToDomainModel(baseUrl: String): Program {
    return Program(
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image.toBEResourceLinkNullable(baseUrl),
        duration = this.duration.toString(),
        createdAt = this.creation_date.toString(),
        audio_file = this.audio_file.toBEResourceLinkNullable(baseUrl),
        is_view = this.is_view ?: false,
        series_id = this.series?.first()?.id?.toInt()!!,
        series_title = this.series.first()?.title!!
    )
}

/**
 * Builds the subscriptions aggregate with a fixed id of -1. Both lists and their entries are
 * forced with !!, so a null list or null entry throws, while empty lists give empty results.
 * Podcast series are mapped before program series, so a failure among them is raised first.
 */
fun SubscriptionsRequestQuery.Subscribed.mapToDomainModel(baseUrl: String): Subscription {
    return Subscription(
        id = -1,
        podcastSeries = this.podcast_series_subscribes!!.map { it!!.mapToDomainModel(baseUrl) },
        programSeries = this.on_air_programm_series_subscribes!!.map { it!!.mapToDomainModel(baseUrl) }
    )
}

/**
 * mediaId is the id as text and id is its Int value, and a null id throws through !!. series_id is
 * turned back into a string, so the -1 fallback becomes "-1", and type is MediaType.Podcast. Image
 * and audio links are copied as they are, already resolved, so no baseUrl is needed.
 */
fun Podcast.mapToTrack():Track{
    return Track(
        mediaId = this.id!!.toString(),
        id = this.id!!.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image,
        duration = this.duration,
        createdAt = this.createdAt,
        audio_file = this.audio_file,
        is_view = this.is_view,
        series_id = this.series_id.toString(),
        series_title = this.series_title,
        type = MediaType.Podcast
    )
}

/**
 * Program counterpart of mapToTrack. A series_id of 0 from the series mappers becomes "0" and -1
 * becomes "-1", and type is MediaType.Program.
 */
fun Program.mapToTrack():Track{
    return Track(
        mediaId = this.id!!.toString(),
        id = this.id.toInt(),
        title = this.title,
        description = this.description,
        title_image = this.title_image,
        duration = this.duration,
        createdAt = this.createdAt,
        audio_file = this.audio_file,
        is_view = this.is_view,
        series_id = this.series_id.toString(),
        series_title = this.series_title,
        type = MediaType.Program
    )
}

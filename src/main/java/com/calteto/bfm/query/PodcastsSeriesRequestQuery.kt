/*
 * Defines a GraphQL query with no arguments, using Apollo's runtime, that fetches every podcast
 * series with its podcasts and each podcast's series references, and turns the response into
 * nested immutable data classes. To build a request, composeRequestBody passes the constant query
 * document and operation id to OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which calls Data.Mapper; that reads each list item through the
 * invoke functions of Podcast_series, Podcast and Series in turn. Each class keeps a private
 * RESPONSE_FIELDS array, and its invoke reader and its marshaller both index into it by position,
 * so adding or reordering a field means editing all three together.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class PodcastsSeriesRequestQuery : Query<PodcastsSeriesRequestQuery.Data, PodcastsSeriesRequestQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query takes no arguments, so every instance builds the same request body.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data and the wrapped data are the same type, so the parsed value is returned unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * autoPersistQueries is false and withQueryDocument is true, so the full query text is included
   * and automatic persisted queries are not used; the no-argument overload below does the same
   * with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets the caller choose the persisted-query and document flags; all
   * three composeRequestBody forms end in the same composer call.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Both the list and its items are nullable, matching the optional flag true in RESPONSE_FIELDS,
   * so a null podcast_series in the response gives a null list rather than an error.
   */
  data class Data(
    val podcast_series: List<Podcast_series?>?
  ) : Operation.Data {
    // A null list writes nothing through the lambda, and a null item is passed on as
    // writeObject(null).
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], podcast_series) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("podcast_series", "podcast_series", null, true, null)
      )

      /**
       * Each list element is read as an object and built by Podcast_series.invoke; a null element
       * stays null in the list.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        podcast_series = reader.readList(RESPONSE_FIELDS[0]) { listItemReader -> listItemReader.readObject { Podcast_series.invoke(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default only applies when the class is built in code; invoke always passes the
   * value read from the response.
   */
  data class Podcast_series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val is_subscribed: Boolean?,
    val podcasts: List<Podcast>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the ID custom scalar held as a String; the cast is needed because RESPONSE_FIELDS is
      // typed as plain ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], title_image)
      writer.writeBoolean(RESPONSE_FIELDS[5], is_subscribed)
      // Items are non-null here, so no safe call is needed on each element, unlike the Data and
      // Podcast lists.
      writer.writeList(RESPONSE_FIELDS[6], podcasts) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forBoolean("is_subscribed", "is_subscribed", null, true, null),
        ResponseField.forList("podcasts", "podcasts", null, false, null)
      )

      /**
       * Required fields use !!, so a missing __typename, id, title or description throws a
       * NullPointerException during parsing. For podcasts, a null list or any single null element
       * also throws, because of !!.map { it!! }. title_image and is_subscribed may be null.
       */
      operator fun invoke(reader: ResponseReader): Podcast_series = Podcast_series(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[2])!!,
        description = reader.readString(RESPONSE_FIELDS[3])!!,
        title_image = reader.readString(RESPONSE_FIELDS[4]),
        is_subscribed = reader.readBoolean(RESPONSE_FIELDS[5]),
        podcasts = reader.readList(RESPONSE_FIELDS[6]) { listItemReader -> listItemReader.readObject { Podcast.invoke(it) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Podcast_series> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * creation_date and duration are typed Any because they are the DATETIME and TIME custom
   * scalars; their runtime type depends on the adapter in use when parsing.
   */
  data class Podcast(
    val __typename: String = "PodcastType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val creation_date: Any,
    val duration: Any,
    val audio_file: String?,
    val is_view: Boolean?,
    val series: List<Series?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], title_image)
      // Custom scalars are written back through the same adapters that read them, so creation_date
      // and duration must hold whatever type those adapters produce.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
      writer.writeString(RESPONSE_FIELDS[7], audio_file)
      writer.writeBoolean(RESPONSE_FIELDS[8], is_view)
      // series is nullable at both levels, so a null list writes nothing through the lambda and a
      // null item is written as a null object.
      writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
        ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
        ResponseField.forString("audio_file", "audio_file", null, true, null),
        ResponseField.forBoolean("is_view", "is_view", null, true, null),
        ResponseField.forList("series", "series", null, true, null)
      )

      /**
       * Six fields are forced non-null with !!: __typename, id, title, description, creation_date
       * and duration. title_image, audio_file, is_view and series may be null, and a null series
       * list does not throw.
       */
      operator fun invoke(reader: ResponseReader): Podcast = Podcast(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[2])!!,
        description = reader.readString(RESPONSE_FIELDS[3])!!,
        title_image = reader.readString(RESPONSE_FIELDS[4]),
        creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
        duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
        audio_file = reader.readString(RESPONSE_FIELDS[7]),
        is_view = reader.readBoolean(RESPONSE_FIELDS[8]),
        series = reader.readList(RESPONSE_FIELDS[9]) { listItemReader -> listItemReader.readObject { Series.invoke(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Podcast> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A small reference to a series holding only id and title. It has no podcasts list, so parsing
   * does not recurse from a podcast back into full series objects.
   */
  data class Series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Series = Series(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * An opaque identifier returned by operationId(); nothing in this class reads it for any other
     * purpose.
     */
    const val OPERATION_ID: String = "5cebc118c24a97b6365cbab039dea94a9a9a6bbea1229c13476dbe75d8e7886d"

    /**
     * Minified once, when the companion object is initialized. The selected fields follow the same
     * order as the RESPONSE_FIELDS arrays, and every level asks for __typename, which each reader
     * treats as required.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PodcastsSeriesRequest {\n" +
        "  podcast_series {\n" +
        "    __typename\n" +
        "    id\n" +
        "    title\n" +
        "    description\n" +
        "    title_image\n" +
        "    is_subscribed\n" +
        "    podcasts {\n" +
        "      __typename\n" +
        "      id\n" +
        "      title\n" +
        "      description\n" +
        "      title_image\n" +
        "      creation_date\n" +
        "      duration\n" +
        "      audio_file\n" +
        "      is_view\n" +
        "      series {\n" +
        "        __typename\n" +
        "        id\n" +
        "        title\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}")

    /**
     * Returned by name(); it is the same name given to the query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PodcastsSeriesRequest"
    }
  }
}

/*
 * Defines a GraphQL query with no variables that fetches the podcast list, with each podcast's
 * metadata and its series, for the Apollo client. It turns that JSON response into nested Kotlin
 * data classes. To build a request, OperationRequestBodyComposer takes the minified
 * QUERY_DOCUMENT, OPERATION_ID and the empty variables. A response goes through
 * SimpleOperationResponseParser to Data's mapper, which reads each Podcast, which in turn reads
 * each Series. Each class has a private RESPONSE_FIELDS array, and its reader and its marshaller
 * both pick fields by index from it, so the array order must match both.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The raw data type and the wrapped data type are both Data, so the query has no separate wrapper
 * class.
 */
class PodcastsRequestQuery : Query<PodcastsRequestQuery.Data, PodcastsRequestQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Returns its input unchanged, because the raw and wrapped data types are the same.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Each parse overload ends up in the two-argument BufferedSource version. This one writes the
   * ByteString into a fresh okio Buffer so that it can be read as a source.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses autoPersistQueries = false and withQueryDocument = true, so by default the full query
   * text goes into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Holds one series entry nested inside a podcast. The default for __typename only applies when
   * the class is built by hand; the reader always passes the value it read.
   */
  data class Series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String
  ) {
    // Writes the fields in RESPONSE_FIELDS index order. id uses writeCustom because the schema
    // declares it as the custom ID scalar, not as a plain string.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * Every field here is non-nullable, so `!!` throws a NullPointerException if the response is
       * missing one or has it as null.
       */
      operator fun invoke(reader: ResponseReader): Series = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        Series(__typename = __typename, id = id, title = title)
      }

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * creation_date and duration are typed Any. Their runtime type depends on the adapter that the
   * supplied ScalarTypeAdapters registers for DATETIME and TIME.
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
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
      writer.writeString(RESPONSE_FIELDS[7], audio_file)
      writer.writeBoolean(RESPONSE_FIELDS[8], is_view)
      // A null list skips the loop entirely. A null element still produces a writeObject(null)
      // call, so the element's position is kept in the list.
      writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The fourth argument is the optional flag. It is true for title_image, audio_file, is_view
       * and series, which matches the nullable properties that invoke reads without `!!`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false,
            CustomType.DATETIME as ScalarType, null),
        ResponseField.forCustomType("duration", "duration", null, false,
            CustomType.TIME as ScalarType, null),
        ResponseField.forString("audio_file", "audio_file", null, true, null),
        ResponseField.forBoolean("is_view", "is_view", null, true, null),
        ResponseField.forList("series", "series", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Podcast = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        // `!!` requires both custom scalars to be present, even though their type is left open as
        // Any.
        val creation_date = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val duration = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = readString(RESPONSE_FIELDS[7])
        val is_view = readBoolean(RESPONSE_FIELDS[8])
        // readList gives null when the series field itself is null. Otherwise each element is read
        // as an object through the Series reader.
        val series = readList<Series>(RESPONSE_FIELDS[9]) { listItemReader ->
          listItemReader.readObject<Series> { objectReader -> Series(objectReader) }
        }
        Podcast(__typename = __typename, id = id, title = title, description = description,
            title_image = title_image, creation_date = creation_date, duration = duration, audio_file = audio_file,
            is_view = is_view, series = series)
      }

      fun Mapper(): ResponseFieldMapper<Podcast> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The root of the response. podcast is nullable, and so is each of its elements, matching the
   * optional list field.
   */
  data class Data(
    val podcast: List<Podcast?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], podcast) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("podcast", "podcast", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Same pattern as Podcast reading its series, one level up: each element is handed to
        // Podcast's reader.
        val podcast = readList<Podcast>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Podcast> { objectReader -> Podcast(objectReader) }
        }
        Data(podcast = podcast)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1afb21f297821c3611d7fb850f3985d470e2ef0444dc53575740d3cde8f60180"

    /**
     * trimMargin removes the leading `|` margins, and the minifier then compacts the text.
     * __typename is requested at each object level because the readers demand it with `!!`. Any
     * field added here needs a matching RESPONSE_FIELDS entry, property and reader line.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query PodcastsRequest {
      |  podcast {
      |    __typename
      |    id
      |    title
      |    description
      |    title_image
      |    creation_date
      |    duration
      |    audio_file
      |    is_view
      |    series {
      |      __typename
      |      id
      |      title
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name has to match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PodcastsRequest"
    }
  }
}

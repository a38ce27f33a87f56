/*
 * Defines a GraphQL query on Apollo's runtime API that fetches podcasts between two date strings
 * and maps the JSON reply into nested Kotlin objects. The two constructor values become the
 * operation variables, and composeRequestBody hands the query itself to
 * OperationRequestBodyComposer to build the outgoing body. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * Podcast.invoke for each list item, then Series.invoke for each series. Each nested class keeps a
 * private RESPONSE_FIELDS array whose index order must match both its invoke reader and its
 * marshaller writer.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both dates are non-null strings that this code sends as is, with no format check, to match the
 * String! variables declared in QUERY_DOCUMENT; data-class equality and hashing use only these two
 * values.
 */
data class PodcastsRequestWithDateQuery(
  val date_from: String,
  val date_to: String
) : Query<PodcastsRequestWithDateQuery.Data, PodcastsRequestWithDateQuery.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the single transient variables object, which reads date_from and date_to from this
   * instance each time it is asked.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Builds a new anonymous mapper on every call; it only forwards to Data.invoke, so the root
   * field layout is defined there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =  object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): PodcastsRequestWithDateQuery.Data = Data.invoke(responseReader)
  }

  /**
   * Data serves as both the data type and the wrapped type here, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that parsing shares the BufferedSource path
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Custom scalars (ID, DATETIME, TIME) are decoded with the default adapters, so the runtime
   * types of creation_date and duration depend on those defaults.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true mean no automatic persisted-query hash is requested and the full
   * query document is included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a new map on every call, and its keys must match the variable names used in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("date_from", date_from)
      put("date_to", date_to)
    }

    // Writes the same two keys in the same order as valueMap, as strings.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("date_from", date_from)
        writer.writeString("date_to", date_to)
      }
    }
  }

  /**
   * The default __typename only applies when a Series is built by hand, because invoke always
   * passes the value it read.
   */
  data class Series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
      }
    }

    companion object {
      /**
       * Index 0 is __typename, 1 is id and 2 is title; the false flag marks each one as
       * non-nullable, which is why invoke uses !! on all three.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Series = with(reader) {
        // The !! throws NullPointerException if the response carries null or omits the field.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        Series(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      /**
       * Wraps invoke for callers that expect a ResponseFieldMapper instead of calling the operator
       * directly.
       */
      fun Mapper(): ResponseFieldMapper<Series> = object : ResponseFieldMapper<Series> {
        override fun map(responseReader: ResponseReader): PodcastsRequestWithDateQuery.Series =
            Series.invoke(responseReader)
      }
    }
  }

  /**
   * The nullable properties correspond to fields declared with the optional flag true;
   * creation_date and duration are typed Any because they are read with readCustomType<Any>.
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
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeString(RESPONSE_FIELDS[3], description)
        writer.writeString(RESPONSE_FIELDS[4], title_image)
        writer.writeCustom(RESPONSE_FIELDS[5] as CustomTypeField, creation_date)
        writer.writeCustom(RESPONSE_FIELDS[6] as CustomTypeField, duration)
        writer.writeString(RESPONSE_FIELDS[7], audio_file)
        writer.writeBoolean(RESPONSE_FIELDS[8], is_view)
        // If series is null, no items are written; a null element is written through
        // writeObject(null) rather than being skipped.
        writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter ->
          value?.forEach { value_ ->
            listItemWriter.writeObject(value_?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * This array has ten entries at indices 0 to 9; for example, index 5 is creation_date as
       * DATETIME and index 6 is duration as TIME, so reordering it breaks both invoke and
       * marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false,
            CustomType.DATETIME, null),
        ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME,
            null),
        ResponseField.forString("audio_file", "audio_file", null, true, null),
        ResponseField.forBoolean("is_view", "is_view", null, true, null),
        ResponseField.forList("series", "series", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Podcast = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        // Optional fields are read without !!, so a JSON null stays null.
        val title_image = readString(RESPONSE_FIELDS[4])
        val creation_date = readCustomType<Any>(RESPONSE_FIELDS[5] as CustomTypeField)!!
        val duration = readCustomType<Any>(RESPONSE_FIELDS[6] as CustomTypeField)!!
        val audio_file = readString(RESPONSE_FIELDS[7])
        val is_view = readBoolean(RESPONSE_FIELDS[8])
        // Each element is read as an object through Series.invoke; the list itself may come back
        // null, and its elements are typed as nullable.
        val series = readList<PodcastsRequestWithDateQuery.Series>(RESPONSE_FIELDS[9]) {
          it.readObject<PodcastsRequestWithDateQuery.Series> {
            PodcastsRequestWithDateQuery.Series.invoke(it)
          }
        }
        Podcast(
          __typename = __typename,
          id = id,
          title = title,
          description = description,
          title_image = title_image,
          creation_date = creation_date,
          duration = duration,
          audio_file = audio_file,
          is_view = is_view,
          series = series
        )
      }

      fun Mapper(): ResponseFieldMapper<Podcast> = object : ResponseFieldMapper<Podcast> {
        override fun map(responseReader: ResponseReader): PodcastsRequestWithDateQuery.Podcast =
            Podcast.invoke(responseReader)
      }
    }
  }

  /**
   * Root of the parsed response, whose podcast list is nullable as a whole and per item.
   */
  data class Data(
    val podcast: List<Podcast?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeList(RESPONSE_FIELDS[0], podcast) { value, listItemWriter ->
          value?.forEach { value_ ->
            listItemWriter.writeObject(value_?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The arguments map binds each field argument to the operation variable of the same name;
       * for example, argument date_from takes whatever value variables holds for date_from.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("podcast", "podcast", mapOf<String, Any>(
                "date_from" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "date_from"),
                "date_to" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "date_to")),
            true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = with(reader) {
        // The list is read element by element through Podcast.invoke, so a failure inside any
        // podcast aborts the whole Data read.
        val podcast = readList<PodcastsRequestWithDateQuery.Podcast>(RESPONSE_FIELDS[0]) {
          it.readObject<PodcastsRequestWithDateQuery.Podcast> {
            PodcastsRequestWithDateQuery.Podcast.invoke(it)
          }
        }
        Data(
          podcast = podcast
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): PodcastsRequestWithDateQuery.Data =
            Data.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * This is the value that operationId returns for the operation.
     */
    const val OPERATION_ID: String =
        "3cb0a99224139555104ecba2c40c5592f1336cbbab25f0c85f47c9fdb3df4e9d"

    /**
     * Minified once when the companion is initialised; ${'$'} puts a literal dollar sign in the
     * text where Kotlin would otherwise start a template, and trimMargin strips the leading "|"
     * margins.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PodcastsRequestWithDate(${'$'}date_from: String!, ${'$'}date_to: String!) {
          |  podcast(date_from: ${'$'}date_from, date_to: ${'$'}date_to) {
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
     * The name returned here must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PodcastsRequestWithDate"
    }
  }
}

/*
 * Defines one GraphQL query that fetches podcast series by an integer id and rebuilds the JSON
 * reply as nested Kotlin data classes. The query object gives the Apollo runtime its document,
 * operation id, name and variables; composeRequestBody serializes these, and parse hands the reply
 * to SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke.
 * Data.invoke reads the podcast_series list and builds each element with Podcast_series.invoke,
 * which builds Podcast and Series objects from their own RESPONSE_FIELDS arrays. Each marshaller
 * writes the same fields back by the same array indices, so the arrays, readers, writers and
 * QUERY_DOCUMENT must change together.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only id takes part in equals and hashCode, because operationVariables is declared in the class
 * body rather than in the constructor.
 */
data class PodcastsSeriesRequestWithIdQuery(
  val id: Int
) : Query<PodcastsSeriesRequestWithIdQuery.Data, PodcastsSeriesRequestWithIdQuery.Data, Operation.Variables>
    {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are both Data, so the parsed value is returned as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  /**
   * The response parser calls this mapper on the root reader, so every parse ends in Data.invoke.
   */
  @Suppress("UNCHECKED_CAST")
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Derived wholly from id and excluded from Java serialization; both the request writer and
   * valueMap read the current id through the outer instance.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The key "id" must match the $id variable declared in QUERY_DOCUMENT; it is declared
          // Int!, so a value is always written.
          writer.writeInt("id", this@PodcastsSeriesRequestWithIdQuery.id)
        }
      }
    }

    // For example, PodcastsSeriesRequestWithIdQuery(7) yields {"id": 7}; the mutable map is
    // exposed only as a read-only Map.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
      "id" to this@PodcastsSeriesRequestWithIdQuery.id
    )
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends here, and the given adapters decide how the custom scalars are
   * decoded.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and no persisted-query hash, using the caller's scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PodcastsSeriesRequestWithIdQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PodcastsSeriesRequestWithIdQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller decide whether the body carries a persisted-query flag and whether it carries
   * the query text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PodcastsSeriesRequestWithIdQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The list and its elements are both nullable, matching the optional flag true on its field
   * definition below.
   */
  data class Data(
    val podcast_series: List<Podcast_series?>?
  ) : Operation.Data {
    // Null list items are written as null objects, because value?.marshaller() passes null
    // through.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], podcast_series) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map marks the id argument as a reference to the operation variable "id"
       * rather than a literal, so the runtime resolves it from variables() when it reads or writes
       * this field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("podcast_series", "podcast_series", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readList yields null when the field is null, and readObject builds each non-null element
        // with Podcast_series.invoke.
        val podcast_series = readList<Podcast_series>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Podcast_series> { reader ->
            Podcast_series.invoke(reader)
          }
        }
        Data(
          podcast_series = podcast_series
        )
      }
    }
  }

  /**
   * __typename has a default, but invoke always passes the value read from the response.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast relies on index 1 being built with forCustomType; reordering RESPONSE_FIELDS
      // would make it throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], title_image)
      writer.writeBoolean(RESPONSE_FIELDS[5], is_subscribed)
      // podcasts is non-nullable, so its items are written without a null check.
      writer.writeList(RESPONSE_FIELDS[6], podcasts) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      /**
       * Index order here defines the order that both marshaller and invoke use; the non-optional
       * entries are the ones whose reads are followed by !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forBoolean("is_subscribed", "is_subscribed", null, true, null),
        ResponseField.forList("podcasts", "podcasts", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Podcast_series = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The id is decoded through the adapter for CustomType.ID, and the !! throws
        // NullPointerException if the server sends null.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        val is_subscribed = readBoolean(RESPONSE_FIELDS[5])
        // A null list or any null element throws NullPointerException at the map step. For
        // example, "podcasts": [null] fails, while "podcasts": [] gives an empty list.
        val podcasts = readList<Podcast>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Podcast> { reader ->
            Podcast.invoke(reader)
          }
        }!!.map { it!! }
        Podcast_series(
          __typename = __typename,
          id = id,
          title = title,
          description = description,
          title_image = title_image,
          is_subscribed = is_subscribed,
          podcasts = podcasts
        )
      }
    }
  }

  /**
   * creation_date and duration are typed Any because they pass through the DATETIME and TIME
   * scalar adapters; their runtime type depends on the ScalarTypeAdapters given to parse.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], title_image)
      // writeCustom serializes these values through the same custom-type adapters, so they must be
      // values that those adapters accept.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
      writer.writeString(RESPONSE_FIELDS[7], audio_file)
      writer.writeBoolean(RESPONSE_FIELDS[8], is_view)
      writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      /**
       * Index 9, series, is the only optional list here, which is why invoke keeps it nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false,
            CustomType.DATETIME, null),
        ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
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
        // Both scalars are required fields, so a missing value fails here rather than producing a
        // Podcast with a null date.
        val creation_date = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val duration = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = readString(RESPONSE_FIELDS[7])
        val is_view = readBoolean(RESPONSE_FIELDS[8])
        // The list is not unwrapped, so null elements reach the Podcast object as they are.
        val series = readList<Series>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject<Series> { reader ->
            Series.invoke(reader)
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
    }
  }

  /**
   * Carries only the three series fields that the nested selection requests, not the full
   * Podcast_series shape.
   */
  data class Series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * All three fields are required, so any null throws NullPointerException through the !!
       * reads.
       */
      operator fun invoke(reader: ResponseReader): Series = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        Series(
          __typename = __typename,
          id = id,
          title = title
        )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string, and it is used whenever the request is identified
     * by id rather than by query text.
     */
    const val OPERATION_ID: String =
        "3579829639d81deb62dcdfd1a0c9566d72f67ac117e0fcb9919339e1133b2505"

    /**
     * ${'$'} emits a literal dollar sign, since $ starts a Kotlin string template; trimMargin
     * removes everything up to each |, and minify strips the remaining whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query PodcastsSeriesRequestWithId(${'$'}id: Int!) {
        |  podcast_series(id: ${'$'}id) {
        |    __typename
        |    id
        |    title
        |    description
        |    title_image
        |    is_subscribed
        |    podcasts {
        |      __typename
        |      id
        |      title
        |      description
        |      title_image
        |      creation_date
        |      duration
        |      audio_file
        |      is_view
        |      series {
        |        __typename
        |        id
        |        title
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * name() returns this single shared instance, whose name matches the operation name in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PodcastsSeriesRequestWithId"
    }
  }
}

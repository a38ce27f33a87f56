/*
 * Defines a GraphQL query that fetches podcast records for an integer id, together with the typed
 * model that the JSON reply is read into. The query object gives the Apollo runtime its minified
 * document, its single "id" variable and its operation name and id. The runtime builds the request
 * body through OperationRequestBodyComposer and parses replies through
 * SimpleOperationResponseParser. Parsing goes from Data to each Podcast to each Series, and each
 * one reads its fields by position from its own RESPONSE_FIELDS array. The marshallers walk the
 * same arrays in the same order to write the models back out, so the reader, the writer and each
 * array's indexes must stay aligned.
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
 * Only id is a constructor property, so two queries with the same id are equal and hash alike,
 * whatever the state of the variables object declared in the body.
 */
data class PodcastsRequestWithIdQuery (
        val id: Int
) : Query<PodcastsRequestWithIdQuery.Data, PodcastsRequestWithIdQuery.Data, Operation.Variables> {

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("id", id)
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // writeInt sends the value as a GraphQL Int, matching the Int! declaration; for id
                // = 5 the variables come out as {"id":5}.
                writer.writeInt("id", id)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data.invoke, the same path as Data.Mapper(), so both entry points build an
     * identical Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
        }
    }

    /**
     * The other parse overloads all end here: the ByteString forms wrap the bytes in an okio
     * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one both send the full query text with automatic persisted
     * queries off; only the three-argument overload lets the caller set both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Both the podcast list and its elements are nullable, matching the optional list field
     * declared below.
     */
    data class Data(
            val podcast: List<Podcast?>?
    ) : Operation.Data {

        // A null list is written as null, and a null element is handed to the item writer as a
        // null marshaller instead of being skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.podcast) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
        }

        companion object {

            /**
             * The argument map binds the podcast field's id argument to the operation variable
             * named "id", so the reader can resolve the argument from the variables; true marks
             * the field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("podcast", "podcast", mapOf<String, Any>(
                                    "id" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "id"
                                    )
                            ), true, null))

            /**
             * Each list element is read as a nested object through Podcast.invoke, which in turn
             * reads its own series list.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                podcast = reader.readList(RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject { reader ->
                        Podcast.invoke(reader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return Data.invoke(responseReader)
                }
            }
        }
    }

    /**
     * creation_date and duration are typed Any because their DATETIME and TIME scalars are decoded
     * by whatever adapter is registered in ScalarTypeAdapters, not by this class.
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

        /**
         * Writes follow RESPONSE_FIELDS indexes 0 through 9 in order, so adding a field means
         * updating the array, this block and invoke together.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Podcast.__typename)
            // writeCustom needs a CustomTypeField; the casts at indexes 1, 5 and 6 hold only
            // because those entries are built with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Podcast.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Podcast.title)
            writer.writeString(RESPONSE_FIELDS[3], this@Podcast.description)
            writer.writeString(RESPONSE_FIELDS[4], this@Podcast.title_image)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Podcast.creation_date)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Podcast.duration)
            writer.writeString(RESPONSE_FIELDS[7], this@Podcast.audio_file)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@Podcast.is_view)
            writer.writeList(RESPONSE_FIELDS[9], this@Podcast.series) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
        }

        companion object {

            /**
             * The boolean argument marks a field optional; entries marked false back the non-null
             * Kotlin properties that invoke reads with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forString("description", "description", null, false, null),
                    ResponseField.forString("title_image", "title_image", null, true, null),
                    ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
                    ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
                    ResponseField.forString("audio_file", "audio_file", null, true, null),
                    ResponseField.forBoolean("is_view", "is_view", null, true, null),
                    ResponseField.forList("series", "series", null, true, null))

            /**
             * The !! on required fields means a reply missing title or holding a null id throws
             * NullPointerException during parsing instead of building a Podcast with a null in it.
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
                series = reader.readList(RESPONSE_FIELDS[9]) { reader ->
                    reader.readObject { reader ->
                        Series.invoke(reader)
                    }
                }
            )

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper instead of calling the
             * operator directly.
             */
            fun Mapper(): ResponseFieldMapper<Podcast> = object : ResponseFieldMapper<Podcast> {
                override fun map(responseReader: ResponseReader): Podcast {
                    return Podcast.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Series objects appear only inside a Podcast's series list and carry just an id and a title.
     */
    data class Series(
            val __typename: String = "PodcastSeriesType",
            val id: String,
            val title: String
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Series.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Series.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Series.title)
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("title", "title", null, false, null))

            /**
             * All three fields are required, so a null in any of them fails the parse through !!.
             */
            operator fun invoke(reader: ResponseReader): Series = Series(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                title = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Series> = object : ResponseFieldMapper<Series> {
                override fun map(responseReader: ResponseReader): Series {
                    return Series.invoke(responseReader)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Returns data unchanged, which is why Data serves as both the raw and the wrapped type
     * parameters of Query.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        /**
         * The name matches the operation name written in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PodcastsRequestWithId"
        }

        /**
         * Returned by operationId(); it is a fixed constant and does not change when
         * QUERY_DOCUMENT is edited.
         */
        const val OPERATION_ID: String =
                "7e6e339ae8d059b0b413cfefa59c53dedd03b0f978925b48bc0a5d1a8c75e749"

        /**
         * minify runs once, when the companion is initialised, to collapse the template's
         * whitespace. ${'$'} emits a literal dollar sign, so $id reaches the server as a GraphQL
         * variable instead of being taken as Kotlin string interpolation. The selection set lists
         * the same fields as the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      query PodcastsRequestWithId(${'$'}id: Int!) {
        podcast(id: ${'$'}id) {
          __typename
          id
          title
          description
          title_image
          creation_date
          duration
          audio_file
          is_view
          series {
            __typename
            id
            title
          }
        }
      }
    """
        )
    }
}

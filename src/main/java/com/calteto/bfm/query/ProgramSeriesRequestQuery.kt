/*
 * Defines a GraphQL query with no variables that fetches on-air program series, each with its
 * programs and, for every program, a short list of the series it belongs to. The result is mapped
 * into nested Kotlin data classes. When Apollo calls responseFieldMapper or a parse overload, Data
 * reads a list of On_air_program_series, each of those reads a list of Program, and each Program
 * reads a list of Series. Every nested type keeps a private RESPONSE_FIELDS array whose indices
 * are shared by its invoke reader and its marshaller writer, so all three must stay in the same
 * order. The ID, DATETIME and TIME values go through whatever ScalarTypeAdapters the caller
 * supplies.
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

class ProgramSeriesRequestQuery : Query<ProgramSeriesRequestQuery.Data, ProgramSeriesRequestQuery.Data, Operation.Variables> {

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no arguments, so the shared empty-variables constant is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments false, true mean no automatic persisted query and the full query document
     * included; the three-argument overload below lets callers choose both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * The output type and the wrapped type are both Data, so the argument is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A minimal series reference nested under each program, with only id and title selected. The
     * __typename default applies only when the class is built by hand, because invoke always
     * passes the value read from the response.
     */
    data class Series (
        val __typename: String = "OnAirProgramSeriesType",
        val id: String,
        val title: String
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order, and id goes through writeCustom so that the
         * adapter for CustomType.ID converts it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.title)
            }
        }
        companion object {
            /**
             * Indices 0 to 2 are shared with invoke and marshaller. The cast to CustomTypeField at
             * index 1 works only because that entry is built with forCustomType. The fourth
             * argument false marks all three fields as non-nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null))

            operator fun invoke(reader: ResponseReader): Series {
                // Each !! makes a null or missing value throw NullPointerException rather than
                // produce a partial Series.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                return Series(__typename, id, title)
            }

            fun Mapper(): ResponseFieldMapper<Series> {
                return ResponseFieldMapper { reader -> Series.invoke(reader) }
            }
        }
    }

    /**
     * The nullable properties (title_image, audio_file, is_view and series) are exactly the
     * entries marked nullable with true in RESPONSE_FIELDS; all the others are required.
     */
    data class Program (
        val __typename: String = "OnAirProgramType",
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
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.title)
                writer.writeString(RESPONSE_FIELDS[3], this.description)
                writer.writeString(RESPONSE_FIELDS[4], this.title_image)
                // creation_date and duration are written through writeCustom, so their values must
                // be of a type that the DATETIME and TIME adapters accept.
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this.creation_date)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.duration)
                writer.writeString(RESPONSE_FIELDS[7], this.audio_file)
                writer.writeBoolean(RESPONSE_FIELDS[8], this.is_view)
                // When series is null the lambda writes nothing because of list?, and a null entry
                // passes a null marshaller to writeObject.
                writer.writeList(RESPONSE_FIELDS[9], this.series) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }
        }
        companion object {
            /**
             * The indices here must match both invoke and marshaller. Entries 1, 5 and 6 are
             * custom-type fields, and the casts at those indices depend on that.
             */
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
                ResponseField.forList("series", "series", null, true, null))

            operator fun invoke(reader: ResponseReader): Program {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val description = reader.readString(RESPONSE_FIELDS[3])!!
                // Nullable fields are read without !!, so an absent or null value stays null.
                val title_image = reader.readString(RESPONSE_FIELDS[4])
                // The value is read as Any, so its runtime type is whatever the adapter for
                // CustomType.DATETIME produces, and callers must cast it. The same holds for
                // duration with TIME.
                val creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
                val duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
                val audio_file = reader.readString(RESPONSE_FIELDS[7])
                val is_view = reader.readBoolean(RESPONSE_FIELDS[8])
                // readList yields null for a null field, and individual entries may also be null,
                // which matches List<Series?>?.
                val series = reader.readList<Series>(RESPONSE_FIELDS[9]) { listItemReader ->
                    listItemReader.readObject<Series> { objectReader -> Series.invoke(objectReader) }
                }
                return Program(__typename, id, title, description, title_image, creation_date, duration, audio_file, is_view, series)
            }

            fun Mapper(): ResponseFieldMapper<Program> {
                return ResponseFieldMapper { reader -> Program.invoke(reader) }
            }
        }
    }

    /**
     * A top-level series entry. The __typename default is used only for hand-built instances, the
     * same as in Series.
     */
    data class On_air_program_series (
        val __typename: String = "OnAirProgramSeriesType",
        val id: String,
        val title: String,
        val description: String,
        val title_image: String?,
        val is_subscribed: Boolean?,
        val programs: List<Program>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.title)
                writer.writeString(RESPONSE_FIELDS[3], this.description)
                writer.writeString(RESPONSE_FIELDS[4], this.title_image)
                writer.writeBoolean(RESPONSE_FIELDS[5], this.is_subscribed)
                // programs and its entries are non-null, so each item is marshalled without a safe
                // call on it.
                writer.writeList(RESPONSE_FIELDS[6], this.programs) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("title_image", "title_image", null, true, null),
                ResponseField.forBoolean("is_subscribed", "is_subscribed", null, true, null),
                ResponseField.forList("programs", "programs", null, false, null))

            operator fun invoke(reader: ResponseReader): On_air_program_series {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val description = reader.readString(RESPONSE_FIELDS[3])!!
                val title_image = reader.readString(RESPONSE_FIELDS[4])
                val is_subscribed = reader.readBoolean(RESPONSE_FIELDS[5])
                // Unlike series in Program, programs is required. The !! throws if the list itself
                // is null, and map { it!! } throws if any entry is null while turning
                // List<Program?> into List<Program>. For example, a response with programs [p1,
                // null] makes the whole On_air_program_series parse fail.
                val programs = reader.readList<Program>(RESPONSE_FIELDS[6]) { listItemReader ->
                    listItemReader.readObject<Program> { objectReader -> Program.invoke(objectReader) }
                }!!.map { it!! }
                return On_air_program_series(__typename, id, title, description, title_image, is_subscribed, programs)
            }

            fun Mapper(): ResponseFieldMapper<On_air_program_series> {
                return ResponseFieldMapper { reader -> On_air_program_series.invoke(reader) }
            }
        }
    }

    /**
     * The root of the response. Both the top-level list and its entries are nullable, so a null
     * on_air_program_series yields Data(null) instead of an error.
     */
    data class Data (
        val on_air_program_series: List<On_air_program_series?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], this.on_air_program_series) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("on_air_program_series", "on_air_program_series", null, true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // Entries are kept nullable here, so a null series in the list survives as null
                // while its siblings are still parsed.
                val on_air_program_series = reader.readList<On_air_program_series>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<On_air_program_series> { objectReader -> On_air_program_series.invoke(objectReader) }
                }
                return Data(on_air_program_series)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data.invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * This is a fixed literal returned by operationId(), so editing QUERY_DOCUMENT does not
         * change it.
         */
        const val OPERATION_ID: String = "76decf8b2a42ccaaca787ae0c279e0fda81dd2067b48497448f76760074135d5"

        /**
         * The readable query is minified once, when the companion is initialised. Its field names
         * and nesting must match the RESPONSE_FIELDS arrays above, because the readers look up
         * values by those response names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      query ProgramSeriesRequest {
        on_air_program_series {
          __typename
          id
          title
          description
          title_image
          is_subscribed
          programs {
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
      }
    """.trimIndent()
            )

        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ProgramSeriesRequest"
            }
        }
    }
}

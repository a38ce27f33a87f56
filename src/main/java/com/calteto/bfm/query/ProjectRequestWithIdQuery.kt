/*
 * Defines a GraphQL query that asks for `special_project` records by an integer id and turns the
 * response into Kotlin objects through the Apollo runtime. The companion holds the query text and
 * name, and the `variables` object sends `id`. The parse overloads all reach
 * `SimpleOperationResponseParser`, which calls `responseFieldMapper` to build `Data`. `Data` then
 * reads each `Special_project`, and each of those reads its `Audio_file` list. Every nested class
 * uses one `RESPONSE_FIELDS` array both for reading and for marshalling, so array indexes,
 * constructor parameter order and the selection in `QUERY_DOCUMENT` must stay aligned.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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
 * Only `id` is in the primary constructor, so `equals`, `hashCode` and `copy` compare or copy just
 * that value, never the `variables` object.
 */
data class ProjectRequestWithIdQuery(val id: Int) : Query<ProjectRequestWithIdQuery.Data, ProjectRequestWithIdQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a one-entry map whose key matches `$id` in `QUERY_DOCUMENT`, e.g. id = 7 gives
        // {"id"=7}.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            return result
        }

        // Writes the same single variable as an Int when the request body is composed.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeInt("id", id)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The parser calls this mapper for the response's top-level data object, which starts the
     * nested reads through `Data`, `Special_project` and `Audio_file`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ProjectRequestWithIdQuery.Data> {
        return ResponseFieldMapper.invoke{ reader ->
                ProjectRequestWithIdQuery.Data.Companion.invoke(reader)
            }

    }

    /**
     * Every other `parse` overload ends here, so all of them parse with this operation's mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio `Buffer` so they can be read as a `BufferedSource`.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * The overloads without adapters fall back to `ScalarTypeAdapters.DEFAULT` for the custom
     * scalars.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always sends the full query text and turns off automatic persisted queries; only the scalar
     * adapters vary.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation  = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation  = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters =  ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes both flags through unchanged, so the caller decides whether the query text is
     * included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation  = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * The wrapped type is `Data` itself, so the value is returned as is, null included.
     */
    override fun wrapData(data: ProjectRequestWithIdQuery.Data?): Data? {
        return data
    }

    /**
     * `id` is stored as a String, while `duration` keeps whatever object the TIME scalar adapter
     * produced, hence `Any`.
     */
    data class Audio_file(val __typename: String = "SpecialProjectFileType", val id: String, val title: String, val duration: Any, val audio_file: String?) {


        /**
         * Writes the fields in `RESPONSE_FIELDS` order; `audio_file` may be written as null
         * because only that field is declared nullable.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.title)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.duration)
                writer.writeString(RESPONSE_FIELDS[4], this.audio_file)
            }
        }

        companion object {
            /**
             * The fifth argument of each `ResponseField` is the nullable flag, and it is true only
             * for `audio_file`.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
                ResponseField.forString("audio_file", "audio_file", null, true, null)
            )


            /**
             * The `!!` on the non-nullable fields throws `NullPointerException` if the response
             * omits them. `id` is read as Any and cast, so an ID adapter that returns a non-String
             * causes a `ClassCastException`.
             */
            operator fun invoke(reader: ResponseReader): Audio_file {

                return Audio_file(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[4])
                )

            }

            /**
             * Wraps `invoke` as a `ResponseFieldMapper` for callers that need a mapper rather than
             * a function.
             */
            fun Mapper(): ResponseFieldMapper<Audio_file> {
                return ResponseFieldMapper.invoke{ reader ->
                        Audio_file.Companion.invoke(reader)
                }
            }
        }
    }

    /**
     * Nullable constructor properties (`title_image`, `audio_files` and its items) mirror the
     * fields flagged nullable in `RESPONSE_FIELDS`; the rest are forced non-null when read.
     */
    data class Special_project(val __typename: String = "SpecialProjectType", val id: String, val title: String, val description: String, val title_image: String?, val creation_date: Any, val audio_files: List<Audio_file?>?, val video_url: String, val url: String) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.title)
                writer.writeString(RESPONSE_FIELDS[3], this.description)
                writer.writeString(RESPONSE_FIELDS[4], this.title_image)
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this.creation_date)
                // A null `audio_files` list is handed on as is, and each null item is written
                // through `writeObject(null)`.
                writer.writeList(RESPONSE_FIELDS[6], this.audio_files) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
                writer.writeString(RESPONSE_FIELDS[7], this.video_url)
                writer.writeString(RESPONSE_FIELDS[8], this.url)
            }
        }

        companion object {
            /**
             * `creation_date` uses the DATETIME custom scalar and stays untyped; `audio_files` is
             * a nullable list of objects.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("title_image", "title_image", null, true, null),
                ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
                ResponseField.forList("audio_files", "audio_files", null, true, null),
                ResponseField.forString("video_url", "video_url", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )


            /**
             * Arguments are positional, so their order must match the constructor parameters.
             */
            operator fun invoke(reader: ResponseReader): Special_project {

                return Special_project(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
                    reader.readList<Audio_file>(RESPONSE_FIELDS[6]){ listItemReader ->
                            listItemReader.readObject<Audio_file> { reader ->
                                Audio_file.Companion.invoke(reader)
                            }
                    },
                    reader.readString(RESPONSE_FIELDS[7])!!,
                    reader.readString(RESPONSE_FIELDS[8])!!
                )
            }
            /**
             * Same mapper wrapper as in `Audio_file`, here for `Special_project`.
             */
            fun Mapper(): ResponseFieldMapper<Special_project>{
                return ResponseFieldMapper.invoke { reader ->
                    Special_project.Companion.invoke(reader)
                }
            }
        }
    }

    /**
     * Root result of the query. Both the list and its elements may be null, so callers must handle
     * every level.
     */
    data class Data(val special_project: List<Special_project?>?) : Operation.Data {

        /**
         * Mirrors `invoke`: each non-null project is written with its own marshaller, and each
         * null entry is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeList(RESPONSE_FIELDS[0], this.special_project) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The arguments map binds the field's `id` argument to the operation variable `id`
             * rather than a literal. This way the field's arguments follow the `id` value the
             * query was built with.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("special_project", "special_project", mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "id")), true, null)
            )

            /**
             * Reads the list and builds each item through `Special_project.invoke`, which in turn
             * reads the nested audio files.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<Special_project>(RESPONSE_FIELDS[0]){ listItemReader ->

                    listItemReader.readObject<Special_project> { reader ->
                        Special_project.Companion.invoke(reader)
                    }
                }
            )

            /**
             * Same mapper wrapper, at the root level.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke{ reader ->
                    Data.Companion.invoke(reader)
                }
            }
        }

    }

    companion object {
        /**
         * Fixed identifier returned by `operationId()`.
         */
        const val OPERATION_ID = "eff32460b897040ca30d9959e33be50560530a847c5286aa51da6f66ec546e35"

        /**
         * Minified once when the companion is first used. Its selection set lists the same fields,
         * in the same nesting, that the `RESPONSE_FIELDS` arrays read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ProjectRequestWithId(\$id: Int!) {\n  special_project(id: \$id) {\n    __typename\n    id\n    title\n    description\n    title_image\n    creation_date\n    audio_files {\n      __typename\n      id\n      title\n      duration\n      audio_file\n    }\n    video_url\n    url\n  }\n}")

        /**
         * The name returned here matches the operation name written in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ProjectRequestWithId"
            }
        }
    }

}

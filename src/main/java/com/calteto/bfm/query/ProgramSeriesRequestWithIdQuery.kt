/*
 * Defines a GraphQL query that fetches the on-air program series matching an integer id, and maps
 * the JSON response into nested Kotlin data classes. The query object carries the id, and exposes
 * it both as a variables map and through an input marshaller. The request body is built by
 * OperationRequestBodyComposer from QUERY_DOCUMENT, the variables and OPERATION_ID. Parsing goes
 * through SimpleOperationResponseParser, which calls responseFieldMapper to build Data, which then
 * builds On_air_program_series, Program and Series in turn. Each class reads and writes its fields
 * by position in its own RESPONSE_FIELDS array, so the reader, the marshaller and the array must
 * stay in the same order.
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
 * Because this is a data class whose only constructor property is id, two queries with the same id
 * are equal and have the same hash code.
 */
data class ProgramSeriesRequestWithIdQuery(
    val id: Int
) : Query<ProgramSeriesRequestWithIdQuery.Data, ProgramSeriesRequestWithIdQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object :Operation.Variables(){
        // Builds a new map on each call with the single key "id" mapped to the boxed Int, so id 42
        // gives {"id": 42}.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>( )
            result["id"]=id
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The key "id" must match the $id variable declared in QUERY_DOCUMENT and the
            // variableName used in Data's argument map.
            return InputFieldMarshaller{ writer-> writer.writeInt("id",id) }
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
     * The parser calls this mapper to turn the root response object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(reader: ResponseReader): Data {
                return Data(reader)
            }

        }
    }

    /**
     * The other three parse overloads all end here, passing this operation so the parser can use
     * its response mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in an okio Buffer, which is a BufferedSource, so the source-based overload
     * handles them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default scalar adapters, so only the built-in conversions apply to the ID, DATETIME
     * and TIME fields.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Here autoPersistQueries is false and withQueryDocument is true, so the body always carries
     * the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose persisted-query mode, where OPERATION_ID identifies the query and the
     * query text can be left out.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Data is both the parsed type and the exposed type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Both the list and each of its elements may be null, matching the nullable flag on the list
     * field.
     */
    data class Data(
        val on_air_program_series: List<On_air_program_series?>?
    ): Operation.Data{
        companion object{
            /**
             * The argument map makes the on_air_program_series field take its id argument from the
             * operation variable named id, not from a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(

                ResponseField.forList(
                "on_air_program_series",
                    "on_air_program_series",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")),
                    true,
                    null
                )

            )

            /**
             * readList yields null when the field is null, and otherwise reads each element as a
             * nested object through On_air_program_series.invoke.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                on_air_program_series = reader.readList(RESPONSE_FIELDS[0]){
                    it.readObject{ reader->
                        On_air_program_series(reader)
                    }
                }
            )

            /**
             * Returns a mapper that builds Data from any reader.
             */
            fun Mapper() = ResponseFieldMapper.invoke<Data>{
                    reader->Data(reader)
            }

        }

        /**
         * Null elements in the list are passed to writeObject as null, so they stay null in the
         * output instead of being dropped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller{
                    writer ->
                writer.writeList(RESPONSE_FIELDS[0], on_air_program_series){
                    value, listItemWriter ->
                        value?.forEach{
                            listItemWriter.writeObject(it?.marshaller())
                        }

                    }
            }
        }

    }
    /**
     * The __typename default is only used when the constructor is called without it; invoke always
     * passes the value read from the response.
     */
    data class On_air_program_series(
        val __typename: String="OnAirProgramSeriesType",
        val id:String,
        val title: String,
        val description: String,
        val title_image: String?,
        val is_subscribed: Boolean?,
        val programs: List<Program>
    ){
        /**
         * Writes the fields in the same order as RESPONSE_FIELDS. The id entry is cast because
         * forCustomType builds a ResponseField.CustomTypeField.
         */
        fun marshaller() = ResponseFieldMarshaller {
            writer->
            writer.writeString(RESPONSE_FIELDS[0],__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,id)
            writer.writeString(RESPONSE_FIELDS[2],title)
            writer.writeString(RESPONSE_FIELDS[3],description)
            writer.writeString(RESPONSE_FIELDS[4],title_image)
            writer.writeBoolean(RESPONSE_FIELDS[5],is_subscribed)
            // programs itself is non-null; the safe call only satisfies the nullable value type of
            // the list-writer lambda.
            writer.writeList(RESPONSE_FIELDS[6],programs){ value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object{
            /**
             * Each entry is reached by index from both invoke and marshaller, so adding or
             * reordering an entry means updating both in step.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(

                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forCustomType("id","id",null,false, CustomType.ID,null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("title_image", "title_image", null, true, null),
                ResponseField.forBoolean("is_subscribed", "is_subscribed", null, true, null),
                ResponseField.forList(
                    "programs",
                    "programs",
                    null,
                    false,
                    null
                )


            )


            /**
             * Each !! throws a NullPointerException if a field declared non-null is missing or
             * null in the response, so the parse fails instead of building a partial object.
             */
            operator fun invoke(reader: ResponseReader): On_air_program_series {
                val __typename= reader.readString(RESPONSE_FIELDS[0])!!
                val id =reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title= reader.readString(RESPONSE_FIELDS[2])!!
                val description=reader.readString(RESPONSE_FIELDS[3])!!
                val title_image=reader.readString(RESPONSE_FIELDS[4])
                val is_subscribed= reader.readBoolean(RESPONSE_FIELDS[5])
                // A null programs list, or any null element in it, throws here, which keeps
                // programs a non-null List of non-null Program.
                val programs=reader.readList(RESPONSE_FIELDS[6]){
                    it.readObject {
                        Program(it)
                    }
                }!!.map { it!! }
                return On_air_program_series(__typename,id,title,description,title_image,is_subscribed,programs)
            }

            fun Mapper()= ResponseFieldMapper.invoke<On_air_program_series>{
                    reader -> On_air_program_series(reader)
            }
        }
    }
    /**
     * creation_date and duration are typed Any because their runtime value is whatever the scalar
     * adapters produce for DATETIME and TIME.
     */
    data class Program(
        val __typename: String="OnAirProgramType",
        val id: String,
        val title:String,
        val description:String,
        val title_image: String?,
        val creation_date: Any,
        val duration: Any,
        val audio_file: String?,
        val is_view: Boolean?,
        val series: List<Series?>?
    ){
        fun marshaller()= ResponseFieldMarshaller {
            writer->
            writer.writeString(RESPONSE_FIELDS[0],__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeString(RESPONSE_FIELDS[4], title_image)
            // The custom value is passed through as read, with the field's custom type telling the
            // writer which adapter to use.
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
            writer.writeString(RESPONSE_FIELDS[7],audio_file)
            writer.writeBoolean(RESPONSE_FIELDS[8],is_view)
            writer.writeList(RESPONSE_FIELDS[9],series){
                value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
            }


        }
        companion object {
            /**
             * Indices 5 and 6 are the DATETIME and TIME custom scalars; index 9 is the optional
             * series list.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(

                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forCustomType("id","id",null,false, CustomType.ID,null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("title_image", "title_image", null, true, null),
                ResponseField.forCustomType("creation_date","creation_date",null,false, CustomType.DATETIME,null),
                ResponseField.forCustomType("duration","duration",null,false, CustomType.TIME,null),
                ResponseField.forString("audio_file", "audio_file", null, true, null),
                ResponseField.forBoolean("is_view", "is_view", null, true, null),
                ResponseField.forList("series","series",null,true,null)

            )


            operator fun invoke(reader: ResponseReader): Program {
                    val __typename= reader.readString(RESPONSE_FIELDS[0])!!
                    val id =reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                    val title= reader.readString(RESPONSE_FIELDS[2])!!
                    val description=reader.readString(RESPONSE_FIELDS[3])!!
                    val title_image=reader.readString(RESPONSE_FIELDS[4])
                    // Both custom-typed fields are required, so a null value throws.
                    val creation_date=reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
                    val duration=reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
                    val audio_file=reader.readString(RESPONSE_FIELDS[7])
                    val is_view=reader.readBoolean((RESPONSE_FIELDS[8]))
                    // Unlike programs, series is left as parsed: a null list stays null, and null
                    // entries stay in the list.
                    val series=reader.readList(RESPONSE_FIELDS[9]){
                            it.readObject { Series(it) }
                    }
                return Program(__typename,id,title,description,title_image,creation_date,duration
                    , audio_file, is_view, series)
            }

            fun Mapper()= ResponseFieldMapper.invoke<Program>{
                    reader -> Program(reader)
            }
        }
    }
    /**
     * The __typename default is the same string as On_air_program_series's default.
     */
    data class Series(
        val __typename: String="OnAirProgramSeriesType",
        val id: String,
        val title: String
    ){
    fun marshaller()= ResponseFieldMarshaller {
        writer->
            writer.writeString(RESPONSE_FIELDS[0],__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], title)
    }
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(

                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forCustomType("id","id",null,false, CustomType.ID,null),
                ResponseField.forString("title", "title", null, false, null)

                )


            /**
             * All three fields are required, and any null among them throws during the parse.
             */
            operator fun invoke(reader: ResponseReader) = Series(
                __typename= reader.readString(RESPONSE_FIELDS[0])!!,
                id =reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                title= reader.readString(RESPONSE_FIELDS[2])!!
                )
                /**
                 * Returns a mapper that builds Series from any reader.
                 */
                fun Mapper()= ResponseFieldMapper.invoke<Series>{
                        reader -> Series(reader)
                }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId() and used when the request body is composed in
         * persisted-query mode.
         */
        const val OPERATION_ID = "222dfda240fbd0eb663e1bf1f67592e2b803b88b314eef1d7a57b95a4257b7b0"
        /**
         * The ${'$'} expression inserts a literal dollar sign, since a bare $id would be read as a
         * Kotlin string template. minify then collapses the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT= QueryDocumentMinifier.minify(
            "query ProgramSeriesRequestWithId(${'$'}id: Int!) {\n" +
                    "  on_air_program_series(id: ${'$'}id) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    title\n" +
                    "    description\n" +
                    "    title_image\n" +
                    "    is_subscribed\n" +
                    "    programs {\n" +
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
                    "}"
        )
        /**
         * The name reported for this operation, which matches the name given in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName{
            override fun name()="ProgramSeriesRequestWithId"
        }
    }
}

/*
 * Defines a typed GraphQL query that asks for on-air programs filtered by one federal flag,
 * together with the model classes its response is read into. The query carries its minified
 * document, a fixed operation id and a name. Its single variable is exposed as a map and also
 * written by a marshaller when a request body is composed. Parsing goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data reads a list
 * of On_air_program, and each program reads its own nested Series list. Each model class keeps a
 * private RESPONSE_FIELDS array whose index order must match between its reading invoke and its
 * marshaller.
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
 * is_federal is the only constructor property, so as a data class two queries built with the same
 * flag are equal and share a hash code.
 */
data class GlobalProgramsRequestQuery(val is_federal:Boolean) : Query<GlobalProgramsRequestQuery.Data, GlobalProgramsRequestQuery.Data, Operation.Variables>
{
    companion object {
        /**
         * Returned by operationId as a fixed constant; it is not derived from QUERY_DOCUMENT at
         * run time, so editing the document leaves this value unchanged.
         */
        const val OPERATION_ID = "a554f4858298a378c2c68c84c7fae669fbc09bf91b988dc9b5899ea19967ec1f"
        /**
         * The ${'$'} escape yields a literal dollar sign, because in a Kotlin raw string a bare
         * dollar sign starts a template. trimIndent runs first, then the minifier compacts the
         * text.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
        query GlobalProgramsRequest(${'$'}is_federal: Boolean!) {
          on_air_program(is_federal: ${'$'}is_federal) {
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
        """.trimIndent())
        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName{
            override fun name(): String {
                return "GlobalProgramsRequest"
            }
        }

    }

    override fun operationId():String {
        return OPERATION_ID
    }

    override fun queryDocument():String {
        return QUERY_DOCUMENT
    }

    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
             // A fresh map is built on each call with one key; for example, a query built with
             // false yields {is_federal=false}.
             val variables = mutableMapOf<String, Any?>()
         variables["is_federal"] = is_federal
         return variables
        }
        // The written name must match $is_federal in the document and the variableName in Data's
        // RESPONSE_FIELDS, or the argument is not bound.
        override fun marshaller(): InputFieldMarshaller {
           return InputFieldMarshaller{
            writer -> writer.writeBoolean("is_federal", is_federal)
         }
        }
 }
    override fun variables():Operation.Variables {
       return variables
    }
    override fun name():OperationName {
         return OPERATION_NAME
    }

    /**
     * The parser calls this mapper to turn the top-level response object into Data through Data's
     * invoke operator.
     */
    override fun responseFieldMapper():ResponseFieldMapper<Data>{
       return ResponseFieldMapper { responseReader ->
            Data(responseReader) }
    }

    /**
     * Every other parse overload ends up here: the ByteString forms wrap their bytes in a Buffer,
     * and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source:BufferedSource,  scalarTypeAdapters:ScalarTypeAdapters):Response<Data>{

    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString:ByteString, scalarTypeAdapters:ScalarTypeAdapters):Response<Data>{

    return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source:BufferedSource):Response<Data>{

    return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString:ByteString):Response<Data>{

    return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters:ScalarTypeAdapters): ByteString{

        // The arguments false and true mean no automatic persisted-query flag and the full query
        // document included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody():ByteString{

    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose both flags; for example, true and false together request a body
     * without the query document.
     */
    override fun composeRequestBody(autoPersistQueries:Boolean, withQueryDocument:Boolean, scalarTypeAdapters:ScalarTypeAdapters):ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Both the data and the wrapped type parameters are Data, so the parsed value is returned
     * unchanged.
     */
    override fun wrapData(data:GlobalProgramsRequestQuery.Data?)= data

    /**
     * Non-null properties mirror the fields marked not optional in RESPONSE_FIELDS. creation_date
     * and duration are typed Any; their runtime type depends on the adapters for DATETIME and TIME
     * in the ScalarTypeAdapters used when parsing.
     */
    data class On_air_program(val __typename:String="OnAirProgramType" ,
                               val id:String,
                               val title:String,
                               val description:String,
                               val title_image:String?,
                               val creation_date:Any,
                               val duration:Any,
                               val audio_file:String?,
                               val is_view:Boolean?,
                               val series:List<GlobalProgramsRequestQuery.Series?>?){

        fun marshaller():ResponseFieldMarshaller{
        return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast to CustomTypeField holds because index 1 was built with forCustomType;
                // the same holds for indexes 5 and 6.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title) 
                writer.writeString(RESPONSE_FIELDS[3], description) 
                writer.writeString(RESPONSE_FIELDS[4], title_image) 
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date) 
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration) 
                writer.writeString(RESPONSE_FIELDS[7], audio_file) 
                writer.writeBoolean(RESPONSE_FIELDS[8], is_view) 
                // When series is null the lambda does nothing; a null item passes a null
                // marshaller to writeObject.
                writer.writeList(RESPONSE_FIELDS[9], series) { list, listItemWriter -> list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
                }
        }
        companion object { 
            /**
             * The fourth argument marks a field optional. The order here fixes the indexes used by
             * both invoke and marshaller, so inserting a field means renumbering every later index
             * in both.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                          ResponseField.forString("__typename", "__typename", null, false, null),
                          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                          ResponseField.forString("title", "title", null, false, null),
                          ResponseField.forString("description", "description", null, false, null),
                          ResponseField.forString("title_image", "title_image", null, true, null),
                          ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
                          ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
                          ResponseField.forString("audio_file", "audio_file", null, true, null),
                          ResponseField.forBoolean("is_view", "is_view", null, true, null),
                          ResponseField.forList("series", "series", null, true, null) )

          /**
           * Fields are read in index order. The !! operators throw NullPointerException when the
           * reader returns null for a required field, for example a program with no title. Each
           * series item is built by Series.invoke through readObject.
           */
          operator fun invoke(reader:ResponseReader): GlobalProgramsRequestQuery.On_air_program {
                 return  GlobalProgramsRequestQuery.On_air_program(reader.readString(RESPONSE_FIELDS[0])!!,
                         reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                         reader.readString(RESPONSE_FIELDS[2])!!,
                         reader.readString(RESPONSE_FIELDS[3])!!,
                         reader.readString(RESPONSE_FIELDS[4]),
                         reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
                         reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
                         reader.readString(RESPONSE_FIELDS[7]),
                         reader.readBoolean(RESPONSE_FIELDS[8]),
                         reader.readList(RESPONSE_FIELDS[9]) { it.readObject<GlobalProgramsRequestQuery.Series> { it -> GlobalProgramsRequestQuery.Series(it) } }) }

        /**
         * Wraps invoke in a ResponseFieldMapper object for callers that need a mapper instead of
         * the operator.
         */
        fun Mapper(): ResponseFieldMapper<GlobalProgramsRequestQuery.On_air_program> = object : ResponseFieldMapper<GlobalProgramsRequestQuery.On_air_program> {
                override fun map(responseReader:ResponseReader): GlobalProgramsRequestQuery.On_air_program {
                 return GlobalProgramsRequestQuery.On_air_program.invoke(responseReader) } }
        }
    }

    /**
     * All three properties are required, matching the not-optional flags in its RESPONSE_FIELDS.
     */
    data class Series(val __typename:String="OnAirProgramSeriesType" ,
                               val id:String,
                               val title:String){

        fun marshaller():ResponseFieldMarshaller{
        return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title) 
                }
        }
        companion object { 
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                          ResponseField.forString("__typename", "__typename", null, false, null),
                          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                          ResponseField.forString("title", "title", null, false, null) )

          /**
           * As with On_air_program, a null for any of the three fields makes the !! operators
           * throw NullPointerException.
           */
          operator fun invoke(reader:ResponseReader): GlobalProgramsRequestQuery.Series {
                 return  GlobalProgramsRequestQuery.Series(reader.readString(RESPONSE_FIELDS[0])!!,
                         reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                         reader.readString(RESPONSE_FIELDS[2])!!) }

        fun Mapper(): ResponseFieldMapper<GlobalProgramsRequestQuery.Series> = object : ResponseFieldMapper<GlobalProgramsRequestQuery.Series> {
                override fun map(responseReader:ResponseReader): GlobalProgramsRequestQuery.Series {
                 return GlobalProgramsRequestQuery.Series.invoke(responseReader) } }
        }
    }

    data class Data(val on_air_program:List<GlobalProgramsRequestQuery.On_air_program?>?): Operation.Data {
        /**
         * The list is written back in the shape it was read, with each item going through
         * On_air_program.marshaller.
         */
        override fun marshaller():ResponseFieldMarshaller{
        return ResponseFieldMarshaller {
                writer ->
                writer.writeList(RESPONSE_FIELDS[0], on_air_program) { list, listItemWriter -> list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
                }
        }
        companion object { 
            /**
             * The argument map records that on_air_program takes is_federal from the operation
             * variable of that name, not from a literal value in the document.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                          ResponseField.forList("on_air_program", "on_air_program", mapOf("is_federal" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "is_federal")), true, null) )

        operator fun invoke(reader:ResponseReader): GlobalProgramsRequestQuery.Data {
                 // A null list stays null, and each non-null element is read into an
                 // On_air_program through its invoke operator.
                 return  GlobalProgramsRequestQuery.Data(reader.readList(RESPONSE_FIELDS[0]) { it.readObject<GlobalProgramsRequestQuery.On_air_program> { it -> GlobalProgramsRequestQuery.On_air_program(it) } }) }

        fun Mapper(): ResponseFieldMapper<GlobalProgramsRequestQuery.Data> = object : ResponseFieldMapper<GlobalProgramsRequestQuery.Data> {
                override fun map(responseReader:ResponseReader): GlobalProgramsRequestQuery.Data {
                 return GlobalProgramsRequestQuery.Data.invoke(responseReader) } }
        }
    }
}

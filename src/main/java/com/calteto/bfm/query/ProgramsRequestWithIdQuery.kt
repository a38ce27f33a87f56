/*
 * Defines one GraphQL query that fetches the on_air_program list for an integer id and turns the
 * JSON reply into typed Kotlin objects. To send it, the client takes the minified QUERY_DOCUMENT
 * and the id from variables(), and composeRequestBody joins them into one body. Every parse
 * overload ends in SimpleOperationResponseParser, which calls responseFieldMapper. That builds
 * Data, then each On_air_program, then each Series. In each nested class, the RESPONSE_FIELDS
 * array is a positional contract: invoke reads and marshaller writes by the same indexes. A
 * required field that is missing throws through !! during parsing.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ProgramsRequestWithIdQuery(
    val id: Int
) : Query<ProgramsRequestWithIdQuery.Data, ProgramsRequestWithIdQuery.Data, Operation.Variables> { 
  /**
   * Both valueMap and marshal read the constructor's id, so the map and the written JSON always
   * carry the same value. The field is marked transient, so Java serialization skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a fresh map on each call; for id = 7 the result is {"id": 7}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        // The name "id" must match the $id variable declared in QUERY_DOCUMENT, or the server
        // cannot bind the argument.
        writer.writeInt("id", id)
      }
    }
  }

  /**
   * Returns the fixed hash constant from the companion object, unchanged for every id value.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root entry point for parsing: the response parser hands it the top-level reader, and
   * Data(reader) walks down into the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The other three parse overloads all funnel into this one, either by wrapping bytes in a Buffer
   * or by filling in ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the ByteString into a new okio Buffer so the bytes can be read as a BufferedSource by
   * the overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never uses persisted-query mode, but keeps the
   * caller's scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = false, 
      withQueryDocument = true, 
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = false, 
      withQueryDocument = true, 
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller pick both flags; it passes them unchanged to
   * OperationRequestBodyComposer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = autoPersistQueries, 
      withQueryDocument = withQueryDocument, 
      scalarTypeAdapters = scalarTypeAdapters
  )



  /**
   * Data serves as both the raw and the wrapped result type, so it is returned as is.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * One element of the on_air_program list. Properties typed nullable are exactly those whose
   * RESPONSE_FIELDS entry has the optional flag set to true.
   */
  data class On_air_program(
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
    /**
     * Writes the fields in the same index order as RESPONSE_FIELDS. Custom-type entries are cast
     * to CustomTypeField because writeCustom needs that type. A null series element is written as
     * a null object.
     */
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
      writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter -> value?.forEach {
          listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      /**
       * Indexes 0 to 9 are shared by invoke and marshaller, so reordering or inserting an entry
       * shifts both. The fourth argument is the optional flag that decides where !! is used.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, com.calteto.bfm.type.CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("title_image", "title_image", null, true, null),
          ResponseField.forCustomType("creation_date", "creation_date", null, false, com.calteto.bfm.type.CustomType.DATETIME, null),
          ResponseField.forCustomType("duration", "duration", null, false, com.calteto.bfm.type.CustomType.TIME, null),
          ResponseField.forString("audio_file", "audio_file", null, true, null),
          ResponseField.forBoolean("is_view", "is_view", null, true, null),
          ResponseField.forList("series", "series", null, true, null)
      )

      /**
       * Each non-optional field is read with !!, so a reply without one, such as a program with no
       * title, throws a NullPointerException. creation_date and duration stay typed Any, and their
       * registered custom-type adapters shape the values.
       */
      operator fun invoke(reader: ResponseReader): On_air_program {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        val description = reader.readString(RESPONSE_FIELDS[3])!!
        val title_image = reader.readString(RESPONSE_FIELDS[4])
        val creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = reader.readString(RESPONSE_FIELDS[7])
        val is_view = reader.readBoolean(RESPONSE_FIELDS[8])
        // For each list element, readObject gives a sub-reader and Series(reader) builds the item.
        // The whole list is null when the reply has no series.
        val series = reader.readList(RESPONSE_FIELDS[9]) { reader -> reader.readObject<Series> { reader ->
          Series(reader)
        }  }
        return On_air_program(
          __typename = __typename,
          id = id,
          title = title,
          description = description,
          title_image = title_image,
          creation_date = creation_date,
          duration = duration,
          audio_file = audio_file,
          is_view = is_view,
          series=series
        )
      }

      /**
       * Wraps invoke in a ResponseFieldMapper for callers that need the mapper interface rather
       * than a reader function.
       */
      fun Mapper(): ResponseFieldMapper<On_air_program> = ResponseFieldMapper { responseReader ->
        On_air_program(responseReader)
      }
    }
  }

  /**
   * A nested series entry inside each program. Only the three fields selected in QUERY_DOCUMENT
   * are carried.
   */
  data class Series(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      /**
       * Positions 0 to 2 are read by invoke and written by marshaller in this exact order.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, com.calteto.bfm.type.CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Series {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        return Series(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper { responseReader ->
        Series(responseReader)
      }
    }
  }

  /**
   * Root of the parsed result. on_air_program is null when the server returns null for the list,
   * and individual elements may also be null.
   */
  data class Data(
    val on_air_program: List<On_air_program?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], on_air_program) { value, listItemWriter -> value?.forEach {
          listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      /**
       * The argument map tells the library that the field's id argument comes from the operation
       * variable named "id", which is the value put in by valueMap.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "on_air_program",
          "on_air_program",
          mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable", 
              "variableName" to "id"
            )
          ),
          true,
          null
        )
      )

      /**
       * readList steps through the array and builds one On_air_program per element from that
       * element's own sub-reader.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val on_air_program = reader.readList(RESPONSE_FIELDS[0]) { reader -> reader.readObject<On_air_program>
            { reader ->
          On_air_program(reader)
        }  }
        return Data(
          on_air_program = on_air_program
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1b7761d1afce20bb1b1811fe45428ba016d3276d6dc44d47c2e75f564aa3b32f"

    /**
     * Minified once when the companion object is set up. The ${'$'} form puts a literal dollar
     * sign into the raw string, where a bare $ would start a Kotlin template; trimMargin cuts each
     * line up to its leading bar.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramsRequestWithId(${'$'}id: Int!) {
          |  on_air_program(id: ${'$'}id) {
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
     * The returned name must match the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramsRequestWithId"
    }
  }
}

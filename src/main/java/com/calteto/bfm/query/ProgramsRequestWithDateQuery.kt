/*
 * Fetches the on-air programs that fall between two date strings over GraphQL and maps the JSON
 * reply into typed Kotlin objects. The two dates become the request variables. composeRequestBody
 * serializes them along with the minified query text. parse feeds the response bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data builds
 * On_air_program, and On_air_program builds Series, each from a nested reader. Each nested type
 * keeps a RESPONSE_FIELDS array whose positions are shared by its reading constructor and its
 * marshaller, so both must index the same order.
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
 * Both dates are sent unchanged as non-null String variables. No format check happens here, so
 * whatever text the caller passes reaches the server.
 */
data class ProgramsRequestWithDateQuery(
  val date_from: String,
  val date_to: String
) : Query<ProgramsRequestWithDateQuery.Data, ProgramsRequestWithDateQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on every call. Its keys must match the $date_from and $date_to variable
    // names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["date_from"] = date_from
      result["date_to"] = date_to
      return result
    }

    // Writes the same two variables as strings into the request, in step with valueMap.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("date_from", date_from)
          writer.writeString("date_to", date_to)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parse builds the top-level Data through the companion invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The other parse overloads all funnel into this one, and the overloads without adapters pass
   * ScalarTypeAdapters.DEFAULT for the ID, DATETIME and TIME custom scalars.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Buffer().write copies the bytes into a new okio buffer so the BufferedSource overload can read
   * them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without adapters always include the full query text and turn off
   * automatic persisted queries.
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
   * This overload leaves both choices to the caller: whether to include the query text and whether
   * to mark the request for automatic persisted queries.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The response type and the wrapped type are the same Data class, so the value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * on_air_program is null when the server returns null for the field, and single elements of the
   * list may also be null.
   */
  data class Data(
    val on_air_program: List<On_air_program?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The lambda only iterates a non-null list, and a null element is written as a null object.
      it.writeList(RESPONSE_FIELDS[0], on_air_program) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The arguments map binds the field's date_from and date_to arguments to the operation
       * variables of the same names, and the true flag marks the list as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("on_air_program", "on_air_program", mapOf<String, Any?>(
          "date_from" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "date_from"
          ),
          "date_to" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "date_to"
          )
        ), true, null)
      )

      /**
       * readList reads each element with readObject and builds an On_air_program from that
       * element's reader.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList(RESPONSE_FIELDS[0]) { reader -> reader.readObject { On_air_program(it) } }
      )

      fun Mapper() = ResponseFieldMapper<Data> { Data(it) }
    }
  }

  /**
   * creation_date and duration are typed Any because they are the DATETIME and TIME custom
   * scalars, so their runtime class depends on the scalar adapters in use.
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
     * Fields are written in RESPONSE_FIELDS order. The custom ones are cast to CustomTypeField so
     * writeCustom can find their scalar type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], description)
      it.writeString(RESPONSE_FIELDS[4], title_image)
      it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
      it.writeString(RESPONSE_FIELDS[7], audio_file)
      it.writeBoolean(RESPONSE_FIELDS[8], is_view)
      it.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Positions 0 to 9 are shared by invoke and marshaller. The true flag marks title_image,
       * audio_file, is_view and series as nullable.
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
        ResponseField.forList("series", "series", null, true, null)
      )

      /**
       * The !! on __typename, id, title, description, creation_date and duration throws
       * NullPointerException while reading if the server sends null for any of them.
       */
      operator fun invoke(reader: ResponseReader): On_air_program = On_air_program(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
	  /** The ID of this model. */
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[2])!!,
        description = reader.readString(RESPONSE_FIELDS[3])!!,
        title_image = reader.readString(RESPONSE_FIELDS[4]),
	  /** The date of creation */
        creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
	  /** The Program duration */
        duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
	  /** The Program audio file */
        audio_file = reader.readString(RESPONSE_FIELDS[7]),
        is_view = reader.readBoolean(RESPONSE_FIELDS[8]),
	  /** Program's series */
        series = reader.readList(RESPONSE_FIELDS[9]) { reader -> reader.readObject { Series(it) } }
      )

      fun Mapper() = ResponseFieldMapper<On_air_program> { On_air_program(it) }
    }
  }

  /**
   * Series follows the same reading and writing pattern as On_air_program, with only a type name,
   * id and title.
   */
  data class Series(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      /**
       * Index 1 is read and written as the ID custom scalar, so both invoke and marshaller cast it
       * to CustomTypeField.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * Both id and title are required, so a null for either one fails here with
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Series = Series(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
	  /** The ID of this model. */
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper() = ResponseFieldMapper<Series> { Series(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        ("282e916cebc3c4ec78ba9bd8cfc902f2b837786ab34ef038c5e0d3e2a5349500"
    )

    /**
     * ${'$'} inserts a literal dollar sign so Kotlin does not treat $date_from as a string
     * template. trimMargin drops the leading "|" margins, and minify then compacts the whitespace
     * before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query ProgramsRequestWithDate(${'$'}date_from: String!, ${'$'}date_to: String!) {
        |  on_air_program(date_from: ${'$'}date_from, date_to: ${'$'}date_to) {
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
     * The returned name matches the one after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramsRequestWithDate"
    }
  }
}

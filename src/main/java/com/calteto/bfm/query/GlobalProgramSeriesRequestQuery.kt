/*
 * Defines an Apollo GraphQL query that fetches on-air program series, filtered by one Boolean
 * variable, along with each series' programs and the series each program belongs to. The query
 * object supplies the document text, name, id and variables, and OperationRequestBodyComposer
 * turns these into a request body. A response goes through parse, then
 * SimpleOperationResponseParser, then Data.Mapper. From there each nested class's invoke reads its
 * own fields and hands nested objects down the chain: Data, On_air_program_series, Program,
 * Series. Each class's marshaller writes fields back with the same private RESPONSE_FIELDS array
 * it reads with.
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
 * is_federal is the only constructor value, so equals, hashCode and copy consider it alone. Each
 * new instance, copies included, rebuilds the variables object below from it.
 */
data class GlobalProgramSeriesRequestQuery(
  val is_federal: Boolean
) : Query<GlobalProgramSeriesRequestQuery.Data, GlobalProgramSeriesRequestQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed shape and the wrapped result, so nothing is converted and null stays
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every other parse overload ends here. The parser reads the JSON and builds Data through this
   * query's responseFieldMapper.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false and true give a body without the automatic-persisted-query extension and with
   * the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing autoPersistQueries true puts OPERATION_ID into the persisted-query extension. Passing
   * withQueryDocument false leaves the query text out.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match $is_federal in the document and in Data's argument map. For is_federal =
    // true this returns {"is_federal": true}.
    override fun valueMap(): Map<String, Any?> = kotlin.collections.mutableMapOf<String, Any?>("is_federal" to is_federal)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeBoolean("is_federal", is_federal)
    }}

  data class On_air_program_series(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val is_subscribed: Boolean?,
    val programs: List<Program>
  ) {
    /**
     * Writes by index into RESPONSE_FIELDS, so indices 0 to 6 must stay in step with the array and
     * with invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], title_image)
      writer.writeBoolean(RESPONSE_FIELDS[5], is_subscribed)
      writer.writeList(RESPONSE_FIELDS[6], programs) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Each entry gives the response name, field name, arguments, optional flag and conditions.
       * None of these fields takes arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forBoolean("is_subscribed", "is_subscribed", null, true, null),
        ResponseField.forList("programs", "programs", null, false, null)
      )

      /**
       * Reads in array order. Each !! throws a NullPointerException when a required field is
       * missing, instead of building a partial object.
       */
      operator fun invoke(reader: ResponseReader): On_air_program_series {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        val description = reader.readString(RESPONSE_FIELDS[3])!!
        val title_image = reader.readString(RESPONSE_FIELDS[4])
        val is_subscribed = reader.readBoolean(RESPONSE_FIELDS[5])
        // Program.invoke reads each item. The trailing !! and map reject a null list and any null
        // element, so programs only ever holds non-null values.
        val programs = reader.readList<Program>(RESPONSE_FIELDS[6]) { it.readObject<Program> { reader -> Program(reader) }
        }!!.map { it!! }
        return On_air_program_series(
          __typename = __typename,
          id = id,
          title = title,
          description = description,
          title_image = title_image,
          is_subscribed = is_subscribed,
          programs = programs
        )
      }

      fun Mapper(): ResponseFieldMapper<On_air_program_series> = ResponseFieldMapper {
              On_air_program_series(it)
          }
    }
  }

  /**
   * creation_date and duration are typed Any because they come from the DATETIME and TIME custom
   * scalars. Their runtime type depends on the scalar adapters in use.
   */
  data class Program(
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
      // Here the list may be null and may hold null entries. it?.marshaller() passes a null entry
      // on as null instead of calling marshaller on it.
      writer.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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

      operator fun invoke(reader: ResponseReader): Program {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        val description = reader.readString(RESPONSE_FIELDS[3])!!
        val title_image = reader.readString(RESPONSE_FIELDS[4])
        val creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = reader.readString(RESPONSE_FIELDS[7])
        val is_view = reader.readBoolean(RESPONSE_FIELDS[8])
        // Unlike programs, this list and its items stay nullable, which matches the field's
        // optional flag of true.
        val series = reader.readList<Series>(RESPONSE_FIELDS[9]) { it.readObject<Series> { reader -> Series(reader) }
        }
        return Program(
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

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper {
              Program(it)
          }
    }
  }

  data class Series(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String
  ) {
    /**
     * Writes only the three reference fields, in the order of RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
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
       * All three fields are required, so a missing one throws at its !!.
       */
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

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper {
              Series(it)
          }
    }
  }

  data class Data(
    val on_air_program_series: List<On_air_program_series?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], on_air_program_series) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map binds the field's is_federal argument to the query variable of that name.
       * "kind" to "Variable" makes Apollo look the value up in the operation's variables rather
       * than treat it as a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("on_air_program_series", "on_air_program_series", mapOf<String, Any?>("is_federal" to
              mapOf<String, Any?>("kind" to "Variable", "variableName" to "is_federal")), true, null)
      )

      /**
       * Each list item becomes an On_air_program_series, and the rest of the tree is built from
       * there. A null list stays null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val on_air_program_series = reader.readList<On_air_program_series>(RESPONSE_FIELDS[0])
            { it.readObject<On_air_program_series> { reader -> On_air_program_series(reader) }
            }
        return Data(
          on_air_program_series = on_air_program_series
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
              Data(it)
          }
    }
  }

  companion object {
    /**
     * Returned by operationId. The body composer sends it as the persisted-query hash when that
     * mode is chosen.
     */
    const val OPERATION_ID: String =
        "1f7f95f444ec33ae42778d867af90b1b85e8b6aca426dba79139f9162b0bd77c"

    /**
     * Built once when the companion loads. ${'$'} inserts a literal dollar sign, since a bare $
     * would start a Kotlin template. trimMargin strips the bars, and the minifier then collapses
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GlobalProgramSeriesRequest(${'$'}is_federal: Boolean!) {
        |  on_air_program_series(is_federal: ${'$'}is_federal) {
        |    __typename
        |    id
        |    title
        |    description
        |    title_image
        |    is_subscribed
        |    programs {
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
     * The name returned by name() matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GlobalProgramSeriesRequest"
    } }
}

/*
 * Describes a variable-free GraphQL query for the list of on-air programs, each with its series,
 * and turns the JSON response into Kotlin data classes. The outer query class gives Apollo the
 * query text, id and name, builds request bodies and passes response parsing to
 * SimpleOperationResponseParser. The parser builds the response through responseFieldMapper: Data
 * reads the program list, On_air_program reads each entry, and Series reads each nested series.
 * Each class's marshaller writes its fields back in the reverse direction. Every reader and
 * marshaller finds fields by position in its class's RESPONSE_FIELDS array, so those positions
 * must match.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class ProgramsRequestQuery : Query<ProgramsRequestQuery.Data, ProgramsRequestQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is used both as the raw result and as the wrapped result, so the parsed value is handed
   * back as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so that the BufferedSource overload does all the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both one-argument parse overloads use ScalarTypeAdapters.DEFAULT, so custom scalars such as
   * creation_date keep whatever form that default registry produces.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, every body built here carries the
   * full minified QUERY_DOCUMENT rather than relying on a persisted id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * The only overload where the caller picks whether the query text is sent and whether automatic
   * persisted queries are used.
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

  data class Data(
    val on_air_program: List<On_air_program?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      // A null on_air_program list is passed to writeList as null, and each null entry inside the
      // list is written through writeObject(null) because of the safe call on marshaller().
      it.writeList(RESPONSE_FIELDS[0], on_air_program) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The trailing true marks on_air_program as optional, which matches the nullable List type
       * and lets reader.readList return null without a !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("on_air_program", "on_air_program", null, true, null)
      )

      /**
       * Each list element is read as a nested object and built by On_air_program.invoke. The
       * element type is nullable, so both the list and its entries may be null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
       on_air_program = reader.readList<On_air_program>(RESPONSE_FIELDS[0]) { listItemReader ->
         listItemReader.readObject<On_air_program> { on_air_program -> On_air_program.invoke(on_air_program) }
       }
       )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * __typename has a default value only for building instances by hand. Objects built from a
   * response take the value the server sent.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // id is declared as the custom scalar CustomType.ID, so it goes through writeCustom with a
      // cast to CustomTypeField instead of writeString.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], description)
      it.writeString(RESPONSE_FIELDS[4], title_image)
      // creation_date and duration use the custom scalars DATETIME and TIME and are typed Any, so
      // their runtime class depends on the ScalarTypeAdapters used when parsing.
      it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, duration)
      it.writeString(RESPONSE_FIELDS[7], audio_file)
      it.writeBoolean(RESPONSE_FIELDS[8], is_view)
      it.writeList(RESPONSE_FIELDS[9], series) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The position in this array is the contract: positions 0 to 9 are used by both marshaller()
       * and invoke(), so adding or reordering a field means updating all three together.
       */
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

      /**
       * The fields marked non-null in RESPONSE_FIELDS are read with !!. If the server sends null
       * for id, title or another required field, the read fails with a NullPointerException rather
       * than building an object with missing data.
       */
      operator fun invoke(reader: ResponseReader): On_air_program = On_air_program(
       __typename = reader.readString(RESPONSE_FIELDS[0])!!,
       id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
       title = reader.readString(RESPONSE_FIELDS[2])!!,
       description = reader.readString(RESPONSE_FIELDS[3])!!,
       title_image = reader.readString(RESPONSE_FIELDS[4]),
       creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
       duration = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
       audio_file = reader.readString(RESPONSE_FIELDS[7]),
       is_view = reader.readBoolean(RESPONSE_FIELDS[8]),
       series = reader.readList<Series>(RESPONSE_FIELDS[9]) { listItemReader ->
         listItemReader.readObject<Series> { series -> Series.invoke(series) }
       }
       )

      fun Mapper(): ResponseFieldMapper<On_air_program> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        On_air_program.invoke(reader)
      }
    }
  }

  /**
   * Series is the nested object listed under each program. It carries only a type name, an id and
   * a title.
   */
  data class Series(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * All three fields are required, so each is forced with !! in the same order as
       * RESPONSE_FIELDS positions 0 to 2.
       */
      operator fun invoke(reader: ResponseReader): Series = Series(
       __typename = reader.readString(RESPONSE_FIELDS[0])!!,
       id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
       title = reader.readString(RESPONSE_FIELDS[2])!!
       )

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        Series.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string to identify the operation. It must be regenerated if
     * QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "e9c5800b37850323b982d2c8bf4fb58d161cc5892f0951ec4415590697e4787f"

    /**
     * The query text is minified once when the companion object loads, and the same string is then
     * reused for every request body.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        query ProgramsRequest {
          on_air_program {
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

    /**
     * The name matches the operation name declared in QUERY_DOCUMENT, query ProgramsRequest.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramsRequest"
    }
  }
}

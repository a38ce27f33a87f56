/*
 * Represents the GraphQL mutation SubscribeRequest, which sends a media id and media type and
 * reads back an optional subscribe result with a nullable ok flag. A client builds the request
 * with composeRequestBody, which draws on queryDocument, variables, name and operationId. The
 * response goes through parse to SimpleOperationResponseParser, which uses responseFieldMapper to
 * call Data.invoke, and that in turn calls Subscribe.invoke for the nested object. Each
 * RESPONSE_FIELDS array is indexed by position, so the marshallers and readers must use the same
 * index for the same field.
 */
package com.calteto.bfm.mutations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SubscribeRequestMutation(
  val media_id: Int,
  val media_type: String
) : Mutation<SubscribeRequestMutation.Data, SubscribeRequestMutation.Data, Operation.Variables> {
  /**
   * The anonymous variables object reads media_id and media_type from the enclosing instance, so
   * both valueMap and marshaller give the values passed to the constructor.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $media_id and $media_type names declared in QUERY_DOCUMENT and the
    // variableName entries in Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>(
        "media_id" to media_id,
        "media_type" to media_type
    )

    // Writes the same two values with their types, Int and String, to match the Int! and String!
    // declarations in the query.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("media_id", media_id)
      writer.writeString("media_type", media_type)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    ResponseFieldMapper { Data.invoke(it) }

  /**
   * The other parse overloads end up here: a ByteString is wrapped in an okio Buffer, and the
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one with no arguments fix autoPersistQueries to false and
   * withQueryDocument to true, so the full query text is sent; only the three-argument overload
   * lets the caller change them.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the response data type and the wrapped type, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val subscribe: Subscribe?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribe?.marshaller())
    }

    companion object {
      /**
       * The subscribe arguments point to the operation variables by name rather than holding
       * literal values, and the true argument marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribe", "subscribe", mapOf<String, Any>(
              "media_id" to mapOf(
                "kind" to "Variable",
                "variableName" to "media_id"
              ),
              "media_type" to mapOf(
                "kind" to "Variable",
                "variableName" to "media_type"
              )
          ), true, null)
              )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is nullable, so readObject may give null, and Data then holds a null
        // subscribe.
        val subscribe = reader.readObject<Subscribe>(RESPONSE_FIELDS[0]) { reader ->
            Subscribe.invoke(reader)
        }
        return Data(subscribe)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  data class Subscribe(
    val __typename: String = "Subscribe",
    val ok: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    companion object {
      /**
       * __typename is declared required (false) and ok optional (true); the marshaller and invoke
       * use index 0 and index 1 in this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("ok", "ok", null, true, null)
              )

      operator fun invoke(reader: ResponseReader): Subscribe {
        // The !! means a missing __typename throws a NullPointerException instead of producing a
        // Subscribe.
        val ret = Subscribe(reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readBoolean(RESPONSE_FIELDS[1]))
        return ret
      }

      fun Mapper(): ResponseFieldMapper<Subscribe> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "da0cab62502405afc0d1dc899e2ce7f0cfd07e42980403970c297ccc296e29d7"

    /**
     * trimMargin removes the leading | margins, ${'$'} puts a literal dollar sign into the raw
     * string, and minify compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation SubscribeRequest(${'$'}media_id: Int!, ${'$'}media_type: String!) {
      |  subscribe(media_id: ${'$'}media_id, media_type: ${'$'}media_type) {
      |    __typename
      |    ok
      |  }
      |}
      """.trimMargin())

    /**
     * The returned name matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SubscribeRequest"
    }
  }
}

/*
 * Defines a GraphQL mutation that sends one device_id variable and reads back a nullable sign_in
 * object holding a type name, a success flag, a username and a password. The outer class gives the
 * Apollo runtime its operation id, minified document and name, and builds request bodies through
 * OperationRequestBodyComposer. Responses are parsed by SimpleOperationResponseParser with this
 * operation, and its responseFieldMapper builds Data, which then builds Sign_in from the nested
 * reader. Each nested class keeps its own RESPONSE_FIELDS array, and the array's index order must
 * match the order of the reads and writes.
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

data class SignInRequestMutation(
  val device_id: String
) : Mutation<SignInRequestMutation.Data, SignInRequestMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type parameter, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource overload does the parsing;
   * the two overloads below that take no adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The field is marked transient because it is built from device_id alone, so it holds no state
   * of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller must both use the key "device_id", matching the $device_id variable
    // declared in the query document.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("device_id", device_id)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("device_id", device_id)
    }
  }

  /**
   * This default body sends the full query document, with automatic persisted queries off and the
   * default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@SignInRequestMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@SignInRequestMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@SignInRequestMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
    val sign_in: Sign_in?
  ) : Operation.Data {
    // A null sign_in writes a null object, which RESPONSE_FIELDS allows because the field is
    // marked optional (true).
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], sign_in?.marshaller())
    }

    companion object {
      /**
       * This argument map tells the runtime that sign_in's device_id argument is bound to the
       * operation variable of that name, not to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("sign_in", "sign_in", mapOf<String, Any>(
          "device_id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "device_id"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          reader.readObject<Sign_in>(RESPONSE_FIELDS[0]) { reader ->
          Sign_in(reader)
        }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  data class Sign_in(
    val __typename: String = "SignInByDeviceId",
    val success: Boolean?,
    val username: String?,
    val password: String?
  ) {
    /**
     * Indices follow RESPONSE_FIELDS: 0 is __typename, 1 is success, 2 is username and 3 is
     * password. Reordering the array without the reads and writes would swap these values.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
      writer.writeString(RESPONSE_FIELDS[2], username)
      writer.writeString(RESPONSE_FIELDS[3], password)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, true, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forString("password", "password", null, true, null)
      )

      /**
       * __typename is declared non-optional (false), so its read is forced with !!, and a response
       * without it throws here. The other three fields simply stay null when they are absent.
       */
      operator fun invoke(reader: ResponseReader): Sign_in = reader.run {
        Sign_in(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readBoolean(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readString(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<Sign_in> = ResponseFieldMapper { reader ->
        Sign_in(reader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this constant, which is kept apart from QUERY_DOCUMENT, so editing the
     * document leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "b4fd2e546ca42fd035f262e704df1f5b900b64a7a33d9b114820c861ee87c3f5"

    /**
     * ${'$'} writes a literal dollar sign inside the raw string. trimMargin strips the leading |
     * characters, and minify then collapses the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |mutation SignInRequest(${'$'}device_id: String!) {
          |  sign_in(device_id: ${'$'}device_id) {
          |    __typename
          |    success
          |    username
          |    password
          |  }
          |}
          """.trimMargin()
    )

    /**
     * This name matches the SignInRequest name declared in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SignInRequest"
    }
  }
}

/*
 * Defines an Apollo GraphQL mutation that sends one token string and reads back an optional
 * verify_token object holding a __typename and a custom-scalar payload. The outer class supplies
 * the query document, operation name and variables, and composeRequestBody serializes them into a
 * request body through OperationRequestBodyComposer. parse turns response bytes into
 * Response<Data> through SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data, and Data in turn builds Verify_token. The overloads that take no scalar adapters fall back
 * to the library defaults. The marshallers write fields back out using the same RESPONSE_FIELDS
 * arrays the readers use.
 */
package com.calteto.bfm.mutations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT as DEFAULT_SCALAR_TYPE_ADAPTERS
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import okio.BufferedSource
import okio.ByteString

/**
 * token is the only constructor value, so data class equality and copy cover only token, because
 * variables is declared in the body.
 */
data class TokenVerifyRequestMutation(
  public val token: String
) : Mutation<TokenVerifyRequestMutation.Data, TokenVerifyRequestMutation.Data, Operation.Variables> {
  // Built once per instance and returned by variables()
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call with the single key "token", which must match the $token
    // variable in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("token", this@TokenVerifyRequestMutation.token)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes token as a String under the same key; the query declares it String! and the
        // property is non-null, so no null check is needed.
        writer.writeString("token", this@TokenVerifyRequestMutation.token)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data>
      = object : ResponseFieldMapper<Data> {
    // Delegates to Data.invoke, which reads the verify_token object field.
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer and reuses the BufferedSource overload, so both input
   * forms go through one parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(
          source = okio.Buffer().write(byteString),
          scalarTypeAdapters = scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT_SCALAR_TYPE_ADAPTERS)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      DEFAULT_SCALAR_TYPE_ADAPTERS)

  /**
   * Sends the full query document with automatic persisted queries off; only the three-argument
   * overload lets callers change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
          withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation =
      this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters =
      DEFAULT_SCALAR_TYPE_ADAPTERS)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(operation = this, autoPersistQueries =
      autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters =
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged, because this operation uses Data for both its data and wrapped types.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   *  Verify token
   */
  data class Verify_token(
    public val __typename: String = "Verify",
    /**
     *  Token payload
     */
    public val payload: Any
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType; payload is typed
      // Any and left to the adapter for GENERICSCALAR.
      it.writeCustom((RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), payload)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("payload", "payload", null, false, CustomType.GENERICSCALAR,
            null)
      )

      /**
       * Both reads use !!, so a null __typename or payload throws NullPointerException instead of
       * yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): Verify_token = Verify_token(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, payload = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!)

      public fun Mapper(): ResponseFieldMapper<Verify_token> = object : ResponseFieldMapper<Verify_token> {
        override fun map(responseReader: ResponseReader): Verify_token = Verify_token(responseReader)
      }
    }
  }

  data class Data(
    /**
     *  Verify token
     */
    public val verify_token: Verify_token?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], verify_token?.marshaller())
    }

    public companion object {
      /**
       * The arguments map binds the field's token argument to the variable named token, and the
       * true flag marks verify_token as nullable, matching the property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("verify_token", "verify_token", mapOf<String, Any>("token" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "token")), true, null)
      )

      /**
       * No !! is applied here, so a null verify_token in the response stays null in Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(verify_token =
          reader.readObject<Verify_token>(RESPONSE_FIELDS[0], { reader ->
              Verify_token(reader) }))

      public fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  public companion object {
    /**
     * operationId() returns this value unchanged.
     */
    public const val OPERATION_ID: String =
        "29cf6ebf6ba27ff3a20ba103bcbb44d27e476647ac42a3c1ba3f836caebb6a7f"

    /**
     * ${'$'} emits a literal dollar sign, and trimMargin strips the | prefixes before minifying;
     * the result is computed once and shared by all instances.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation TokenVerifyRequest(${'$'}token: String!) {
    |  verify_token(token: ${'$'}token) {
    |    __typename
    |    payload
    |  }
    |}
    """.trimMargin())

    public val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written inside QUERY_DOCUMENT.
      override fun name(): String = "TokenVerifyRequest"
    }
  }
}

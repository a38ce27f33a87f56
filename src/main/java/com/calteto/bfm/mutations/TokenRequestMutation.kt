/*
 * Defines a GraphQL mutation that sends a username and password to the token_auth field and turns
 * the reply into typed Kotlin objects. On the way out, the variables object supplies both
 * credentials, and composeRequestBody combines them with the minified query text. On the way back,
 * parse hands the bytes to the library's response parser, which calls responseFieldMapper to build
 * Data, and Data then reads the nested Token_auth. Each RESPONSE_FIELDS array is indexed by
 * position, so its order must match the reads in invoke and the writes in marshaller.
 */
package com.calteto.bfm.mutations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class TokenRequestMutation(
  val username: String,
  val password: String
) : Mutation<TokenRequestMutation.Data, TokenRequestMutation.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this anonymous object, which reads the credentials
   * from the enclosing instance; valueMap and marshaller share it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Keys must match the $username and $password names declared in QUERY_DOCUMENT, because the
      // server binds variables by name.
      val result = mutableMapOf<String, Any?>()
      result["username"] = username
      result["password"] = password
      return result
    }

    // Both values are written as GraphQL strings; the query declares them String!, and the Kotlin
    // types already rule out null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("username", username)
      it.writeString("password", password)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The library's parser calls this mapper on the response's data object to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and reuses the BufferedSource overload; the one-argument
   * overloads below pass ScalarTypeAdapters.DEFAULT, which decides how the payload scalar is
   * decoded.
   */
  @Throws(IOException::class)
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with automatic persisted queries off; the three-argument overload
   * below lets callers choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * The same Data type is both the parsed and the wrapped result, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val token_auth: Token_auth?
  ) : Operation.Data {
    /**
     * A null token_auth is written as a null object instead of being skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], token_auth?.marshaller())
    }

    companion object {
      /**
       * The argument map records that token_auth takes username and password from the operation
       * variables rather than literals; the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("token_auth", "token_auth", mapOf<String, Any>(
              "username" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "username"
              ),
              "password" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "password"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda runs only when the field holds an object; a null field leaves token_auth
        // null.
        val token_auth = reader.readObject<Token_auth>(RESPONSE_FIELDS[0]) { reader ->
          Token_auth(reader)
        }
        return Data(
          token_auth = token_auth
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The __typename default applies only to instances built by hand, because invoke always reads
   * the value from the response.
   */
  data class Token_auth(
    val __typename: String = "ObtainJSONWebToken",
    val payload: Any,
    val refresh_expires_in: Int,
    val token: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because index 1 is built with forCustomType; payload's runtime type is
      // whatever the GENERICSCALAR adapter produces.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, payload)
      it.writeInt(RESPONSE_FIELDS[2], refresh_expires_in)
      it.writeString(RESPONSE_FIELDS[3], token)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("payload", "payload", null, false, CustomType.GENERICSCALAR,
              null),
          ResponseField.forInt("refresh_expires_in", "refresh_expires_in", null, false, null),
          ResponseField.forString("token", "token", null, false, null)
      )

      /**
       * Every field is declared non-null, so !! throws when the server omits or nulls any of them,
       * and the whole parse fails.
       */
      operator fun invoke(reader: ResponseReader): Token_auth = Token_auth(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        payload = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        refresh_expires_in = reader.readInt(RESPONSE_FIELDS[2])!!,
        token = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<Token_auth> = ResponseFieldMapper {
        Token_auth(it)
      }
    }
  }

  companion object {
    /**
     * Sent as the operation id, which lets a server match the operation without the full text when
     * persisted queries are enabled.
     */
    const val OPERATION_ID: String =
        "bcb0262b326552209ffb2c2bcb27c4617682a0f1a5abffc731f013f58fc0ffd1"

    /**
     * Minified once when the class loads; ${'$'} keeps Kotlin from reading $username as a string
     * template.
     */
    val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
          """
          |mutation TokenRequest(${'$'}username: String!, ${'$'}password: String!) {
          |  token_auth(username: ${'$'}username, password: ${'$'}password) {
          |    __typename
          |    payload
          |    refresh_expires_in
          |    token
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "TokenRequest"
    }
  }
}

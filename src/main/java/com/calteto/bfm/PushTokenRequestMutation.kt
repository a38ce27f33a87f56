/*
 * Sends one GraphQL mutation that passes two string variables, code and value, to
 * set_custom_property, then reads back its __typename and a nullable ok flag. The constructor
 * arguments feed a single variables object, which supplies both the value map and the field
 * writer. The composeRequestBody overloads serialize this operation together with QUERY_DOCUMENT.
 * The parse overloads hand the response bytes to SimpleOperationResponseParser along with this
 * operation. Data and Set_custom_property each read and write their fields by position in a
 * private RESPONSE_FIELDS array, so reader and marshaller must index the same slots.
 */
package com.calteto.bfm

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PushTokenRequestMutation(
  val code: String,
  val value: String
) : Mutation<PushTokenRequestMutation.Data, PushTokenRequestMutation.Data, Operation.Variables> {
  /**
   * Declared in the body rather than the constructor, so data-class equals, hashCode and copy
   * ignore it. A copy builds a fresh instance from its own code and value, and both methods below
   * read those vals.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The keys must match the $code and $value names in QUERY_DOCUMENT and the variableName
      // entries in Data's argument map.
      val result = mutableMapOf<String, Any?>()
      result["code"] = code
      result["value"] = value
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Both are written as non-null strings, matching the String! declarations in the mutation
        // text.
        writer.writeString("code", code)
        writer.writeString("value", value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the exposed type, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Every other parse overload ends here: a ByteString is first copied into a new Buffer, and a
   * missing adapter set becomes ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments both include the full query text and turn off
   * automatic persisted queries; the three-argument overload lets the caller choose both flags.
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
    val set_custom_property: Set_custom_property?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null set_custom_property passes a null marshaller, so the field is written as null.
      it.writeObject(RESPONSE_FIELDS[0], set_custom_property?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "set_custom_property",
          fieldName = "set_custom_property",
          arguments = mutableMapOf<String, Any?>().apply {
            // Each argument is stored as a Variable reference to the operation variable of the
            // same name, mirroring set_custom_property(code: $code, value: $value).
            this["code"] = mutableMapOf<String, Any?>().apply {
              this["kind"] = "Variable"
              this["variableName"] = "code"
            }
            this["value"] = mutableMapOf<String, Any?>().apply {
              this["kind"] = "Variable"
              this["variableName"] = "value"
            }
          },
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The nested reader given to the lambda is positioned inside the set_custom_property
        // object, and Set_custom_property reads its own fields from it.
        val set_custom_property = reader.readObject<Set_custom_property>(RESPONSE_FIELDS[0]) {
            reader ->
          Set_custom_property.invoke(reader)
        }
        return Data(set_custom_property = set_custom_property)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  data class Set_custom_property(
    val __typename: String = "SetCustomProperty",
    val ok: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    /**
     * Written out by hand, but these compare the same two fields as the generated versions would.
     * For example, with ok = null the hash is 31 times the hash of __typename.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Set_custom_property) return false
      if (__typename != other.__typename) return false
      if (ok != other.ok) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (ok?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Set_custom_property(__typename=$__typename, ok=$ok)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("ok", "ok", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Set_custom_property {
        // The non-null assertion throws if the response lacks __typename, which this field
        // declares as non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This can be null, because the ok field is declared optional.
        val ok = reader.readBoolean(RESPONSE_FIELDS[1])
        return Set_custom_property(__typename = __typename, ok = ok)
      }

      fun Mapper(): ResponseFieldMapper<Set_custom_property> = object :
          ResponseFieldMapper<Set_custom_property> {
        override fun map(responseReader: ResponseReader): Set_custom_property =
            Set_custom_property.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ce3425bb4f48913e32efe79fa7e9d96f7c8af7029c864ca6417c3a23c2550628"

    /**
     * trimMargin removes the | margins before minifying, and ${'$'} produces a literal dollar sign
     * in the variable declarations. The minified text is computed once, when the companion object
     * is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PushTokenRequest(${'$'}code: String!, ${'$'}value: String!) {
      |  set_custom_property(code: ${'$'}code, value: ${'$'}value) {
      |    __typename
      |    ok
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This must match the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "PushTokenRequest"
    }
  }
}

package com.calteto.bfm.mutations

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

data class SendFirebaseTokenMutation(
  val token: String
) : Mutation<SendFirebaseTokenMutation.Data, SendFirebaseTokenMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("token", token)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)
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
      it.writeObject(RESPONSE_FIELDS[0], set_custom_property?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "set_custom_property",
          fieldName = "set_custom_property",
          arguments = mutableMapOf<String, Any?>().apply {
            this["code"] = "token"
            this["value"] = mutableMapOf<String, Any?>().apply {
              this["kind"] = "Variable"
              this["variableName"] = "token"
            }
          },
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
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
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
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
        "73947d16fa927754274c83bbc2ba76d327878ccd1f42b000550af111f004e0c5"
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation SendFirebaseToken(${'$'}token: String!) {
      |  set_custom_property(code: "token", value: ${'$'}token) {
      |    __typename
      |    ok
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendFirebaseToken"
    }
  }
}

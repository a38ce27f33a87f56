/*
 * Defines a GraphQL mutation that sends one string variable, token, and maps the verify_token
 * result into Kotlin objects through the Apollo runtime. The constructor's token feeds the
 * variables object, which exposes it under the name token; QUERY_DOCUMENT refers to it as $token.
 * On the way back, parse passes the JSON to SimpleOperationResponseParser, which uses
 * responseFieldMapper, so Data.invoke reads the nullable verify_token object and
 * Verify_token.invoke reads its two fields. Readers and marshallers both index each
 * RESPONSE_FIELDS array by position, so its order must match them.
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
import com.calteto.bfm.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class TokenRefreshRequestMutation(val token: String) : Mutation<TokenRefreshRequestMutation.Data, TokenRefreshRequestMutation.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must stay "token" to match the $token variable in QUERY_DOCUMENT and the
        // variableName in Data's field arguments.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                this["token"] = this@TokenRefreshRequestMutation.token }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString("token", token) }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

    /**
     * The other parse and composeRequestBody overloads all end here or in the three-argument
     * compose, filling in ScalarTypeAdapters.DEFAULT where no adapters are given.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into a fresh okio Buffer so it can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults are autoPersistQueries = false and withQueryDocument = true, so the request
     * carries the full query text rather than relying on a persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    data class Verify_token(val __typename: String = "Verify",
                            val payload: Any) {

        /**
         * Writes fields in the same order as RESPONSE_FIELDS: index 0 is __typename and index 1 is
         * payload.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                                                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                                                        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, payload)
                                                    }


        companion object {
            /**
             * The payload field is typed as the GENERICSCALAR custom type, so its value comes back
             * as Any. Neither field is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("payload", "payload", null, false, CustomType.GENERICSCALAR, null)
                    )

            /**
             * Both reads are asserted with !!, so a response that lacks __typename or payload
             * throws NullPointerException instead of yielding a partial object.
             */
            fun invoke(reader: ResponseReader): Verify_token = Verify_token(reader.readString(RESPONSE_FIELDS[0])!!
                , reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            )

            fun Mapper(): ResponseFieldMapper<Verify_token> = ResponseFieldMapper { reader ->
                    Verify_token.invoke(reader)
                }
        }
    }

    /**
     * verify_token is nullable: a null field in the response gives Data(null), and the marshaller
     * then writes a null object.
     */
    data class Data(val verify_token: Verify_token?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                                                                writer.writeObject(RESPONSE_FIELDS[0], verify_token?.marshaller())
                                                            }


        companion object {
            /**
             * The argument map tells Apollo that verify_token's token argument is the operation
             * variable token, not a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject("verify_token", "verify_token", mapOf(
                                    "token" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "token"
                            )
                                ), true, null)
                    )

            fun invoke(reader: ResponseReader): Data = Data(reader.readObject<Verify_token>(RESPONSE_FIELDS[0]
                    ) { reader1 ->
                            Verify_token.invoke(reader1)
                        }
                    )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                    Data.invoke(reader)
                }
        }
    }

    companion object {
        const val OPERATION_ID: String = "7c97a6f594afc64792e579df0d232905cabe4a16ed20a964ebcb4c35eefa66df"

        /**
         * The \$ escapes stop Kotlin string templating, so a literal $token reaches the server.
         * minify collapses the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation TokenRefreshRequest(\$token: String!) {\n"
                + "  verify_token(token: \$token) {\n"
                + "    __typename\n"
                + "    payload\n"
                + "  }\n"
                + "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "TokenRefreshRequest"
        }
    }
}

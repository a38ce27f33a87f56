/*
 * Defines a GraphQL mutation that sends a media_id and media_type to the server's unsubscribe
 * field and reads back its __typename and an optional ok flag. Constructor values feed the
 * variables object, and composeRequestBody serializes those values together with the minified
 * query document. A response goes through parse to SimpleOperationResponseParser, which uses
 * responseFieldMapper, so Data.invoke reads the top-level object and hands the nested reader to
 * Unsubscribe.invoke. Each result class has a marshaller that writes its fields back in the same
 * RESPONSE_FIELDS order its reader uses.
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

/**
 * Only media_id and media_type are constructor properties, so equals, hashCode and copy consider
 * just these two values.
 */
data class UnsubscribeRequestMutation(
    val media_id: Int,
    val media_type: String
) : Mutation<UnsubscribeRequestMutation.Data, UnsubscribeRequestMutation.Data, Operation.Variables> {
    /**
     * The property is declared in the class body, so it stays out of data class equality; it is
     * built once per instance from the constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, and its keys must match the $media_id and
            // $media_type names declared in QUERY_DOCUMENT.
            val result = mutableMapOf<String, Any?>()
            result["media_id"] = media_id
            result["media_type"] = media_type
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The writer calls match the declared types Int! and String!; both properties are
            // non-null, so both are always written.
            return InputFieldMarshaller { writer ->
                writer.writeInt("media_id", media_id)
                writer.writeString("media_type", media_type)
            }
        }
    }

    override fun queryDocument(): String =
        QUERY_DOCUMENT

    override fun variables(): Operation.Variables =
        variables

    override fun name(): OperationName =
        OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        Data.Mapper()

    /**
     * The parser reads the response through this operation's responseFieldMapper, so Data.Mapper
     * controls which fields are read.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are wrapped in a new Buffer so they take the same BufferedSource path.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the next one always include the query document and turn off automatic
     * persisted queries; only the three-argument form lets the caller set those flags.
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

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the operation's data type and its wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The __typename default applies only when an object is built by hand; invoke always passes
     * the value it read.
     */
    data class Unsubscribe(
        val __typename: String = "Unsubscribe",
        val ok: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null ok is written as null because the field is declared optional.
                writer.writeBoolean(RESPONSE_FIELDS[1], ok)
            }

        companion object {
            /**
             * Index 0 (__typename, required) and index 1 (ok, optional) are the positions used by
             * marshaller and invoke, so reordering this array breaks both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = """__typename""",
                    fieldName = """__typename""",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = """ok""",
                    fieldName = """ok""",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            @Suppress("NAME_SHADOWING")
            operator fun invoke(reader: ResponseReader): Unsubscribe {
                // The !! throws NullPointerException when the response has no __typename, which
                // enforces the field's non-optional declaration.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val ok = reader.readBoolean(RESPONSE_FIELDS[1])
                return Unsubscribe(__typename = __typename, ok = ok)
            }

            fun Mapper(): ResponseFieldMapper<Unsubscribe> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    data class Data(
        val unsubscribe: Unsubscribe?
    ) : Operation.Data {
        /**
         * When unsubscribe is null, writeObject receives a null marshaller for the field.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    unsubscribe?.marshaller()
                )
            }

        companion object {
            /**
             * The arguments refer to the operation variables by name rather than embedding their
             * values, so one field definition serves every instance.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = """unsubscribe""",
                    fieldName = """unsubscribe""",
                    arguments = mapOf("media_id" to mapOf("kind" to "Variable",
                    "variableName" to "media_id"), "media_type" to mapOf("kind" to "Variable",
                    "variableName" to "media_type")),
                    optional = true,
                    conditions = null
                )
            )

            @Suppress("NAME_SHADOWING")
            operator fun invoke(reader: ResponseReader): Data {
                // Unsubscribe(reader) resolves to the companion's invoke operator, which reads the
                // nested object.
                val unsubscribe = reader.readObject<Unsubscribe>(RESPONSE_FIELDS[0]) { reader ->
                    Unsubscribe(reader)
                }
                return Data(unsubscribe = unsubscribe)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "db84dd7c72a8f6c4a68a101ee8155f74e9c9426bc0539a8d37260ac912b4c044"

        /**
         * The query is minified once when the class is initialized; ${'$'} produces a literal
         * dollar sign, which a bare $ would treat as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation UnsubscribeRequest(${'$'}media_id: Int!, ${'$'}media_type: String!) {\n" +
                "  unsubscribe(media_id: ${'$'}media_id, media_type: ${'$'}media_type) {\n" +
                "    __typename\n" +
                "    ok\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            // This name matches the one declared in QUERY_DOCUMENT.
            override fun name(): String = "UnsubscribeRequest"
        }
    }
}

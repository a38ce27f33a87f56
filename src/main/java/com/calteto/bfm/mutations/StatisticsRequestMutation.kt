/*
 * Builds and parses a GraphQL mutation that sends a duration, a media id and a DataStorageEnum
 * media type as arguments to a statistics field, and reads back that field's __typename and
 * nullable ok flag. The constructor values feed the variables object, which both lists them as a
 * map and writes them into the request. composeRequestBody hands the whole operation to Apollo's
 * body composer. Responses come in through parse, which builds Data through the response field
 * mapper, and Data in turn reads the nested Statistics object. The marshallers write the same
 * fields back out in the same order they are read.
 */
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.calteto.bfm.type.DataStorageEnum
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class StatisticsRequestMutation(
	val duration: Int,
	val media_id: Int,
	val media_type: DataStorageEnum
) : Mutation<StatisticsRequestMutation.Data, StatisticsRequestMutation.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			// The map keys match the variable names declared in QUERY_DOCUMENT, and media_type
			// goes into the map as the enum itself.
			result["duration"] = duration
			result["media_id"] = media_id
			result["media_type"] = media_type
			return result
		}

		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
				override fun marshal(writer: InputFieldWriter) {
					writer.writeInt("duration", duration)
					writer.writeInt("media_id", media_id)
					// The enum is written by its rawValue string, not its Kotlin name, so the
					// request carries the value the schema defines.
					writer.writeString("media_type", media_type.rawValue)
				}
			}
	}

	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
		Data(it)
	}


	/**
	 * Data serves as both the operation data and the wrapped result, so it is returned unchanged,
	 * including when it is null.
	 */
	override fun wrapData(data: Data?): Data? = data


	@Suppress("DEPRECATION")
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Suppress("DEPRECATION")
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Copies the bytes into an okio Buffer so the BufferedSource overload does the actual
		// parsing.
		val source = Buffer().write(byteString)
		return parse(source, scalarTypeAdapters)
	}

	@Suppress("DEPRECATION")
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Suppress("DEPRECATION")
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * This overload and the no-argument one below always include the query document and never
	 * request automatic persisted queries.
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


	data class Data(
		val statistics: Statistics?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], statistics?.marshaller())
		}

		companion object {
			/**
			 * The argument map binds each statistics argument to the request variable of the same
			 * name, so argument values are resolved from the variables when the field is read. The
			 * true flag marks statistics as nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("statistics", "statistics", mapOf<String, Any>(
				    "duration" to mapOf<String, Any>(
					    "kind" to "Variable",
					    "variableName" to "duration"),
				    "media_id" to mapOf<String, Any>(
					    "kind" to "Variable",
					    "variableName" to "media_id"),
				    "media_type" to mapOf<String, Any>(
					    "kind" to "Variable",
					    "variableName" to "media_type")), true, null)
			)

			operator fun invoke(reader: ResponseReader): Data = reader.run {
				// readObject passes a nested reader to Statistics; when the response holds a null
				// statistics object, Data is built with statistics set to null.
				val statistics = readObject<Statistics>(RESPONSE_FIELDS[0]) { reader ->
					Statistics(reader)
				}
				Data(
					statistics = statistics
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				Data(it)
			}
		}
	}

	data class Statistics(
		val __typename: String = "StatisticsMutation",
		val ok: kotlin.Boolean?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeBoolean(RESPONSE_FIELDS[1], ok)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forBoolean("ok", "ok", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Statistics = reader.run {
				// __typename is declared non-null in RESPONSE_FIELDS, so a missing value throws a
				// NullPointerException here, while ok may be null.
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val ok = readBoolean(RESPONSE_FIELDS[1])
				Statistics(
					__typename = __typename,
					ok = ok
				)
			}

			fun Mapper(): ResponseFieldMapper<Statistics> = ResponseFieldMapper {
				Statistics(it)
			}
		}
	}

	companion object {
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name() = "StatisticsRequest"
		}

		/**
		 * Fixed identifier returned by operationId.
		 */
		const val OPERATION_ID: String = "1d6f4336c34e0dac4903f1542d01bb785c8d037da0b177153e6cd52519759e64"

		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation StatisticsRequest(${'$'}duration: Int!, ${'$'}media_id: Int!, ${'$'}media_type: DataStorageEnum!) {
        |  statistics(duration: ${'$'}duration, media_id: ${'$'}media_id, media_type: ${'$'}media_type) {
        |    __typename
        |    ok
        |  }
        |}
        """.trimMargin()
		)
	}
}

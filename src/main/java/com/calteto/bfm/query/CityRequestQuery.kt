/*
 * Defines a GraphQL query that fetches a list of cities, optionally filtered by a city name, and
 * maps the JSON response into typed Kotlin objects. The client reads the variables, the minified
 * document, the operation id and the name from the query to build a request. For the response,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, and Data builds each
 * City_list item. Each nested type keeps a RESPONSE_FIELDS array, and its reader and marshaller
 * walk that array by the same indices, so field order is shared state that must stay consistent.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class CityRequestQuery(
    val city_name: Input<String> = Input.absent()
) : Query<CityRequestQuery.Data, CityRequestQuery.Data, Operation.Variables> {
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // An absent Input leaves the key out entirely, while a defined Input holding null is
            // still put in the map as null.
            if (city_name.defined) {
                result["city_name"] = city_name.value
            }
            return result
        }

        // Writes the variables JSON under the same rule as valueMap, so the map and the request
        // body always agree on whether city_name is sent.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (city_name.defined) {
                writer.writeString("city_name", city_name.value)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data serves as both the raw and wrapped result type, so there is nothing to convert.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so the BufferedSource overload does the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passing false then true means autoPersistQueries is off and withQueryDocument is on, so the
     * default body carries the full query text rather than relying on OPERATION_ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries:
			Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
			ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
			scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * Both the list and its elements are nullable, which matches the optional flag true on the
     * city_list field descriptor.
     */
    data class Data(
        val city_list: List<City_list?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], city_list) { items, listItemWriter ->
                    items?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * The argument map binds the city_name argument to the operation variable of the same
             * name, so it is resolved from variables() at read or cache time rather than fixed
             * here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("city_list",
					"city_list", mapOf<String, Any?>("city_name" to mapOf<String, Any?>("kind" to
					"Variable", "variableName" to "city_name")), true, null))

            /**
             * Each list element is read as an object and handed to City_list's invoke, which
             * consumes that element's fields.
             */
            operator fun invoke(responseReader: ResponseReader): Data = Data(
                responseReader.readList<City_list>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<City_list> { City_list(it) }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
        }
    }

    data class City_list(
        val __typename: String = "CityType",
        val id: String,
        val name: String,
        val android_link: String,
        val is_federal: Boolean,
        val logo_image: String?,
        val logo_image_dark: String?,
        val broadcast_frequency: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is
                // the only entry built with forCustomType, mapped to CustomType.ID.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], android_link)
                writer.writeBoolean(RESPONSE_FIELDS[4], is_federal)
                writer.writeString(RESPONSE_FIELDS[5], logo_image)
                writer.writeString(RESPONSE_FIELDS[6], logo_image_dark)
                writer.writeString(RESPONSE_FIELDS[7], broadcast_frequency)
            }
        }

        companion object {
            /**
             * The fourth argument is the optional flag: only logo_image and logo_image_dark are
             * nullable, matching the String? properties, and indices 0 to 7 must stay in the order
             * the reader and marshaller use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
						null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("android_link", "android_link", null, false, null),
                    ResponseField.forBoolean("is_federal", "is_federal", null, false, null),
                    ResponseField.forString("logo_image", "logo_image", null, true, null),
                    ResponseField.forString("logo_image_dark", "logo_image_dark", null, true, null),
                    ResponseField.forString("broadcast_frequency", "broadcast_frequency",
						null, false, null)
            )

            /**
             * Arguments are read in constructor order; every non-optional field uses !!, so a
             * response where any of them is null throws NullPointerException while building the
             * item.
             */
            operator fun invoke(responseReader: ResponseReader): City_list = City_list(
                responseReader.readString(this.RESPONSE_FIELDS[0])!!,
                responseReader.readCustomType<String>(this.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                responseReader.readString(this.RESPONSE_FIELDS[2])!!,
                responseReader.readString(this.RESPONSE_FIELDS[3])!!,
                responseReader.readBoolean(this.RESPONSE_FIELDS[4])!!,
                responseReader.readString(this.RESPONSE_FIELDS[5]),
                responseReader.readString(this.RESPONSE_FIELDS[6]),
                responseReader.readString(this.RESPONSE_FIELDS[7])!!
            )

            /**
             * Same construction as invoke, exposed as a ResponseFieldMapper for callers that need
             * a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<City_list> = ResponseFieldMapper { responseReader -> City_list(responseReader) }
        }
    }

    companion object {

        const val OPERATION_ID: String =
                "d8d3123360cecc976bd9724b0a1a7a676eb373d88e842b0eed3a59503db02c8f"

        /**
         * The $ signs are escaped so Kotlin keeps them as GraphQL variable markers; minify then
         * collapses the whitespace before the text is sent or hashed.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query CityRequest(\$city_name : String) {\n"
                + "  city_list(city_name: \$city_name) {\n"
                + "    __typename\n"
                + "    id\n"
                + "    name\n"
                + "    android_link\n"
                + "    is_federal\n"
                + "    logo_image\n"
                + "    logo_image_dark\n"
                + "    broadcast_frequency\n"
                + "  }\n"
                + "}"
        )

        /**
         * Returns the same name that the query text declares, so the two must be changed together.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CityRequest"
            }
        }
    }
}

/*
 * Describes one GraphQL query that asks the server for the city at a latitude and longitude, and
 * turns the JSON reply into typed Kotlin objects. The query object gives the Apollo runtime its
 * document text, name, id and variables. composeRequestBody serializes these into a request body,
 * and the parse overloads feed the reply through responseFieldMapper into Data, which reads its
 * optional city object into City. Data and City each keep a RESPONSE_FIELDS array whose index
 * order must match both their invoke reader and their marshaller, so adding or reordering a field
 * means editing all three together.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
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

/**
 * lat and lon are sent as String! variables exactly as given, and nothing here checks or formats
 * them as numbers.
 */
data class GeoCityRequestQuery(
    val lat: String,
    val lon: String
) : Query<GeoCityRequestQuery.Data, GeoCityRequestQuery.Data, Operation.Variables> {

    companion object {
        @org.jetbrains.annotations.NotNull
        public const val OPERATION_ID: String = "3ae56b0befdfb2b7512536a0fe91a5084e33e00dc2f42e00c1308de908fc2b8d"
        @org.jetbrains.annotations.NotNull
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GeoCityRequest(\$lat: String!, \$lon: String!) {\n" +
            "  city(lat : \$lat, lon : \$lon) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    logo_image\n" +
            "    logo_image_dark\n" +
            "    android_link\n" +
            "    is_federal\n" +
            "    broadcast_frequency\n" +
            "  }\n" +
            "}"
        )
        @org.jetbrains.annotations.NotNull
        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GeoCityRequest"
            }

        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Returns a new map on each call, keyed by the same names as the $lat and $lon
            // variables in the document.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["lat"] = lat
                result["lon"] = lon
                return result
            }

            // Writes the same two values as strings, so the request body and valueMap always
            // agree.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeString("lat", lat)
                    writer.writeString("lon", lon)
                }
            }
        }

    override fun variables(): Operation.Variables = variables

    /**
     * Used by SimpleOperationResponseParser in parse to build Data from the reply's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader ->
            Data(responseReader)
        }
    }

    /**
     * Identity, because Data is both the raw and the wrapped result type of this query.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Core parse overload; the ByteString and default-adapter overloads below all delegate to it.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The first two composeRequestBody overloads always embed the full document and turn off
     * automatic persisted queries; only the third lets the caller choose both.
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

    /**
     * city is null when the server returns null for the field, which RESPONSE_FIELDS allows
     * through optional = true.
     */
    data class Data(
        val city: City?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], city?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments name the query variables instead of embedding coordinate values, so
             * one field definition serves every instance.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
                ResponseField.forObject(
                    responseName = "city",
                    fieldName = "city",
                    arguments =
                        mapOf("lat" to mapOf("kind" to "Variable", "variableName" to "lat"), "lon" to mapOf("kind" to "Variable", "variableName" to "lon")),
                    optional = true,
                    conditions = null
                )
            )

            /**
             * Lets callers write Data(reader). The lambda builds City from the nested reader for
             * the city object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    city = reader.readObject<City>(RESPONSE_FIELDS[0],  { reader -> City(reader) })
                )
            }

            @org.jetbrains.annotations.NotNull
            public fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }
            }

        }
    }

    /**
     * The __typename default applies only when City is built directly; invoke always sets it from
     * the server value. id is declared as the ID custom type but held as a String.
     */
    data class City(
        @org.jetbrains.annotations.NotNull
        val __typename: String = "CityType",
        val id: kotlin.String,
        val name: kotlin.String,
        val logo_image: kotlin.String?,
        val logo_image_dark: kotlin.String?,
        val android_link: kotlin.String,
        val is_federal: kotlin.Boolean,
        val broadcast_frequency: kotlin.String
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS index order. id goes through writeCustom because its
         * field is a CustomTypeField, so the scalar adapters handle it.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@City.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField, this@City.id)
                writer.writeString(RESPONSE_FIELDS[2], this@City.name)
                writer.writeString(RESPONSE_FIELDS[3], this@City.logo_image)
                writer.writeString(RESPONSE_FIELDS[4], this@City.logo_image_dark)
                writer.writeString(RESPONSE_FIELDS[5], this@City.android_link)
                writer.writeBoolean(RESPONSE_FIELDS[6], this@City.is_federal)
                writer.writeString(RESPONSE_FIELDS[7], this@City.broadcast_frequency)
            }
        }

        companion object {
            /**
             * Only logo_image and logo_image_dark are marked optional, matching the only two
             * nullable properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("logo_image", "logo_image", null, true, null),
                ResponseField.forString("logo_image_dark", "logo_image_dark", null, true, null),
                ResponseField.forString("android_link", "android_link", null, false, null),
                ResponseField.forBoolean("is_federal", "is_federal", null, false, null),
                ResponseField.forString("broadcast_frequency", "broadcast_frequency", null, false, null)
            )

            /**
             * Every non-optional field is read with !!. For example, a reply with android_link
             * null throws NullPointerException and fails the whole parse, while logo_image null
             * just leaves that property null. The id read relies on the ID adapter producing a
             * String.
             */
            operator fun invoke(reader: ResponseReader): City {
                return City(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as
                            ResponseField.CustomTypeField)!!,
                    name = reader.readString(RESPONSE_FIELDS[2])!!,
                    logo_image = reader.readString(RESPONSE_FIELDS[3]),
                    logo_image_dark = reader.readString(RESPONSE_FIELDS[4]),
                    android_link = reader.readString(RESPONSE_FIELDS[5])!!,
                    is_federal = reader.readBoolean(RESPONSE_FIELDS[6])!!,
                    broadcast_frequency = reader.readString(RESPONSE_FIELDS[7])!!
                )
            }

            /**
             * Same result as invoke, wrapped for APIs that take a ResponseFieldMapper.
             */
            @org.jetbrains.annotations.NotNull
            public fun Mapper(): ResponseFieldMapper<City> {
                return ResponseFieldMapper.invoke { responseReader -> City(responseReader) }
            }

        }
    }
}

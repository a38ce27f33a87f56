/*
 * Defines a GraphQL query with no variables that fetches a list of pages and maps the response
 * into Kotlin data classes. Requests are built by passing this query to
 * OperationRequestBodyComposer, which uses its document, name and operation id. Responses go
 * through SimpleOperationResponseParser, which receives this query and reads through Data.Mapper,
 * and that calls Page's reader once per list item. Each nested class keeps a RESPONSE_FIELDS array
 * whose order must match the positional indexes used by both its reader and its marshaller.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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

class PageRequestQuery : Query<PageRequestQuery.Data, PageRequestQuery.Data, Operation.Variables> {
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Every other parse overload ends here; the query itself is handed to the parser so the parser
     * can reach its field mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The bytes are copied into a fresh okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passing false and true sends the full query text and does not use automatic persisted
        // queries.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // With autoPersistQueries true and withQueryDocument false, the body can carry only
        // OPERATION_ID, so the server must already know that id.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Data is both the raw and the wrapped type, so the same instance is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Both the list and its elements are nullable, so a missing pages field and null entries are
     * kept as null.
     */
    data class Data (val pages: List<Page?>?):Operation.Data
    {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], pages) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object{
            /**
             * Marked optional (true) to match the nullable List type; index 0 is shared by invoke
             * and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("pages","pages",null,true,null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Each list item is read as an object and built by the Page constructor that takes
                // a reader, which resolves to Page.invoke.
                val pages = reader.readList<Page>(RESPONSE_FIELDS[0]) {
                    it.readObject<Page> {
                        Page(it)
                    }
                }

                return Data(pages)
            }

            fun Mapper () = ResponseFieldMapper {
                invoke (it)
            }
        }
    }

    /**
     * The __typename default applies only to direct construction; the reader always passes the
     * value from the response.
     */
    data class Page (
        val __typename: String = "PageType",
        val id : String,
        val code : String,
        val title : String?,
        val preview : String,
        val content : String
            )
    {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast works only because index 1 is built with forCustomType; reordering the
                // array would make it throw.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], code)
                writer.writeString(RESPONSE_FIELDS[3], title)
                writer.writeString(RESPONSE_FIELDS[4], preview)
                writer.writeString(RESPONSE_FIELDS[5], content)
            }
        }

        companion object{
            /**
             * Only title is marked optional, matching the single nullable constructor parameter.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("code", "code", null, false, null),
                    ResponseField.forString("title", "title", null, true, null),
                    ResponseField.forString("preview", "preview", null, false, null),
                    ResponseField.forString("content", "content", null, false, null)
            )

            /**
             * The !! on the five required fields throws a NullPointerException if the response
             * lacks any of them; title alone may be null.
             */
            operator fun invoke(reader: ResponseReader): Page {
                return Page(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(RESPONSE_FIELDS[2])!!,
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4])!!,
                        reader.readString(RESPONSE_FIELDS[5])!!
                )
            }

            fun Mapper() = ResponseFieldMapper {
                invoke(it)
            }
        }
    }

    companion object {
        /**
         * Fixed identifier sent in place of the document when persisted queries are used.
         */
        const val OPERATION_ID = "faf3e847b2f79cb313e4bedb3d0ba6636e67bec9744bb1aad056b03fe8f964a7"
        /**
         * Minifying collapses the whitespace before the text is sent; the selected fields line up
         * with the Page RESPONSE_FIELDS entries.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query PageRequest {\n" +
                "  pages {\n" +
                "    __typename\n" +
                "    id\n" +
                "    code\n" +
                "    title\n" +
                "    preview\n" +
                "    preview\n" +
                "    content\n" +
                "  }\n" +
                "}")
        /**
         * The name returned here matches the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "PageRequest"
            }
        }
    }
}

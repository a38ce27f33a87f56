/*
 * Builds the GraphQL query ContactRequest and parses its reply into typed objects, using Apollo's
 * operation interfaces. The query object holds its one variable, city_name, and passes itself to
 * OperationRequestBodyComposer to build a request body from its query document, variables and
 * name. Responses go through SimpleOperationResponseParser, which gets its reader callback from
 * responseFieldMapper. That callback builds Data, and Data builds each Contact from a nested
 * reader. Data and Contact each pair a RESPONSE_FIELDS array with an invoke reader and a
 * marshaller writer, and all three use the same index order.
 */
package com.calteto.bfm.query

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING")
data class ContactRequestQuery(val city_name: String) : Query<ContactRequestQuery.Data, ContactRequestQuery.Data, Operation.Variables> {
  /**
   * This is not part of the data class's equals or copy parameters, and it reads city_name from
   * the enclosing instance. Its valueMap and its marshaller both expose the single key
   * "city_name", which matches the $city_name variable declared in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf("city_name" to city_name)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("city_name" , this@ContactRequestQuery.city_name)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ContactRequestQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Writes the bytes into a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ContactRequestQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT; the ByteString overload below does the same.
   */
  override fun parse(source: BufferedSource): Response<ContactRequestQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<ContactRequestQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for a persisted query. Only the scalar
   * adapters can be chosen here.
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
      withQueryDocument =  true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This is the only overload that lets the caller set both autoPersistQueries and
   * withQueryDocument.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument =  withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun responseFieldMapper(): ResponseFieldMapper<ContactRequestQuery.Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }

  /**
   * Returns the data unchanged, because this query uses Data both as its data type and as its
   * wrapped result type.
   */
  override fun wrapData(data: ContactRequestQuery.Data?): ContactRequestQuery.Data? = data

  /**
   * Both the contact list and each of its elements may be null.
   */
  data class Data(
    val contact: List<Contact?>?
  ) : Operation.Data {
    /**
     * A null list is passed to writeList as null. A null element is written through
     * writeObject(null) and is not skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.contact) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The single field is marked nullable and has one argument, city__name, with a double
       * underscore. The argument's value is the variable reference city_name, with a single
       * underscore, exactly as in the query text.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("contact", "contact", mapOf<String, Any>(
          "city__name" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "city_name")), true, null)
      )

      /**
       * Reads the contact list, then reads each element as an object and builds it with
       * Contact(reader).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val contact = readList<Contact>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Contact> { reader ->
            Contact(reader)
          }
        }
        Data(contact)
      }

      /**
       * Builds the same mapping as the outer responseFieldMapper, for callers that need only Data.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }
    }
  }

  /**
   * Every field is non-null. The fIO property carries the response key "FIO".
   */
  data class Contact(
    val __typename: String = "ContactType",
    val name: String,
    val position: String,
    val address: String,
    val phone: String,
    val mail: String,
    val fax: String,
    val url: String,
    val fIO: String
  ) {
    /**
     * Writes the nine fields by index, in the same order as RESPONSE_FIELDS and invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], position)
      writer.writeString(RESPONSE_FIELDS[3], address)
      writer.writeString(RESPONSE_FIELDS[4], phone)
      writer.writeString(RESPONSE_FIELDS[5], mail)
      writer.writeString(RESPONSE_FIELDS[6], fax)
      writer.writeString(RESPONSE_FIELDS[7], url)
      writer.writeString(RESPONSE_FIELDS[8], fIO)
    }

    companion object {
      /**
       * All nine fields are declared non-optional and take no arguments. Both invoke and
       * marshaller look fields up by index, so reordering this array means reordering both of them
       * too.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("position", "position", null, false, null),
        ResponseField.forString("address", "address", null, false, null),
        ResponseField.forString("phone", "phone", null, false, null),
        ResponseField.forString("mail", "mail", null, false, null),
        ResponseField.forString("fax", "fax", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forString("FIO", "FIO", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Contact = reader.run {
        // If any read returns null, `!!` throws a NullPointerException and this Contact is not
        // built.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val position = readString(RESPONSE_FIELDS[2])!!
        val address = readString(RESPONSE_FIELDS[3])!!
        val phone = readString(RESPONSE_FIELDS[4])!!
        val mail = readString(RESPONSE_FIELDS[5])!!
        val fax = readString(RESPONSE_FIELDS[6])!!
        val url = readString(RESPONSE_FIELDS[7])!!
        val fIO = readString(RESPONSE_FIELDS[8])!!
        Contact(__typename, name, position, address, phone, mail, fax, url, fIO)
      }

      fun Mapper(): ResponseFieldMapper<Contact> = ResponseFieldMapper.invoke { responseReader ->
        Contact(responseReader)
      }
    }
  }

  companion object {
    /**
     * This is a fixed literal that operationId returns. Nothing here derives it from
     * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "95f2f2e3480a7d4a15df2dc87bcd89073f963a55d7ab9657ad59d962a39abcfc"

    /**
     * The document is minified once, when the companion object is initialised. Its selected fields
     * must stay in step with Contact.RESPONSE_FIELDS, because parsing reads values by those
     * response keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query ContactRequest(\$city_name : String!) {\n" +
      "  contact(city__name: \$city_name) {\n" +
      "    __typename\n" +
      "    name\n" +
      "    position\n" +
      "    address\n" +
      "    phone\n" +
      "    mail\n" +
      "    fax\n" +
      "    url\n" +
      "    FIO\n" +
      "  }\n" +
      "}"
    )

    /**
     * The name "ContactRequest" returned here matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ContactRequest"
    }
  }
}

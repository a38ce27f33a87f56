/*
 * Defines a GraphQL query with no variables that fetches one optional news object holding a
 * display string and a list of news items. Requests are built by passing this operation to
 * OperationRequestBodyComposer, and responses are read back through SimpleOperationResponseParser.
 * The parser calls responseFieldMapper, which builds Data, which builds News, which builds each
 * News_list. Each class reads and writes its fields by index into its own RESPONSE_FIELDS array,
 * so the reader, the marshaller and that array must keep the same order.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

/**
 * Data is used as both the raw and the wrapped result type, and Operation.Variables stands for an
 * empty variable set.
 */
class NewsRequestQuery() : Query<NewsRequestQuery.Data, NewsRequestQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, since the raw and wrapped types are the same.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query document declares no arguments, so there is nothing to serialize.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does all of the
   * parsing.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT in place of adapters supplied by the caller.
   */
  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query text and never uses automatic persisted queries.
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

  /**
   * The caller chooses whether to send the persisted-query form and whether to include the
   * document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val news: News?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null news value is written as a null object.
      it.writeObject(RESPONSE_FIELDS[0], news?.marshaller())
    }

    companion object {
      /**
       * Nullable is true, so a missing or null news field gives Data(news = null) rather than an
       * error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("news", "news", null, true, null)
      )

      /**
       * readObject calls the lambda only when the field holds an object; otherwise news stays
       * null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          news = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            News(reader)
          }
      )

      /**
       * Gives the same result as the query's responseFieldMapper and lets callers map Data on its
       * own.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  data class News(
    val __typename: String = "NewsType",
    val display: String?,
    val news_list: List<News_list?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], display)
      // A null list is written as null, and each null element is written as a null object.
      it.writeList(RESPONSE_FIELDS[2], news_list) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("display", "display", null, true, null),
          ResponseField.forList("news_list", "news_list", null, true, null)
      )

      /**
       * __typename is declared non-nullable, so the !! throws if the response leaves it out. The
       * default "NewsType" applies only when the class is built directly.
       */
      operator fun invoke(reader: ResponseReader): News = News(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          display = reader.readString(RESPONSE_FIELDS[1]),
          news_list = reader.readList(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject {
              // Each list element is read as an object; null elements stay null in news_list.
              News_list(it)
            }
          }
      )

      fun Mapper(): ResponseFieldMapper<News> = object : ResponseFieldMapper<News> {
        override fun map(responseReader: ResponseReader): News = News(responseReader)
      }
    }
  }

  data class News_list(
    val __typename: String = "NewsListType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val creation_date: Any,
    val url: String
  ) {
    /**
     * Writes the fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as ResponseField; id goes through the
      // adapter for CustomType.ID.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], description)
      it.writeString(RESPONSE_FIELDS[4], title_image)
      // creation_date is typed Any, so the registered DATETIME adapter decides its runtime type.
      it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
      it.writeString(RESPONSE_FIELDS[6], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("title_image", "title_image", null, true, null),
          ResponseField.forCustomType("creation_date", "creation_date", null, false,
          CustomType.DATETIME, null),
          ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * Every field except title_image is non-nullable. A null in any of them makes its !! throw,
       * and parsing of the whole response fails.
       */
      operator fun invoke(reader: ResponseReader): News_list = News_list(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          title = reader.readString(RESPONSE_FIELDS[2])!!,
          description = reader.readString(RESPONSE_FIELDS[3])!!,
          title_image = reader.readString(RESPONSE_FIELDS[4]),
          creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
          url = reader.readString(RESPONSE_FIELDS[6])!!
      )

      fun Mapper(): ResponseFieldMapper<News_list> = object : ResponseFieldMapper<News_list> {
        override fun map(responseReader: ResponseReader): News_list = News_list(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned from operationId() as the identifier of this operation.
     */
    const val OPERATION_ID: String =
        "7190340d9b8508ac3be16fa8b7f0720d40075615c32f1a28f88d43df269dff1a"

    /**
     * The document is minified once when the class loads. Its field selection matches the
     * RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query NewsRequest {
          |  news {
          |    __typename
          |    display
          |    news_list {
          |      __typename
          |      id
          |      title
          |      description
          |      title_image
          |      creation_date
          |      url
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Matches the operation name NewsRequest declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NewsRequest"
    }
  }
}

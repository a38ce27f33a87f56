/*
 * Builds a GraphQL query that takes no arguments and fetches a list of special projects, each with
 * nested audio files, then turns the JSON reply into immutable Kotlin data classes. To send it,
 * the operation is passed with the minified query text to OperationRequestBodyComposer. A reply
 * goes through SimpleOperationResponseParser, which calls responseFieldMapper and then the invoke
 * factories of Data, Special_project and Audio_file in turn. Each class has a private
 * RESPONSE_FIELDS array, and its reader and its marshaller index the same positions in it.
 * marshaller writes the objects back out in that same field layout.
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

/**
 * Data serves as both the raw and the wrapped result type, so wrapData returns its argument
 * unchanged.
 */
class ProjectRequestQuery : Query<ProjectRequestQuery.Data, ProjectRequestQuery.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * The query declares no arguments, so the composed request has no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Calls Data's companion invoke operator, so the parser builds the root object from the
    // top-level reader through this mapper.
    return ResponseFieldMapper { Data(it) }
  }

  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Reads the JSON from source and builds Data through responseFieldMapper, while
    // scalarTypeAdapters handle the ID, DATETIME and TIME fields.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    // Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
    // parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT for the custom scalar
    // fields.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Always sends the full query text and turns off automatic persisted queries.
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // Lets the caller pick both flags, so with withQueryDocument false the request body is
    // composed without QUERY_DOCUMENT.
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Root of the reply, where both the list and each of its elements may be null, matching the
   * nullable forList field.
   */
  data class Data(val special_project: List<Special_project?>?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // A null list is written as null, and each null element is passed to writeObject as a null
      // marshaller.
      return ResponseFieldMarshaller { writer ->
          writer.writeList(RESPONSE_FIELDS[0], special_project) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forList("special_project", "special_project", null, true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // Each list element is read as an object through Special_project's invoke, and a null list
        // stays null.
        return Data(reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Special_project> { reader ->
            Special_project(reader) } }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The default __typename applies only when the object is built by hand, because invoke always
   * passes the value read from the reply.
   */
  data class Special_project(
    val __typename: String = "SpecialProjectType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val creation_date: Any,
    val audio_files: List<Audio_file?>?,
    val video_url: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because writeCustom takes a CustomTypeField, but the array is typed
          // as plain ResponseField, so id goes through the ID adapter.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], title)
          writer.writeString(RESPONSE_FIELDS[3], description)
          writer.writeString(RESPONSE_FIELDS[4], title_image)
          // creation_date is typed Any because its value is whatever the registered DATETIME
          // adapter produces.
          writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, creation_date)
          // Mirrors the reader, so each Audio_file writes itself through its own marshaller, and
          // null entries are written as null.
          writer.writeList(RESPONSE_FIELDS[6], audio_files) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
          writer.writeString(RESPONSE_FIELDS[7], video_url)
          writer.writeString(RESPONSE_FIELDS[8], url)
      }
    }

    companion object {
      /**
       * This order fixes the indexes used in both marshaller and invoke, so adding a field at
       * position 3 would shift every later index in both. Only title_image and audio_files are
       * marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("title_image", "title_image", null, true, null),
          ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
          ResponseField.forList("audio_files", "audio_files", null, true, null),
          ResponseField.forString("video_url", "video_url", null, false, null),
          ResponseField.forString("url", "url", null, false, null))

      operator fun invoke(reader: ResponseReader): Special_project {
        // Each !! throws NullPointerException when the reply has null for a non-nullable field,
        // while title_image and audio_files are read without it and may stay null.
        return Special_project(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            title = reader.readString(RESPONSE_FIELDS[2])!!,
            description = reader.readString(RESPONSE_FIELDS[3])!!,
            title_image = reader.readString(RESPONSE_FIELDS[4]),
            creation_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as
                ResponseField.CustomTypeField)!!,
            audio_files = reader.readList(RESPONSE_FIELDS[6]) { listItemReader ->
            listItemReader.readObject<Audio_file> { reader ->
              Audio_file(reader)
            }
          },
            video_url = reader.readString(RESPONSE_FIELDS[7])!!,
            url = reader.readString(RESPONSE_FIELDS[8])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Special_project> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One element of Special_project.audio_files, read and written through its own field array.
   */
  data class Audio_file(
    val __typename: String = "SpecialProjectFileType",
    val id: String,
    val title: String,
    val duration: Any,
    val audio_file: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], title)
          // duration goes through the TIME adapter and is typed Any for the same reason as
          // creation_date.
          writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, duration)
          writer.writeString(RESPONSE_FIELDS[4], audio_file)
      }
    }

    companion object {
      /**
       * Index order here is shared by marshaller and invoke, and only audio_file is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
          ResponseField.forString("audio_file", "audio_file", null, true, null))

      operator fun invoke(reader: ResponseReader): Audio_file {
        // A null id, title or duration in the reply makes this throw, while audio_file may come
        // back null.
        return Audio_file(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            title = reader.readString(RESPONSE_FIELDS[2])!!,
            duration = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as
                ResponseField.CustomTypeField)!!,
            audio_file = reader.readString(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Audio_file> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() for every request this class composes.
     */
    const val OPERATION_ID: String = "fe09a36d2b232c09c5c5cd0fa45fd25512ef39d413bcaea34117552d00f5b9ff"
    /**
     * trimMargin first removes the leading bars, and then the text is minified once when the
     * companion is initialised. The selected fields must match the names in the RESPONSE_FIELDS
     * arrays, or the readers will find nothing under those keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query ProjectRequest {
      |  special_project {
      |    __typename
      |    id
      |    title
      |    description
      |    title_image
      |    creation_date
      |    audio_files {
      |      __typename
      |      id
      |      title
      |      duration
      |      audio_file
      |    }
      |    video_url
      |    url
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "ProjectRequest"
    }
  }
}

/*
 * Defines a GraphQL query with no variables, SubscriptionsRequest, that asks for one `subscribed`
 * object holding two lists: podcast series with their podcasts, and on-air program series with
 * their programs, each series also carrying a city. Outgoing requests are built by
 * OperationRequestBodyComposer from QUERY_DOCUMENT, OPERATION_NAME and the empty variables.
 * Incoming JSON goes through SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper; Data then reads Subscribed, and each nested type reads its own children
 * through its companion invoke. The marshaller methods walk the same tree the other way and write
 * each object back out. Every nested type keeps a private RESPONSE_FIELDS array, and its indices
 * must line up with both invoke and marshaller. Fields marked required are forced with !!, so a
 * null or missing required value stops the whole parse with a NullPointerException.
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
 * Data serves as both the raw and the wrapped data type, which is why wrapData below just returns
 * its input.
 */
class SubscriptionsRequestQuery : Query<SubscriptionsRequestQuery.Data, SubscriptionsRequestQuery.Data, Operation.Variables> {
  /**
   * Returns the minified text that the companion builds once, when the class is initialised.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no variables, so the shared empty-variables instance is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands each reader to Data's companion invoke, which is the root of the recursive read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all end up here, so custom scalars are decoded with whatever
   * adapters reach this call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the stream-based overload above can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so no app-registered adapter is applied to the ID, TIME or
   * DATETIME fields.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text and never asks for automatic persisted queries; only the
   * scalar adapters can be chosen here.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Both flags go to the composer unchanged, so the caller decides whether the document text is
   * sent and whether persisted-query mode is used.
   */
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

  /**
   * Returns the fixed OPERATION_ID constant from the companion.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Identity, because the wrapped and unwrapped data types are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree. subscribed is nullable because its field is declared optional, so a
   * null value from the server leaves it null.
   */
  data class Data(
    val subscribed: Subscribed?
  ) : Operation.Data {
    /**
     * When subscribed is null, writeObject is given a null marshaller and the field is written as
     * null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.subscribed?.marshaller())
    }

    companion object {
      /**
       * The fourth argument (true) marks the field optional, which is what lets invoke accept a
       * null object.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("subscribed", "subscribed", null, true, null)
      )

      /**
       * No !! here, so a missing or null `subscribed` yields Data(subscribed = null) rather than
       * an exception.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val subscribed = readObject<Subscribed>(RESPONSE_FIELDS[0]) { reader ->
          Subscribed(reader)
        }

        Data(
            subscribed = subscribed
        )
      }

      /**
       * An extra entry point that does the same read as responseFieldMapper, for code that needs a
       * mapper for Data alone.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * Holds the two subscription lists. The default __typename only applies when code constructs
   * this directly; invoke always passes the value it read.
   */
  data class Subscribed(
    val __typename: String = "SubscribeType",
    val podcast_series_subscribes: List<Podcast_series_subscribe?>?,
    val on_air_programm_series_subscribes: List<On_air_programm_series_subscribe?>?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order: index 0 is __typename, 1 is the podcast list and 2
     * is the on-air list.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Subscribed.__typename)
      // A null list reaches the lambda as null and value?.forEach writes no items. A null element
      // inside the list is written as a null object.
      writer.writeList(RESPONSE_FIELDS[1], this@Subscribed.podcast_series_subscribes) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }

      writer.writeList(RESPONSE_FIELDS[2], this@Subscribed.on_air_programm_series_subscribes) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Only __typename is required. Both lists are optional, and their elements are also nullable
       * in the types above.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("podcast_series_subscribes", "podcast_series_subscribes", null, true, null),
        ResponseField.forList("on_air_programm_series_subscribes", "on_air_programm_series_subscribes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Subscribed = reader.run {
        // Throws NullPointerException if the response lacks __typename, which aborts parsing of
        // the whole Data.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object through the nested type's invoke. Null items are
        // kept as null entries rather than dropped, and a null list stays null.
        val podcast_series_subscribes = readList<Podcast_series_subscribe>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Podcast_series_subscribe> { reader ->
            Podcast_series_subscribe(reader)
          }
        }

        val on_air_programm_series_subscribes = readList<On_air_programm_series_subscribe>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<On_air_programm_series_subscribe> { reader ->
            On_air_programm_series_subscribe(reader)
          }
        }

        Subscribed(
            __typename = __typename,
            podcast_series_subscribes = podcast_series_subscribes,
            on_air_programm_series_subscribes = on_air_programm_series_subscribes
        )
      }

      fun Mapper(): ResponseFieldMapper<Subscribed> = ResponseFieldMapper.invoke { Subscribed(it) }
    }
  }

  /**
   * One subscribed podcast series. Unlike the wrapping lists in Subscribed, podcasts and city are
   * non-null here, and invoke enforces that.
   */
  data class Podcast_series_subscribe(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val podcasts: List<Podcast>,
    val city: City
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Podcast_series_subscribe.__typename)
      // The cast holds because index 1 was built with forCustomType. If that array entry were
      // changed to another kind of field, this line would throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Podcast_series_subscribe.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Podcast_series_subscribe.title)
      writer.writeString(RESPONSE_FIELDS[3], this@Podcast_series_subscribe.description)
      writer.writeString(RESPONSE_FIELDS[4], this@Podcast_series_subscribe.title_image)
      writer.writeList(RESPONSE_FIELDS[5], this@Podcast_series_subscribe.podcasts) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }

      // city is non-null, so its marshaller is called directly without a null check.
      writer.writeObject(RESPONSE_FIELDS[6], this@Podcast_series_subscribe.city.marshaller())
    }

    companion object {
      /**
       * Index map: 0 __typename, 1 id, 2 title, 3 description, 4 title_image, 5 podcasts, 6 city.
       * Only title_image is optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forList("podcasts", "podcasts", null, false, null),
        ResponseField.forObject("city", "city", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Podcast_series_subscribe = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id is a custom ID scalar, but it is read as a String through the adapters passed to
        // parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        // The reader's list type allows nulls. The first !! rejects a null list and map { it!! }
        // rejects each null element; for example, [p1, null] throws on the second element even
        // though p1 parsed.
        val podcasts = readList<Podcast>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Podcast> { reader ->
            Podcast(reader)
          }
        }!!.map { it!! }

        // city is required, so a null object here throws and discards the partly read series.
        val city = readObject<City>(RESPONSE_FIELDS[6]) { reader ->
          City.invoke(reader)
        }!!

        Podcast_series_subscribe(
            __typename = __typename,
            id = id,
            title = title,
            description = description,
            title_image = title_image,
            podcasts = podcasts,
            city = city
        )
      }

      fun Mapper(): ResponseFieldMapper<Podcast_series_subscribe> =
          ResponseFieldMapper.invoke { Podcast_series_subscribe(it) }
    }
  }

  /**
   * One podcast inside a series. duration and creation_date are typed Any because they are the
   * custom scalars TIME and DATETIME; their runtime class depends on the ScalarTypeAdapters used
   * when parsing.
   */
  data class Podcast(
    val __typename: String = "PodcastType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val duration: Any,
    val creation_date: Any,
    val audio_file: String?,
    val is_view: Boolean?,
    val series: List<Series?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Podcast.__typename)
      // Indices 1, 5 and 6 are all custom-type fields, so each of them needs this cast before
      // writeCustom.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Podcast.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Podcast.title)
      writer.writeString(RESPONSE_FIELDS[3], this@Podcast.description)
      writer.writeString(RESPONSE_FIELDS[4], this@Podcast.title_image)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Podcast.duration)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Podcast.creation_date)
      writer.writeString(RESPONSE_FIELDS[7], this@Podcast.audio_file)
      // is_view is nullable, so a null is written as a JSON null, not as false.
      writer.writeBoolean(RESPONSE_FIELDS[8], this@Podcast.is_view)
      writer.writeList(RESPONSE_FIELDS[9], this@Podcast.series) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index map: 0 __typename, 1 id, 2 title, 3 description, 4 title_image, 5 duration, 6
       * creation_date, 7 audio_file, 8 is_view, 9 series. Indices 4, 7, 8 and 9 are optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false, CustomType.DATETIME, null),
        ResponseField.forString("audio_file", "audio_file", null, true, null),
        ResponseField.forBoolean("is_view", "is_view", null, true, null),
        ResponseField.forList("series", "series", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Podcast = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        // Both time values are required. A missing one throws here, even though the field is typed
        // Any.
        val duration = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val creation_date = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = readString(RESPONSE_FIELDS[7])
        // Left nullable, so a missing is_view stays null rather than defaulting to false.
        val is_view = readBoolean(RESPONSE_FIELDS[8])
        // Unlike podcasts in the parent, this list and its items may be null, so there is no !!
        // and no map.
        val series = readList<Series>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject<Series> { reader ->
            Series(reader)
          }
        }

        Podcast(
            __typename = __typename,
            id = id,
            title = title,
            description = description,
            title_image = title_image,
            duration = duration,
            creation_date = creation_date,
            audio_file = audio_file,
            is_view = is_view,
            series = series
        )
      }

      fun Mapper(): ResponseFieldMapper<Podcast> = ResponseFieldMapper.invoke { Podcast(it) }
    }
  }

  /**
   * The series entries a podcast lists, with only id and title. Its default __typename is the same
   * one Podcast_series_subscribe uses.
   */
  data class Series(
    val __typename: String = "PodcastSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Series.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Series.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Series.title)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * All three fields are required, so any null one throws and fails the enclosing Podcast.
       */
      operator fun invoke(reader: ResponseReader): Series = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        Series(
            __typename = __typename,
            id = id,
            title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper.invoke { Series(it) }
    }
  }

  /**
   * City and City1 have the same fields but are separate types, so the podcast branch and the
   * on-air branch each have their own city class.
   */
  data class City(
    val __typename: String = "CityType",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@City.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@City.name)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Both __typename and name must be present, or the enclosing series fails to parse.
       */
      operator fun invoke(reader: ResponseReader): City = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        City(
            __typename = __typename,
            name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<City> = ResponseFieldMapper.invoke { City(it) }
    }
  }

  /**
   * The on-air counterpart of Podcast_series_subscribe, with the same fields and null rules, but
   * holding programs instead of podcasts and City1 instead of City.
   */
  data class On_air_programm_series_subscribe(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val programs: List<Program>,
    val city: City1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@On_air_programm_series_subscribe.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@On_air_programm_series_subscribe.id)
      writer.writeString(RESPONSE_FIELDS[2], this@On_air_programm_series_subscribe.title)
      writer.writeString(RESPONSE_FIELDS[3], this@On_air_programm_series_subscribe.description)
      writer.writeString(RESPONSE_FIELDS[4], this@On_air_programm_series_subscribe.title_image)
      // Items are non-null by type, so each marshaller is called without ?. even though the list
      // is written with a nullable lambda parameter.
      writer.writeList(RESPONSE_FIELDS[5], this@On_air_programm_series_subscribe.programs) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }

      writer.writeObject(RESPONSE_FIELDS[6], this@On_air_programm_series_subscribe.city.marshaller())
    }

    companion object {
      /**
       * Same layout as the podcast series: index 5 is programs and index 6 is city, and only
       * title_image is optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forList("programs", "programs", null, false, null),
        ResponseField.forObject("city", "city", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): On_air_programm_series_subscribe = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        // The same strict rule as for podcasts: a null programs list or any null program throws,
        // and the whole response then fails to parse.
        val programs = readList<Program>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Program> { reader ->
            Program(reader)
          }
        }!!.map { it!! }

        // Uses City1, not City. Swapping them would not compile, because the constructor expects
        // City1.
        val city = readObject<City1>(RESPONSE_FIELDS[6]) { reader ->
          City1.invoke(reader)
        }!!

        On_air_programm_series_subscribe(
            __typename = __typename,
            id = id,
            title = title,
            description = description,
            title_image = title_image,
            programs = programs,
            city = city
        )
      }

      fun Mapper(): ResponseFieldMapper<On_air_programm_series_subscribe> =
          ResponseFieldMapper.invoke { On_air_programm_series_subscribe(it) }
    }
  }

  /**
   * One on-air program. It mirrors Podcast field for field, including the Any-typed TIME and
   * DATETIME scalars, but its series list holds Series1.
   */
  data class Program(
    val __typename: String = "OnAirProgramType",
    val id: String,
    val title: String,
    val description: String,
    val title_image: String?,
    val duration: Any,
    val creation_date: Any,
    val audio_file: String?,
    val is_view: Boolean?,
    val series: List<Series1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Program.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Program.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Program.title)
      writer.writeString(RESPONSE_FIELDS[3], this@Program.description)
      writer.writeString(RESPONSE_FIELDS[4], this@Program.title_image)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Program.duration)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Program.creation_date)
      writer.writeString(RESPONSE_FIELDS[7], this@Program.audio_file)
      writer.writeBoolean(RESPONSE_FIELDS[8], this@Program.is_view)
      writer.writeList(RESPONSE_FIELDS[9], this@Program.series) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Same index layout as Podcast.RESPONSE_FIELDS: 5 is TIME, 6 is DATETIME and 9 is the
       * optional series list.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("title_image", "title_image", null, true, null),
        ResponseField.forCustomType("duration", "duration", null, false, CustomType.TIME, null),
        ResponseField.forCustomType("creation_date", "creation_date", null, false,
            CustomType.DATETIME, null),
        ResponseField.forString("audio_file", "audio_file", null, true, null),
        ResponseField.forBoolean("is_view", "is_view", null, true, null),
        ResponseField.forList("series", "series", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Program = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])!!
        val title_image = readString(RESPONSE_FIELDS[4])
        // As in Podcast, the time fields are required and the nullable fields (4, 7, 8, 9) are
        // read without !!.
        val duration = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val creation_date = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val audio_file = readString(RESPONSE_FIELDS[7])
        val is_view = readBoolean(RESPONSE_FIELDS[8])
        val series = readList<Series1>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject<Series1> { reader ->
            Series1(reader)
          }
        }

        Program(
            __typename = __typename,
            id = id,
            title = title,
            description = description,
            title_image = title_image,
            duration = duration,
            creation_date = creation_date,
            audio_file = audio_file,
            is_view = is_view,
            series = series
        )
      }

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke { Program(it) }
    }
  }

  /**
   * The series a program lists. Its default __typename matches On_air_programm_series_subscribe.
   */
  data class Series1(
    val __typename: String = "OnAirProgramSeriesType",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Series1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Series1.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Series1.title)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * Like Series, all three fields are required.
       */
      operator fun invoke(reader: ResponseReader): Series1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        Series1(
            __typename = __typename,
            id = id,
            title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<Series1> = ResponseFieldMapper.invoke { Series1(it) }
    }
  }

  /**
   * Same shape and rules as City, used only by On_air_programm_series_subscribe.
   */
  data class City1(
    val __typename: String = "CityType",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@City1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@City1.name)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): City1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        City1(
            __typename = __typename,
            name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<City1> = ResponseFieldMapper.invoke { City1(it) }
    }
  }

  /**
   * Constants that identify the query and are shared by every instance.
   */
  companion object {
    /**
     * The fixed value that operationId() returns. Nothing in this class derives it.
     */
    const val OPERATION_ID: String = "bb3cb1def86ae6d1d84d9427a9f0416e7dff9fb03acfa11904f891a9ba703da6"

    /**
     * trimMargin drops everything up to and including each line's leading '|', and the minifier
     * then compacts the text. The selection order matches the RESPONSE_FIELDS arrays, so adding a
     * field means changing this text, the matching array, invoke, marshaller and the constructor
     * together.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SubscriptionsRequest {
      |  subscribed {
      |    __typename
      |    podcast_series_subscribes {
      |      __typename
      |      id
      |      title
      |      description
      |      title_image
      |      podcasts {
      |        __typename
      |        id
      |        title
      |        description
      |        title_image
      |        duration
      |        creation_date
      |        audio_file
      |        is_view
      |        series {
      |          __typename
      |          id
      |          title
      |        }
      |      }
      |      city {
      |        __typename
      |        name
      |      }
      |    }
      |    on_air_programm_series_subscribes {
      |      __typename
      |      id
      |      title
      |      description
      |      title_image
      |      programs {
      |        __typename
      |        id
      |        title
      |        description
      |        title_image
      |        duration
      |        creation_date
      |        audio_file
      |        is_view
      |        series {
      |          __typename
      |          id
      |          title
      |        }
      |      }
      |      city {
      |        __typename
      |        name
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
      )

    /**
     * The name must stay the same as the one after `query` in QUERY_DOCUMENT, since name() and the
     * document travel together in the request.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SubscriptionsRequest"
    }
  }
}

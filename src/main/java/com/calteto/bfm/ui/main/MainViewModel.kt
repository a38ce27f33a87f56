/*
 * A view model that connects the app's screens to a media-browser connection and to several
 * network use cases. Settings such as geolocation, theme, first launch, live broadcast and
 * selected city are kept in shared preferences. The geo, theme and city LiveData objects write
 * each new value through to preferences. On creation it subscribes to the browser's "root_id"
 * children and maps them into Track items, then starts a loop that refreshes the playback position
 * every 100 ms. Playback goes through the connection's transport controls and named custom
 * commands. updateStation and updatePlaylist switch the live, recording and record-play flags, and
 * all coroutines run in viewModelScope.
 */
package com.calteto.bfm.ui.main

import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.calteto.bfm.data.model.BroadcastMode
import com.calteto.bfm.data.model.City
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.data.other.Event
import com.calteto.bfm.data.other.Resource
import com.calteto.bfm.exoplayer.MusicService
import com.calteto.bfm.exoplayer.MusicServiceConnection
import com.calteto.bfm.network.sessionmanager.SessionManager
import com.calteto.bfm.network.usecase.AnalyticsUseCase
import com.calteto.bfm.network.usecase.AuthUseCase
import com.calteto.bfm.network.usecase.CityUseCase
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.network.usecase.SubscriptionsUseCase
import com.calteto.bfm.ui.base.BaseViewModel
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.settings.themes.Theme
import com.calteto.bfm.utils.SharedPreferencesHelper
import com.calteto.bfm.utils.putEnum
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel @Inject constructor(
    internal val authUseCase: AuthUseCase,
    internal val sessionManager: SessionManager,
    internal val cityUseCase: CityUseCase,
    private val podcastsUseCase: PodcastsUseCase,
    private val programsUseCase: ProgramsUseCase,
    internal val subscriptionsUseCase: SubscriptionsUseCase,
    internal val sharedPreferencesHelper: SharedPreferencesHelper,
    private val musicServiceConnection: MusicServiceConnection,
    private val analyticsUseCase: AnalyticsUseCase,
    private val gson: Gson,
) : BaseViewModel() {
    var closePlayerTrigger = false
    var secondRecreated = false
    var followThemeIsDark = false

    var state: MutableLiveData<State> = MutableLiveData(State.Empty)

    // Stored in shared preferences
    private var geoEnabledPref: Boolean
        get() = sharedPreferencesHelper.getValue("IS_GEO_ENABLED", true)
        set(value) = sharedPreferencesHelper.saveValue("IS_GEO_ENABLED", value)

    /**
     * The initial value is read from preferences once, at construction, with a default of true.
     * Every later setValue also saves to preferences, and postValue does too, because LiveData
     * delivers posted values through setValue on the main thread.
     */
    var isGeoEnabled = object : MutableLiveData<Boolean>(geoEnabledPref) {
        override fun setValue(value: Boolean) {
            super.setValue(value)
            geoEnabledPref = value
        }
    }

    /**
     * Not cached: each read goes to preferences, with a default of true, and each write saves
     * straight away.
     */
    var firstLaunch: Boolean
        get() = sharedPreferencesHelper.getValue("IS_FIRST_LAUNCH", true)
        set(value) = sharedPreferencesHelper.saveValue("IS_FIRST_LAUNCH", value)

    /**
     * Starts as an empty list, so setPlaylist(emptyList()) on a fresh instance reports no change.
     */
    private val _playlist = MutableLiveData<List<Track>>(emptyList())
    private val _playerChangeViewChange = MutableLiveData<Any>()
    val playlist: LiveData<List<Track>>
        get() = _playlist
    val playerChangeViewChange: MutableLiveData<Any>
        get() = _playerChangeViewChange

    val isHidePlayer = MutableLiveData(false)

    // Stored in shared preferences
    private var currentThemePref: Theme
        get() = Theme.valueOf(sharedPreferencesHelper.getValue("SELECTED_THEME", Theme.DEFAULT.name))
        set(value) = sharedPreferencesHelper.saveValue("SELECTED_THEME", value.name)

    /**
     * Each read comes from preferences with a default of true. The setter saves first and then
     * also stores the backing field.
     */
    var isLiveBroadcast: Boolean = true
        get() = sharedPreferencesHelper
            .getValue("IS_LIVE_BROADCAST", true)
        set(value) {
            sharedPreferencesHelper.saveValue("IS_LIVE_BROADCAST", value)
            field = value
        }

    // Stored in shared preferences as JSON
    private var currentCityPref: City?
        get() = gson.fromJson(sharedPreferencesHelper.getValue("SELECTED_CITY", ""), City::class.java)
        set(value) = sharedPreferencesHelper.saveValue("SELECTED_CITY", gson.toJson(value))

    var cities = MutableLiveData<List<City>>()

    /**
     * Like isGeoEnabled, this is seeded once from the stored theme name, and each setValue
     * persists the new theme's name.
     */
    val currentTheme = object : MutableLiveData<Theme>(currentThemePref) {
        override fun setValue(value: Theme) {
            super.setValue(value)
            currentThemePref = value
        }
    }

    /**
     * Seeded once from currentCityPref, which can decode to null because its type is City?. Each
     * setValue saves the city as JSON under SELECTED_CITY.
     */
    val currentCity = object : MutableLiveData<City>(currentCityPref) {
        override fun setValue(value: City) {
            super.setValue(value)
            currentCityPref = value
        }
    }

    /**
     * Kept under its own key, apart from SELECTED_CITY. Every read decodes a fresh object, so
     * changing the returned City does not persist anything unless it is assigned back.
     */
    var notGeoSavedCity: City?
        get() = gson.fromJson(
            sharedPreferencesHelper.getValue("NOT_GEO_SAVED_CITY", ""),
            City::class.java
        )
        set(value) {
            sharedPreferencesHelper.saveValue("NOT_GEO_SAVED_CITY", gson.toJson(value))
        }

    /**
     * Starts true. It is set false by updatePlaylist and by any updateStation mode other than
     * LIVE.
     */
    private var _isLiveMode = MutableLiveData(true)
    val isLiveMode: LiveData<Boolean> = _isLiveMode

    /**
     * Written only through setNewsId, which maps a null id to -1.
     */
    private var _newsId = MutableLiveData<Int>()
    val newId: LiveData<Int> = _newsId


    private var _isRecordPlay = MutableLiveData<Boolean>(false)
    val isRecordPlay: LiveData<Boolean> = _isRecordPlay

    private var _isRecording = MutableLiveData<Boolean>(false)
    val isRecording: LiveData<Boolean> = _isRecording

    /**
     * Internal so that code in the same module can change it, while outside callers only get the
     * read-only hasNewSubscriptions view.
     */
    internal var _hasNewSubscriptions = MutableLiveData(false)
    val hasNewSubscriptions: LiveData<Boolean>
        get() = _hasNewSubscriptions

    /**
     * Holds loading(null) until the first "root_id" children arrive, then success with the mapped
     * tracks.
     */
    private var _mediaItems = MutableLiveData<com.calteto.bfm.data.other.Resource<List<Track>>>()
    val mediaItems: LiveData<com.calteto.bfm.data.other.Resource<List<Track>>> = _mediaItems

    /**
     * These four are the connection's own LiveData objects, exposed as they are, so observers see
     * the service state directly.
     */
    val isConnected: LiveData<Event<com.calteto.bfm.data.other.Resource<Boolean>>> = musicServiceConnection.isConnected
    val networkError: LiveData<Event<com.calteto.bfm.data.other.Resource<Boolean>>> = musicServiceConnection.networkError
    val curPlayingSong: LiveData<MediaMetadataCompat?> = musicServiceConnection.curPlayingSong
    val playbackState: LiveData<PlaybackStateCompat?> = musicServiceConnection.playbackState

    /**
     * Refreshed on every tick of the position loop from MusicService.curSongDuration.
     */
    private val _curSongDuration = MutableLiveData<Long>()
    val curSongDuration: LiveData<Long> = _curSongDuration

    private val _curPlayingPosition = MutableLiveData<Long>()
    val curPlayingPosition: LiveData<Long> = _curPlayingPosition

    /**
     * The subscription starts first. The position loop then runs until viewModelScope is
     * cancelled.
     */
    init {
        setMediaItems()
        updateCurrentPlayerPosition()
    }

    /**
     * Sets the same value true on every call. LiveData still notifies observers on each setValue,
     * so every call signals again.
     */
    fun setPlayerViewChange() {
        _playerChangeViewChange.value = true
    }

    /**
     * Compares with List equality, element by element. Resending an equal list returns false and
     * notifies no observer, while a changed list is stored and returns true.
     */
    fun setPlaylist(newPlaylist: List<Track>): Boolean {
        if (newPlaylist != _playlist.value) {
            _playlist.value = newPlaylist
            return true
        }
        return false
    }

    fun setNewsId(newsId: Int?) {
        _newsId.value = newsId ?: -1
    }

    /**
     * A null value counts as not playing.
     */
    fun isRecordPlaying() = isRecordPlay.value == true

    /**
     * A null or empty session token leads to device registration with the given id; otherwise
     * cities are loaded straight away.
     */
    fun getData(id: String) {
        if (sessionManager.getToken().isNullOrEmpty()) {
            registerDevice(id)
        } else {
            loadCities()
        }
    }

    private fun registerDevice(id: String) {
        viewModelScope.launch {
            RegisterDeviceTask(this@MainViewModel, id).run()
        }
    }

    internal fun getToken(credentials: Pair<String, String>) {
        viewModelScope.launch {
            fetchToken(credentials)
        }
    }

    fun loadCities() {
        viewModelScope.launch {
            fetchCities()
        }
    }

    /**
     * The callback is passed on to detectGeoCity unchanged.
     */
    fun getGeoCity(lat: String, lon: String, findedCityCallback: () -> Unit) {
        viewModelScope.launch {
            detectGeoCity(lat, lon, findedCityCallback)
        }
    }

    /**
     * Only Podcast and Program tracks send a request; any other type does nothing. Failures are
     * printed and swallowed, so callers get no signal.
     */
    fun subscribeOnRelease(track: Track) {
        viewModelScope.launch {
            when (track.type) {
                // The flows are cold: collecting them sends the mutation.
                MediaType.Podcast -> {
                    podcastsUseCase.setPodcastViewed(track.id).catch { it.printStackTrace() }.collect { }
                }

                MediaType.Program -> {
                    programsUseCase.setProgramViewed(track.id).catch { it.printStackTrace() }.collect { }
                }

                else -> {}
            }
        }
    }

    internal fun sendFirebaseToken(token: String) {
        viewModelScope.launch {
            authUseCase.sendToken(token).collect(SendFirebaseTokenCollector())
        }
    }

    fun copyCityToBackend(city: City) {
        viewModelScope.launch {
            // Errors are dropped; state is left untouched.
            cityUseCase.copyCityToBackend(city)
                .catch { copyCityToBackendCatch(it) }
                .collect(CopyCityCollector())
        }
    }

    fun hasNewSubscriptions() {
        viewModelScope.launch {
            HasNewSubscriptionsTask(this@MainViewModel).run()
        }
    }

    /**
     * Posts loading(null) before subscribing, so observers see a loading state until
     * onChildrenLoaded runs.
     */
    private fun setMediaItems() {
        _mediaItems.postValue(com.calteto.bfm.data.other.Resource.loading(null))
        musicServiceConnection.subscribe(
            "root_id",
            object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(
                    parentId: String,
                    children: MutableList<MediaBrowserCompat.MediaItem>
                ) {
                    super.onChildrenLoaded(parentId, children)
                    // Each child becomes a Track with id 0, no likes and an empty subtitle. Its
                    // type comes from the "SONG_TYPE" extra, or Empty when that is absent.
                    // MediaType.valueOf throws for a name that is not a constant. Kotlin's
                    // toString on a null title, URI or id gives the text "null".
                    val items =
                        children.map {
                            val type = it.description.extras?.getString("SONG_TYPE")
                                ?: MediaType.Empty.name

                            Track(
                                id = 0,
                                mediaId = it.mediaId.toString(),
                                title = it.description.title.toString(),
                                contentTypeFormat = it.description.subtitle.toString(),
                                title_image = it.description.iconUri.toString(),
                                likesCount = null,
                                audio_file = it.description.mediaUri.toString(),
                                subtitle = "",
                                mediaPlayerSubtitle = it.description.subtitle.toString(),
                                type = MediaType.valueOf(type)
                            )
                        }
                    // postValue can be called from any thread, so the result is delivered
                    // whichever thread runs the callback.
                    _mediaItems.postValue(com.calteto.bfm.data.other.Resource.success(items))
                }
            })
    }

    /**
     * Estimates the position ten times a second. When no playback state exists yet, it uses 0. The
     * loop stops only when viewModelScope is cancelled, at the delay.
     */
    private fun updateCurrentPlayerPosition() {
        viewModelScope.launch {
            while (true) {
                val pos = playbackState.value?.let {

                    if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                        // Calculate the elapsed time between the last position update and now and unify it with the playback speed
                        val timeDifference =
                            SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                        // Example: position 10000 ms, last update 2000 ms ago and speed 1.0 give
                        // 10000 + 2000 × 1.0 = 12000. When not playing, the reported position is
                        // used as it is.
                        return@let (it.position + (timeDifference * it.playbackSpeed)).toLong()

                    } else return@let it.position
                } ?: 0
                // The duration is posted on every tick, even when it has not changed.
                _curSongDuration.postValue(MusicService.curSongDuration)

                // Posting only on change spares observers about ten identical updates per second
                // while paused.
                if (curPlayingPosition.value != pos)
                    _curPlayingPosition.postValue(pos)
                delay(UPDATE_PLAYER_POSITION_INTERVAL)
            }
        }
    }

    fun skipToNextSong() {
        musicServiceConnection.transportControls.skipToNext()
    }

    fun skipToPreviousSong() {
        musicServiceConnection.transportControls.skipToPrevious()
    }

    /**
     * Uses the same position estimate as the loop. The new position is posted first, so the UI
     * jumps before the service reports it. With no playback state, pos is null: null is posted and
     * no seek happens.
     */
    fun forward15sek() {
        val pos = playbackState.value?.let {

            if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and unify it with the playback speed
                val timeDifference = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                return@let (it.position + (timeDifference * it.playbackSpeed)).toLong()

            } else return@let it.position
        }
        _curPlayingPosition.postValue(pos?.plus(15000))

        pos?.let { seekTo(it + 15000) }
    }

    /**
     * Clamped at zero in both places. From 9000 ms the target is 0, and from 40000 ms it is 25000.
     */
    fun back15sek() {
        val pos = playbackState.value?.let {

            if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and unify it with the playback speed
                val timeDifference = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                return@let (it.position + (timeDifference * it.playbackSpeed)).toLong()

            } else return@let it.position
        }
        _curPlayingPosition.postValue(pos?.minus(15000)?.coerceAtLeast(0))

        pos?.let { seekTo((it - 15000).coerceAtLeast(0)) }
    }

    fun seekTo(position: Long) {
        musicServiceConnection.transportControls.seekTo(position)
    }

    /**
     * Any active recording stops first. Nothing happens unless the player is paused, playing or
     * buffering. For the current item, playing or buffering pauses only when toggle is true, so a
     * plain tap keeps it playing. Otherwise it plays if the actions allow it. A different item
     * starts through playFromMediaId.
     */
    fun playOrToggleSong(mediaItem: Track, toggle: Boolean = false) {
        stopRecord()

        val isPrepared = playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED ||
                playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING

        if (isPrepared) {
            if (mediaItem.mediaId == curPlayingSong.value?.getString(METADATA_KEY_MEDIA_ID)) {
                playbackState.value?.let { playbackState ->
                    when {
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                            if (toggle) musicServiceConnection.transportControls.pause()
                        (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((playbackState.actions and PlaybackStateCompat.ACTION_PAUSE) != 0L &&
                                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls.play()
                        else -> Unit
                    }
                }
            } else {
                musicServiceConnection.transportControls.playFromMediaId(mediaItem.mediaId, null)
            }
        }
    }

    /**
     * The station is always the media id "-1". The 500 or 300 ms wait runs before the state is
     * read, so the check uses the state at that later moment.
     */
    private fun playStation(delay: Boolean) {
        val stationMediaId = "-1"
        viewModelScope.launch {
            delay(if (delay) 500 else 300)
            val isPrepared = playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED ||
                    playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.value?.state == PlaybackStateCompat.STATE_BUFFERING

            // Unlike playOrToggleSong, an unprepared player or another current item both lead to
            // playFromMediaId("-1"), and a playing station pauses without any toggle flag.
            if (isPrepared && stationMediaId == curPlayingSong.value?.getString(METADATA_KEY_MEDIA_ID)) {
                playbackState.value?.let { playbackState ->
                    when {
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                            musicServiceConnection.transportControls.pause()
                        (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((playbackState.actions and PlaybackStateCompat.ACTION_PAUSE) != 0L &&
                                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls.play()
                        else -> Unit
                    }
                }
            } else {
                musicServiceConnection.transportControls.playFromMediaId(stationMediaId, null)
            }
        }
    }

    /**
     * Reads the connection's state directly and does nothing while that state is null. Playing or
     * buffering pauses; a paused player, or one whose actions include play, resumes.
     */
    fun playerViewPlayPauseClick() {
        musicServiceConnection.playbackState.value?.let { playbackState ->
            with(musicServiceConnection.transportControls) {
                when {
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                        pause()
                    }

                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                        play()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sends StopRecord only while the recording flag is true, then clears the flag. setValue here
     * means it must run on the main thread.
     */
    private fun stopRecord() {
        if (isRecording.value == true) {
            musicServiceConnection.sendCommand("StopRecord", null)
            _isRecording.value = false
        }
    }

    /**
     * Sends the title, the current city's name and link (null when no city is set) and the mode in
     * one Station command. It then clears the playlist and sets the three mode flags. Example:
     * PLAY_RECORD gives live false, recording false and record-play true; any mode not listed
     * clears all three.
     */
    fun updateStation(
        title: String,
        broadcastMode: BroadcastMode,
        playAfter: Boolean = false,
        delay: Boolean = false
    ) {
        val bundle = bundleOf(
            "title" to title,
            "city" to currentCity.value?.name,
            "url" to currentCity.value?.link
        ).apply {
            putEnum("mode", broadcastMode)
        }
        musicServiceConnection.sendCommand("Station", bundle)
        // The Boolean result is not used; the list is emptied either way.
        setPlaylist(emptyList<Track>())
        when (broadcastMode) {
            BroadcastMode.START_RECORD -> {
                _isLiveMode.value = false
                _isRecording.value = true
                _isRecordPlay.value = false
            }

            BroadcastMode.PLAY_RECORD -> {
                _isLiveMode.value = false
                _isRecording.value = false
                _isRecordPlay.value = true
            }

            BroadcastMode.LIVE -> {
                _isLiveMode.value = true
                _isRecording.value = false
                _isRecordPlay.value = false
            }

            else -> {
                _isLiveMode.value = false
                _isRecording.value = false
                _isRecordPlay.value = false
            }
        }
        // playStation runs in a coroutine, so this method returns before the station starts.
        if (playAfter) {
            playStation(delay)
        }
    }

    /**
     * Unlike updateStation, this leaves the recording and record-play flags as they are.
     */
    fun updatePlaylist(type: MediaType, releaseId: String, playlist: List<Track>) {
        // Tracks are Parcelable: the list goes as the ArrayList the preparer reads back.
        val bundle: Bundle = bundleOf("releaseId" to releaseId).apply {
            putParcelableArrayList("playlist", ArrayList(playlist))
        }
        // Only these three types send a command, and each ends live mode; others are ignored.
        when (type) {
            MediaType.Podcast -> {
                musicServiceConnection.sendCommand("Podcasts", bundle)
            }

            MediaType.Program -> {
                musicServiceConnection.sendCommand("OnAirPrograms", bundle)
            }

            MediaType.SpecialProject -> {
                musicServiceConnection.sendCommand("SpecialProjects", bundle)
            }

            else -> return
        }
        _isLiveMode.value = false
    }

    /**
     * The duration is in milliseconds and is sent as whole seconds by integer division, so 125999
     * ms becomes 125. Any exception from the call is logged, not thrown.
     */
    fun sendStatistics(duration: Long, mediaId: Int, mediaType: MediaType) {
        viewModelScope.launch {
            try {
                val durationSec = duration.div(1000)
                analyticsUseCase.sendStatistics(durationSec.toInt(), mediaId, mediaType)
            } catch (e: Exception) {
                Timber.e("Exception = ${e.localizedMessage}")
            }
        }
    }

    /**
     * Ends the "root_id" subscription started in setMediaItems. The framework cancels
     * viewModelScope on clear, which also stops the position loop.
     */
    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.unsubscribe("root_id", OnClearedSubscriptionCallback())
    }

    companion object {
        /**
         * The position loop's delay in milliseconds, about ten updates per second.
         */
        const val UPDATE_PLAYER_POSITION_INTERVAL = 100L
    }
}

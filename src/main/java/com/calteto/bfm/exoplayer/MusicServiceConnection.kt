/*
 * Connects a media browser to MusicService as soon as it is constructed and turns browser and
 * controller callbacks into LiveData. The controller exists only after onConnected, which also
 * registers the callback that posts playback state, metadata and network errors. transportControls
 * can be read only once isConnected reports success, while sendCommand checks for itself. A
 * destroyed session is reported the same way as a suspended connection.
 */
package com.calteto.bfm.exoplayer

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calteto.bfm.data.other.Event
import com.calteto.bfm.data.other.Resource

/**
 * The app's side of MusicService: connects a media browser to it and exposes the session's state
 * (connection, network errors, current item, playback state) and its controls.
 */
class MusicServiceConnection(context: Context) {

    /**
     * Connection outcome: success(true) on connect, and error(false) on suspension, failure or
     * session destruction.
     */
    private val _isConnected = MutableLiveData<Event<Resource<Boolean>>>()
    val isConnected: LiveData<Event<Resource<Boolean>>> = _isConnected

    /**
     * Posted only when the session sends NETWORK_ERROR.
     */
    private val _networkError = MutableLiveData<Event<Resource<Boolean>>>()
    val networkError: LiveData<Event<Resource<Boolean>>> = _networkError

    /**
     * Both mirror the controller callbacks and stay null until the first callback.
     */
    private val _playbackState = MutableLiveData<PlaybackStateCompat?>()
    val playbackState: LiveData<PlaybackStateCompat?> = _playbackState

    private val _curPlayingSong = MutableLiveData<MediaMetadataCompat?>()
    val curPlayingSong: LiveData<MediaMetadataCompat?> = _curPlayingSong

    /**
     * Set once the browser has connected; isConnected's success tells when.
     */
    private lateinit var mediaController: MediaControllerCompat

    /**
     * Must stay above mediaBrowser, which receives it in its constructor, because property
     * initializers run in declaration order.
     */
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)

    /**
     * connect() is called during construction, so callbacks can arrive as soon as the object
     * exists. postValue hands their values to the main thread.
     */
    private val mediaBrowser = MediaBrowserCompat(
        context,
        ComponentName(context, MusicService::class.java),
        mediaBrowserConnectionCallback,
        null
    ).apply { connect() }

    /**
     * Reading this before onConnected throws, because mediaController is still uninitialized.
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    /**
     * A custom session command (MusicPlaybackPreparer's MC_* and STOP_RECORD). One sent before the
     * service is connected is dropped: once connected, MainActivity's isConnected observer starts
     * the current city's station.
     */
    fun sendCommand(command: String, parameters: Bundle?) {
        if (::mediaController.isInitialized) mediaController.sendCommand(command, parameters, null)
    }

    private inner class MediaBrowserConnectionCallback(
        private val context: Context
    ) : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            // The session token is only available once connected, so the controller is built here.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            // postValue rather than setValue, because this callback is not required to run on the
            // main thread.
            _isConnected.postValue(Event(Resource.success(true)))
        }

        override fun onConnectionSuspended() {
            _isConnected.postValue(Event(Resource.error("The connection was suspended", false)))
        }

        override fun onConnectionFailed() {
            _isConnected.postValue(Event(Resource.error("Couldn't connect to media browser", false)))
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            _playbackState.postValue(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            _curPlayingSong.postValue(metadata)
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            when (event) {
                NETWORK_ERROR -> _networkError.postValue(
                    Event(Resource.error("Couldn't connect to the server", null))
                )
            }
        }

        override fun onSessionDestroyed() {
            // Goes through the suspended path, so observers see an error(false) connection state.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }
}

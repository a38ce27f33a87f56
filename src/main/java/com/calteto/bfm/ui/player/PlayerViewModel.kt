/*
 * Holds player screen state. A coroutine started at construction polls the music service's
 * playback state every 100 ms and publishes position and duration. getData loads a podcast or
 * program release and moves the state through loading, error, empty and success. shareLink
 * prefixes a path with the injected base URL.
 */
package com.calteto.bfm.ui.player

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.exoplayer.MusicService
import com.calteto.bfm.exoplayer.MusicServiceConnection
import com.calteto.bfm.network.usecase.PodcastsUseCase
import com.calteto.bfm.network.usecase.ProgramsUseCase
import com.calteto.bfm.ui.base.BaseViewModel
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.interfaces.IRelease
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import javax.inject.Inject

class PlayerViewModel @Inject constructor(
    musicServiceConnection: MusicServiceConnection,
    private val podcastsUseCase: PodcastsUseCase,
    private val programsUseCase: ProgramsUseCase,
    private val baseURL: String
) : BaseViewModel() {

  /**
   * Starts as Success until getData emits Loading.
   */
  private var _state = MutableLiveData<State>(State.Success)
  val state: LiveData<State> get() = _state

  private val playbackState: LiveData<PlaybackStateCompat?> = musicServiceConnection.playbackState

  private val _curSongDuration = MutableLiveData<Long>()
  val curSongDuration: LiveData<Long> = _curSongDuration

  private val _curPlayingPosition = MutableLiveData<Long>()
  val curPlayingPosition: LiveData<Long> = _curPlayingPosition

  private var _downloadedItem = MutableLiveData<IRelease?>(null)
  val downloadedItem: LiveData<IRelease?> get() = _downloadedItem

  init {
    updateCurrentPlayerPosition()
  }

  companion object{
    const val UPDATE_PLAYER_POSITION_INTERVAL = 100L
  }

  /**
   * Runs for the ViewModel's whole lifetime; viewModelScope cancels the loop when the ViewModel is
   * cleared.
   */
  private fun updateCurrentPlayerPosition() {
    viewModelScope.launch {
      while (true) {
        // While playing, extrapolate the position from the last update time and speed
        val pos = playbackState.value?.let {
          if (it.state == PlaybackStateCompat.STATE_PLAYING) {
            // For example, position 10000 ms updated 250 ms ago at speed 1.0 gives 10250; at speed
            // 2.0 it gives 10500.
            val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
            (it.position + timeDelta * it.playbackSpeed).toLong()
          } else {
            it.position
          }
        }
        // Posts only when the position changed, so observers are not woken every 100 ms while
        // paused; duration is refreshed alongside it from MusicService's static value.
        if (curPlayingPosition.value != pos) {
          _curPlayingPosition.postValue(pos!!)
          _curSongDuration.postValue(MusicService.curSongDuration)
        }
        delay(UPDATE_PLAYER_POSITION_INTERVAL)
      }
    }
  }

  /**
   * Media types other than Podcast and Program yield null, so the safe calls skip the flow
   * entirely and the state is left unchanged.
   */
  fun getData(releaseId: Int, mediaType: MediaType) {
    viewModelScope.launch {
      when (mediaType) {
        MediaType.Podcast -> podcastsUseCase.getRelease(releaseId)
        MediaType.Program -> programsUseCase.getRelease(releaseId)
        else -> null
      }?.onStart {
        // Before the flow starts, emit Loading state
        _state.value = State.Loading
      }
          ?.catch {
            // If an error occurs, emit Error state
            _state.value = State.Error(
                message = "Не удалось установить интернет соединение"
            )
          }
          ?.collect { content ->
            // When the result arrives, emit Success or Empty state
            if (content == null) {
              // A null release emits Empty and keeps the previous downloadedItem.
              _state.value = State.Empty
            } else {
              _state.value = State.Success
              _downloadedItem.value = content
            }
          }
    }
  }

  /**
   * This is plain concatenation, so base "host/" and path "p/1" give "host/p/1"; no separator is
   * added or removed.
   */
  fun shareLink(path: String): String = baseURL + path
}

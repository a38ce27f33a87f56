package com.calteto.bfm.podcasts

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts whatever the player writes as played at once, so a release would
 * be over within moments; this one plays what was written in real time while it is started, as a
 * device's audio output does.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedNanos = 0L
    private var startedAt = -1L

    @Implementation
    protected fun native_start() {
        startedAt = System.nanoTime()
    }

    @Implementation
    protected fun native_pause() = stopClock()

    @Implementation
    protected fun native_stop() = stopClock()

    @Implementation
    override fun flush() {
        super.flush()
        playedNanos = 0
        if (startedAt >= 0) startedAt = System.nanoTime()
    }

    private fun stopClock() {
        if (startedAt >= 0) playedNanos += System.nanoTime() - startedAt
        startedAt = -1
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val nanos = playedNanos + if (startedAt >= 0) System.nanoTime() - startedAt else 0
        return minOf(super.getPlaybackHeadPosition().toLong(), nanos * track.sampleRate / 1_000_000_000).toInt()
    }
}

package com.calteto.bfm.podcasts

import android.media.AudioFormat
import android.media.AudioTrack
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack takes a release's audio as fast as the player writes it, so a release
 * would be over within moments; this makes each write last as long as its audio, as on a device.
 */
object RealTimeAudio : ShadowAudioTrack.OnAudioDataWrittenListener {
    override fun onAudioDataWritten(track: AudioTrack, data: ByteArray, format: AudioFormat) =
        Thread.sleep(1000L * data.size / (format.sampleRate * format.frameSizeInBytes))
}

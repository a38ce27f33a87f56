/*
 * Rebinds the whole latest-releases list whenever playback becomes playing or paused, so each row
 * recomputes its now-playing highlight. Other states, including null and buffering, leave the list
 * untouched.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.Observer
import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

class PlaybackStateObserver(
    private val binding: FragmentSubscriptionsPageBinding
) : Observer<PlaybackStateCompat?> {
    override fun onChanged(playbackState: PlaybackStateCompat?) {
        if(playbackState?.state == PlaybackStateCompat.STATE_PLAYING ||
            playbackState?.state == PlaybackStateCompat.STATE_PAUSED) {
            binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
        }
    }
}

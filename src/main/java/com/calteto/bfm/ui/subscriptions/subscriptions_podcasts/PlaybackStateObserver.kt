/*
 * Redraws every latest-release row when playback becomes playing or paused, so each row's played
 * highlight, which is computed at bind time, matches the new state.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.Observer

import com.calteto.bfm.databinding.FragmentSubscriptionsPageBinding

internal class PlaybackStateObserver(private val binding: FragmentSubscriptionsPageBinding) :
    Observer<PlaybackStateCompat?> {

    override fun onChanged(playbackState: PlaybackStateCompat?) {
        // A null playback state matches neither case, so nothing is redrawn.
        if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING ||
            playbackState?.state == PlaybackStateCompat.STATE_PAUSED
        ) {
            binding.contentLatest.rvLatestReleases.adapter?.notifyDataSetChanged()
        }
    }
}

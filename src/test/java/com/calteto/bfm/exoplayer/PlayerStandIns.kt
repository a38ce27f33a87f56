package com.calteto.bfm.exoplayer

import android.content.pm.ParceledListSlice
import android.media.AudioTrack
import android.media.session.ISession
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.ParcelableListBinder
import android.os.Binder
import android.os.Bundle
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * Robolectric's AudioTrack counts each written frame as played at once, so a player would run
 * through a release in a blink: this one plays what was written in real time.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    lateinit var track: AudioTrack
    private var played = 0.0
    private var lastNanos = System.nanoTime()

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = System.nanoTime()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - lastNanos) * track.sampleRate / 1e9
        lastNanos = now
        played = minOf(played, super.getPlaybackHeadPosition().toDouble())
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0.0
    }
}

/**
 * Stand-in for the system's media session service, which Robolectric leaves out: each MediaSession
 * gets an in-process record that hands its controllers' commands to the session's callback and
 * its state (metadata, playback state, queue, extras, events) to the controllers' callbacks.
 */
@Implements(MediaSessionManager::class)
class ShadowSessionManager : ShadowMediaSessionManager() {
    @Implementation
    protected fun createSession(cb: MediaSession.CallbackStub, tag: String, info: Bundle?): ISession =
        SessionRecord(cb).session
}

/** Lets the real MediaController run (Robolectric's own shadow keeps it apart from any session). */
@Implements(MediaController::class)
class ShadowRealMediaController

private class SessionRecord(private val sessionCallback: Any) {
    private val values = mutableMapOf<String, Any?>()
    private val callbacks = mutableListOf<Any>()
    private val binder = Binder()

    private fun call(target: Any, name: String, args: List<Any?>) =
        target.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == args.size }
            ?.apply { isAccessible = true }?.invoke(target, *args.toTypedArray())

    private fun <T> proxy(type: Class<T>, handle: (String, List<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
            val args = a?.toList() ?: emptyList()
            if (m.name == "asBinder") binder else handle(m.name, args) ?: when (m.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        })

    val controller: ISessionController = proxy(ISessionController::class.java) { name, args ->
        when {
            name == "registerCallback" -> callbacks.add(args[1]!!).let { null }
            name == "unregisterCallback" -> callbacks.remove(args[0]).let { null }
            name == "getPackageName" -> RuntimeEnvironment.getApplication().packageName
            name.startsWith("get") -> values[name.removePrefix("get")]
            else -> {
                // play(pkg) -> onPlay(pkg, pid, uid), sendCommand(pkg, ...) -> onCommand(pkg, pid, uid, ...)
                val on = "on" + name.removePrefix("send").replaceFirstChar { it.uppercase() }
                    .replace("SkipToQueueItem", "SkipToTrack")
                if (args.isNotEmpty()) call(sessionCallback, on, listOf(args[0], 0, 0) + args.drop(1))
                null
            }
        }
    }

    val session: ISession = proxy(ISession::class.java) { name, args ->
        when {
            name == "getController" -> controller
            // setQueue sends the list in parcels to this binder
            name == "getBinderForSetQueue" -> ParcelableListBinder(MediaSession.QueueItem::class.java) { queue ->
                values["Queue"] = ParceledListSlice(queue)
                callbacks.forEach { call(it, "onQueueChanged", listOf(values["Queue"])) }
            }
            name == "sendEvent" -> callbacks.forEach { call(it, "onEvent", args) }.let { null }
            name == "destroySession" -> callbacks.forEach { call(it, "onSessionDestroyed", args) }.let { null }
            name.startsWith("set") && args.isNotEmpty() -> {
                val key = name.removePrefix("set")
                values[key] = args[0]
                callbacks.forEach { call(it, "on${key}Changed", listOf(args[0])) }
                null
            }
            else -> null
        }
    }
}

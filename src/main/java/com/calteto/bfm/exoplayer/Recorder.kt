/*
 * Streams bytes from a URL into a fixed file in app storage on the IO dispatcher. It stops when
 * the stream ends or another caller sets the cancel flag through isCancelled(state).
 */
package com.calteto.bfm.exoplayer

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Recorder(context: Context, val urlPath: String) {

    /**
     * Written from another coroutine while the copy loop reads it on an IO thread, so volatile
     * makes the change visible to the loop.
     */
    @Volatile
    var isCancelled = false
    var file = File(context.filesDir, "record_businessfm.wav")
        private set

    // Copies the stream byte by byte into the file until it ends or recording is cancelled
    suspend fun record() = withContext(Dispatchers.IO) {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            val url = URL(urlPath)
            input = url.openStream()
            output = FileOutputStream(file)

            while (true) {
                val data = input.read()
                if (data == -1 || isCancelled) {
                    break
                }
                output.write(data)
            }
        } catch (ex: Exception) {
            isCancelled = false
        } finally {
            output?.flush()
            output?.close()
            input?.close()
        }
    }

    /**
     * The loop checks the flag before each byte, so a stop takes effect before the next byte is
     * written.
     */
    suspend fun isCancelled(state: Boolean) = withContext(Dispatchers.IO) {
        isCancelled = state
    }

}

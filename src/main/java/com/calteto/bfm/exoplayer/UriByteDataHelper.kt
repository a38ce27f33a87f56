package com.calteto.bfm.exoplayer

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

class UriByteDataHelper {
    fun getUri(data: ByteArray): Uri {
        try {
            val dataUrl =
                URL(null, "bytes:///audio", BytesHandler(data))
            return Uri.parse(dataUrl.toURI().toString())
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        }

    }

    inner class BytesHandler(var mData: ByteArray) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            return ByteUrlConnection(u, this.mData)
        }
    }

    inner class ByteUrlConnection(url: URL, var mData: ByteArray) :
        URLConnection(url) {
        override fun connect() {
        }

        /**
         * Each call returns a new stream over the same array, so every read starts from the first
         * byte.
         */
        override fun getInputStream(): InputStream {
            return ByteArrayInputStream(this.mData)
        }
    }
}

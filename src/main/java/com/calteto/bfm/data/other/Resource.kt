package com.calteto.bfm.data.other

/**
 * A result with its status: callers either match the subclasses or read status, through the
 * factory functions below.
 */
sealed class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    class Success<out T>(data: T?) : Resource<T>(Status.SUCCESS, data, null)
    class Error<out T>(message: String?, data: T? = null) : Resource<T>(Status.ERROR, data, message)
    class Loading<out T>(data: T? = null) : Resource<T>(Status.LOADING, data, null)

    companion object {
        fun <T> success(data: T?): Resource<T> = Success(data)
        fun <T> error(message: String, data: T?): Resource<T> = Error(message, data)
        fun <T> loading(data: T?): Resource<T> = Loading(data)
    }
}

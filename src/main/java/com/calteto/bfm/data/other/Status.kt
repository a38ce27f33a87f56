/*
 * Resource.Success, Error and Loading each pass one of these states as their status.
 */
package com.calteto.bfm.data.other

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

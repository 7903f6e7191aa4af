package com.dallalin.app.data

/**
 * The outcome of one API call: the decoded data, or a message the screens show as it is.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
}

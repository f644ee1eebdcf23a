/*
 * Stand-in for the outside HTTP library com.appbox.retrofithttp: a failed request or a non-2xx
 * answer.
 */
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}

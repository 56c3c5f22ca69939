// Stand-in for Apache HttpCore's HttpException (not in the Android platform jar).
package org.apache.http;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}

// Stand-in for the OkHttp wrapper library's response callback (the name the app uses).
package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;

public class e<T> {
    /** Called on the main thread with the response. */
    public void onResponse(a_2 response) throws IOException {
    }

    /** The class the body is parsed into (getData()); null leaves the body unparsed. */
    public Class parserResultBean() {
        return null;
    }
}

// Stand-in for Firebase Performance Monitoring's URL instrumentation (the served firebase-perf cannot be
// used here, see DEPS.md): only the members this app calls; both pass the connection through unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    public static <T> T instrument(T connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}

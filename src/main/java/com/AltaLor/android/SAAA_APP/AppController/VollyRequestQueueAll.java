package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's main Volley queue, one per application. Every request goes through
 * {@link #rewriteUrl(String)}, so the system property "app.server" (for example
 * "http://127.0.0.1:8089") points all requests at another server.
 */
public class VollyRequestQueueAll {

    private static final Queues QUEUES = new Queues();
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VollyRequestQueueAll(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = newRequestQueue(mCtx);
    }

    /**
     * Returns the queue of the application that the given context belongs to. A new application
     * (a new process, or a new test) gets a new queue.
     */
    public static VollyRequestQueueAll getInstance(Context context) {
        return QUEUES.get(context);
    }

    /** The queues of one kind, one per application (VollyRequestQueueApprove and …Map keep their own). */
    static class Queues {
        private VollyRequestQueueAll mInstance;
        /** The applications that have gone, and the last queue stopped (it sends nothing). */
        private final Set<Context> mGone = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());
        private VollyRequestQueueAll mStopped;

        synchronized VollyRequestQueueAll get(Context context) {
            Context app = context.getApplicationContext();
            if (mGone.contains(app)) {
                // An application that has gone (an earlier process or test) gets a stopped queue: nothing it
                // adds is sent, and the queue of the application now running stays as it is.
                return mStopped;
            }
            if (mInstance == null || mInstance.mCtx != app) {
                if (mInstance != null) {
                    mGone.add(mInstance.mCtx);
                    mStopped = mInstance;
                    // Answers still on their way belong to the old application: they are not delivered.
                    mInstance.mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                        @Override
                        public boolean apply(Request<?> request) {
                            return true;
                        }
                    });
                    mInstance.mRequestQueue.stop();
                }
                mInstance = new VollyRequestQueueAll(context);
            }
            return mInstance;
        }
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }

    /** A Volley queue whose HTTP stack sends every URL through {@link #rewriteUrl(String)}. */
    static RequestQueue newRequestQueue(Context appContext) {
        return Volley.newRequestQueue(appContext, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return VollyRequestQueueAll.rewriteUrl(originalUrl);
            }
        }));
    }

    /**
     * When the system property "app.server" is set, replaces the scheme, host and port of the
     * URL with it and keeps path and query: with app.server "http://127.0.0.1:8089",
     * "https://api.example/application/index.php?mode=x" becomes
     * "http://127.0.0.1:8089/application/index.php?mode=x". Unset, the URL is returned unchanged.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, schemeEnd + 3);
            if (i >= 0 && i < pathStart) {
                pathStart = i;
            }
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }
}

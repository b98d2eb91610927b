package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * The queue for map screens, kept apart from {@link VollyRequestQueueAll}, with the same
 * "app.server" URL rewrite.
 */
public class VollyRequestQueueMap {

    private static VollyRequestQueueMap mInstance;
    /** The applications that have gone, and the last queue stopped (it sends nothing). */
    private static final Set<Context> GONE = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());
    private static VollyRequestQueueMap mStopped;
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VollyRequestQueueMap(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = VollyRequestQueueAll.newRequestQueue(mCtx);
    }

    public static synchronized VollyRequestQueueMap getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (GONE.contains(app)) {
            // An application that has gone (an earlier process or test) gets a stopped queue: nothing it
            // adds is sent, and the queue of the application now running stays as it is.
            return mStopped;
        }
        if (mInstance == null || mInstance.mCtx != app) {
            if (mInstance != null) {
                GONE.add(mInstance.mCtx);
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
            mInstance = new VollyRequestQueueMap(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}

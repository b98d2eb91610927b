package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * The queue for approval saves, kept apart from {@link VollyRequestQueueAll}, with the same
 * "app.server" URL rewrite.
 */
public class VollyRequestQueueApprove {

    private static VollyRequestQueueApprove mInstance;
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VollyRequestQueueApprove(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = VollyRequestQueueAll.newRequestQueue(mCtx);
    }

    public static synchronized VollyRequestQueueApprove getInstance(Context context) {
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            if (mInstance != null) {
                // Answers still on their way belong to the old application: they are not delivered.
                mInstance.mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
                mInstance.mRequestQueue.stop();
            }
            mInstance = new VollyRequestQueueApprove(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}

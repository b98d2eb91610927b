package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;

/**
 * The queue for approval saves, kept apart from {@link VollyRequestQueueAll}, with the same
 * "app.server" URL rewrite.
 */
public class VollyRequestQueueApprove {

    private static final VollyRequestQueueAll.Queues QUEUES = new VollyRequestQueueAll.Queues();

    public static VollyRequestQueueAll getInstance(Context context) {
        return QUEUES.get(context);
    }
}

/*
 * Robolectric shadow of FirebaseInstanceId, so that tests need no Firebase setup: the shadowed
 * constructor ignores its arguments, getInstance builds a fresh instance by reflection with every
 * argument null, and both token calls answer with the fixed TOKEN. Tests whose screens read the
 * push token list this class in @Config shadows.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.concurrent.Executor;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Firebase's push-token service on the device (no Firebase project nor Play services
 * here): FirebaseInstanceId hands the app this device's token. For tests whose screens send the
 * token (login, HomeActivity): @Config(shadows = ShadowFirebaseInstanceId.class).
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    /**
     * Public so that tests can compare what the server receives with this value.
     */
    public static final String TOKEN = "push-token-of-this-device";

    private static final String METADATA = "com.google.firebase.iid.Metadata";

    /**
     * An empty shadow constructor means the real constructor body never runs, which is what lets
     * getInstance pass null for every argument.
     */
    @Implementation
    protected void __constructor__(FirebaseApp app, @ClassName(METADATA) Object metadata, Executor a, Executor b,
                                   Provider<UserAgentPublisher> publisher, Provider<HeartBeatInfo> heartBeat, FirebaseInstallationsApi installations) {
    }

    @Implementation
    protected static FirebaseInstanceId getInstance() throws ClassNotFoundException {
        // Each call builds a new instance; the types given must match the real constructor's
        // parameter list exactly for callConstructor to find it.
        return ReflectionHelpers.callConstructor(FirebaseInstanceId.class,
                ClassParameter.from(FirebaseApp.class, null), ClassParameter.from(Class.forName(METADATA), null),
                ClassParameter.from(Executor.class, null), ClassParameter.from(Executor.class, null),
                ClassParameter.from(Provider.class, null), ClassParameter.from(Provider.class, null),
                ClassParameter.from(FirebaseInstallationsApi.class, null));
    }

    @Implementation
    protected String getToken() {
        return TOKEN;
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        // An already completed, successful Task, so callers receive the result with no waiting;
        // the id is fixed as "this-device".
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return "this-device";
            }

            @Override
            public String getToken() {
                return TOKEN;
            }
        });
    }
}

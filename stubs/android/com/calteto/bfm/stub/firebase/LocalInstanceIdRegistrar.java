/*
 * Stand-in for the Firebase cloud's token service (it can't be had here): registers, through the
 * ComponentDiscoveryService meta-data in AndroidManifest.xml, the FirebaseInstanceIdInternal that
 * firebase-messaging asks for when it is present, so FirebaseMessaging.getInstance().getToken() answers
 * with a token made on the device (a random id, kept in the preferences file "bfm_local_fcm") instead of
 * asking Google Play services and the Firebase installations server. No message ever comes from it.
 */
package com.calteto.bfm.stub.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class LocalInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(c -> new LocalInstanceId(c.get(Context.class)))
                .build());
    }

    static final class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;

        LocalInstanceId(Context context) {
            prefs = context.getSharedPreferences("bfm_local_fcm", Context.MODE_PRIVATE);
        }

        @Override
        public String getId() {
            return getToken().split(":")[0];
        }

        /** The device's token, made on first use: "<id>:<random>" like an FCM registration token. */
        @Override
        public synchronized String getToken() {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "").substring(0, 11) + ":" + UUID.randomUUID();
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").apply();
        }

        /** The token only changes by deleteToken, which FirebaseMessaging follows itself. */
        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }
    }
}

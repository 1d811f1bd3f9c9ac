// Stand-in for Google Play services' instance-ID service, which Robolectric (the host here) does not have: a
// Robolectric shadow of FirebaseInstanceId#getInstanceId, listed in src/test/resources/robolectric.properties so that
// the start and every test have it. It answers with a token made up once per install (kept in its own prefs file).
package stubs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    @Implementation
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("stand-in-iid", Context.MODE_PRIVATE);
        if (!store.contains("token")) store.edit().putString("token", UUID.randomUUID().toString()).commit();
        String token = store.getString("token", "");
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return token.substring(0, 8);
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}

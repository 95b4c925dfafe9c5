// Stand-in for the Android host's service binding: a bound service of the app's manifest is created in process and its binder handed to the caller, as on a device.
package host;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(value = Instrumentation.class, isInAndroidSdk = false)
public class ShadowServiceBinding extends ShadowInstrumentation {
    private final Map<ComponentName, Service> services = new HashMap<>();

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return bindService(intent, flags, new Handler(Looper.getMainLooper())::post, connection);
    }

    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return super.bindService(intent, flags, executor, connection);
        }
        ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        Service service = services.get(component);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent).create().get();
                services.put(component, service);
            }
        } catch (ClassNotFoundException e) {
            return super.bindService(intent, flags, executor, connection);
        }
        IBinder binder = service.onBind(intent);
        executor.execute(() -> connection.onServiceConnected(component, binder));
        return true;
    }
}

/*
 * Stand-in for the device's service registry (android.os.ServiceManager) under Robolectric, whose
 * own shadow drops every addService. This one keeps the services added by name, so that
 * HalService.getHalService finds the stand-in HAL service. Not part of the library.
 */
package com.jalvivo.halservice.standin;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowHalServiceManager extends ShadowServiceManager {
    private static final Map<String, IBinder> services = new ConcurrentHashMap<>();

    @Implementation
    protected static IBinder getService(String name) {
        IBinder service = services.get(name);
        return service != null ? service : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static void addService(String name, IBinder service) {
        services.put(name, service);
    }

    /** What a crashed service leaves behind: its name no longer resolves. */
    public static void removeService(String name) {
        services.remove(name);
    }

    @Resetter
    public static void reset() {
        services.clear();
        ShadowServiceManager.reset();
    }
}

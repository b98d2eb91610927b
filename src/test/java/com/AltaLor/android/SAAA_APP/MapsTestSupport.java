package com.AltaLor.android.SAAA_APP;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Google Maps without Play services (there are none under Robolectric, so a map never gets ready
 * and no OnMapReadyCallback runs): a GoogleMap that takes every call and draws nothing, and shadows
 * of MapView and SupportMapFragment whose getMapAsync hands that map to the callback on the main
 * looper, as a map that has loaded does. The map keeps its click listeners and markers, so that a test
 * can tap it (tapMap, longPressMap, tapMarker), and hands a plain picture to a snapshot. Use with
 * {@code @Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})}.
 */
public class MapsTestSupport {

    /** Answers a call on a maps interface: an interface result is another such object, a primitive its zero, anything else null. */
    private static final InvocationHandler NOTHING = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "map stand-in";
            }
            Class<?> type = method.getReturnType();
            if (type.isInterface()) {
                return nothing(type);
            }
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    };

    @SuppressWarnings("unchecked")
    private static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, NOTHING);
    }

    /** A marker: keeps its position, title and tag. */
    private static final class MarkerDelegate implements InvocationHandler {
        final HashMap<String, Object> values = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            // setPosition/getPosition, setTitle/getTitle, setTag/getTag
            String get = name.equals("zzu") ? "zzi" : name.equals("zzy") ? "zzl" : name.equals("zzx") ? "zzh" : null;
            if (get != null) {
                values.put(get, args[0]);
                return null;
            }
            if (values.containsKey(name)) {
                return values.get(name);
            }
            return name.equals("zzC") ? (Object) (proxy == args[0]) : NOTHING.invoke(proxy, method, args);
        }
    }

    /** A map: keeps its click listeners and markers, so that a test can tap it. */
    private static final class MapDelegate implements InvocationHandler {
        final HashMap<String, Object> listeners = new HashMap<>();
        final List<com.google.android.gms.internal.maps.zzx> markers = new ArrayList<>();
        /** The test's application: maps of earlier tests are not this test's. */
        final Object app = org.robolectric.RuntimeEnvironment.getApplication();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.startsWith("setOn") && args.length == 1) {
                listeners.put(name, args[0]);
            } else if (name.equals("snapshot")) {
                // A snapshot of the map's picture, handed over as a loaded map does, later on the main looper.
                final com.google.android.gms.maps.internal.zzbu callback = (com.google.android.gms.maps.internal.zzbu) args[0];
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.zzb(android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888));
                        } catch (android.os.RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            } else if (name.equals("clear")) {
                markers.clear();
            } else if (name.equals("addMarker")) {
                MarkerOptions options = (MarkerOptions) args[0];
                MarkerDelegate d = new MarkerDelegate();
                d.values.put("zzi", options.getPosition());
                d.values.put("zzl", options.getTitle());
                com.google.android.gms.internal.maps.zzx marker = (com.google.android.gms.internal.maps.zzx) Proxy.newProxyInstance(
                        MarkerDelegate.class.getClassLoader(), new Class<?>[]{com.google.android.gms.internal.maps.zzx.class}, d);
                markers.add(marker);
                return marker;
            }
            return NOTHING.invoke(proxy, method, args);
        }
    }

    /** Every map that became ready, the newest last. */
    private static final List<MapDelegate> maps = new ArrayList<>();

    /** A ready map; also readies CameraUpdateFactory and BitmapDescriptorFactory, which the map's loading would. */
    public static GoogleMap map() {
        CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(nothing(com.google.android.gms.internal.maps.zzi.class));
        MapDelegate delegate = new MapDelegate();
        maps.removeIf(m -> m.app != delegate.app);
        maps.add(delegate);
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, delegate));
    }

    /** The newest ready map that listens to taps (a screen's map, not the still previews in its list rows). */
    private static MapDelegate touchable() {
        MapDelegate map = newestTouchable();
        if (map == null) {
            throw new AssertionError("no ready map listens to taps");
        }
        return map;
    }

    private static MapDelegate newestTouchable() {
        for (int i = maps.size() - 1; i >= 0; i--) {
            if (!maps.get(i).listeners.isEmpty() && maps.get(i).app == org.robolectric.RuntimeEnvironment.getApplication()) {
                return maps.get(i);
            }
        }
        return null;
    }

    /** Taps the map at a point (its OnMapClickListener). */
    public static void tapMap(LatLng point) throws Exception {
        ((zzal) touchable().listeners.get("setOnMapClickListener")).zzb(point);
    }

    /** Holds a finger on the map at a point (its OnMapLongClickListener). */
    public static void longPressMap(LatLng point) throws Exception {
        ((zzap) touchable().listeners.get("setOnMapLongClickListener")).zzb(point);
    }

    /** The titles of the map's markers, in the order they were added (none while no map is ready). */
    public static List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        MapDelegate map = newestTouchable();
        for (com.google.android.gms.internal.maps.zzx m : map == null ? new ArrayList<com.google.android.gms.internal.maps.zzx>() : map.markers) {
            try {
                titles.add(m.zzl());
            } catch (android.os.RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        return titles;
    }

    /** Taps the map's first marker with this title (its OnMarkerClickListener). */
    public static void tapMarker(String title) throws Exception {
        MapDelegate map = touchable();
        for (com.google.android.gms.internal.maps.zzx m : map.markers) {
            if (title.equals(m.zzl())) {
                ((zzat) map.listeners.get("setOnMarkerClickListener")).zzb(m);
                return;
            }
        }
        throw new AssertionError("no marker " + title + " among " + markerTitles());
    }

    private static void ready(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map());
            }
        });
    }

    @Implements(MapView.class)
    public static class ShadowMapView extends ShadowViewGroup {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }
}

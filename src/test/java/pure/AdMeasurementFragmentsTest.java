/*
 * Runs several ad and measurement helpers under Robolectric and records their callbacks in the log
 * list, which JUnit creates fresh for each test. It covers the interstitial adapter and MoPub
 * forwarding, the Play Services version check and its cache, fetching and parcel-reading of
 * conditional properties, the request signal fillers, a dialog fragment's cancel path, and
 * unregistering lifecycle callbacks.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.*;

import com.google.adn.AdnCustomEventInterstitial;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.measurement.internal.*;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.reflect.Proxy;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The ad and measurement fragments that need the Android runtime. */
@RunWith(RobolectricTestRunner.class)
public class AdMeasurementFragmentsTest {
    final List<String> log = new ArrayList<>();

    @Test
    public void interstitialAdapterLoadsThroughTheStandInAndForwards() {
        AdnCustomEventInterstitial adapter = new AdnCustomEventInterstitial();
        adapter.showInterstitial(); // nothing to show before a request
        // A dynamic proxy implements every listener method at once, logging the method name and
        // its first argument if there is one.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CustomEventInterstitialListener.class}, (proxy, method, args) -> {
                    log.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                });
        // The request logs "onAdFailedToLoad 3" at once, since no ad can load. The unit id and the
        // request's gender 2 are copied onto the interstitial ad.
        adapter.requestInterstitialAd(RuntimeEnvironment.getApplication(), (CustomEventInterstitialListener) listener,
                "unit-1", new MediationAdRequest() {
                    public Date getBirthday() { return new Date(0); }
                    public int getGender() { return 2; }
                }, null);
        assertEquals("unit-1", adapter.interstitialAd.adUnitId);
        assertEquals(2, adapter.interstitialAd.lastRequest.gender);
        // Calling the ad's listener by hand checks that opened and closed reach the mediation
        // listener after the failure.
        adapter.interstitialAd.adListener.onAdOpened();
        adapter.interstitialAd.adListener.onAdClosed();
        assertEquals(Arrays.asList("onAdFailedToLoad 3", "onAdOpened", "onAdClosed"), log);
    }

    @Test
    public void moPubListenerSetsTheHolderStateThenTellsItsListener() {
        InterstitialAdHolder holder = new InterstitialAdHolder();
        MoPubInterstitialListener forward = new MoPubInterstitialListener(holder);
        // The state changes even with no listener set. Afterwards each event's state is already in
        // place when the listener runs, as "failed 703" and "loaded 704" show.
        forward.onInterstitialLoaded(null); // no listener yet
        assertEquals(704, holder.state);
        holder.listener = new InterstitialAdHolder.Listener() {
            public void onAdLoaded(InterstitialAdHolder ad) { log.add("loaded " + ad.state); }
            public void onAdFailed(InterstitialAdHolder ad, int code, String text) { log.add("failed " + ad.state + " " + code + " " + text); }
            public void onAdShown(InterstitialAdHolder ad) { log.add("shown"); }
            public void onAdClicked(InterstitialAdHolder ad) { log.add("clicked"); }
            public void onAdDismissed(InterstitialAdHolder ad) { log.add("dismissed " + ad.state); }
        };
        forward.onInterstitialFailed(null, MoPubErrorCode.NO_FILL);
        forward.onInterstitialShown(null);
        forward.onInterstitialClicked(null);
        forward.onInterstitialDismissed(null);
        forward.onInterstitialLoaded(null);
        // The failure text carries the error's int code followed by its string form.
        assertEquals(Arrays.asList("failed 703 " + MoPubErrorCode.NO_FILL.getIntCode() + " " + MoPubErrorCode.NO_FILL,
                "shown", "clicked", "dismissed 703", "loaded 704"), log);
    }

    @Test
    public void errorCodeResolverChecksThePlayServicesVersionAndCaches() {
        Context context = RuntimeEnvironment.getApplication();
        // The installed package reports version 100. The result is 0 when the client needs no Play
        // Services or asks for 50, and 2 when it asks for 200, more than is installed.
        ErrorCodeResolver resolver = new ErrorCodeResolver(new AvailabilityChecker());
        PackageInfo gms = new PackageInfo();
        gms.packageName = AvailabilityChecker.GMS_PACKAGE;
        gms.versionCode = 100;
        shadowOf(context.getPackageManager()).installPackage(gms);
        assertEquals(0, resolver.resolveErrorCode(context, client(false, 500)));
        assertEquals(0, resolver.resolveErrorCode(context, client(true, 50)));
        assertEquals(2, resolver.resolveErrorCode(context, client(true, 200)));
        // With the package removed, 200 still gives the cached 2, and 30 gives 0 because 50 had
        // passed. 300 has no cached answer, finds the package missing, and gives 1.
        shadowOf(context.getPackageManager()).removePackage(AvailabilityChecker.GMS_PACKAGE);
        assertEquals(2, resolver.resolveErrorCode(context, client(true, 200))); // cached
        assertEquals(0, resolver.resolveErrorCode(context, client(true, 30))); // a higher one was there
        assertEquals(1, resolver.resolveErrorCode(context, client(true, 300)));
        // After clearCache even 50 is checked afresh and gives 1.
        resolver.clearCache();
        assertEquals(1, resolver.resolveErrorCode(context, client(true, 50)));
    }

    /**
     * Builds a client that needs Play Services or not, with the given minimum version.
     */
    static Api.Client client(boolean required, int version) {
        return new Api.Client() {
            public boolean requiresGooglePlayServices() { return required; }
            public int getMinApkVersion() { return version; }
        };
    }

    @Test
    public void conditionalPropertiesReachTheCallbackOnEveryPath() {
        MeasurementService service = new MeasurementService();
        List<List<Bundle>> results = new ArrayList<>();
        // results::add collects the list the fetcher hands back on each run.
        Runnable fetch = new ConditionalPropertiesFetcher(service, "app", "level", new zzm(), results::add);
        fetch.run(); // not connected
        // The stub builds its property from the origin and name it is asked for, so the bundle
        // shows that the fetcher passed "app" and "level".
        service.stub = (origin, name, metadata) -> Collections.singletonList(new zzv("id", origin, new zzkl(name),
                5, true, "start", null, 6, new zzan("fired"), 7, null));
        fetch.run();
        // lastUsedMillis is set by the successful call.
        long used = service.lastUsedMillis;
        // A RemoteException still yields an empty list, so all three runs reach the callback.
        service.stub = (origin, name, metadata) -> { throw new RemoteException("gone"); };
        fetch.run();
        assertEquals(3, results.size());
        assertTrue(results.get(0).isEmpty() && results.get(2).isEmpty());
        Bundle property = results.get(1).get(0);
        assertEquals("app", property.getString("origin"));
        assertEquals("level", property.getString("name"));
        assertEquals("fired", property.getString("triggered_event_name"));
        assertEquals(7, property.getLong("time_to_live"));
        assertTrue(used > 0);
    }

    @Test
    public void conditionalPropertyIsReadFromHeaderPrefixedFields() {
        Parcel parcel = Parcel.obtain();
        // begin writes the id with 0xFFFF0000 set plus a zero placeholder and returns where the
        // body starts; end then writes the body length over that placeholder.
        int object = begin(parcel, ParcelReader.OBJECT_HEADER);
        int field = begin(parcel, 2);
        parcel.writeString("app");
        end(parcel, field);
        field = begin(parcel, 99); // unknown: skipped
        parcel.writeInt(1);
        end(parcel, field);
        field = begin(parcel, 4);
        parcel.writeString("level");
        end(parcel, field);
        // Fields written without begin put their size in the high 16 bits. Field 5 has 8 bytes
        // holding the long 123, and field 6 has 4 bytes holding 1, which is read as true.
        parcel.writeInt((8 << 16) | 5);
        parcel.writeLong(123);
        parcel.writeInt((4 << 16) | 6);
        parcel.writeInt(1);
        field = begin(parcel, 12);
        parcel.writeString("expired");
        end(parcel, field);
        end(parcel, object);
        parcel.setDataPosition(0);
        zzv property = (zzv) zzv.CREATOR.createFromParcel(parcel);
        assertEquals("app", property.appId);
        assertEquals("level", property.property.name);
        assertEquals(123, property.creationTimestamp);
        assertTrue(property.active);
        assertEquals("expired", property.expiredEvent.name);

        Parcel bad = Parcel.obtain();
        object = begin(bad, ParcelReader.OBJECT_HEADER);
        bad.writeInt((4 << 16) | 5); // a long field of 4 bytes
        bad.writeInt(1);
        end(bad, object);
        bad.setDataPosition(0);
        // A size that does not fit the field's type throws ParseException.
        assertThrows(ParcelReader.ParseException.class, () -> zzv.CREATOR.createFromParcel(bad));
    }

    static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder that begin wrote. The cursor then returns to end so that
        // later writes follow the body.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Test
    public void signalFillersWriteTheRequestValues() throws Exception {
        JSONObject json = new JSONObject();
        // The codec map becomes nested JSON under "video_decoders".
        new VideoDecoderProperties(Collections.singletonMap("h264", Collections.singletonMap("max", 1080))).fill(json);
        assertEquals(1080, json.getJSONObject("video_decoders").getJSONObject("h264").getInt("max"));

        Bundle request = new Bundle(), device = new Bundle();
        device.putString("model", "x");
        request.putBundle("device", device);
        // An empty carrier and a network type of -2 leave "carrier" and "cnt" out. The existing
        // device bundle keeps "model" and gains a "network" bundle.
        new DeviceNetworkInfo("", -2, 13, 1, true, 2).fill(request);
        assertFalse(request.containsKey("carrier") || request.containsKey("cnt"));
        assertEquals(13, request.getInt("gnt"));
        assertEquals(1, request.getInt("pt"));
        assertEquals("x", request.getBundle("device").getString("model"));
        Bundle network = request.getBundle("device").getBundle("network");
        assertEquals(2, network.getInt("active_network_state"));
        assertTrue(network.getBoolean("active_network_metered"));
        Bundle other = new Bundle();
        // A named carrier and a type of 3 are both written.
        new DeviceNetworkInfo("Carrier", 3, 13, 1, false, 1).fill(other);
        assertEquals("Carrier", other.getString("carrier"));
        assertEquals(3, other.getInt("cnt"));
    }

    @Test
    public void managedDialogFragmentShowsItsDialogAndReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setOnCancelListener(d -> log.add("dialog's own listener"));
        ManagedDialogFragment.newInstance(dialog, d -> log.add("cancelled")).show(activity.getFragmentManager(), "d");
        // Runs the show transaction now, so the dialog is already showing at the assertion.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        // Cancel is delivered through the main looper, so the looper is drained before the log is
        // read. Only the fragment's listener runs, not the one set on the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("cancelled"), log);

        // A fragment built without a dialog returns null and does not show as a dialog.
        ManagedDialogFragment rebuilt = new ManagedDialogFragment();
        assertNull(rebuilt.onCreateDialog(null));
        assertFalse(rebuilt.getShowsDialog());
    }

    @Test
    public void lifecycleCallbackRemoverStopsTheMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        LifecycleMonitor.ActivityCallbacks callbacks = new LifecycleMonitor.ActivityCallbacks();
        app.registerActivityLifecycleCallbacks(callbacks);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // The callbacks record the resumed activity. After the remover runs, a second activity
        // leaves the first one still recorded.
        assertSame(first, callbacks.resumed.get());
        new LifecycleCallbackRemover(app, callbacks).run();
        Robolectric.buildActivity(Activity.class).setup();
        assertSame(first, callbacks.resumed.get());
    }
}

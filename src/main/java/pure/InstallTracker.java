/*
 * Registers itself in the constructor for app install and removal broadcasts. onReceive drops
 * broadcasts with no data and replacements, and turns the rest into a PackageEvent that it posts
 * to the application as message R.id.ps. onPackageEvent puts an event on the message bus. The two
 * AdSlot fields are separate from the broadcast handling and are fixed at construction.
 */
package pure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.humphleo.pure.browser2.R;

/**
 * Watches apps being installed and removed (each one reaches the app as R.id.ps with a
 * PackageEvent) and holds the interstitial slots of the roulette and movie boxes.
 */
public class InstallTracker extends BroadcastReceiver {
    private final AdSlot rouletteSlot = new AdSlot(Placement.ROULETTE_BOX);
    private final AdSlot movieSlot = new AdSlot(Placement.MOVIE_BOX);

    public InstallTracker(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter matches only with this scheme
        // added.
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver must state whether it is exported; this one is not,
            // so other apps cannot send it broadcasts.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // An update arrives as removed then added with EXTRA_REPLACING true; skipping both means
        // only real installs and uninstalls are reported.
        if (data == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // The scheme-specific part of package:com.x is the bare package name com.x.
        PackageEvent event = new PackageEvent(intent.getAction(), data.getSchemeSpecificPart());
        ((ModelHolder) context.getApplicationContext()).postMessage(R.id.ps, event);
    }

    /** Hands the event on to the "packageName" channel that MainController subscribes to. */
    public void onPackageEvent(PackageEvent event) {
        MessageBus.getInstance().with("packageName").post(event);
    }

    public AdSlot getRouletteSlot() {
        return rouletteSlot;
    }

    public AdSlot getMovieSlot() {
        return movieSlot;
    }
}

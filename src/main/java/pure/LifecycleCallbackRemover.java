/*
 * A Runnable that, when run, unregisters the stored activity lifecycle callbacks from the stored
 * application, so the removal can be carried as a task.
 */
package pure;

import android.app.Application;

public final class LifecycleCallbackRemover implements Runnable {

  public final Application application;
  public final LifecycleMonitor.ActivityCallbacks callbacks;

  public LifecycleCallbackRemover( final Application app, final LifecycleMonitor.ActivityCallbacks callbacks ){
    this.application = app;
    this.callbacks = callbacks;
  }

  @Override public void run() { application.unregisterActivityLifecycleCallbacks( callbacks ); }

}

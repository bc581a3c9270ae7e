/*
 * Runnable that calls ServiceHelper.handle on its stored host when run.
 */
package pure;

public final class HostRunnable implements Runnable {
  public final ServiceHelper host;

  public HostRunnable(ServiceHelper host) {
    this.host = host;
  }

  @Override
  public final void run() {
    ServiceHelper.handle(host);
  }
}

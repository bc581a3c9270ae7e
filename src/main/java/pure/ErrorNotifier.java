/*
 * Runnable that, when run, passes its stored error code to the handler obtained from its
 * ErrorHandler.
 */
package pure;

public final class ErrorNotifier implements Runnable {

  public final ErrorHandler owner;
  public final int errorCode;

  public ErrorNotifier(ErrorHandler errorHandler, int errorCode) {
    owner = errorHandler;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    ErrorHandler.getHandler(owner).handle(errorCode);
  }
}

/*
 * Wraps one finished request's outcome in a Runnable, so that whichever thread runs it passes the
 * status code, exception, body and headers, keyed by the owner's request key, to the owner's
 * listener.
 */
package app.measurement;

import java.util.Map;

public final class ResultDispatchTask implements Runnable {

  public final NetworkRequest owner;
  public final int statusCode;
  public final Exception exception;
  public final byte[] responseBody;
  public final Map responseHeaders;

  // Hands the request's outcome to the owner's listener.
  @Override
  public final void run() {

    NetworkRequest owner = this.owner;
    int statusCode = this.statusCode;
    Exception exception = this.exception;
    byte[] responseBody = this.responseBody;
    Map responseHeaders = this.responseHeaders;
      owner.listener.onResponse(owner.requestKey, statusCode, exception, responseBody, responseHeaders);

  }

  /**
   * Values are stored as given, with no checks or copies, and run forwards them unaltered.
   */
  public ResultDispatchTask(NetworkRequest owner, int statusCode, Exception exception, byte[] responseBody,
      Map responseHeaders) {

    this.owner = owner;
    this.statusCode = statusCode;
    this.exception = exception;
    this.responseBody = responseBody;
    this.responseHeaders = responseHeaders;
  }
}

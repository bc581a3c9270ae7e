/*
 * Adapts a ThrowableFunction to the Converter interface: convert casts its input to Throwable,
 * applies the function and passes the result to Futures.wrap.
 */
package pure;

import org.json.JSONException;

public final class ThrowableResultAdapter implements Converter {
  public final ThrowableFunction throwableFunction;

  @Override
  public final ConvertedResult convert(Object obj) throws JSONException, ValidationException, ConversionException, ProcessingException {
    return Futures.wrap(this.throwableFunction.apply((Throwable) obj));
  }

  public ThrowableResultAdapter(ThrowableFunction throwableFunction) {
    this.throwableFunction = throwableFunction;
  }
}

package pure;

import java.io.IOException;

import org.json.JSONException;

/**
 * Turns a source C into a ResultFuture of R; any of the listed checked exceptions may surface.
 */
public interface Converter<C, R> {
    ResultFuture<R> convert(C source) throws IOException, JSONException,
            Jta, MM, Pka, Vta, ona, qW;
}

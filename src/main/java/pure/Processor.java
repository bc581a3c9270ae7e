/*
 * Base for stream writers: process asks accepts first and calls doWrite only when it returns true.
 * Subclasses supply both checks and share the TrackOutput given at construction.
 */
package pure;

public abstract class Processor {

	public static final class ProcessingException extends StreamException {

		public ProcessingException(String message) {
			super(message);
		}

	}

	public final TrackOutput output;

	public Processor(TrackOutput output) {
		this.output = output;
	}

	public final void process(ParsableByteArray data, long timestamp)
			throws StreamException {
		if (accepts(data)) {
			doWrite(data, timestamp);
		}
	}

	public abstract boolean accepts(ParsableByteArray data)
			throws ProcessingException;

	public abstract void doWrite(ParsableByteArray data, long timestamp)
			throws StreamException;

}

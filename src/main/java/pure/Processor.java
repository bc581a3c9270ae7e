package pure;

public abstract class Processor {

	public static final class ProcessingException extends StreamException {

		public ProcessingException(String message) {
			super(message);
		}

	}

	public final Nw output;

	public Processor(Nw output) {
		this.output = output;
	}

	/**
	 * Data that accepts rejects is dropped; only accepted data reaches doWrite.
	 */
	public final void process(yE data, long timestamp)
			throws StreamException {
		if (accepts(data)) {
			doWrite(data, timestamp);
		}
	}

	/**
	 * May throw ProcessingException instead of returning false.
	 */
	public abstract boolean accepts(yE data)
			throws ProcessingException;

	public abstract void doWrite(yE data, long timestamp)
			throws StreamException;

}

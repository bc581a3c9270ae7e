package pure;

import java.io.IOException;

public final class Id3Extractor implements Dw {

	public static final Gw FACTORY = () -> {
        return new Dw[] {new Id3Extractor()};
    };

	public static final int ID3_TAG = NE.b("ID3");

	public final yE scratch;

	public final Vx payloadReader;

	public final long timestampOffset;

	public boolean outputStarted;

	public Id3Extractor() {
		this(0);
	}

	public Id3Extractor(long timestampOffset) {
		this.timestampOffset = timestampOffset;
		payloadReader = new Vx();
		scratch = new yE(2786);
	}

	@Override
	public boolean a(Ew input) throws IOException, InterruptedException {
		// This local 10-byte buffer shadows the field, so sniffing leaves the read buffer
		// untouched.
		yE scratch = new yE(10);
		int startPosition = 0;
		// Skips a chain of leading ID3 tags: each has a 10-byte header, with its size read after
		// skipping 3 more bytes. A size of 100 moves the start by 110.
		while (true) {
			input.a(scratch.a, 0, 10);
			scratch.e(0);
			if (scratch.x() != ID3_TAG) {
				break;
			}
			scratch.f(3);
			int length = scratch.t();
			startPosition += 10 + length;
			input.a(length);
		}
		// Rewinds the peek, then skips past all the tags so the frame search begins right after
		// them.
		input.a();
		input.a(startPosition);

		int adtsStartPosition = startPosition;
		int validFramesCount = 0;
		// Needs 4 consecutive frames that start with 2935, each reached by its size. A mismatch
		// resets the count and retries one byte later, giving up 8192 bytes past the tags.
		while (true) {
			input.a(scratch.a, 0, 6);
			scratch.e(0);
			if (scratch.A() != 2935) {
				validFramesCount = 0;
				input.a();
				adtsStartPosition++;
				if (adtsStartPosition - startPosition >= 8192) {
					return false;
				}
				input.a(adtsStartPosition);
			} else {
				validFramesCount++;
				if (validFramesCount >= 4) {
					return true;
				}
				int frameSize = tv.a(scratch.a);
				// -1 means no usable frame size, so the stream is rejected.
				if (frameSize == -1) {
					return false;
				}
				// The 6 header bytes are already peeked, so only the rest of the frame is skipped.
				input.a(frameSize - 6);
			}
		}
	}

	@Override
	public void a(Fw output) {
		payloadReader.a(output, new vy.iNlCA(0, 1));
		output.a();
		output.a(new Lw.cIlujaq(-9223372036854775807L));
	}

	@Override
	public void a(long position, long timeUs) {
		// After a seek the reader is reset, and the next read re-sends timestampOffset before any
		// data.
		outputStarted = false;
		payloadReader.a();
	}

	@Override
	public void a() {
		// Do nothing.
	}

	@Override
	public int a(Ew input, Kw seekPosition) throws IOException,
			InterruptedException {
		// Returns -1 once input is exhausted, and 0 after each chunk of at most 2786 bytes.
		int bytesRead = input.read(scratch.a, 0, 2786);
		if (bytesRead == -1) {
			return -1;
		}
		scratch.e(0);
		// The limit is set to bytesRead, so stale bytes from an earlier, longer read are never
		// passed on.
		scratch.d(bytesRead);

		if (!outputStarted) {
			payloadReader.a(timestampOffset, 4);
			outputStarted = true;
		}
		payloadReader.a(scratch);
		return 0;
	}

}

/*
 * Extracts a raw AC-3 stream. sniff looks past leading ID3 tags for four chained AC-3 sync frames.
 * init declares one audio track and an unseekable map. read feeds the input in chunks, through the
 * shared scratch buffer, to an Ac3Reader that finds frames and writes samples. The timestamp
 * offset goes to the reader once before the first chunk and again after every seek, and init must
 * run before read so the reader has its track output.
 */
package pure;

import java.io.IOException;

public final class Ac3Extractor implements Extractor {

	/**
	 * Each call makes one new extractor.
	 */
	public static final ExtractorsFactory FACTORY = () -> {
        return new Extractor[] {new Ac3Extractor()};
    };

	/**
	 * The ID3 marker as a 24-bit integer, compared with the first three peeked bytes of a header.
	 */
	public static final int ID3_TAG = Util.getIntegerCodeForString("ID3");

	public final ParsableByteArray scratch;

	public final Ac3Reader payloadReader;

	public final long timestampOffset;

	public boolean outputStarted;

	public Ac3Extractor() {
		// The default offset of 0 leaves sample times as the reader computes them from zero.
		this(0);
	}

	public Ac3Extractor(long timestampOffset) {
		this.timestampOffset = timestampOffset;
		payloadReader = new Ac3Reader();
		// Sized to the 2786-byte chunk that read takes from the input.
		scratch = new ParsableByteArray(2786);
	}

	@Override
	public boolean sniff(PeekableInput input) throws IOException, InterruptedException {
		// This local 10-byte buffer shadows the field, so sniffing leaves the read buffer
		// untouched.
		ParsableByteArray scratch = new ParsableByteArray(10);
		int startPosition = 0;
		// Skips a chain of leading ID3 tags: each has a 10-byte header, with its size read after
		// skipping 3 more bytes. A size of 100 moves the start by 110.
		while (true) {
			input.peekFully(scratch.data, 0, 10);
			scratch.setPosition(0);
			if (scratch.readUnsignedInt24() != ID3_TAG) {
				break;
			}
			scratch.skipBytes(3);
			// The ID3 size is synchsafe: 7 bits per byte, 28 bits in all.
			int length = scratch.readSynchSafeInt();
			startPosition += 10 + length;
			// The peek position is already past the 10 header bytes, so adding length lands on the
			// next possible tag.
			input.advancePeekPosition(length);
		}
		// Rewinds the peek, then skips past all the tags so the frame search begins right after
		// them.
		input.resetPeekPosition();
		input.advancePeekPosition(startPosition);

		int syncPosition = startPosition;
		int validFramesCount = 0;
		// Needs 4 consecutive frames that start with 2935, each reached by its size. A mismatch
		// resets the count and retries one byte later, giving up 8192 bytes past the tags.
		while (true) {
			input.peekFully(scratch.data, 0, 6);
			scratch.setPosition(0);
			if (scratch.readUnsignedShort() != 2935) {
				validFramesCount = 0;
				input.resetPeekPosition();
				syncPosition++;
				if (syncPosition - startPosition >= 8192) {
					return false;
				}
				input.advancePeekPosition(syncPosition);
			} else {
				validFramesCount++;
				if (validFramesCount >= 4) {
					return true;
				}
				int frameSize = Ac3Util.parseAc3SyncframeSize(scratch.data);
				// -1 means no usable frame size, so the stream is rejected.
				if (frameSize == -1) {
					return false;
				}
				// The 6 header bytes are already peeked, so only the rest of the frame is skipped.
				input.advancePeekPosition(frameSize - 6);
			}
		}
	}

	@Override
	public void init(ExtractorOutput output) {
		// Exactly one track is created, and endTracks then declares that no more follow.
		payloadReader.createTracks(output, new ElementaryStreamReader.TrackIdGenerator(0, 1));
		output.endTracks();
		output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
	}

	@Override
	public void seek(long position, long timeUs) {
		// After a seek the reader is reset, and the next read re-sends timestampOffset before any
		// data.
		outputStarted = false;
		payloadReader.seek();
	}

	@Override
	public void release() {
		// Do nothing.
	}

	@Override
	public int read(PeekableInput input, PositionHolder seekPosition) throws IOException,
			InterruptedException {
		// Returns -1 once input is exhausted, and 0 after each chunk of at most 2786 bytes.
		int bytesRead = input.read(scratch.data, 0, 2786);
		if (bytesRead == -1) {
			return -1;
		}
		scratch.setPosition(0);
		// The limit is set to bytesRead, so stale bytes from an earlier, longer read are never
		// passed on.
		scratch.setLimit(bytesRead);

		if (!outputStarted) {
			// Ac3Reader ignores the flags value 4 and keeps only the time as the start of its
			// sample timestamps.
			payloadReader.packetStarted(timestampOffset, 4);
			outputStarted = true;
		}
		// The reader keeps its own state, so a frame split across two chunks is resumed on the
		// next call.
		payloadReader.consume(scratch);
		return 0;
	}

}

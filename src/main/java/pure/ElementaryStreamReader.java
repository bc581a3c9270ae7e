/*
 * Defines a reader for a packetized stream: tracks are created first, then each packet is
 * announced with packetStarted and its bytes passed to consume, with seek dropping any partial
 * frame.
 */
package pure;

/**
 * Reads an elementary stream that arrives in packets and writes its samples to a track.
 */
public interface ElementaryStreamReader {

    void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    /**
     * Forgets any partial frame, after a seek.
     */
    void seek();

    /**
     * A packet starts; its samples begin at pesTimeUs.
     */
    void packetStarted(long pesTimeUs, int flags);

    void consume(ParsableByteArray data);

    /**
     * Hands out track ids firstTrackId, firstTrackId + increment, ...
     */
    final class TrackIdGenerator {
        public final int firstTrackId;
        public final int trackIdIncrement;
        /**
         * MIN_VALUE marks that no id has been generated yet; getTrackId fails its state check
         * until generateNewId is called.
         */
        public int trackId = Integer.MIN_VALUE;

        public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
        }

        public void generateNewId() {
            // E.g. first id 1 and increment 256 give 1, then 257, then 513.
            trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        }

        public int getTrackId() {
            Preconditions.checkState(trackId != Integer.MIN_VALUE);
            return trackId;
        }

        public String getFormatId() {
            return String.valueOf(getTrackId());
        }
    }
}

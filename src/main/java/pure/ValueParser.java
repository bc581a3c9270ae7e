/*
 * Reads one animated point from a JSON token stream into a PointValue. parsePoint finds "k", and
 * readKeyframe fills each keyframe object. joinKeyframes then sets each keyframe's end frame from
 * its successor, and fills any missing end value the same way.
 */
package pure;

import android.graphics.PointF;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses keyframed points: {"k": [x, y]} for a fixed point, or {"k": [{"t": frame, "s": [x, y],
 * "e": [x, y]}, ...]} for keyframes. A keyframe without "e" ends at the next one's start value,
 * and each keyframe lasts until the next one starts (the last until the animation's end).
 */
public final class ValueParser {
    /**
     * The option lists let selectName report a name's index; the switch and the != 0 test rely on
     * those indices.
     */
    private static final JsonTokenReader.Options VALUE_NAMES = JsonTokenReader.Options.of("k");
    private static final JsonTokenReader.Options KEYFRAME_NAMES = JsonTokenReader.Options.of("t", "s", "e");

    private ValueParser() {
    }

    public static PointValue parsePoint(JsonTokenReader reader, Animation animation) {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Any member other than "k" is skipped together with its value.
            if (reader.selectName(VALUE_NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            // A number first means a fixed point: one keyframe from the animation's start frame to
            // its end frame, with the same start and end value.
            if (reader.peek() == JsonToken.NUMBER) {
                PointF point = readCoordinates(reader);
                keyframes.add(new Keyframe<>(point, point, animation.startFrame, animation.endFrame));
            } else {
                while (reader.hasNext()) {
                    keyframes.add(readKeyframe(reader, animation));
                }
                joinKeyframes(keyframes);
            }
            reader.endArray();
        }
        reader.endObject();
        return new PointValue(keyframes);
    }

    private static Keyframe<PointF> readKeyframe(JsonTokenReader reader, Animation animation) {
        // A missing "t" leaves startFrame at 0. endFrame starts at the animation's end, and
        // joinKeyframes overwrites it for every keyframe but the last.
        Keyframe<PointF> keyframe = new Keyframe<>(null, null, 0f, animation.endFrame);
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    keyframe.startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    keyframe.startValue = readPoint(reader);
                    break;
                case 2:
                    keyframe.endValue = readPoint(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return keyframe;
    }

    private static void joinKeyframes(List<Keyframe<PointF>> keyframes) {
        // Frames 0, 10 and 20 with start values A, B and none: the first ends at 10 with end value
        // B; the second ends at 20 and, finding no next value, keeps B; the third is then removed.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            Keyframe<PointF> keyframe = keyframes.get(i);
            Keyframe<PointF> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null) {
                // Falling back to the keyframe's own start value holds it still when the next
                // keyframe has no value.
                keyframe.endValue = next.startValue != null ? next.startValue : keyframe.startValue;
            }
        }
        // A closing keyframe may hold only its frame; it just marks where the one before ends.
        Keyframe<PointF> last = keyframes.get(keyframes.size() - 1);
        if (last.startValue == null && keyframes.size() > 1) {
            keyframes.remove(last);
        } else if (last.endValue == null) {
            // A lone or final keyframe with no end value stays at its start value.
            last.endValue = last.startValue;
        }
    }

    private static PointF readPoint(JsonTokenReader reader) {
        reader.beginArray();
        PointF point = readCoordinates(reader);
        reader.endArray();
        return point;
    }

    /** x and y inside an array; a z that may follow is skipped. */
    private static PointF readCoordinates(JsonTokenReader reader) {
        PointF point = new PointF((float) reader.nextDouble(), (float) reader.nextDouble());
        // Draining what follows, such as a z, lets the caller's endArray find the closing bracket.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return point;
    }
}

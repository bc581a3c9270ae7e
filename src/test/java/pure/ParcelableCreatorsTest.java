/*
 * Writes Parcel layouts by hand and checks that the ExoPlayer creators for Metadata and
 * DefaultTrackSelector.Parameters read them and write back byte-identical data. For Metadata the
 * layout is an entry count, then each entry's class name and string fields. For Parameters it is
 * two language strings followed by three ints.
 */
package pure;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCreatorsTest {
    @Test
    public void metadataAndParametersRoundTripThroughAParcel() {
        Parcel in = Parcel.obtain();
        // One entry follows. Its class name picks the type to build, and three strings follow: the
        // frame id, a description and the url.
        in.writeInt(1);
        in.writeString(UrlLinkFrame.class.getName());
        in.writeString("WXXX");
        in.writeString("home");
        in.writeString("https://example.com/");
        // Rewinds so that the creator reads from the start.
        in.setDataPosition(0);
        Metadata metadata = Metadata.CREATOR.createFromParcel(in);
        assertEquals("https://example.com/", ((UrlLinkFrame) metadata.entries[0]).url);
        Parcel out = Parcel.obtain();
        metadata.writeToParcel(out, 0);
        // Byte-for-byte equality shows that writeToParcel emits exactly the layout that was read.
        assertArrayEquals(in.marshall(), out.marshall());
        Parcel two = Parcel.obtain();
        // createTypedArray reads back the length and each element that writeTypedArray wrote, so
        // two copies come out.
        two.writeTypedArray(new Metadata[]{metadata, metadata}, 0);
        two.setDataPosition(0);
        Metadata[] read = two.createTypedArray(Metadata.CREATOR);
        assertEquals(2, read.length);
        assertEquals("https://example.com/", ((UrlLinkFrame) read[1].entries[0]).url);

        Parcel params = Parcel.obtain();
        params.writeString("en");
        // A null second language string, then three ints; only the second, 720, is checked, as
        // maxVideoHeight.
        params.writeString(null);
        params.writeInt(1280);
        params.writeInt(720);
        params.writeInt(4_000_000);
        params.setDataPosition(0);
        DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.CREATOR.createFromParcel(params);
        assertEquals("en", parameters.preferredAudioLanguage);
        assertEquals(720, parameters.maxVideoHeight);
        Parcel copy = Parcel.obtain();
        parameters.writeToParcel(copy, 0);
        assertArrayEquals(params.marshall(), copy.marshall());
        // newArray only allocates an array of the requested length.
        assertEquals(3, DefaultTrackSelector.Parameters.CREATOR.newArray(3).length);
    }
}

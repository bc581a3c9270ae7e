/*
 * Writes the decoder property map, converted by zzq.zzkj().a, under the key "video_decoders" into
 * the JSONObject it is given; a JSONException is logged with its message rather than thrown.
 */
package pure;

import com.google.android.gms.ads.internal.zzq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDecoderProperties implements BundleFiller {
  public final Map<String, Object> decoderProperties;

  public VideoDecoderProperties(Map<String, Object> decoderProperties) {
    this.decoderProperties = decoderProperties;
  }

  @Override
  public final void fill(Object obj) {
    JSONObject json = (JSONObject) obj;
    try {
      json.put("video_decoders", zzq.zzkj().a(decoderProperties));
    } catch (JSONException e) {
      Logger2.log("Could not encode video decoder properties: " + e.getMessage());
    }
  }
}

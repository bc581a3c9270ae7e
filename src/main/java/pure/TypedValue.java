/*
 * Extends Item2 with a video's download fields: status, doneBytes, totalBytes and progress follow
 * the transfer, and isM3u8 judges the stream type from the URL and the mime type together.
 */
package pure;

/**
 * A video record of the repository: where it comes from, the file it goes to, and how far its
 * download has come.
 */
public class TypedValue extends Item2 {
    public String mimeType;
    public String path;
    public String pageUrl;
    public int status;
    public long doneBytes;
    public long totalBytes;
    public int progress;

    public String getPath() {
        return path;
    }

    public boolean isM3u8() {
        return ObjectValue.isM3u8(url, mimeType);
    }
}

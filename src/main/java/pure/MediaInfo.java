/*
 * Plain holder for a media item's title, URL, MIME type and length.
 */
package pure;

public class MediaInfo {
    public String title;
    public String url;
    public String mimeType;
    public long length;

    public MediaInfo(String title, String url, String mimeType){
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
        // The length starts at -1, and getLength returns -1 until some caller assigns the public
        // field.
        this.length = -1;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType(){
        return mimeType;
    }

    public long getLength(){
        return length;
    }
}

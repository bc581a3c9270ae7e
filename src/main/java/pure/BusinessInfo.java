/*
 * A plain Serializable holder: pageUrl is fixed at construction, while status starts at 0 and is
 * changed later through setStatus.
 */
package pure;

import java.io.Serializable;

/**
 * Where a download request comes from (the page it was found on) and its business status: 0 for a
 * fresh request, else the code of the last failure. Travels as the download_item_buss_id extra.
 */
public class BusinessInfo implements Serializable {
    public String pageUrl;
    public int status;

    public BusinessInfo(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Prop;
import com.thegrizzlylabs.sardineandroid.model.Propstat;
import com.thegrizzlylabs.sardineandroid.model.Response;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for sardine-android's: one listed WebDAV resource (name, size, last change). */
public class DavResource {
    private final URI href;
    private final Long contentLength;
    private final Date modified;

    public DavResource(Response response) throws URISyntaxException {
        this.href = new URI(response.getHref());
        String length = null;
        String lastModified = null;
        for (Propstat propstat : response.getPropstat()) {
            Prop prop = propstat.getProp();
            if (prop != null) {
                if (length == null) length = prop.getGetcontentlength();
                if (lastModified == null) lastModified = prop.getGetlastmodified();
            }
        }
        Long parsedLength = -1L;
        try {
            if (length != null) parsedLength = Long.parseLong(length.trim());
        } catch (NumberFormatException ignored) {
        }
        this.contentLength = parsedLength;
        Date date = null;
        try {
            // RFC 1123, as WebDAV servers send getlastmodified.
            if (lastModified != null) {
                date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(lastModified.trim());
            }
        } catch (ParseException ignored) {
        }
        this.modified = date;
    }

    /** The last path segment, decoded. */
    public String getName() {
        String path = href.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Long getContentLength() {
        return contentLength;
    }

    public Date getModified() {
        return modified;
    }
}

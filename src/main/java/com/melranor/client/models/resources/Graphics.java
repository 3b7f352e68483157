package com.melranor.client.models.resources;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An image known by a default URL and, optionally, by a URL per size ("sd", "hd", ...).
 */
public class Graphics implements Serializable {

    private final String url;
    /**
     * Never null, so getUrl(size) also works for an image made with the one-argument constructor.
     */
    private final HashMap<String, String> sizes = new HashMap<>();

    public Graphics(String url) {
        this.url = url;
    }

    public Graphics(String url, Map<String, String> sizes) {
        this.url = url;
        // Copied, so later changes to the caller's map do not reach this image.
        this.sizes.putAll(sizes);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The URL of that size, or the default URL when the size is not known.
     */
    public String getUrl(String size) {
        String sized = sizes.get(size);
        return sized != null ? sized : url;
    }
}

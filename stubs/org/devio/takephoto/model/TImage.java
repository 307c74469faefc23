// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    /** a picked picture that was not compressed: both paths are the file's */
    public TImage(String path) {
        originalPath = path;
        compressPath = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}

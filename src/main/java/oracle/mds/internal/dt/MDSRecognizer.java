package oracle.mds.internal.dt;

import java.net.URL;

import oracle.ide.model.Node;

public interface MDSRecognizer {
    /**
     * Decides from a URL and an extension alone whether the file can go into a packaged archive.
     */
    boolean isMarPackageable(URL url, String extension);

    /**
     * Implementations receive a URL, a node and an extension; callers here pass a null extension.
     */
    boolean isCustomizable(URL url, Node node, String extension);

    boolean isStaticCustomizableOnly(URL url, Node node, String extension);

    boolean isMdxAllowed(URL url, Node node, String extension);
}

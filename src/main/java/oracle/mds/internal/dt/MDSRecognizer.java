package oracle.mds.internal.dt;

import java.net.URL;

import oracle.ide.model.Node;

public interface MDSRecognizer {
    /**
     * Decides from a URL and an MDS name alone whether the file can go into a packaged archive.
     */
    boolean isMarPackageable(URL url, String mdsName);

    /**
     * Implementations receive a URL, a node and an MDS name; callers here pass a null MDS name.
     */
    boolean isCustomizable(URL url, Node node, String mdsName);

    boolean isStaticCustomizableOnly(URL url, Node node, String mdsName);

    boolean isMdxAllowed(URL url, Node node, String mdsName);
}

// Stand-in for the host IDE's URL file system: static file operations on URLs, done with java.io for file: URLs and java.net otherwise; per-protocol helpers and URL stream handler factories can be registered.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class URLFileSystem {
  private static final URLFileSystemHelper sHelper = new URLFileSystemHelper();
  private static final Map<String, URLFileSystemHelper> sHelpers =
    new LinkedHashMap<String, URLFileSystemHelper>();
  private static final List<URLStreamHandlerFactory> sFactories =
    new CopyOnWriteArrayList<URLStreamHandlerFactory>();
  private static boolean sFactoryInstalled;

  private URLFileSystem() {
  }

  /** The local file of a file: URL, or null for any other URL. */
  static File toFile(URL url) {
    if (url == null || !"file".equals(url.getProtocol())) {
      return null;
    }
    try {
      return new File(url.toURI());
    } catch (Exception e) {
      try {
        return new File(URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8"));
      } catch (UnsupportedEncodingException e2) {
        return new File(url.getPath());
      }
    }
  }

  /** Makes helper answer for URLs of the protocol (e.g. exists, canCreate). */
  public static void registerHelper(String protocol, URLFileSystemHelper helper) {
    synchronized (sHelpers) {
      sHelpers.put(protocol.toLowerCase(), helper);
    }
  }

  /** The helper registered for the protocol, or null. */
  public static URLFileSystemHelper getHelper(String protocol) {
    synchronized (sHelpers) {
      return protocol == null ? null : sHelpers.get(protocol.toLowerCase());
    }
  }

  // The helper for url's protocol, else the built-in one.
  private static URLFileSystemHelper helperFor(URL url) {
    URLFileSystemHelper helper = url == null ? null : getHelper(url.getProtocol());
    return helper != null ? helper : sHelper;
  }

  /**
   * Adds a factory asked for the stream handler of every protocol Java does not know by itself,
   * so that URLs of its protocols can be made and opened. The JVM takes one factory only: the
   * first call installs one that asks every added factory in turn.
   */
  public static void addURLStreamHandlerFactory(URLStreamHandlerFactory factory) {
    synchronized (sFactories) {
      sFactories.add(factory);
      if (!sFactoryInstalled) {
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
          public URLStreamHandler createURLStreamHandler(String protocol) {
            for (URLStreamHandlerFactory added : sFactories) {
              URLStreamHandler handler = added.createURLStreamHandler(protocol);
              if (handler != null) {
                return handler;
              }
            }
            return null;
          }
        });
        sFactoryInstalled = true;
      }
    }
  }

  /** True when something exists at url; asks the helper registered for its protocol. */
  public static boolean exists(URL url) {
    return helperFor(url).exists(url);
  }

  /** True when a new file could be made at url; asks the helper registered for its protocol. */
  public static boolean canCreate(URL url) {
    return helperFor(url).canCreate(url);
  }

  /** The file name of url with its suffix, e.g. "Page.xml" (a folder's name for a folder URL). */
  public static String getFileName(URL url) {
    if (url == null) {
      return null;
    }
    String path = getPath(url);
    if (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The URL of the folder holding url, ending with "/"; null for null or a root. */
  public static URL getParent(URL url) {
    if (url == null) {
      return null;
    }
    String text = url.toExternalForm();
    String trimmed = text.endsWith("/") ? text.substring(0, text.length() - 1) : text;
    int slash = trimmed.lastIndexOf('/');
    if (slash < 0) {
      return null;
    }
    try {
      return new URL(trimmed.substring(0, slash + 1));
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /**
   * The URLs of what the folder at url holds (folders end with "/"), in name order; null when url
   * is not an existing folder.
   */
  public static URL[] list(URL url) {
    File dir = toFile(url);
    File[] files = dir == null ? null : dir.listFiles();
    if (files == null) {
      return null;
    }
    Arrays.sort(files);
    URL[] urls = new URL[files.length];
    for (int i = 0; i < files.length; i++) {
      urls[i] = URLFactory.newFileURL(files[i]);
    }
    return urls;
  }

  /** Makes the folder at url with its missing parents; true when it exists afterwards. */
  public static boolean mkdir(URL url) {
    File dir = toFile(url);
    return dir != null && (dir.isDirectory() || dir.mkdirs());
  }

  /** True when url's path names a folder (ends with "/"); the file system is not asked. */
  public static boolean isDirectoryPath(URL url) {
    return url != null && url.getPath().endsWith("/");
  }

  public static boolean equals(URL url1, URL url2) {
    if (url1 == url2) {
      return true;
    }
    if (url1 == null || url2 == null) {
      return false;
    }
    File f1 = toFile(url1);
    File f2 = toFile(url2);
    if (f1 != null && f2 != null) {
      return f1.getAbsoluteFile().toPath().normalize().equals(
        f2.getAbsoluteFile().toPath().normalize());
    }
    return url1.toExternalForm().equals(url2.toExternalForm());
  }

  /** True when url is well formed: it has a protocol and, for file: URLs, a path. */
  public static boolean isValid(URL url) {
    if (url == null || url.getProtocol() == null || url.getProtocol().isEmpty()) {
      return false;
    }
    if ("file".equals(url.getProtocol())) {
      File file = toFile(url);
      return file != null && !file.getPath().isEmpty();
    }
    return true;
  }

  /** The local path for a file: URL, else the URL's text. */
  public static String getPlatformPathName(URL url) {
    if (url == null) {
      return null;
    }
    File file = toFile(url);
    return file != null ? file.getPath() : url.toExternalForm();
  }

  /** The suffix of the URL's file name with its dot, e.g. ".xml"; "" when there is none. */
  public static String getSuffix(URL url) {
    String path = url.getPath();
    if (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }

  /** Time of the last change in milliseconds, 0 when unknown or missing. */
  public static long lastModified(URL url) {
    if (url == null) {
      return 0L;
    }
    File file = toFile(url);
    if (file != null) {
      return file.lastModified();
    }
    try {
      URLConnection connection = url.openConnection();
      return connection.getLastModified();
    } catch (IOException e) {
      return 0L;
    }
  }

  /** Copies the content of src to dst (a file: URL), creating dst's folders. */
  public static void copy(URL src, URL dst) throws IOException {
    File dstFile = toFile(dst);
    if (dstFile == null) {
      throw new IOException("Cannot write to " + dst);
    }
    File parent = dstFile.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot create folder " + parent);
    }
    File srcFile = toFile(src);
    if (srcFile != null) {
      Files.copy(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } else {
      try (InputStream in = src.openStream()) {
        Files.copy(in, dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Deletes the file or empty folder; throws when it cannot be deleted. */
  public static void deleteEx(URL url) throws IOException {
    File file = toFile(url);
    if (file == null) {
      throw new IOException("Cannot delete " + url);
    }
    Files.delete(file.toPath());
  }

  /** Moves the file from to to, creating to's folders; throws when it cannot be moved. */
  public static void renameEx(URL from, URL to) throws IOException {
    File fromFile = toFile(from);
    File toFile = toFile(to);
    if (fromFile == null || toFile == null) {
      throw new IOException("Cannot rename " + from + " to " + to);
    }
    File parent = toFile.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot create folder " + parent);
    }
    Files.move(fromFile.toPath(), toFile.toPath());
  }

  public static void setReadOnly(URL url, boolean readOnly) {
    File file = toFile(url);
    if (file != null && file.exists()) {
      file.setWritable(!readOnly);
    }
  }

  public static boolean isDirectory(URL url) {
    File file = toFile(url);
    return file != null && file.isDirectory();
  }

  /** The decoded path part of the URL, e.g. "/work/app/Proj/src/a/Page.xml". */
  public static String getPath(URL url) {
    if (url == null) {
      return null;
    }
    try {
      String path = url.toURI().getPath();
      return path != null ? path : url.getPath();
    } catch (URISyntaxException e) {
      return url.getPath();
    }
  }

  /**
   * The folder URL that, with relativePath (a decoded "/"-separated path) appended, gives url; null
   * when url does not end with relativePath.
   */
  public static URL getBaseParent(URL url, String relativePath) {
    if (url == null || relativePath == null) {
      return null;
    }
    String relative = relativePath.startsWith("/") ? relativePath.substring(1) : relativePath;
    File file = toFile(url);
    if (file != null) {
      String path = file.getAbsolutePath().replace(File.separatorChar, '/');
      String base = stripSuffix(path, relative);
      return base == null ? null : URLFactory.newDirURL(new File(base).getPath());
    }
    String text = url.toExternalForm();
    try {
      String encoded = new URI(null, null, relative, null).getRawPath();
      String base = stripSuffix(text, encoded);
      return base == null ? null : new URL(base);
    } catch (URISyntaxException | MalformedURLException e) {
      return null;
    }
  }

  // text without the trailing "/" + suffix, ending with "/"; null when text does not end so.
  private static String stripSuffix(String text, String suffix) {
    if (suffix.isEmpty() || !text.endsWith("/" + suffix)) {
      return null;
    }
    return text.substring(0, text.length() - suffix.length());
  }

  /**
   * True when url lies at or below base: base is a folder holding it, the same URL, or the archive
   * a jar URL points into.
   */
  public static boolean isBaseURLFor(URL base, URL url) {
    if (base == null || url == null) {
      return false;
    }
    if (equals(base, url)) {
      return true;
    }
    String b = base.toExternalForm();
    String u = url.toExternalForm();
    if (JarUtil.isJarURL(url) && !JarUtil.isJarURL(base)) {
      URL jarFile = JarUtil.getJarFileURL(url);
      if (jarFile != null && (equals(base, jarFile) || isBaseURLFor(base, jarFile))) {
        return true;
      }
    }
    if (!u.startsWith(b)) {
      return false;
    }
    return b.endsWith("/") || u.charAt(b.length()) == '/' || u.startsWith(b + "!/");
  }

  /** Makes a new empty file in the folder dir (the system temp folder when null). */
  public static URL createTempFile(String prefix, String suffix, URL dir) throws IOException {
    File dirFile = dir == null ? null : toFile(dir);
    return URLFactory.newFileURL(File.createTempFile(prefix, suffix, dirFile));
  }

  /** Deletes the file or empty folder; false when it could not be deleted. */
  public static boolean delete(URL url) {
    File file = toFile(url);
    return file != null && file.delete();
  }
}

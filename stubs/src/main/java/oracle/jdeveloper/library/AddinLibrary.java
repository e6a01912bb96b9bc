// Stand-in for the host IDE's add-in library: a library that ships with the IDE itself (the stand-in host has none).
package oracle.jdeveloper.library;

public abstract class AddinLibrary implements JLibrary {
}

// Stand-in for the host IDE's kinds of target application server.
package oracle.jdeveloper.deploy.meta;

public enum PlatformType {
  WEBLOGIC,
  WEBSPHERE,
  JBOSS
}

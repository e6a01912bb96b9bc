/*
 * English-locale bundle that reuses every CustRes message unchanged.
 */
package oracle.mds.dt.resource;

public class CustRes_en extends CustRes {
}

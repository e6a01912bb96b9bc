/*
 * Provides an English-locale bundle that inherits CommonArb's table without changes.
 */
package oracle.mds.dt.resource;

public class CommonArb_en extends CommonArb {
    public CommonArb_en() {
        super();
    }
}

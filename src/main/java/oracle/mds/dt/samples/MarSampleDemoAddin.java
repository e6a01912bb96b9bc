package oracle.mds.dt.samples;

import oracle.ide.Addin;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MarPackagingRegistry;

public class MarSampleDemoAddin implements Addin {
  /**
   * Registers the .jspx file type and the sample MAR plugin with the
   * MAR packaging registry.
   */
  public void initialize() {
    // Registrations take effect only for MAR packaging; customization uses a separate registry.
    MarPackagingRegistry marRegistry =
      MDSDesignTime.getInstance().getMarPackagingRegistry();
    marRegistry.registerFileType(".jspx");
    marRegistry.registerMarPlugin(new SampleMarPlugIn());
  }
}

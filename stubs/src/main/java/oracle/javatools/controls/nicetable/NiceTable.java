// Stand-in for the host IDE's table: a Swing table.
package oracle.javatools.controls.nicetable;

import javax.swing.JTable;

public class NiceTable extends JTable {
  public NiceTable() {
  }
}

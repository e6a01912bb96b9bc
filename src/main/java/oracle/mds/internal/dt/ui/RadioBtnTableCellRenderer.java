package oracle.mds.internal.dt.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 *  A cell renderer to display radio buttons in a table
 */

public final class RadioBtnTableCellRenderer extends DefaultTableCellRenderer
{
    public RadioBtnTableCellRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The value is read from the table model rather than taken from the passed argument, and
        // it must be a Boolean.
        Boolean state = (Boolean)table.getValueAt(row, column);
        // A new button is built for every painted cell, so no state carries over from one cell to
        // the next.
        JRadioButton tipRb = new JRadioButton("", state);
        tipRb.setHorizontalAlignment(SwingConstants.CENTER);

        if (!isSelected)
        {
            tipRb.setBackground(Color.white);
        }
        else
        {
            tipRb.setBackground(table.getSelectionBackground());
        }
        // The returned button follows the table's enabled state; table is already dereferenced
        // above.
        if (table != null && table.isEnabled())
        {
            tipRb.setEnabled(true);
        }
        else
        {
            tipRb.setEnabled(false);
        }
        return tipRb;
    }
}

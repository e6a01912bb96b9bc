/*
 * Edits a Boolean table cell with one shared, centered radio button. For each edit the table gets
 * this button, loaded with the cell's value and given a background that matches the row's
 * selection state. A click ends editing at once, so the table reads the button's selected state
 * back as the new cell value.
 */
package oracle.mds.internal.dt.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 *
 *  A cell editor to display radio buttons in a table
 **/

public class RadioBtnTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private JRadioButton mTipRb = new JRadioButton();

    public RadioBtnTableCellEditor()
    {
        mTipRb.setHorizontalAlignment(SwingConstants.CENTER);
        mTipRb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // Stopping on the click commits the toggled state right away instead of
                    // waiting for focus to move.
                    fireEditingStopped();
                }
            });

    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int col)
    {
        if (!isSelected)
        {
            mTipRb.setBackground(Color.white);
        }
        else
        {
            mTipRb.setBackground(table.getSelectionBackground());
        }
        // The unboxing cast requires a non-null Boolean cell value; null or any other type throws
        // here.
        mTipRb.setSelected((Boolean)value);
        return mTipRb;
    }

    public Object getCellEditorValue()
    {
        return mTipRb.isSelected();
    }
}

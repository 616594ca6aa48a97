// Stand-in for the historized-table editor: the stored rows of the document's table (stubs/tables/<Name>.tsv)
// in the declared columns, a chosen row transferred into the data set Form under TRANSFER_CONTENT, and Save.
package un.asyref.core.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import so.i18n.IntlObj;
import so.kernel.client.VisualDocument;
import so.kernel.client.VisualForm;
import so.kernel.core.DataSet;
import so.kernel.core.EventStack;
import so.kernel.core.Server;
import un.asyref.core.C_AWHTE;
import un.kernel.core.ArefHTRow;

public abstract class VD_AWHTE extends VisualDocument {

    private static final long serialVersionUID = 1L;

    private final List<String[]> columns = new ArrayList<>();
    private String startTimePattern;
    private String endTimePattern;

    public abstract void defineClientEditor();

    protected abstract VP_AWHTE getVisualPage();

    protected void addColumnText(String name, String title, String format) {
        this.columns.add(new String[] { name, title, null });
    }

    protected void addColumnNumeric(String name, String title, String format) {
        addColumnText(name, title, format);
    }

    protected void setStartTimePattern(String pattern) {
        this.startTimePattern = pattern;
    }

    protected void setEndTimePattern(String pattern) {
        this.endTimePattern = pattern;
    }

    @Override
    protected void initVisual() {
        defineClientEditor();
        this.columns.add(new String[] { "VALID_FROM", IntlObj.createMessage("Cli", "Valid from"), this.startTimePattern });
        this.columns.add(new String[] { "VALID_TO", IntlObj.createMessage("Cli", "Valid to"), this.endTimePattern });
        final DataSet form = getDocument().ds("Form");
        final List<ArefHTRow> rows = Server.table(getDocument().getClass().getSimpleName().substring(2));
        final AbstractTableModel model = new AbstractTableModel() {
            private static final long serialVersionUID = 1L;

            @Override
            public int getRowCount() {
                return rows.size();
            }

            @Override
            public int getColumnCount() {
                return VD_AWHTE.this.columns.size();
            }

            @Override
            public String getColumnName(int column) {
                return VD_AWHTE.this.columns.get(column)[1];
            }

            @Override
            public Object getValueAt(int row, int column) {
                String[] declared = VD_AWHTE.this.columns.get(column);
                Object value = rows.get(row).get(declared[0]);
                return value instanceof Date && declared[2] != null ? new SimpleDateFormat(declared[2]).format(value) : value;
            }
        };
        final JTable table = new JTable(model);
        table.setPreferredScrollableViewportSize(new Dimension(650, 120));
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0) {
                EventStack.push(C_AWHTE.TRANSFER_CONTENT);
                try {
                    for (String[] column : this.columns) {
                        form.de(column[0]).tryToSetContent(rows.get(table.getSelectedRow()).get(column[0]));
                    }
                }
                finally {
                    EventStack.pop();
                }
            }
        });
        // Save replaces the stored row with the same first column and start, else adds one.
        addTool(IntlObj.createMessage("Cli", "Save"), e -> {
            ArefHTRow row = new ArefHTRow();
            for (String[] column : this.columns) {
                row.put(column[0], form.de(column[0]).getContent());
            }
            String key = this.columns.get(0)[0];
            rows.removeIf(r -> Objects.equals(r.get(key), row.get(key)) && Objects.equals(r.get("VALID_FROM"), row.get("VALID_FROM")));
            rows.add(row);
            model.fireTableDataChanged();
        });
        VP_AWHTE page = getVisualPage();
        page.initFacets();
        page.initRules();
        VisualForm editor = new VisualForm(getTitle());
        editor.add(new JScrollPane(table), BorderLayout.NORTH);
        editor.add(new JScrollPane(page));
        addVisualForm(editor);
    }
}

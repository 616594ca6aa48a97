// Stand-in for the client framework's page: components placed by bounds, facets binding them both ways to fields.
package so.kernel.client;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.swing.KTextField;
import un.kernel.core.ArefHTRow;
import un.kernel.core.format.SharedFormatDictionary;

public class KVisualPage extends JPanel {

    private static final long serialVersionUID = 1L;

    private final transient Document document;
    private final transient DataSet attached;

    public KVisualPage(Document document, DataSet attached) {
        super(null);
        this.document = document;
        this.attached = attached;
    }

    public Document getDocument() {
        return this.document;
    }

    public DataSet getAttachedDataSet() {
        return this.attached;
    }

    public void add(int x, int y, int width, int height, String text) {
        add(x, y, width, height, new JLabel(text), text);
    }

    /** Places the component; the text is a button's label, else its tooltip. */
    public void add(int x, int y, int width, int height, Component component, String text) {
        component.setBounds(x, y, width, height);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(text);
        }
        else if (component instanceof JComponent) {
            ((JComponent) component).setToolTipText(text);
        }
        add(component);
    }

    /** A label at x 20 and a text field bound to the field beside it. */
    public KTextField addLabeledText(int y, String label, DataField field) {
        KTextField text = new KTextField();
        add(20, y, 180, 20, label);
        add(210, y, 200, 20, text, label);
        addFacetText(text, field, null);
        return text;
    }

    public void addFacetText(JTextComponent component, DataField field, String format) {
        bind(component, field, text -> text, Object::toString);
    }

    public void addFacetNumeric(JTextComponent component, DataField field, String format) {
        bind(component, field, text -> {
            try {
                return Integer.valueOf(text.trim());
            }
            catch (NumberFormatException ex) {
                return null;
            }
        }, Object::toString);
    }

    public void addFacetDate(JTextComponent component, DataField field, String format) {
        final DateFormat dateFormat = (DateFormat) SharedFormatDictionary.getInstance().getDateFormat(format);
        bind(component, field, text -> dateFormat.parse(text, new ParsePosition(0)), dateFormat::format);
    }

    /** Lists the rows in the box by the columns "NAME ...; NAME ..."; the first column is the field's value. */
    public void addFacetHistorize(final JComboBox<String> box, final DataField field, final List<ArefHTRow> rows, String columns) {
        final String[] names = columns.split(";");
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].trim().split(" ")[0];
        }
        box.removeAllItems();
        for (ArefHTRow row : rows) {
            StringBuilder item = new StringBuilder();
            for (String name : names) {
                item.append(item.length() > 0 ? " - " : "").append(row.get(name) == null ? "" : row.get(name));
            }
            box.addItem(item.toString());
        }
        Runnable show = () -> {
            box.setSelectedIndex(-1);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get(names[0]).equals(field.getContent())) {
                    box.setSelectedIndex(i);
                }
            }
        };
        show.run();
        box.addActionListener(e -> {
            if (box.getSelectedIndex() >= 0) {
                field.tryToSetContent(rows.get(box.getSelectedIndex()).get(names[0]));
            }
        });
        field.addRule(Rule.of(e -> show.run()), KernelEventConstants.DATA_CHANGED);
    }

    private void bind(final JTextComponent component, final DataField field, final Function<String, Object> parse, final Function<Object, String> print) {
        final boolean[] busy = { false };
        final Runnable toComponent = () -> component.setText(field.getContent() == null ? "" : print.apply(field.getContent()));
        toComponent.run();
        component.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                if (!busy[0]) {
                    busy[0] = true;
                    field.tryToSetContent(component.getText().isEmpty() ? null : parse.apply(component.getText()));
                    busy[0] = false;
                }
            }
        });
        field.addRule(Rule.of(e -> {
            if (!busy[0]) {
                busy[0] = true;
                toComponent.run();
                busy[0] = false;
            }
        }), KernelEventConstants.DATA_CHANGED);
    }
}

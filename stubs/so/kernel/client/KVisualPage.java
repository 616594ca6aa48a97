// Stand-in for the framework's page: components placed by bounds, facets binding them both ways to fields.
package so.kernel.client;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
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

	private final Document document;
	private final DataSet attached;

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
		bind(component, field, text -> text.trim().matches("-?\\d+") ? Integer.valueOf(text.trim()) : null, Object::toString);
	}

	public void addFacetDate(JTextComponent component, DataField field, String format) {
		DateFormat dateFormat = (DateFormat) SharedFormatDictionary.getInstance().getDateFormat(format);
		bind(component, field, text -> dateFormat.parse(text, new ParsePosition(0)), dateFormat::format);
	}

	/** Lists the rows in the box by the columns "NAME ...; NAME ..."; the first column is the field's value. */
	public void addFacetHistorize(JComboBox<String> box, DataField field, List<ArefHTRow> rows, String columns) {
		String[] names = Arrays.stream(columns.split(";")).map(c -> c.trim().split(" ")[0]).toArray(String[]::new);
		box.removeAllItems();
		rows.forEach(row -> box.addItem(Arrays.stream(names).map(n -> String.valueOf(row.get(n))).collect(Collectors.joining(" - "))));
		Runnable show = () -> {
			int i = rows.size() - 1;
			while (i >= 0 && !rows.get(i).get(names[0]).equals(field.getContent())) {
				i--;
			}
			box.setSelectedIndex(i);
		};
		show.run();
		box.addActionListener(e -> {
			if (box.getSelectedIndex() >= 0) {
				field.tryToSetContent(rows.get(box.getSelectedIndex()).get(names[0]));
			}
		});
		field.addRule(Rule.of(e -> show.run()), KernelEventConstants.DATA_CHANGED);
	}

	/** Binds both ways: an edit sets the parsed text (null when empty), a change of the field prints it. */
	private void bind(JTextComponent component, DataField field, Function<String, Object> parse, Function<Object, String> print) {
		boolean[] busy = { false };
		Runnable toComponent = () -> component.setText(field.getContent() == null ? "" : print.apply(field.getContent()));
		toComponent.run();
		component.getDocument().addUndoableEditListener(e -> {
			if (!busy[0]) {
				busy[0] = true;
				field.tryToSetContent(component.getText().isEmpty() ? null : parse.apply(component.getText()));
				busy[0] = false;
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

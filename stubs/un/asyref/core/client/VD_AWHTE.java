// Stand-in for the historized-table editor: the rows of the table named as the document, a chosen row
// transferred into the data set Form under TRANSFER_CONTENT, and Save.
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
import javax.swing.table.DefaultTableModel;

import so.i18n.IntlObj;
import so.kernel.client.VisualDocument;
import so.kernel.client.VisualForm;
import so.kernel.core.DataSet;
import so.kernel.core.EventStack;
import so.kernel.core.Server;
import un.asyref.core.C_AWHTE;
import un.kernel.core.ArefHTRow;

public abstract class VD_AWHTE extends VisualDocument {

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
		DataSet form = getDocument().ds("Form");
		List<ArefHTRow> rows = Server.table(getDocument().getClass().getSimpleName().substring(2));
		DefaultTableModel model = new DefaultTableModel(this.columns.stream().map(c -> c[1]).toArray(), 0);
		Runnable list = () -> {
			model.setRowCount(0);
			for (ArefHTRow row : rows) {
				model.addRow(this.columns.stream().map(c -> row.get(c[0]) instanceof Date ? new SimpleDateFormat(c[2]).format(row.get(c[0])) : row.get(c[0])).toArray());
			}
		};
		list.run();
		JTable table = new JTable(model);
		table.setDefaultEditor(Object.class, null);
		table.setPreferredScrollableViewportSize(new Dimension(650, 120));
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0) {
				EventStack.push(C_AWHTE.TRANSFER_CONTENT);
				ArefHTRow row = rows.get(table.getSelectedRow());
				this.columns.forEach(c -> form.de(c[0]).tryToSetContent(row.get(c[0])));
				EventStack.pop();
			}
		});
		// Save replaces the stored row with the same first column and start, else adds one.
		addTool(IntlObj.createMessage("Cli", "Save"), e -> {
			ArefHTRow row = new ArefHTRow();
			this.columns.forEach(c -> row.put(c[0], form.de(c[0]).getContent()));
			String key = this.columns.get(0)[0];
			rows.removeIf(r -> Objects.equals(r.get(key), row.get(key)) && Objects.equals(r.get("VALID_FROM"), row.get("VALID_FROM")));
			rows.add(row);
			list.run();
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

/*
 * Shows one exemption item and lets the user pick its item value. Typing a word into TMP/WRD fires
 * a DATA_CHANGED rule that refills the list from getOptions. Selecting a line stores its index
 * into TMP/IDX, whose own DATA_CHANGED rule is an R_ChangeItemValue built with this page. The two
 * read-only fields show TMP/VAL/TYP and TMP/VAL/COD.
 */
package un.asyexemption.exemption.client;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import so.kernel.client.KVisualPage;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.Server;

import un.asyexemption.exemption.DS_ExemptionItem;
import un.asyexemption.exemption.D_Exemption;
import un.asyexemption.exemption.client.rules.R_ChangeItemValue;
import un.kernel.core.ArefHTRow;

/**
 * Item page: the word typed lists the item values (table UN_ITM_VAL) that hold it in their code or
 * description; the one picked is copied into TMP/VAL by R_ChangeItemValue.
 */
public class VP_ExemptionItem extends KVisualPage {

	private static final long serialVersionUID = 1L;

	/**
	 * Lines of the latest search; a selected index here matches the position in the list
	 * getOptions returns for the same word.
	 */
	private final JList<String> found = new JList<>();

	public VP_ExemptionItem(D_Exemption doc, DS_ExemptionItem item) {
		super(doc, item);
		final DataSet tmp = item.ds("TMP");
		addLabeledText(20, VD_Exemption.lng("Item number"), item.ds("keys").de("RNK")).setEditable(false);
		addLabeledText(50, VD_Exemption.lng("Search item value"), tmp.de("WRD"));
		add(210, 80, 400, 120, new JScrollPane(this.found), VD_Exemption.lng("Item values"));
		addLabeledText(210, VD_Exemption.lng("Item value type"), tmp.ds("VAL").de("TYP")).setEditable(false);
		addLabeledText(240, VD_Exemption.lng("Item value code"), tmp.ds("VAL").de("COD")).setEditable(false);
		tmp.de("WRD").addRule(Rule.of(e -> {
			List<String> labels = new ArrayList<>();
			for (DataSet option : getOptions()) {
				// A row with type TAR and code 84713000 gives the line "TAR 84713000 - " followed
				// by its description.
				labels.add(option.de("TYP").getString("") + " " + option.de("COD").getString("") + " - " + option.de("DSC").getString(""));
			}
			this.found.setListData(labels.toArray(new String[0]));
		}), KernelEventConstants.DATA_CHANGED);
		// With no selection Swing gives index -1, which is stored in TMP/IDX as well.
		this.found.addListSelectionListener(e -> tmp.de("IDX").tryToSetContent(this.found.getSelectedIndex()));
		tmp.de("IDX").addRule(new R_ChangeItemValue(this), KernelEventConstants.DATA_CHANGED);
	}

	/**
	 * Returns the item values whose code or description holds the word typed, in the order of the
	 * table.
	 */
	public ArrayList<DataSet> getOptions() {
		// Both sides are lowercased, so the word COMPUT matches codes or descriptions holding
		// comput in any case; an empty word matches every row.
		String word = getAttachedDataSet().ds("TMP").de("WRD").getString("").toLowerCase();
		ArrayList<DataSet> options = new ArrayList<>();
		for (ArefHTRow row : Server.table("UN_ITM_VAL")) {
			// String.valueOf turns a missing COD or DSC into the text null, which is then searched
			// like any other value.
			if (String.valueOf(row.get("COD")).toLowerCase().contains(word) || String.valueOf(row.get("DSC")).toLowerCase().contains(word)) {
				DataSet option = new DataSet();
				// Every column of the row becomes a field of the new data set, so callers read
				// TYP, COD and DSC as fields.
				row.forEach((column, value) -> option.de(column).tryToSetContent(value));
				options.add(option);
			}
		}
		return options;
	}
}

package un.asyexemption.exemption.client.rules;

import java.util.ArrayList;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyexemption.exemption.DS_ExemptionItem;
import un.asyexemption.exemption.client.VP_ExemptionItem;

/**
 * Copies the type and code of the option picked in the search list into the exemption item's
 * TMP/VAL subset.
 */
public class R_ChangeItemValue extends Rule {

	private VP_ExemptionItem vp;

	public R_ChangeItemValue(VP_ExemptionItem vp) {
		this.vp = vp;
	}

	@Override
	public void apply(KernelEvent e) {

		// get data field that was either typed or found in search
		DataField dataField = e.getDataField();

		// get exemption item
		DataSet item = dataField.getAncestor(DS_ExemptionItem.class);

		// get the list of all the items that match the word typed or in the
		// reference code
		ArrayList<DataSet> options = vp.getOptions();

		// selected index in search list
		int index = dataField.getInt(-1);

		// The field's integer content is the picked index, -1 when empty; an index outside the
		// options list is ignored and nothing is copied.
		if ((index >= 0) && (index < options.size())) {
			// set type and code of the selected option
			DataSet ds = options.get(index);
			item.ds("TMP").ds("VAL").de("TYP").tryToSetContent(ds.de("TYP").getContent());
			item.ds("TMP").ds("VAL").de("COD").tryToSetContent(ds.de("COD").getContent());
		}

	}

}

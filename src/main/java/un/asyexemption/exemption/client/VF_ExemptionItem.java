package un.asyexemption.exemption.client;

import so.kernel.client.KVisualDynamicForm;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

import un.asyexemption.exemption.DS_ExemptionItem;
import un.asyexemption.exemption.D_Exemption;

/**
 * Item form: one VP_ExemptionItem page an item. Event 1034 adds an item and its page, event 1035
 * removes the item that is its source and its page.
 */
public class VF_ExemptionItem extends KVisualDynamicForm {

	private static final long serialVersionUID = 1L;

	public VF_ExemptionItem(final D_Exemption doc) {
		super(VD_Exemption.lng("Items"));
		for (DS_ExemptionItem item : doc.getItems()) {
			addPage(doc, item);
		}
		doc.addRule(Rule.of(e -> addPage(doc, doc.addItem())), 1034);
		doc.addRule(Rule.of(e -> {
			doc.removeItem((DataSet) e.getSource());
			removePage((DataSet) e.getSource());
		}), 1035);
	}

	private void addPage(D_Exemption doc, DS_ExemptionItem item) {
		addPage(item.ds("keys").de("RNK").getString(""), new VP_ExemptionItem(doc, item));
	}
}

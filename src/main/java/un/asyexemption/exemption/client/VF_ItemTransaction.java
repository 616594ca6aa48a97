package un.asyexemption.exemption.client;

import so.kernel.client.VisualForm;

/**
 * Item transaction form, selected for the Balance operation.
 */
public class VF_ItemTransaction extends VisualForm {

	private static final long serialVersionUID = 1L;

	public VF_ItemTransaction() {
		super(VD_Exemption.lng("Item transactions"));
	}
}

/*
 * Builds the exemption window. A first page binds the exemption code combo box to EXO/COD, and
 * labeled texts to the consignor, broker and registration fields, the registration ones read-only.
 * The order of the addVisualForm calls sets the form indexes that selection by position relies on:
 * 0 this page's form, 1 assessment, 2 items, 3 item transactions. lng looks every label up in the
 * un.asyexemption bundle, which the other forms share.
 */
package un.asyexemption.exemption.client;

import java.awt.Dimension;

import so.i18n.IntlObj;
import so.kernel.client.KVisualPage;
import so.kernel.client.VisualDocument;
import so.kernel.client.VisualForm;
import so.kernel.core.Server;
import so.swing.KComboBox;

import un.asyexemption.exemption.D_Exemption;

/**
 * Visual exemption document: the exemption form, then VF_Assess, VF_ExemptionItem and
 * VF_ItemTransaction.
 */
public class VD_Exemption extends VisualDocument {

	private static final long serialVersionUID = 1L;

	@Override
	protected void initVisual() {
		D_Exemption doc = (D_Exemption) getDocument();
		KVisualPage page = new KVisualPage(doc, doc);
		KComboBox code = new KComboBox();
		page.add(20, 20, 180, 20, lng("Exemption code"));
		page.add(210, 20, 400, 20, code, lng("Exemption code"));
		// The choices show the ATD_COD and ATD_DSC columns of UN_ATD_TAB; EXO/COD is the code that
		// D_Exemption.getConfiguration compares with ATD_COD.
		page.addFacetHistorize(code, doc.ds("EXO").de("COD"), Server.table("UN_ATD_TAB"), "ATD_COD; ATD_DSC");
		page.addLabeledText(50, lng("Consignor Code"), doc.ds("CON").de("COD"));
		page.addLabeledText(80, lng("Broker Code"), doc.ds("DEC").de("COD"));
		// Year and number are only shown here; the send tests read them after a Request has
		// registered the document.
		page.addLabeledText(110, lng("Registration year"), doc.ds("REG").de("YER")).setEditable(false);
		page.addLabeledText(140, lng("Registration number"), doc.ds("REG").de("NBR")).setEditable(false);
		VisualForm exemption = new VisualForm(lng("Exemption"));
		exemption.add(page);
		addVisualForm(exemption);
		addVisualForm(new VF_Assess(doc));
		addVisualForm(new VF_ExemptionItem(doc));
		addVisualForm(new VF_ItemTransaction());
		setPreferredSize(new Dimension(700, 450));
	}

	static String lng(String property) {
		return IntlObj.createMessage("un.asyexemption", property);
	}
}

/*
 * Builds the assessment form: two popup boxes with date facets bound to EXO/DAT/BEG and
 * EXO/DAT/END, each with a caption of the same text, and a labeled text for the additional code
 * CP4/COD at the next row.
 */
package un.asyexemption.exemption.client;

import so.kernel.client.KVisualPage;
import so.kernel.client.VisualForm;
import so.swing.KPopupBox;

import un.asyexemption.exemption.D_Exemption;

/**
 * Assessment form: the validity dates and the additional code.
 */
public class VF_Assess extends VisualForm {

	private static final long serialVersionUID = 1L;

	public VF_Assess(D_Exemption doc) {
		super(VD_Exemption.lng("Assessment"));
		KVisualPage page = new KVisualPage(doc, doc);
		KPopupBox begin = new KPopupBox();
		KPopupBox end = new KPopupBox();
		page.add(20, 20, 180, 20, VD_Exemption.lng("Exemption start date"));
		page.add(210, 20, 120, 20, begin, VD_Exemption.lng("Exemption start date"));
		page.addFacetDate(begin, doc.ds("EXO").ds("DAT").de("BEG"), "Date");
		page.add(20, 50, 180, 20, VD_Exemption.lng("Exemption end date"));
		page.add(210, 50, 120, 20, end, VD_Exemption.lng("Exemption end date"));
		// The end box repeats the start box layout 30 pixels lower, bound to the END field instead
		// of BEG.
		page.addFacetDate(end, doc.ds("EXO").ds("DAT").de("END"), "Date");
		page.addLabeledText(80, VD_Exemption.lng("Additional code"), doc.ds("CP4").de("COD"));
		add(page);
	}
}

/*
 * Checks an exemption document before it is sent. On a prepare-to-send event it first looks up the
 * document's configuration row and reports on the exemption code field if there is none. Otherwise
 * it checks the consignor and broker codes according to active flags. For operations 259 and 261
 * it also checks the additional code and the exemption dates. If the document has errors after
 * these checks, the error window opens and the event is consumed so that sending stops.
 */
package un.asyexemption.exemption.client.rules;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.client.VisualDocument;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.events.PrepareDocumentToSendEvent;

import un.asyexemption.exemption.D_Exemption;
import un.kernel.core.ArefHTRow;
import un.kernel.core.format.SharedFormatDictionary;

public class R_Configuration extends Rule {

	public R_Configuration(VisualDocument vd) {
	}

	@Override
	public void apply(KernelEvent e) {
		// The cast assumes this rule is only bound to PrepareDocumentToSendEvent; any other event
		// type would throw ClassCastException here.
		PrepareDocumentToSendEvent ev = (PrepareDocumentToSendEvent) e;
		D_Exemption doc = (D_Exemption) e.getSource();
		ArefHTRow cfgRow = doc.getConfiguration();
		if (cfgRow == null) {
			// configuration is not well-defined
			setError(doc.ds("EXO").de("COD"), MessageFormat.format(lng("Configuration not found for the exemption: {0}"), doc.ds("EXO").de("COD").getString("")));

		} else {

			// A code made only of whitespace counts as missing because of trim(); an absent value
			// falls back to "" through getString("").
			if (doc.isActive(1) && "".equals(doc.ds("CON").de("COD").getString("").trim())) {
				setError(doc.ds("CON").de("COD"), lng("Consignor Code is required"), KernelEventConstants.DATA_VERIFY);
			}
			if (doc.isActive(2) && "".equals(doc.ds("DEC").de("COD").getString("").trim())) {
				setError(doc.ds("DEC").de("COD"), lng("Broker Code is required"), KernelEventConstants.DATA_VERIFY);
			}

			int id = ev.getOperation().getID();
			if (259 == id || 261 == id) {
				if (doc.isActive(32)) {
					String cp3CodeFixed = (String) cfgRow.get("CP3_COD");

					DataField cp3Field = doc.ds("CP4").de("COD");

					// The configured CP3_COD value only fills the field when it is empty, so a
					// code the user typed is kept. If both are empty, an error is reported
					// instead.
					if ("".equals(cp3Field.getString("").trim())) {
						if (cp3CodeFixed == null || "".equals(cp3CodeFixed.trim())) {
							setError(cp3Field, lng("Additional code is required"), KernelEventConstants.DATA_VERIFY);
						} else {
							cp3Field.tryToSetContent(cp3CodeFixed);
						}
					}
				}

				// Date checks run every time for operation 259, and for operation 261 only when
				// flag 8 is not active.
				if ((259 == id) || !doc.isActive(8)) {
					Date startDate = (Date) doc.ds("EXO").ds("DAT").de("BEG").getContent();
					Date endDate = (Date) doc.ds("EXO").ds("DAT").de("END").getContent();

					if (startDate == null) {
						setError(doc.ds("EXO").ds("DAT").de("BEG"), lng("Exemption start date is required"), KernelEventConstants.DATA_VERIFY);
					}
					if (endDate == null) {
						setError(doc.ds("EXO").ds("DAT").de("END"), lng("Exemption end date is required"), KernelEventConstants.DATA_VERIFY);
					}

					// Order is only compared when both dates exist, and before() is strict, so
					// equal dates pass. For example, start 10-05-2020 and end 09-05-2020 gives an
					// error.
					if ((startDate != null) && (endDate != null) && endDate.before(startDate)) {
						// Falls back to dd-MM-yyyy when the shared dictionary has no "Date"
						// format.
						DateFormat dateFormat = (DateFormat) SharedFormatDictionary.getInstance().getDateFormat("Date");
						if (dateFormat == null) {
							dateFormat = new SimpleDateFormat("dd-MM-yyyy");
						}

						String message = lng("End date ({0}) should be after or equal start date ({1})");
						// The error is attached to both date fields. The end date fills {0} and
						// the start date fills {1}.
						setError(getList(new MessageDestination[] { doc.ds("EXO").ds("DAT").de("BEG"), doc.ds("EXO").ds("DAT").de("END") }), MessageFormat.format(message,
								dateFormat.format(endDate), dateFormat.format(startDate)));
					}
				}

			}
		}
		if (doc.hasErrors()) {

			doc.setErrorWindowVisible(true);
			e.consume();
		}
	}

	/**
	 * Texts are looked up in the un.asyexemption message bundle.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asyexemption", property);
	}

}

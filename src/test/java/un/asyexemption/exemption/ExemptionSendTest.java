/*
 * Checks what sending each operation does, with a new exemption window per scenario driven through
 * Ui. open adds a CFGExemption row with a fresh code and the given option bits and CP3_COD, then
 * sets that code in EXO/COD so D_Exemption finds the row. check starts an operation, presses Send
 * and collects the error windows, cancelling the confirmation when none appear. The tests cover
 * the confirm, register and report path, a missing configuration, the required consignor, broker,
 * additional code and dates, and the date order.
 */
package un.asyexemption.exemption;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import so.kernel.client.DesktopMain;
import so.kernel.client.VisualDocument;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Server;
import un.asyexemption.Ui;
import un.kernel.core.ArefHTRow;

public class ExemptionSendTest {

	/**
	 * Static so codes stay unique within a run; added rows stay in the table and getConfiguration
	 * returns the first match, so a reused code could find an older row.
	 */
	private static int codes;
	private VisualDocument vd;
	private DataSet doc;

	/** Opens an exemption with a new code and a configuration of it. */
	private void open(int options, String cp3) throws Exception {
		// Pre-increment: the first code is T1.
		String code = "T" + ++codes;
		ArefHTRow row = new ArefHTRow();
		row.put("ATD_COD", code);
		row.put("CP3_COD", cp3);
		// With no VALID_FROM or VALID_TO the row passes both date checks of getConfiguration on
		// any day.
		row.put("TYP_OPT", options);
		Server.table("CFGExemption").add(row);
		this.vd = Ui.open("un.asyexemption.exemption.Exemption");
		this.doc = this.vd.getDocument();
		set(this.doc.ds("EXO").de("COD"), code);
	}

	private static void set(DataField field, Object value) throws Exception {
		Ui.edt(() -> field.tryToSetContent(value));
	}

	/** Starts the operation and sends it; a confirmation is cancelled. Returns the errors shown. */
	private List<String> check(String operation) throws Exception {
		Ui.click(this.vd, operation);
		Ui.clickLater(this.vd, "Send");
		List<String> errors = Ui.errors();
		if (errors.isEmpty()) {
			Ui.answer("Cancel");
		}
		return errors;
	}

	@Test
	public void requestIsConfirmedRegisteredAndReported() throws Exception {
		open(0, null);
		set(this.doc.ds("EXO").ds("DAT").de("BEG"), new Date());
		set(this.doc.ds("EXO").ds("DAT").de("END"), new Date());
		Ui.click(this.vd, "Request");
		Ui.clickLater(this.vd, "Send");
		// The first OK answers the confirmation, the second the report, whose locator joins the
		// code with the year and number stored in REG.
		assertEquals("Do you want to Request this exemption?", Ui.answer("OK"));
		String message = Ui.answer("OK");
		String year = this.doc.ds("REG").de("YER").getString("");
		String number = this.doc.ds("REG").de("NBR").getString("");
		assertEquals("Registration locator: T" + codes + " - " + year + " / " + number, message);
		// After the report the window is expected to be closed.
		assertTrue(Ui.edt(this.vd::isClosed));

		// Server.registered finds the document by year/number and the desktop reopens it in a new
		// window for Assess.
		this.vd = Ui.edt(() -> DesktopMain.sharedInstance().open(Server.registered(year + "/" + number)));
		Ui.click(this.vd, "Assess");
		Ui.clickLater(this.vd, "Send");
		Ui.answer("OK");
		assertEquals("Assess was successful\nRegistration locator: T" + codes + " - " + year + " / " + number, Ui.answer("OK"));
	}

	@Test
	public void configurationIsRequired() throws Exception {
		open(0, null);
		// Date(120, 0, 1) is 1 January 2020, as the year counts from 1900; today is not before it,
		// so the last row, the one just added, no longer matches.
		Server.table("CFGExemption").get(Server.table("CFGExemption").size() - 1).put("VALID_TO", new Date(120, 0, 1));
		assertEquals(Arrays.asList("Configuration not found for the exemption: T" + codes), check("Decide"));
	}

	@Test
	public void consignorAndBrokerFollowOptions1And2AndCancelStops() throws Exception {
		// Options 1 + 2 = 3; the expected errors tie bit 1 to the consignor and bit 2 to the
		// broker.
		open(1 + 2, null);
		assertEquals(Arrays.asList("Consignor Code is required", "Broker Code is required"), check("Request"));
		set(this.doc.ds("CON").de("COD"), "C1");
		set(this.doc.ds("DEC").de("COD"), "D1");
		assertEquals(Collections.emptyList(), check("Request"));
		// Cancelling leaves REG/NBR empty and the window open.
		assertNull(this.doc.ds("REG").de("NBR").getContent());
		assertFalse(this.vd.isClosed());
	}

	@Test
	public void additionalCodeComesFromTheConfiguration() throws Exception {
		// Bits 32 and 8 with CP3_COD 101: Assess passes and CP4/COD holds 101; with a blank
		// CP3_COD the same send reports the missing code.
		open(32 + 8, "101");
		assertEquals(Collections.emptyList(), check("Assess"));
		assertEquals("101", this.doc.ds("CP4").de("COD").getContent());
		open(32 + 8, " ");
		assertEquals(Arrays.asList("Additional code is required"), check("Assess"));
	}

	@Test
	public void datesAreRequiredAndOrdered() throws Exception {
		// Bit 8 alone: Assess sends without errors while Decide requires both dates.
		open(8, null);
		assertEquals(Collections.emptyList(), check("Assess"));
		assertEquals(Arrays.asList("Exemption start date is required", "Exemption end date is required"), check("Decide"));
		set(this.doc.ds("EXO").ds("DAT").de("BEG"), new Date(120, 0, 2));
		set(this.doc.ds("EXO").ds("DAT").de("END"), new Date(120, 0, 1));
		// Start 2 January, end 1 January: the message shows the dates day first.
		assertEquals(Arrays.asList("End date (01/01/2020) should be after or equal start date (02/01/2020)"), check("Decide"));
		set(this.doc.ds("EXO").ds("DAT").de("END"), new Date(120, 0, 2));
		assertEquals(Collections.emptyList(), check("Decide"));
		// With no option bits Assess reports two errors.
		open(0, null);
		assertEquals(2, check("Assess").size());
	}
}

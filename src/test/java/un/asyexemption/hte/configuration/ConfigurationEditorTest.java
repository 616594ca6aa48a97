/*
 * Drives the exemption configuration editor opened by name. It checks the stored rows listed in
 * the table and the choices in the combo boxes, that the option check boxes add their bits into
 * Form/TYP_OPT and enable the additional code only while its option is set, that Save adds the row
 * which D_Exemption.isActive then reads, and that the boxes follow TYP_OPT only when a row is
 * chosen from the table.
 */
package un.asyexemption.hte.configuration;

import static org.junit.Assert.*;

import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import so.kernel.client.VisualDocument;
import so.kernel.core.DataSet;
import so.swing.KComboBox;
import un.asyexemption.Ui;
import un.asyexemption.exemption.D_Exemption;

public class ConfigurationEditorTest {

	private static final String NAME = "un.asyexemption.hte.configuration.CFGExemption";
	private VisualDocument vd;
	private DataSet form;

	@Before
	public void open() throws Exception {
		this.vd = Ui.open(NAME);
		this.form = this.vd.getDocument().ds("Form");
	}

	@Test
	public void editorListsStoredRowsAndShowsItsPage() throws Exception {
		JTable table = Ui.find(this.vd, JTable.class, null);
		assertEquals("Attached document code", table.getColumnName(0));
		assertEquals("Valid to", table.getColumnName(5));
		// Column 3 is TYP_OPT; the first row holds 97, the same total the three clicks of the next
		// test build.
		assertEquals(97, table.getValueAt(0, 3));
		assertTrue(((String) table.getValueAt(0, 4)).startsWith("01/01/2025 00:00"));
		assertNotNull(Ui.find(this.vd, JRadioButton.class, "Commodity code must have \"10\" digits length"));
		assertEquals(4, Ui.find(this.vd, KComboBox.class, "Attached document code").getItemCount());
		assertEquals(3, Ui.find(this.vd, KComboBox.class, "Additional code").getItemCount());

		// The property Client.tar.config.NP changes the commodity code length label; finally
		// clears it so other tests see the default.
		System.setProperty("Client.tar.config.NP", "two");
		try {
			assertNotNull(Ui.find(Ui.open(NAME), JRadioButton.class, "Commodity code could be less than \"8\" digits length"));
		}
		finally {
			System.clearProperty("Client.tar.config.NP");
		}
	}

	@Test
	public void boxesPackTheOptionsAndSaveStoresTheRow() throws Exception {
		KComboBox cp3 = Ui.find(this.vd, KComboBox.class, "Additional code");
		Ui.click(this.vd, "Verify company matches against S.A.D");
		Ui.click(this.vd, "Additional code must be set on assessment");
		Ui.click(this.vd, "Control weight");
		// 97 = 1 + 32 + 64; the later click on the assessment-code box shows that box owns bit 32.
		assertEquals(97, this.form.de("TYP_OPT").getInt(0));
		assertTrue(cp3.isEnabled());
		Ui.edt(() -> {
			// Index 1 of the Additional code box stores 102 in CP3_COD.
			cp3.setSelectedIndex(1);
			return null;
		});
		assertEquals("102", this.form.de("CP3_COD").getContent());
		Ui.click(this.vd, "Additional code must be set on assessment");
		Ui.click(this.vd, "Control Tax Relief");
		// Unticking the assessment-code box removes 32 and Control Tax Relief adds 4096, so 97 -
		// 32 + 4096 = 4161; the additional code is then disabled and cleared.
		assertEquals(1 + 64 + 4096, this.form.de("TYP_OPT").getInt(0));
		assertFalse(cp3.isEnabled());
		assertNull(this.form.de("CP3_COD").getContent());

		Ui.edt(() -> {
			this.form.de("ATD_COD").tryToSetContent("E003");
			// VALID_FROM at the epoch and no VALID_TO keep the saved row valid today for
			// getConfiguration.
			this.form.de("VALID_FROM").tryToSetContent(new Date(0));
			return null;
		});
		Ui.click(this.vd, "Save");
		// Save adds the row to the table, which then has 3 rows.
		assertEquals(3, Ui.find(this.vd, JTable.class, null).getRowCount());
		D_Exemption exemption = new D_Exemption();
		exemption.ds("EXO").de("COD").tryToSetContent("E003");
		// A new D_Exemption with code E003 finds the saved row, whose TYP_OPT holds bit 4096.
		assertTrue(exemption.isActive(4096));
	}

	@Test
	public void boxesFollowAChosenRowOnly() throws Exception {
		// The radio button clicked before choosing a row is expected to be replaced by the chosen
		// row's options.
		Ui.click(this.vd, "Commodity code is optional");
		Ui.edt(() -> {
			Ui.find(this.vd, JTable.class, null).setRowSelectionInterval(0, 0);
			return null;
		});
		assertEquals("Diplomatic goods", this.form.de("EXO_NAM").getContent());
		assertTrue(Ui.find(this.vd, JCheckBox.class, "Control weight").isSelected());
		assertFalse(Ui.find(this.vd, JRadioButton.class, "Commodity code is optional").isSelected());
		// Setting TYP_OPT directly, without choosing a row, leaves the boxes as the chosen row set
		// them.
		Ui.edt(() -> this.form.de("TYP_OPT").tryToSetContent(2));
		assertTrue(Ui.find(this.vd, JCheckBox.class, "Control weight").isSelected());
		assertFalse(Ui.find(this.vd, JCheckBox.class, "Verify declarant matches against S.A.D").isSelected());
	}
}

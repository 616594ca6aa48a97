/*
 * Drives the exemption window through Ui on the Swing event thread, opening a new window before
 * each test. The tests check that starting an operation selects its form and enables the item
 * buttons only on the item form, that Add item and Delete item with the Yes/No confirmation keep
 * ranks, that a searched and picked item value is copied into TMP/VAL, and that the table popup of
 * TableMouseAdapter fires its event with the selected row.
 */
package un.asyexemption.exemption;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;

import org.junit.Before;
import org.junit.Test;

import so.kernel.client.KVisualDynamicForm;
import so.kernel.client.VisualDocument;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.Rule;
import un.asyexemption.Ui;
import un.asyexemption.exemption.client.VF_Assess;
import un.asyexemption.exemption.client.VF_ItemTransaction;
import un.asyexemption.exemption.client.swing.TableMouseAdapter;

public class ExemptionFormsTest {

	private VisualDocument vd;
	private D_Exemption doc;

	@Before
	public void open() throws Exception {
		this.vd = Ui.open("un.asyexemption.exemption.Exemption");
		this.doc = (D_Exemption) this.vd.getDocument();
	}

	/** Selects the form: 1 assessment, 2 items. */
	private void select(int form) throws Exception {
		Ui.edt(() -> {
			// getVisualFormAt counts the forms in the order VD_Exemption adds them.
			this.vd.setSelectedForm(this.vd.getVisualFormAt(form));
			return null;
		});
	}

	private AbstractButton tool(String text) {
		return Ui.find(this.vd, AbstractButton.class, text);
	}

	@Test
	public void startedOperationSelectsItsForm() throws Exception {
		select(2);
		// Before any operation is started the item buttons are expected to be disabled.
		assertFalse(tool("Add item").isEnabled());
		Ui.click(this.vd, "Assess");
		assertTrue(this.vd.getSelectedForm() instanceof VF_Assess);
		Ui.click(this.vd, "Balance");
		Ui.click(this.vd, "Request");
		assertTrue(this.vd.getSelectedForm() instanceof VF_ItemTransaction);
		select(2);
		assertTrue(tool("Add item").isEnabled() && tool("Delete item").isEnabled());
		select(1);
		assertFalse(tool("Add item").isEnabled() || tool("Delete item").isEnabled());
	}

	@Test
	public void itemsAreAddedAndDeletedOnYes() throws Exception {
		Ui.click(this.vd, "Request");
		select(2);
		// Two additions give ranks 1 and 2, and KVisualDynamicForm.addPage selects each new page,
		// so the selected page has rank 2.
		Ui.click(this.vd, "Add item");
		Ui.click(this.vd, "Add item");
		KVisualDynamicForm items = (KVisualDynamicForm) this.vd.getSelectedForm();
		assertEquals(2, items.getSelectedPage().getAttachedDataSet().ds("keys").de("RNK").getContent());
		// clickLater because the delete opens a modal confirmation, which Ui.answer then answers
		// from the test thread.
		Ui.clickLater(this.vd, "Delete item");
		// The message names the rank of the selected page; No keeps both items.
		assertEquals("Do you want to delete the item number 2", Ui.answer("No"));
		assertEquals(2, this.doc.getItems().size());
		Ui.clickLater(this.vd, "Delete item");
		Ui.answer("Yes");
		assertEquals(1, this.doc.getItems().size());
		// After Yes the page of item 2 is removed and the remaining page, rank 1, is selected.
		assertEquals(1, items.getSelectedPage().getAttachedDataSet().ds("keys").de("RNK").getContent());
	}

	@Test
	public void pickedItemValueIsCopied() throws Exception {
		Ui.click(this.vd, "Request");
		select(2);
		Ui.click(this.vd, "Add item");
		// get(0) is the only item, rank 1, added just above.
		DataSet tmp = this.doc.getItems().get(0).ds("TMP");
		JList<?> found = Ui.find(this.vd, JList.class, null);
		Ui.edt(() -> {
			tmp.de("WRD").tryToSetContent("COMPUT");
			found.setSelectedIndex(0);
			return tmp.de("IDX").tryToSetContent(1);
		});
		// The word COMPUT is expected to match exactly one row of UN_ITM_VAL.
		assertEquals(1, found.getModel().getSize());
		assertEquals("TAR", tmp.ds("VAL").de("TYP").getContent());
		assertEquals("84713000", tmp.ds("VAL").de("COD").getContent());
	}

	@Test
	public void tablePopupFiresItsEventWithTheSelectedRow() throws Exception {
		// A bare Document and a table of 3 rows and 1 column exercise TableMouseAdapter outside
		// the exemption window; the rule records the source of each event 7001.
		Document doc = new Document();
		List<Object> fired = new ArrayList<>();
		doc.addRule(Rule.of(e -> fired.add(e.getSource())), 7001);
		JTable table = new JTable(3, 1);
		TableMouseAdapter adapter = new TableMouseAdapter(table, doc, 7001, null);
		table.addMouseListener(adapter);
		Ui.edt(() -> {
			JFrame frame = new JFrame();
			frame.add(table);
			frame.pack();
			frame.setVisible(true);
			for (int row : new int[] { 1, -1 }) {
				table.clearSelection();
				table.getSelectionModel().addSelectionInterval(row, row);
				// A right-button press at (5, 5) flagged as popup trigger; it runs first with row
				// 1 selected, then with -1, which Swing's addSelectionInterval ignores, leaving no
				// row selected.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
				JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
				assertEquals(1, menu.getComponentCount());
				((AbstractButton) menu.getComponent(0)).doClick();
				menu.setVisible(false);
			}
			// A press whose source is the frame, not the table, is expected to show no popup.
			adapter.mousePressed(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);
			frame.dispose();
			return null;
		});
		// Only the click made with row 1 selected fires, and its source is the row index 1.
		assertEquals(1, fired.size());
		assertEquals(1, fired.get(0));
	}
}

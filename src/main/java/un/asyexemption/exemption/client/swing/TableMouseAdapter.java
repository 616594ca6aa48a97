/*
 * Shows a context menu for one table. When the popup trigger fires over the enabled table, it
 * offers Delete and Update items. Each item appears only when its event ID is not null. Choosing
 * an item fires a kernel event on the document whose source is the row that was selected when the
 * menu opened.
 */
package un.asyexemption.exemption.client.swing;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.swing.IconResourcer;

public class TableMouseAdapter extends MouseAdapter {

	private transient JTable table;
	private Document doc;
	private Integer deleteEventId;
	private Integer loadEventId;

	/**
	 * The updateEventId passed in is the event fired by the Update menu item.
	 */
	public TableMouseAdapter(JTable table, Document doc, Integer deleteEventId, Integer updateEventId) {
		super();
		this.doc = doc;
		this.table = table;
		this.deleteEventId = deleteEventId;
		this.loadEventId = updateEventId;
	}

	/**
	 * All three handlers go to showMenu because Swing reports the popup trigger on press on some
	 * platforms and on release on others.
	 */
	@Override
	public void mouseClicked(MouseEvent event) {
		showMenu(event);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		showMenu(event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		showMenu(event);
	}

	private void showMenu(MouseEvent event) {
		if (event.isPopupTrigger() && event.getComponent().isEnabled()) {
			Component table = event.getComponent();
			// Events from any component other than the bound table are ignored.
			if (this.table != table) {
				return;
			}
			// The selected row is taken now, when the menu opens, and is -1 when no row is
			// selected.
			showPopupMenu(deleteEventId, loadEventId, event, this.table.getSelectedRow());
		}

	}

	private void showPopupMenu(final Integer deleteEventId, final Integer loadEventId, MouseEvent event, final int selectedRow) {
		JPopupMenu menu = new JPopupMenu();

		if (deleteEventId != null) {
			JMenuItem item = new JMenuItem(lng("Delete"), IconResourcer.getIcon("img/Delete_Operation.gif"));
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// With no selected row the menu item does nothing; otherwise the row index
					// becomes the event source.
					if (selectedRow != -1) {
						doc.fire(new KernelEvent(selectedRow, deleteEventId));
					}
				}
			});
			menu.add(item);
		}
		if (loadEventId != null) {
			JMenuItem item = new JMenuItem(lng("Update"), IconResourcer.getIcon("img/Update_Operation.gif"));
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (selectedRow != -1) {
						doc.fire(new KernelEvent(selectedRow, loadEventId));
					}
				}
			});
			menu.add(item);
		}

		// The menu takes its layout direction from the default locale, so right-to-left locales
		// get a mirrored menu.
		menu.applyComponentOrientation(ComponentOrientation.getOrientation(JComponent.getDefaultLocale()));
		// The menu opens at the click point, relative to the table.
		menu.show(event.getComponent(), event.getX(), event.getY());

	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asyexemption", property);
	}
}

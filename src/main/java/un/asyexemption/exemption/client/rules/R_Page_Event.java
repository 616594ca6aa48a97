/*
 * Handles two item-page events, taking the document from the event data. Event 1037 asks the user
 * to confirm deleting the item on the selected page and, on Yes, fires 1035 with that item as its
 * source. Event 1036 fires 1034 on the document.
 */
package un.asyexemption.exemption.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KVisualDynamicForm;
import so.kernel.client.KVisualPage;
import so.kernel.client.VisualDocument;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;

import un.asyexemption.exemption.D_Exemption;

public class R_Page_Event extends Rule {

	private VisualDocument vd;

	public R_Page_Event(VisualDocument vd) {
		this.vd = vd;
	}

	@Override
	public void apply(KernelEvent e) {

		if (e.getID() == 1037) {

			// Both casts assume the selected form is a dynamic form that has a selected page.
			KVisualDynamicForm vf = (KVisualDynamicForm) vd.getSelectedForm();
			KVisualPage vp = vf.getSelectedPage();

			DataSet item = vp.getAttachedDataSet();

			// The rank shown in the question is read from the item's keys and is 0 when absent.
			int rank = item.ds("keys").de("RNK").getInt(0);

			String message = MessageFormat.format(lng("Do you want to delete the item number {0}"), rank);

			int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), message, lng("Confirmation"), KOptionPane.YES_NO_OPTION, KOptionPane.QUESTION_MESSAGE, null);

			if (answer == KOptionPane.YES_OPTION) {
				D_Exemption doc = (D_Exemption) e.getData();
				doc.fire(new KernelEvent(item, 1035));
			}

		} else if (e.getID() == 1036) {

			D_Exemption doc = (D_Exemption) e.getData();

			doc.fire(new KernelEvent(1034));
		}

	}

	/**
	 * Unlike the other rules, this one looks up texts in the "Cli" bundle.
	 */
	public static String lng(String property) {
		return IntlObj.createMessage("Cli", property);
	}

}

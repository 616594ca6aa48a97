package un.asyexemption;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import so.kernel.client.DesktopMain;
import so.kernel.client.VisualDocument;

/** Drives the program as a user does: on the event thread, answering its dialogs. */
public final class Ui {

	public static <T> T edt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	public static VisualDocument open(String name) throws Exception {
		return edt(() -> DesktopMain.sharedInstance().open(name));
	}

	/** The first component of the type whose button text or tooltip is the text (any when null). */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			String label = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JComponent ? ((JComponent) c).getToolTipText() : null;
			T found = type.isInstance(c) && (text == null || text.equals(label)) ? type.cast(c) : c instanceof Container ? find((Container) c, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the button later, as a click that may open a modal dialog. */
	public static void clickLater(Container root, String text) {
		SwingUtilities.invokeLater(() -> find(root, AbstractButton.class, text).doClick());
	}

	public static void click(Container root, String text) throws Exception {
		clickLater(root, text);
		edt(() -> null);
	}

	/** Waits for a dialog with the button, clicks it and returns the dialog's message. */
	public static String answer(String button) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				AbstractButton b = w.isShowing() && w instanceof JDialog ? find(w, AbstractButton.class, button) : null;
				if (b != null) {
					String message = edt(() -> {
						b.doClick();
						return String.valueOf(find(w, JOptionPane.class, null).getMessage());
					});
					edt(() -> null);
					return message;
				}
			}
		}
		throw new AssertionError(button);
	}

	/** The messages of the error windows shown, which it closes. */
	public static List<String> errors() throws Exception {
		return edt(() -> {
			List<String> errors = new ArrayList<>();
			for (Window w : Window.getWindows()) {
				JList<?> list = w.isShowing() ? find(w, JList.class, null) : null;
				for (int i = 0; list != null && i < list.getModel().getSize(); i++) {
					errors.add(String.valueOf(list.getModel().getElementAt(i)));
				}
				if (list != null) {
					w.dispose();
				}
			}
			return errors;
		});
	}
}

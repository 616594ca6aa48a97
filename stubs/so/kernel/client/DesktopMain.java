// Stand-in for the framework's desktop, the program's start: opens the documents of the setting
// Desktop.documents (p.Name: p.D_Name, p.client.VD_Name, DC_Name), and registered ones by year/number.
package so.kernel.client;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.Server;
import un.globalConfig.util.GlobalConfigUtilities;

public class DesktopMain extends JFrame {

	private static DesktopMain instance;

	private final JDesktopPane desktop = new JDesktopPane();
	private final JMenu menu = new JMenu(lng("Documents"));

	private DesktopMain() {
		super(lng("Desktop"));
		for (String name : GlobalConfigUtilities.getProperty("Desktop.documents").split(",")) {
			addItem(lng(name.substring(name.lastIndexOf('.') + 1)), () -> open(name));
		}
		addItem(lng("Open registered"), () -> {
			String key = JOptionPane.showInputDialog(this, lng("Year/Number"));
			Document doc = key == null ? null : Server.registered(key);
			return doc == null ? null : open(doc);
		});
		setJMenuBar(new JMenuBar());
		getJMenuBar().add(this.menu);
		setContentPane(this.desktop);
		setSize(1100, 950);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public static synchronized DesktopMain sharedInstance() {
		if (instance == null) {
			instance = new DesktopMain();
		}
		return instance;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> sharedInstance().setVisible(true));
	}

	private void addItem(String text, Callable<VisualDocument> action) {
		JMenuItem item = this.menu.add(new JMenuItem(text));
		item.addActionListener(e -> {
			try {
				action.call();
			}
			catch (Exception ex) {
				JOptionPane.showMessageDialog(this, ex.toString());
			}
		});
	}

	public VisualDocument open(String name) throws ReflectiveOperationException {
		int dot = name.lastIndexOf('.') + 1;
		return open((Document) Class.forName(name.substring(0, dot) + "D_" + name.substring(dot)).getDeclaredConstructor().newInstance());
	}

	public VisualDocument open(Document doc) throws ReflectiveOperationException {
		String name = doc.getClass().getSimpleName().substring(2);
		String client = doc.getClass().getPackage().getName() + ".client.";
		VisualDocument vd = (VisualDocument) Class.forName(client + "VD_" + name).getDeclaredConstructor().newInstance();
		vd.open(doc, lng(name));
		Object dc = Class.forName(client + "DC_" + name).getDeclaredConstructor().newInstance();
		Method initRules = dc.getClass().getDeclaredMethod("initRules", doc.getClass(), vd.getClass());
		initRules.setAccessible(true);
		initRules.invoke(dc, doc, vd);
		this.desktop.add(vd);
		vd.setVisible(true);
		return vd;
	}

	private static String lng(String key) {
		return IntlObj.createMessage("Cli", key);
	}
}

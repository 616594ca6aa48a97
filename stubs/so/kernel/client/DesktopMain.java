// Stand-in for the client framework's desktop, the program's start: its menu opens the documents named in
// the setting Desktop.documents (package.Name: package.D_Name, package.client.VD_Name and DC_Name) and a
// registered document again by year and number.
package so.kernel.client;

import java.lang.reflect.Method;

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

    private static final long serialVersionUID = 1L;
    private static DesktopMain instance;

    private final JDesktopPane desktop = new JDesktopPane();

    private DesktopMain() {
        super(lng("Desktop"));
        JMenu menu = new JMenu(lng("Documents"));
        for (final String name : GlobalConfigUtilities.getProperty("Desktop.documents").split(",")) {
            addItem(menu, lng(name.substring(name.lastIndexOf('.') + 1)), () -> open(name));
        }
        addItem(menu, lng("Open registered"), () -> {
            String key = JOptionPane.showInputDialog(this, lng("Year/Number"));
            if (key != null) {
                Document doc = Server.registered(key);
                if (doc == null) {
                    JOptionPane.showMessageDialog(this, lng("Not registered: ") + key);
                }
                else {
                    open(doc);
                }
            }
        });
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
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

    private interface Opening {
        void run() throws ReflectiveOperationException;
    }

    private void addItem(JMenu menu, String text, final Opening opening) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> {
            try {
                opening.run();
            }
            catch (ReflectiveOperationException ex) {
                JOptionPane.showMessageDialog(this, ex.toString());
            }
        });
        menu.add(item);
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

// Stand-in for the framework's option pane.
package so.swing;

import javax.swing.JOptionPane;

public class KOptionPane extends JOptionPane {

}

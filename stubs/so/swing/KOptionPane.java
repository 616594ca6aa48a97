// Stand-in for the client framework's option pane.
package so.swing;

import javax.swing.JOptionPane;

public class KOptionPane extends JOptionPane {

    private static final long serialVersionUID = 1L;
}

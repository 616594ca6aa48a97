// Stand-in for the client framework's combo box.
package so.swing;

import javax.swing.JComboBox;

public class KComboBox extends JComboBox<String> {

    private static final long serialVersionUID = 1L;
}

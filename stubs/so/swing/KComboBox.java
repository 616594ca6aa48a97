// Stand-in for the framework's combo box.
package so.swing;

import javax.swing.JComboBox;

public class KComboBox extends JComboBox<String> {

}

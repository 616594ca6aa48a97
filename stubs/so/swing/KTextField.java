// Stand-in for the framework's text field.
package so.swing;

import javax.swing.JTextField;

public class KTextField extends JTextField {

}

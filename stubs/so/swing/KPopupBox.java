// Stand-in for the client framework's date box: a text field for the shared "Date" format.
package so.swing;

public class KPopupBox extends KTextField {

    private static final long serialVersionUID = 1L;
}

// Stand-in for the framework's date box: a text field for the shared "Date" format.
package so.swing;

public class KPopupBox extends KTextField {

}

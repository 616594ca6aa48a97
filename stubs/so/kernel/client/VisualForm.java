// Stand-in for the client framework's form: a tab of a visual document.
package so.kernel.client;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class VisualForm extends JPanel {

    private static final long serialVersionUID = 1L;

    public VisualForm(String title) {
        super(new BorderLayout());
        setName(title);
    }
}

// Stand-in for the historized-table editor's page on the data set Form.
package un.asyref.core.client;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import so.kernel.client.KVisualPage;
import so.kernel.core.DataField;
import so.swing.KPopupBox;

public abstract class VP_AWHTE extends KVisualPage {

	protected VP_AWHTE(int width, int height, VD_AWHTE vd) {
		super(vd.getDocument(), vd.getDocument().ds("Form"));
		setPreferredSize(new Dimension(width, height));
	}

	public void initVisualControlsI18n() {
		initVisualControls();
	}

	public abstract void initVisualControls();

	public void initFacets() {
	}

	public void initRules() {
	}

	/** Human dates are off: the end date is stored as the first day excluded. */
	protected boolean isHumanDateEnable() {
		return false;
	}

	protected void addFacetDateWithHumanDate(KPopupBox box, DataField field, String format) {
		addFacetDate(box, field, format);
	}

	protected void addTitleStripe(int x, int y, int width, int height, String title) {
		JLabel stripe = new JLabel(title);
		stripe.setOpaque(true);
		stripe.setBackground(new Color(40, 80, 140));
		stripe.setForeground(Color.WHITE);
		add(x, y, width, height, stripe, title);
	}

	/** A transparent titled border around the components placed on it. */
	protected void addTitledBorder(int x, int y, int width, int height, String title) {
		JPanel border = new JPanel();
		border.setOpaque(false);
		border.setBorder(BorderFactory.createTitledBorder(title));
		border.setBounds(x, y, width, height);
		add(border);
	}
}

// Stand-in for the framework's dynamic form: one tab a page.
package so.kernel.client;

import javax.swing.JTabbedPane;

import so.kernel.core.DataSet;

public class KVisualDynamicForm extends VisualForm {

	private final JTabbedPane pages = new JTabbedPane();

	public KVisualDynamicForm(String title) {
		super(title);
		add(this.pages);
	}

	public void addPage(String title, KVisualPage page) {
		this.pages.addTab(title, page);
		this.pages.setSelectedComponent(page);
	}

	public void removePage(DataSet attached) {
		for (int i = this.pages.getTabCount() - 1; i >= 0; i--) {
			if (((KVisualPage) this.pages.getComponentAt(i)).getAttachedDataSet() == attached) {
				this.pages.removeTabAt(i);
			}
		}
	}

	public KVisualPage getSelectedPage() {
		return (KVisualPage) this.pages.getSelectedComponent();
	}
}

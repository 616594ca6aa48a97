/*
 * Keeps the packed TYP_OPT field and the option toggles of VP_CFGExemption in step. As an action
 * listener on the toggles, it reads getOptions and writes the result to TYP_OPT. As a kernel rule
 * on TYP_OPT changes, it pushes the new integer back into the toggles through setOptions, but only
 * while a content transfer is active.
 */
package un.asyexemption.hte.configuration.client.rules;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import so.kernel.core.EventStack;
import so.kernel.core.KernelEvent;

import un.asyexemption.hte.configuration.client.VP_CFGExemption;
import un.asyref.core.C_AWHTE;
import un.kernel.core.Rule;

/**
 * Configuration options for exemption.
 */
public class R_ConfigurationOptions extends Rule implements ActionListener {

    /**
     * The page whose toggles and document this rule reads and writes.
     */
    private VP_CFGExemption vp;

    /**
     * Creates the rule for the given visual page.
     * 
     * @param vp
     *            VP_CFGExemption
     */
    public R_ConfigurationOptions(VP_CFGExemption vp) {
        super();
        this.vp = vp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int options = this.vp.getOptions();
        this.vp.getDocument().ds("Form").de("TYP_OPT").tryToSetContent(options);
    }

    @Override
    public void apply(KernelEvent e) {
        // Changes made when no TRANSFER_CONTENT event is active are ignored, so the toggles are
        // rewritten only while content is being transferred.
        if (EventStack.isActive(C_AWHTE.TRANSFER_CONTENT)) {
            this.vp.setOptions(e.getDataField().getInt(0));
        }
    }
}

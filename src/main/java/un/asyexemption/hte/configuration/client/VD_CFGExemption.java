/*
 * Declares the editor columns of the exemption configuration with localized labels and format
 * codes. It sets the date-time pattern for validity start and end, and supplies VP_CFGExemption as
 * the page that renders it.
 */
package un.asyexemption.hte.configuration.client;

import so.i18n.IntlObj;

import un.asyref.core.client.VD_AWHTE;
import un.asyref.core.client.VP_AWHTE;

/**
 * Defines criteria used to configure exemptions.
 * 
 */
public class VD_CFGExemption extends VD_AWHTE {

    private static final long serialVersionUID = 1L;

    @Override
    public void defineClientEditor() {
        // Each column pairs a form field name with a label and a format code; TYP_OPT is the
        // integer that VP_CFGExemption packs its option toggles into.
        addColumnText("ATD_COD", lng("Attached document code"), "UN4");
        addColumnText("EXO_NAM", lng("Exemption name"), "X150");
        addColumnText("CP3_COD", lng("Additional Code"), "X3");
        addColumnNumeric("TYP_OPT", lng("Options"), "INT");
        // Start and end use the same pattern: day first, then a 24-hour time and a zone offset.
        setStartTimePattern("dd/MM/yyyy HH:mmZ");
        setEndTimePattern("dd/MM/yyyy HH:mmZ");
    }

    @Override
    protected VP_AWHTE getVisualPage() {
        // Each call builds a new page bound to this definition.
        return new VP_CFGExemption(this);
    }

    /**
     * Returns the localized message for the given property.
     * 
     * @param name
     *            String
     * @return String
     */
    public String lng(String name) {
        return IntlObj.createMessage("un.asyexemption", name);
    }

}

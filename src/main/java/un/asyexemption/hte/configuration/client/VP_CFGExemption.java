/*
 * Swing page for editing one exemption configuration: attached document code, validity dates,
 * name, and option checkboxes and radio buttons whose states are packed as bits into the integer
 * form field TYP_OPT. initVisualControls lays the controls out, initFacets binds the plain fields
 * to the Form data set, and initRules wires one R_ConfigurationOptions rule in both directions.
 * Clicking a toggle calls getOptions and writes the packed value to TYP_OPT. A change of TYP_OPT
 * during a content transfer calls setOptions to unpack the bits back into the toggles. TYP_OPT
 * itself is held by a hidden text field.
 */
package un.asyexemption.hte.configuration.client;

import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.swing.KComboBox;
import so.swing.KPopupBox;
import so.swing.KTextField;

import un.asyexemption.hte.configuration.D_CFGExemption;
import un.asyexemption.hte.configuration.client.rules.R_ConfigurationOptions;
import un.asyref.core.client.VD_AWHTE;
import un.asyref.core.client.VP_AWHTE;
import un.globalConfig.util.GlobalConfigUtilities;

/**
 * GUI to configure exemption
 * <p>
 */
public class VP_CFGExemption extends VP_AWHTE {

    private static final long serialVersionUID = 1L;

    // layout
    private static int PADDING = 20;
    /**
     * Each titled section is PADDING plus its rows plus BOTTOM_PADDING high, so General
     * Configuration is 20 + 60 + 10 = 90 pixels.
     */
    private static int BOTTOM_PADDING = 10;

    // Top setup
    // Attached doc type
    private transient KComboBox attachedDocumentCode = new KComboBox();

    // Exemption Name
    private transient KTextField exemptionName = new KTextField();

    // from date
    private transient KPopupBox startingDate = new KPopupBox();

    // to date
    private transient KPopupBox endingDate = new KPopupBox();

    // VALIDATION OPTIONS */
    // options eg. verifycompanycode
    private transient JCheckBox verifyCompanyCode = new JCheckBox();

    private transient JCheckBox verifyDeclarantCode = new JCheckBox();

    private transient JCheckBox verifyCountry = new JCheckBox();

    // end options

    // other options such as control
    private transient JCheckBox controlWeight = new JCheckBox();
    private transient JCheckBox controlSupplementaryUnits = new JCheckBox();
    private transient JCheckBox controlCIFValue = new JCheckBox();
    private transient JCheckBox controlInvoiceValue = new JCheckBox();
    private transient JCheckBox controlTaxRelief = new JCheckBox();

    // cfg bits
    private transient JCheckBox cfgSingleUse = new JCheckBox();

    private transient JCheckBox cfgDecisionRequired = new JCheckBox();

    private transient JCheckBox cfgCP3Required = new JCheckBox();

    /**
     * Additional code choice bound to CP3_COD; it starts disabled in initRules and is enabled only
     * through the additional code checkbox logic in getOptions and setOptions.
     */
    private transient KComboBox cp3Code = new KComboBox();

    /**
     * The three commodity code radios are added to buttonGroup in initVisualControls and map to
     * bits 16, 8192 and 256 of TYP_OPT.
     */
    private transient JRadioButton cfgFullCommodityCode = new JRadioButton();

    private transient JRadioButton cfgPartialCommodityCode = new JRadioButton();

    private transient JRadioButton cfgEmptyCommodityCode = new JRadioButton();

    private transient ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * Hidden field bound to TYP_OPT in initFacets; users never type into it, and the toggles set
     * its value through the rule.
     */
    private transient KTextField cfgField = new KTextField();

    /* END CONFIGURATION */

    public VP_CFGExemption(VD_AWHTE vd) {
        // Fixed page size of 650 by 630 pixels, matching the 650-wide title stripe.
        super(650, 630, vd);
        this.initVisualControlsI18n();
    }

    @Override
    public void initVisualControls() {
        // Title
        addTitleStripe(0, 0, 650, 25, lng("Exemption configuration"));
        // columnLoc is the y of the first label row; every control sits 20 pixels below its label.
        final int columnLoc = 40;

        // Labels and controls share x positions: attached document at 30, start date at 270, end
        // date at 430.
        add(30, columnLoc, 140, 20, lng("Attached document"));
        add(30, columnLoc + 20, 140, 20, this.attachedDocumentCode, lng("Attached document code"));

        add(270, columnLoc, 150, 20, lng("Valid From (Included)"));
        add(270, columnLoc + 20, 140, 20, this.startingDate, lng("Valid From (Included)"));

        // The end date label reads Included or Excluded depending on isHumanDateEnable, which fits
        // the human-date facet used for the end date in initFacets.
        add(430, columnLoc, 150, 20, isHumanDateEnable() ? lng("Valid To (Included)") : lng("Valid To (Excluded)"));
        add(430, columnLoc + 20, 140, 20, this.endingDate, isHumanDateEnable() ? lng("Valid To (Included)") : lng("Valid To (Excluded)"));

        add(30, columnLoc + 40, 380, 20, lng("Exemption name"));
        add(30, columnLoc + 60, 380, 20, this.exemptionName, lng("Exemption name"));

        // General Configuration section
        int nCurrentY = columnLoc + PADDING + 60 + BOTTOM_PADDING;
        addTitledBorder(30, nCurrentY, 540, PADDING + 60 + BOTTOM_PADDING, lng("General Configuration"));
        // options
        add(40, nCurrentY + PADDING, 450, 20, this.cfgSingleUse, lng("Exemption should be used in one SAD only (Single use)"));
        add(40, nCurrentY + PADDING + 20, 450, 20, this.cfgDecisionRequired, lng("Approval is required in another tier different than assessment"));
        add(40, nCurrentY + PADDING + 40, 450, 20, this.cfgCP3Required, lng("Additional code must be set on assessment"));
        // The additional code combo sits on the same row as its checkbox, to the right of it.
        add(500, nCurrentY + PADDING + 40, 50, 20, this.cp3Code, lng("Additional code"));

        // Verifications and control
        nCurrentY = nCurrentY + PADDING + 60 + BOTTOM_PADDING;
        addTitledBorder(30, nCurrentY, 540, PADDING + 230 + BOTTOM_PADDING, lng("Verification and Control"));
        // options
        add(40, nCurrentY + PADDING, 350, 20, this.verifyCompanyCode, lng("Verify company matches against S.A.D"));
        add(40, nCurrentY + PADDING + 20, 450, 20, this.verifyDeclarantCode, lng("Verify declarant matches against S.A.D"));
        add(40, nCurrentY + PADDING + 40, 450, 20, this.verifyCountry, lng("Verify country of origin matches against S.A.D"));
        add(40, nCurrentY + PADDING + 60, 450, 20, this.controlWeight, lng("Control weight"));
        add(40, nCurrentY + PADDING + 80, 450, 20, this.controlSupplementaryUnits, lng("Control supplementary units"));
        add(40, nCurrentY + PADDING + 100, 450, 20, this.controlCIFValue, lng("Control CIF value"));
        add(40, nCurrentY + PADDING + 120, 450, 20, this.controlInvoiceValue, lng("Control Invoice value"));
        add(40, nCurrentY + PADDING + 140, 450, 20, this.controlTaxRelief, lng("Control Tax Relief"));
        // The radio labels show the tariff length from getTariffLength; for example, a national
        // part property of 2 gives 8 + 2 = 10 digits.
        add(40, nCurrentY + PADDING + 170, 450, 20, this.cfgFullCommodityCode, MessageFormat.format(lng("Commodity code must have \"{0}\" digits length"), getTariffLength()));
        add(40, nCurrentY + PADDING + 190, 450, 20, this.cfgPartialCommodityCode, MessageFormat.format(lng("Commodity code could be less than \"{0}\" digits length"), getTariffLength()));
        add(40, nCurrentY + PADDING + 210, 450, 20, this.cfgEmptyCommodityCode, lng("Commodity code is optional"));

        // group the radio buttons so that only one can be pressed
        this.buttonGroup.add(this.cfgFullCommodityCode);
        this.buttonGroup.add(this.cfgPartialCommodityCode);
        this.buttonGroup.add(this.cfgEmptyCommodityCode);

        // add necessary fields that are invisible
        add(540, 180, 1, 1, this.cfgField, lng("Temp"));
    }

    @Override
    public void initFacets() {
        super.initFacets();
        // The cast gives access to the lookup models; every facet binds into the Form data set.
        final D_CFGExemption doc = (D_CFGExemption) getDocument();
        final DataSet formData = doc.ds("Form");

        // The attached document code is picked from the UN_ATD_TAB model.
        addFacetHistorize(this.attachedDocumentCode, formData.de("ATD_COD"), doc.htModel("UN_ATD_TAB", 0), "ATD_COD [UN4] * 50; ATD_DSC 450");
        addFacetDate(this.startingDate, formData.de("VALID_FROM"), "Date");
        // Only the end date uses the human-date facet, matching the Included or Excluded label
        // chosen in initVisualControls.
        addFacetDateWithHumanDate(this.endingDate, formData.de("VALID_TO"), "Date");
        addFacetText(this.exemptionName, formData.de("EXO_NAM"), "X150");

        // additional code
        addFacetHistorize(this.cp3Code, formData.de("CP3_COD"), doc.htI18n("UN_CP3_TAB", 0), "CP3_COD [UN3] * 30; CP3_DSC 450");

        // cfg field
        addFacetNumeric(this.cfgField, formData.de("TYP_OPT"), "INT");
    }

    @Override
    public void initRules() {
        // when field changes to set on/off cfg bits
        R_ConfigurationOptions rule = new R_ConfigurationOptions(this);
        // Registered for DATA_CHANGED, so every accepted write to TYP_OPT reaches the rule's apply
        // method.
        this.getDocument().ds("Form").de("TYP_OPT").addRule(rule, KernelEventConstants.DATA_CHANGED);

        // recalculate when these checkboxes are clicked
        JToggleButton[] link = { this.verifyCompanyCode, this.verifyDeclarantCode, this.cfgSingleUse, this.cfgFullCommodityCode, this.cfgDecisionRequired, this.cfgCP3Required, this.verifyCountry, this.controlWeight, this.controlSupplementaryUnits, this.controlCIFValue, this.controlInvoiceValue, this.controlTaxRelief, this.cfgPartialCommodityCode, this.cfgEmptyCommodityCode };

        for (JToggleButton jbox : link) {
            jbox.addActionListener(rule);
        }

        // make field invisible
        this.cfgField.setVisible(false);

        // other rules
        this.cp3Code.setEnabled(false);
    }

    /**
     * Returns the options
     * 
     * @return int options
     */
    public int getOptions() {
        // Bit layout, shared with setOptions: 1 company, 2 declarant, 4 single use, 8 approval, 16
        // full commodity code, 32 additional code, 64 weight, 128 supplementary units, 256
        // optional commodity code, 512 country, 1024 invoice value, 2048 CIF value, 4096 tax relief,
        // 8192 partial commodity code. For example company, additional code and weight give 1 + 32 + 64 = 97.
        // The commodity buttons are grouped, so at most one of 16, 8192 and 256 is set.
        int value = 0;

        if (this.verifyCompanyCode.isSelected()) {
            value |= 1;
        }

        if (this.verifyDeclarantCode.isSelected()) {
            value |= 2;
        }

        if (this.cfgSingleUse.isSelected()) {
            value |= 4;
        }

        if (this.cfgDecisionRequired.isSelected()) {
            value |= 8;
        }

        if (this.cfgFullCommodityCode.isSelected()) {
            value |= 16;
        }
        if (this.cfgPartialCommodityCode.isSelected()) {
            value |= 8192;
        }
        if (this.cfgEmptyCommodityCode.isSelected()) {
            value |= 256;
        }

        if (this.verifyCountry.isSelected()) {
            value |= 512;
        }

        if (this.controlWeight.isSelected()) {
            value |= 64;
        }
        if (this.controlSupplementaryUnits.isSelected()) {
            value |= 128;
        }
        if (this.controlCIFValue.isSelected()) {
            value |= 2048;
        }
        if (this.controlInvoiceValue.isSelected()) {
            value |= 1024;
        }
        if (this.controlTaxRelief.isSelected()) {
            value |= 4096;
        }
        // getOptions is more than a getter: every toggle click runs it, so this branch also keeps
        // the combo's enabled state and CP3_COD in step with the checkbox.
        if (this.cfgCP3Required.isSelected()) {
            value |= 32;
            this.cp3Code.setEnabled(true);
        }
        else {
            this.cp3Code.setEnabled(false);
            // Clear the additional code when it is not required
            this.getDocument().ds("Form").de("CP3_COD").tryToSetContent(null);
        }
        // The rule's actionPerformed writes this value to TYP_OPT.
        return value;
    }

    /**
     * Receives a new value for options field and updates the visual
     * 
     * @param option
     *            int
     */
    public void setOptions(int option) {
        // Each toggle is selected when its bit is set, using the same layout as getOptions; for
        // example, 20 = 4 + 16 ticks single use and full commodity code.
        this.verifyCompanyCode.setSelected((option & 1) == 1);
        this.verifyDeclarantCode.setSelected((option & 2) == 2);
        this.cfgSingleUse.setSelected((option & 4) == 4);
        // A selected radio in a ButtonGroup cannot be cleared with setSelected(false), so the
        // group is cleared first; with none of 16, 8192 and 256 set, all three radios end
        // unselected. If several are set, the last one applied wins: optional, then partial, then
        // full.
        this.buttonGroup.clearSelection();
        this.cfgFullCommodityCode.setSelected((option & 16) == 16);
        this.cfgPartialCommodityCode.setSelected((option & 8192) == 8192);
        this.cfgEmptyCommodityCode.setSelected((option & 256) == 256);
        this.cfgDecisionRequired.setSelected((option & 8) == 8);
        this.cfgCP3Required.setSelected((option & 32) == 32);
        this.verifyCountry.setSelected((option & 512) == 512);

        this.controlWeight.setSelected((option & 64) == 64);
        this.controlSupplementaryUnits.setSelected((option & 128) == 128);

        // The combo is only enabled here; it is disabled in initRules and getOptions.
        if (this.cfgCP3Required.isSelected()) {
            this.cp3Code.setEnabled(true);
        }

        this.controlCIFValue.setSelected((option & 2048) == 2048);
        this.controlInvoiceValue.setSelected((option & 1024) == 1024);
        this.controlTaxRelief.setSelected((option & 4096) == 4096);
    }

    /**
     * Returns the number of digits used for the commodity code: 8 plus the
     * configured national part. Returns 8 if the property cannot be read.
     * 
     * @return int
     */
    private int getTariffLength() {
        int nbDigits = 8;
        try {
            // A missing or non-numeric property throws and is caught, the stack trace is printed,
            // and the length stays at 8.
            nbDigits += Integer.parseInt(GlobalConfigUtilities.getProperty("Client.tar.config.NP"));
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        return nbDigits;
    }

    /**
     * Returns the localized message for the given property.
     * 
     * @param name
     *            String
     * @return String
     */
    private static String lng(String name) {
        return IntlObj.createMessage("un.asyexemption", name);
    }

}

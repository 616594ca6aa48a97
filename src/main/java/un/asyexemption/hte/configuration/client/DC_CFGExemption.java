/*
 * Client document for the exemption configuration; its rule hook takes the document and view
 * definition and returns without adding any rules.
 */
package un.asyexemption.hte.configuration.client;

import so.kernel.client.ClientDocument;

import un.asyexemption.hte.configuration.D_CFGExemption;

/**
 * Client document for the exemption configuration.
 */

public class DC_CFGExemption extends ClientDocument {

    void initRules(D_CFGExemption doc, VD_CFGExemption vd) {
        return;
    }
}

package un.asyexemption.hte.configuration;

import java.util.List;

import so.kernel.core.Document;
import so.kernel.core.Server;

import un.kernel.core.ArefHTRow;

/**
 * Exemption configuration document. Its data set Form holds the row being edited: ATD_COD,
 * EXO_NAM, CP3_COD, TYP_OPT (the option bits of VP_CFGExemption), VALID_FROM and VALID_TO.
 */
public class D_CFGExemption extends Document {

    /**
     * Returns the rows of the reference table.
     */
    public List<ArefHTRow> htModel(String table, int option) {
        return Server.table(table);
    }

    /**
     * Returns the rows of the reference table, as htModel does.
     */
    public List<ArefHTRow> htI18n(String table, int option) {
        return htModel(table, option);
    }
}

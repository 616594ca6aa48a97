package un.asyexemption.exemption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.Server;

import un.kernel.core.ArefHTRow;

/**
 * Exemption document: EXO/COD the exemption code (the attached document code of its
 * configuration), EXO/DAT/BEG and EXO/DAT/END its validity, CON/COD the consignor, DEC/COD the
 * broker, CP4/COD the additional code, REG/YER and REG/NBR its registration, and its items in ITM.
 */
public class D_Exemption extends Document {

	public D_Exemption() {
		addOperation(257, "Request");
		addOperation(261, "Assess");
		addOperation(259, "Decide");
		addOperation(263, "Balance");
		addOperationEvent(1036, "Add item");
		addOperationEvent(1037, "Delete item");
	}

	/**
	 * Returns the stored configuration whose ATD_COD is the exemption code and whose validity
	 * (VALID_TO excluded) covers today, or null.
	 */
	public ArefHTRow getConfiguration() {
		Date today = new Date();
		String code = ds("EXO").de("COD").getString("");
		for (ArefHTRow row : Server.table("CFGExemption")) {
			Date from = (Date) row.get("VALID_FROM");
			Date to = (Date) row.get("VALID_TO");
			if (code.equals(row.get("ATD_COD")) && (from == null || !today.before(from)) && (to == null || today.before(to))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Tells whether the option bit is set in the TYP_OPT of the configuration.
	 */
	public boolean isActive(int bit) {
		ArefHTRow cfg = getConfiguration();
		return cfg != null && cfg.get("TYP_OPT") != null && (((Number) cfg.get("TYP_OPT")).intValue() & bit) == bit;
	}

	public List<DS_ExemptionItem> getItems() {
		List<DS_ExemptionItem> items = new ArrayList<>();
		for (DataSet item : ds("ITM").getDataSets()) {
			items.add((DS_ExemptionItem) item);
		}
		return items;
	}

	/**
	 * Adds an item with the next rank.
	 */
	public DS_ExemptionItem addItem() {
		int rank = 0;
		for (DS_ExemptionItem item : getItems()) {
			rank = Math.max(rank, item.ds("keys").de("RNK").getInt(0));
		}
		DS_ExemptionItem item = new DS_ExemptionItem();
		ds("ITM").add(String.valueOf(rank + 1), item);
		item.ds("keys").de("RNK").tryToSetContent(rank + 1);
		return item;
	}

	public void removeItem(DataSet item) {
		ds("ITM").remove(item);
	}
}

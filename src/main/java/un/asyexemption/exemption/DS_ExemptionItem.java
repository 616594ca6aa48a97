package un.asyexemption.exemption;

import so.kernel.core.DataSet;

/**
 * An exemption item: keys/RNK its rank, TMP/WRD the word searched in the item values, TMP/IDX the
 * index picked in the search list, TMP/VAL/TYP and TMP/VAL/COD the picked item value.
 */
public class DS_ExemptionItem extends DataSet {
}

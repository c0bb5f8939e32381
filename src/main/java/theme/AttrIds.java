/*
 * Groups five fixed arrays of attribute ids, holding 5, 7, 10, 12 and 2 entries, as shared statics
 * with no logic.
 */
package theme;

/*
 * 样式属性查找所用的属性 id 数组
 */
public abstract class AttrIds {
    public static final int[] attrsA = new int[]{
            16843173, 16843551, 16844359, 2130968673, 2130969322
    };

    public static final int[] attrsB = new int[]{
            2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184
    };

    public static final int[] attrsC = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969176, 2130969185, 2130969186,
            2130969187, 2130970078
    };

    public static final int[] attrsD = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };

    /**
     * Shares its first id, 16843173, with attrsA.
     */
    public static final int[] attrsE = new int[]{
            16843173, 16844052
    };
}

/*
 * Shared arrays of integer attribute IDs. Each array is in ascending numeric order, and an ID's
 * position is its index, so inserting an entry shifts the index of every later one. The fields are
 * final but the arrays are not, so any code can overwrite their elements.
 */
package app.ui4;

public abstract class StyleableAttrIds {
    public static final int[] buttonAttrs = new int[]{16843247, 16843248, 16843249, 2130969030, 2130969887, 2130969888};

    public static final int[] textAppearanceAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969022, 2130969023, 2130969024, 2130969028, 2130969605, 2130969661};

    /**
     * This single ID is also the last entry of dialogAttrs.
     */
    public static final int[] chipAttrs = new int[] { 2130970085};

    public static final int[] dialogAttrs = new int[]{16842930, 16843256, 2130969091, 2130969092, 2130970085};

    /**
     * Equal to the first four entries of dialogAttrs, in the same order.
     */
    public static final int[] frameAttrs = new int[]{16842930, 16843256, 2130969091, 2130969092};

    public static final int[] mainAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968669, 2130968671, 2130969016, 2130969019, 2130969076, 2130969079, 2130969193, 2130969228, 2130969233, 2130969265, 2130969318, 2130969329, 2130969620, 2130969649, 2130969740, 2130969800, 2130969822, 2130969886, 2130970027, 2130970112};

    public static final int[] spinnerAttrs = new int[]{16843239, 2130969258, 2130969621};

    public static final int[] tabAttrs = new int[]{16843039, 16843040, 2130969502, 2130969508};

    public static final int[] seekBarAttrs = new int[] { 16842994, 16843062, 2130968625, 2130969538, 2130969737, 2130969810, 2130970081 };

    /**
     * backgroundAttrs and fontAttrs hold the same ten IDs in the same order, and both contain
     * every ID of buttonAttrs.
     */
    public static final int[] backgroundAttrs = new int[]{
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969030,
            2130969887,
            2130969888,
            2130969895,
            2130969896
    };

    public static final int[] fontAttrs = new int[]{
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969030,
            2130969887,
            2130969888,
            2130969895,
            2130969896
    };
}

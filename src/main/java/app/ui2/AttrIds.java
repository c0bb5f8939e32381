/*
 * A single shared array of ten fixed integer ids, kept in one constant.
 */
package app.ui2;

public abstract class AttrIds {
  public static final int[] attrIds = new int[] {
      2130968698,
      2130969050,
      2130969096,
      2130969101,
      2130969191,
      2130969499,
      2130969539,
      2130969619,
      2130969713,
      2130969806,
  };
}

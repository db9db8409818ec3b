/*
 * Holds integer ids grouped by kind in nested classes, plus styleable tables that pair arrays of
 * attribute ids with index constants into those arrays. No methods are defined, so the only
 * behavior is the static initialization of the fields that are declared blank. Within each nested
 * class the ids share their upper 16 bits: every Attr value begins 0x7f04 and every Dimen value
 * begins 0x7f07. Each styleable index constant names its array and the attribute id found at that
 * position, so an array and its index constants must be changed together.
 */
package app.res;

// Field names carry the hex value of the resource id they hold; styleable
// index names carry the hex id of the attribute at that index.
public final class R2 {
  /**
   * Each value equals the hex in its name read as an int: 0x7f04002f is 0x7f000000 (2130706432)
   * plus 0x04002f (262191), giving 2130968623. Several of these ids appear again as entries in the
   * Styleable arrays below.
   */
  public static final class Attr {
    public static final int attr_7f04002f = 2130968623;
    public static final int attr_7f04017c = 2130968956;
    public static final int attr_7f04017e = 2130968958;
    public static final int attr_7f04017f = 2130968959;
    public static final int attr_7f040180 = 2130968960;
    public static final int attr_7f040181 = 2130968961;
    public static final int attr_7f040182 = 2130968962;
    public static final int attr_7f040183 = 2130968963;
    public static final int attr_7f040184 = 2130968964;
    public static final int attr_7f040185 = 2130968965;
    public static final int attr_7f040186 = 2130968966;
    public static final int attr_7f040390 = 2130969488;
  }
  /**
   * All ids here fall in the 0x7f06 range; for instance, 0x7f060144 is 2131099936 (0x7f060120)
   * plus 0x24, giving 2131099972.
   */
  public static final class Color2 {
    public static final int color_7f060120 = 2131099936;
    public static final int color_7f060121 = 2131099937;
    public static final int color_7f060144 = 2131099972;
    public static final int color_7f06014e = 2131099982;
  }
  /**
   * Consecutive hex names give consecutive values, so dimen_7f070062 through dimen_7f070068 run
   * from 2131165282 to 2131165288 with no gaps before the jump to 2131165566 at 0x7f07017e.
   */
  public static final class Dimen {
    public static final int dimen_7f070062 = 2131165282;
    public static final int dimen_7f070063 = 2131165283;
    public static final int dimen_7f070064 = 2131165284;
    public static final int dimen_7f070065 = 2131165285;
    public static final int dimen_7f070066 = 2131165286;
    public static final int dimen_7f070067 = 2131165287;
    public static final int dimen_7f070068 = 2131165288;
    public static final int dimen_7f07017e = 2131165566;
    public static final int dimen_7f07017f = 2131165567;
    public static final int dimen_7f070180 = 2131165568;
    public static final int dimen_7f070181 = 2131165569;
    public static final int dimen_7f070182 = 2131165570;
    public static final int dimen_7f070183 = 2131165571;
    public static final int dimen_7f070184 = 2131165572;
    public static final int dimen_7f070185 = 2131165573;
    public static final int dimen_7f070186 = 2131165574;
    public static final int dimen_7f070187 = 2131165575;
    public static final int dimen_7f070188 = 2131165576;
    public static final int dimen_7f070189 = 2131165577;
    public static final int dimen_7f07018a = 2131165578;
    public static final int dimen_7f07018b = 2131165579;
    public static final int dimen_7f07018c = 2131165580;
  }
  public static final class Drawable2 {
    /**
     * This field has no initializer and is set by the static block below. Unlike its siblings it
     * is therefore not a compile-time constant, so it cannot serve as a switch case label or an
     * annotation value, and callers read it from the class at run time instead of inlining it.
     */
    public static final int drawable_7f08005c;
    public static final int drawable_7f0800e4 = 2131230948;
    public static final int drawable_7f0800e5 = 2131230949;
    public static final int drawable_7f0800e6 = 2131230950;
    public static final int drawable_7f0800e7 = 2131230951;
    public static final int drawable_7f0800e8 = 2131230952;
    public static final int drawable_7f0800e9 = 2131230953;
    public static final int drawable_7f0800ea = 2131230954;
    public static final int drawable_7f0800eb = 2131230955;
    public static final int drawable_7f0800ec = 2131230956;
    public static final int drawable_7f0800ed = 2131230957;
    public static final int drawable_7f0800ee = 2131230958;
    public static final int drawable_7f0800ef = 2131230959;

    static {
      // Runs once when Drawable2 is initialized; 2131230812 is 0x7f080000 (2131230720) plus 0x5c,
      // matching the field's name.
      drawable_7f08005c = 2131230812;
    }
  }
  /**
   * The declaration order is not sorted, and low ids such as 0x7f09000f are interleaved among high
   * ones; the order has no effect because each field is reached by name, and every value still
   * equals its hex name, e.g. id_7f09000f is 2131296256 plus 15, or 2131296271.
   */
  public static final class Id {
    public static final int id_7f090029 = 2131296297;
    public static final int id_7f09002a = 2131296298;
    public static final int id_7f09002b = 2131296299;
    public static final int id_7f09002c = 2131296300;
    public static final int id_7f09002d = 2131296301;
    public static final int id_7f09002e = 2131296302;
    public static final int id_7f09002f = 2131296303;
    public static final int id_7f090038 = 2131296312;
    public static final int id_7f09003a = 2131296314;
    public static final int id_7f09003b = 2131296315;
    public static final int id_7f090041 = 2131296321;
    public static final int id_7f090042 = 2131296322;
    public static final int id_7f09004e = 2131296334;
    public static final int id_7f090058 = 2131296344;
    public static final int id_7f090106 = 2131296518;
    public static final int id_7f090135 = 2131296565;
    public static final int id_7f090171 = 2131296625;
    public static final int id_7f09018a = 2131296650;
    public static final int id_7f09018c = 2131296652;
    public static final int id_7f090198 = 2131296664;
    public static final int id_7f09019c = 2131296668;
    public static final int id_7f0901b0 = 2131296688;
    public static final int id_7f0901b1 = 2131296689;
    public static final int id_7f09021d = 2131296797;
    public static final int id_7f09021e = 2131296798;
    public static final int id_7f09021f = 2131296799;
    public static final int id_7f09000f = 2131296271;
    public static final int id_7f090220 = 2131296800;
    public static final int id_7f090010 = 2131296272;
    public static final int id_7f09026b = 2131296875;
    public static final int id_7f090011 = 2131296273;
    public static final int id_7f09026c = 2131296876;
    public static final int id_7f090012 = 2131296274;
    public static final int id_7f0902ca = 2131296970;
    public static final int id_7f090013 = 2131296275;
    public static final int id_7f0902cb = 2131296971;
    public static final int id_7f090014 = 2131296276;
    public static final int id_7f0902cc = 2131296972;
    public static final int id_7f090015 = 2131296277;
    public static final int id_7f0902cd = 2131296973;
    public static final int id_7f090016 = 2131296278;
    public static final int id_7f0902ce = 2131296974;
    public static final int id_7f090017 = 2131296279;
    public static final int id_7f0902cf = 2131296975;
    public static final int id_7f090018 = 2131296280;
    public static final int id_7f0902d0 = 2131296976;
    public static final int id_7f090019 = 2131296281;
    public static final int id_7f0902d1 = 2131296977;
    public static final int id_7f09001a = 2131296282;
    public static final int id_7f0902d6 = 2131296982;
    public static final int id_7f09001b = 2131296283;
    public static final int id_7f0902d7 = 2131296983;
    public static final int id_7f09001c = 2131296284;
    public static final int id_7f0902eb = 2131297003;
    public static final int id_7f09001d = 2131296285;
    public static final int id_7f0902ec = 2131297004;
    public static final int id_7f09001e = 2131296286;
    public static final int id_7f09001f = 2131296287;
    public static final int id_7f090020 = 2131296288;
    public static final int id_7f090021 = 2131296289;
    public static final int id_7f090022 = 2131296290;
    public static final int id_7f090023 = 2131296291;
    public static final int id_7f090024 = 2131296292;
    public static final int id_7f090025 = 2131296293;
    public static final int id_7f090026 = 2131296294;
    public static final int id_7f090027 = 2131296295;
    public static final int id_7f090028 = 2131296296;
  }
  public static final class Layout {
    public static final int layout_7f0a0014 = 2131361812;
  }
  /**
   * Gaps in the hex names show up as equal gaps in the values: 0x7f0c0028 to 0x7f0c00b8 is a step
   * of 0x90, and 2131492904 to 2131493048 is a step of 144.
   */
  public static final class Mipmap {
    public static final int mipmap_7f0c0028 = 2131492904;
    public static final int mipmap_7f0c00b8 = 2131493048;
    public static final int mipmap_7f0c00b9 = 2131493049;
    public static final int mipmap_7f0c00c1 = 2131493057;
    public static final int mipmap_7f0c00c2 = 2131493058;
    public static final int mipmap_7f0c00c6 = 2131493062;
    public static final int mipmap_7f0c00c7 = 2131493063;
  }
  public static final class StringRes {
    public static final int string_7f11031a = 2131821338;
  }
  public static final class Style {
    public static final int style_7f120195 = 2131886485;
    public static final int style_7f120196 = 2131886486;
    public static final int style_7f120198 = 2131886488;
    public static final int style_7f12019b = 2131886491;
    public static final int style_7f12019d = 2131886493;
    public static final int style_7f12028a = 2131886730;
    public static final int style_7f12028b = 2131886731;
  }
  /**
   * Each int[] lists attribute ids in ascending order, and each int constant is a position in one
   * array. The part of the name before the underscore names the array, and the part after it names
   * the attribute id at that index. In every mixed array, ascending order puts the 0x0101 ids
   * before the 0x7f ids.
   */
  public static final class Styleable {
    /**
     * These are indexes 0 to 9 into styleable01010532. Entry 5 is 0x7f04017c, the same id as
     * Attr.attr_7f04017c (2130968956).
     */
    public static final int styleable01010532_01010532 = 0;
    public static final int styleable01010532_01010533 = 1;
    public static final int styleable01010532_0101053f = 2;
    public static final int styleable01010532_0101056f = 3;
    public static final int styleable01010532_01010570 = 4;
    public static final int styleable01010532_7f04017c = 5;
    public static final int styleable01010532_7f040184 = 6;
    public static final int styleable01010532_7f040185 = 7;
    public static final int styleable01010532_7f040186 = 8;
    public static final int styleable01010532_7f040390 = 9;
    /**
     * These index styleable0101019d, which has 12 entries, so the valid range is 0 to 11.
     */
    public static final int styleable0101019d_0101019d = 0;
    public static final int styleable0101019d_0101019e = 1;
    public static final int styleable0101019d_010101a1 = 2;
    public static final int styleable0101019d_010101a2 = 3;
    public static final int styleable0101019d_010101a3 = 4;
    public static final int styleable0101019d_010101a4 = 5;
    public static final int styleable0101019d_01010201 = 6;
    public static final int styleable0101019d_0101020b = 7;
    public static final int styleable0101019d_01010510 = 8;
    public static final int styleable0101019d_01010511 = 9;
    public static final int styleable0101019d_01010512 = 10;
    public static final int styleable0101019d_01010513 = 11;
    /**
     * The Pair array shares its first id, 0x010101a5, with styleable010101a5, but its index 1
     * holds 0x01010514 rather than 0x0101031f, so the two sets of constants cannot be swapped.
     */
    public static final int styleable010101a5Pair_010101a5 = 0;
    public static final int styleable010101a5Pair_01010514 = 1;
    /**
     * These indexes are declared blank and assigned in the static block below, so, unlike the ones
     * above, they are not compile-time constants. The plain and Alt families give the same
     * positions for the same attribute ids.
     */
    public static final int styleable0101011c_0101011c;
    public static final int styleable0101011c_01010194;
    public static final int styleable0101011cAlt_0101011c;
    public static final int styleable0101011c_01010195;
    public static final int styleable0101011cAlt_01010194;
    public static final int styleable0101011c_01010196;
    public static final int styleable0101011cAlt_01010195;
    public static final int styleable0101011c_0101030c;
    public static final int styleable0101011cAlt_01010196;
    public static final int styleable0101011c_0101030d;
    public static final int styleable0101011cAlt_0101030c;
    public static final int styleable0101011cAlt_0101030d;
    public static final int styleable010100d0_010100d0;
    public static final int styleable010100d0_01010199;
    public static final int styleable01010199Single_01010199;
    public static final int styleable01010199_01010199;
    public static final int styleable01010199_01010449;
    public static final int styleable01010199_0101044a;
    public static final int styleable01010199_0101044b;
    public static final int styleable010101a5_010101a5 = 0;
    public static final int styleable010101a5_0101031f = 1;
    public static final int styleable010101a5_7f04002f = 2;
    public static final int styleable7f04017e_7f04017e = 0;
    public static final int styleable7f04017e_7f04017f = 1;
    public static final int styleable7f04017e_7f040180 = 2;
    public static final int styleable7f04017e_7f040181 = 3;
    public static final int styleable7f04017e_7f040182 = 4;
    public static final int styleable7f04017e_7f040183 = 5;
    /**
     * Every array is assigned in the static block, so the first access to Styleable runs that
     * block, which also sets the blank index constants above.
     */
    public static final int[] styleable0101011c;
    public static final int[] styleable010100d0;
    public static final int[] styleable01010199;
    public static final int[] styleable010101a5;
    public static final int[] styleable7f04017e;
    public static final int[] styleable01010532;
    public static final int[] styleable0101019d;
    public static final int[] styleable010101a5Pair;
    public static final int[] styleable0101011cAlt;
    public static final int[] styleable01010199Single;

    static {
      // The assignments run in textual order during class initialization. Interleaving the plain
      // and Alt constants has no effect because no statement here reads another field.
      styleable0101011c_0101011c = 0;
      styleable0101011c_01010194 = 1;
      styleable0101011cAlt_0101011c = 0;
      styleable0101011c_01010195 = 2;
      styleable0101011cAlt_01010194 = 1;
      styleable0101011c_01010196 = 3;
      styleable0101011cAlt_01010195 = 2;
      styleable0101011c_0101030c = 4;
      styleable0101011cAlt_01010196 = 3;
      styleable0101011c_0101030d = 5;
      styleable0101011cAlt_0101030c = 4;
      styleable0101011cAlt_0101030d = 5;
      styleable010100d0_010100d0 = 0;
      styleable010100d0_01010199 = 1;
      styleable01010199Single_01010199 = 0;
      styleable01010199_01010199 = 0;
      styleable01010199_01010449 = 1;
      styleable01010199_0101044a = 2;
      styleable01010199_0101044b = 3;
      // As a worked check, 16843036 is 0x0101011c (16842752 plus 284), matching the index constant
      // styleable0101011c_0101011c = 0.
      styleable0101011c = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
      };
      styleable010100d0 = new int[] {
        16842960, 16843161
      };
      // Index 0 holds 16843161, which is 0x01010199. The same id is index 1 of styleable010100d0
      // and the only entry of styleable01010199Single, so each array needs its own index constant
      // for it.
      styleable01010199 = new int[] {
        16843161, 16843849, 16843850, 16843851
      };
      styleable010101a5 = new int[] {
        16843173, 16843551, 2130968623
      };
      // This array holds only 0x7f04 ids. styleable7f04017e_7f040182 = 4 selects 2130968962, which
      // is 0x7f040182 and equals Attr.attr_7f040182.
      styleable7f04017e = new int[] {
        2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963
      };
      // Five 0x0101 ids are followed by five 0x7f04 ids. Indexes 5 to 9 line up with
      // Attr.attr_7f04017c, attr_7f040184, attr_7f040185, attr_7f040186 and attr_7f040390.
      styleable01010532 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130968956, 2130968964, 2130968965, 2130968966, 2130969488
      };
      styleable0101019d = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
      };
      // 16844052 is 0x01010514 (16842752 plus 1300), the id named by index constant
      // styleable010101a5Pair_01010514 = 1.
      styleable010101a5Pair = new int[] {
        16843173, 16844052
      };
      // This array has the same six values in the same order as styleable0101011c, so an index
      // from either family reads the same id from either array.
      styleable0101011cAlt = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
      };
      // This is a one-entry array; its only valid index is styleable01010199Single_01010199 = 0.
      styleable01010199Single = new int[] {
        16843161
      };
    }
  }
}

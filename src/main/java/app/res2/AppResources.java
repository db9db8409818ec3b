/*
 * Holds int constants in final nested classes grouped by kind (bool, attr, dimen, drawable,
 * layout, menu, raw, string and view), plus StyleableIds, which pairs int arrays with constants
 * giving positions inside them. Every field is static final, and all but index_010100c4_010100c4
 * have constant initializers. Java therefore copies those values into each class that reads them
 * at compile time, and a changed value reaches callers only after they are recompiled. The arrays
 * hold literal ints rather than references to AttrIds, so the two must be edited together to stay
 * in step.
 */
package app.res2;

public final class AppResources {

	/**
	 * Values rise in declaration order but are not contiguous: 2131099936 and 2131099937, then a
	 * jump to 2131099972. Stepping from one constant to the next by adding 1 does not work here.
	 */
	public static final class BoolIds {
		public static final int bool_7f060120 = 2131099936;
		public static final int bool_7f060121 = 2131099937;
		public static final int bool_7f060144 = 2131099972;
		public static final int bool_7f06014e = 2131099982;

	}

	/**
	 * All but attr_7f0402bb (2130969275) appear as literals in StyleableIds arrays. For example,
	 * attr_7f040180 = 2130968960 is entry 2 of styleable_7f040183.
	 */
	public static final class AttrIds {
		public static final int attr_7f04002f = 2130968623;
		public static final int attr_7f040161 = 2130968929;
		public static final int attr_7f040162 = 2130968930;
		public static final int attr_7f040163 = 2130968931;
		public static final int attr_7f040164 = 2130968932;
		public static final int attr_7f040165 = 2130968933;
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
		public static final int attr_7f0401dc = 2130969052;
		public static final int attr_7f0402bb = 2130969275;
		public static final int attr_7f0402c0 = 2130969280;
		public static final int attr_7f0402ec = 2130969324;
		public static final int attr_7f0402f2 = 2130969330;
		public static final int attr_7f040390 = 2130969488;

	}

	/**
	 * Four runs of consecutive values: 2131165282 to 2131165288, 2131165339 to 2131165341,
	 * 2131165350 to 2131165352, and 2131165566 to 2131165580. Adding 1 reaches the next constant
	 * only inside a run.
	 */
	public static final class DimenIds {

		public static final int dimen_7f070062 = 2131165282;
		public static final int dimen_7f070063 = 2131165283;
		public static final int dimen_7f070064 = 2131165284;
		public static final int dimen_7f070065 = 2131165285;
		public static final int dimen_7f070066 = 2131165286;
		public static final int dimen_7f070067 = 2131165287;
		public static final int dimen_7f070068 = 2131165288;
		public static final int dimen_7f07009b = 2131165339;
		public static final int dimen_7f07009c = 2131165340;
		public static final int dimen_7f07009d = 2131165341;
		public static final int dimen_7f0700a6 = 2131165350;
		public static final int dimen_7f0700a7 = 2131165351;
		public static final int dimen_7f0700a8 = 2131165352;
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
	/**
	 * Twelve consecutive values, 2131230948 through 2131230959, so each constant here is the first
	 * plus its position.
	 */
	public static final class DrawableIds {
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

	}

	public static final class LayoutIds {
		public static final int layout_7f0c0028 = 2131492904;
		public static final int layout_7f0c00b8 = 2131493048;
		public static final int layout_7f0c00b9 = 2131493049;
		public static final int layout_7f0c00c1 = 2131493057;
		public static final int layout_7f0c00c2 = 2131493058;
		public static final int layout_7f0c00c6 = 2131493062;
		public static final int layout_7f0c00c7 = 2131493063;

	}

	public static final class MenuIds {
		public static final int menu_7f0a0014 = 2131361812;

	}

	public static final class RawIds {
		public static final int raw_7f11031a = 2131821338;

	}

	public static final class StringIds {

		public static final int string_7f120195 = 2131886485;
		public static final int string_7f120196 = 2131886486;
		public static final int string_7f120198 = 2131886488;
		public static final int string_7f12019b = 2131886491;
		public static final int string_7f12019d = 2131886493;
		public static final int string_7f12028a = 2131886730;
		public static final int string_7f12028b = 2131886731;

	}
	/**
	 * The first 33 constants run without gaps from 2131296271 to 2131296303. After that the values
	 * jump irregularly, so no constant can be derived from a neighbour beyond that run.
	 */
	public static final class ViewIds {
		public static final int view_7f09000f = 2131296271;
		public static final int view_7f090010 = 2131296272;
		public static final int view_7f090011 = 2131296273;
		public static final int view_7f090012 = 2131296274;
		public static final int view_7f090013 = 2131296275;
		public static final int view_7f090014 = 2131296276;
		public static final int view_7f090015 = 2131296277;
		public static final int view_7f090016 = 2131296278;
		public static final int view_7f090017 = 2131296279;
		public static final int view_7f090018 = 2131296280;
		public static final int view_7f090019 = 2131296281;
		public static final int view_7f09001a = 2131296282;
		public static final int view_7f09001b = 2131296283;
		public static final int view_7f09001c = 2131296284;
		public static final int view_7f09001d = 2131296285;
		public static final int view_7f09001e = 2131296286;
		public static final int view_7f09001f = 2131296287;
		public static final int view_7f090020 = 2131296288;
		public static final int view_7f090021 = 2131296289;
		public static final int view_7f090022 = 2131296290;
		public static final int view_7f090023 = 2131296291;
		public static final int view_7f090024 = 2131296292;
		public static final int view_7f090025 = 2131296293;
		public static final int view_7f090026 = 2131296294;
		public static final int view_7f090027 = 2131296295;
		public static final int view_7f090028 = 2131296296;
		public static final int view_7f090029 = 2131296297;
		public static final int view_7f09002a = 2131296298;
		public static final int view_7f09002b = 2131296299;
		public static final int view_7f09002c = 2131296300;
		public static final int view_7f09002d = 2131296301;
		public static final int view_7f09002e = 2131296302;
		public static final int view_7f09002f = 2131296303;
		public static final int view_7f090038 = 2131296312;
		public static final int view_7f09003a = 2131296314;
		public static final int view_7f09003b = 2131296315;
		public static final int view_7f090041 = 2131296321;
		public static final int view_7f090042 = 2131296322;
		public static final int view_7f09004e = 2131296334;
		public static final int view_7f090058 = 2131296344;
		public static final int view_7f090106 = 2131296518;
		public static final int view_7f090135 = 2131296565;
		public static final int view_7f090171 = 2131296625;
		public static final int view_7f09018a = 2131296650;
		public static final int view_7f09018c = 2131296652;
		public static final int view_7f090198 = 2131296664;
		public static final int view_7f09019c = 2131296668;
		public static final int view_7f09019d = 2131296669;
		public static final int view_7f0901b0 = 2131296688;
		public static final int view_7f0901b1 = 2131296689;
		public static final int view_7f09021d = 2131296797;
		public static final int view_7f09021e = 2131296798;
		public static final int view_7f09021f = 2131296799;
		public static final int view_7f090220 = 2131296800;
		public static final int view_7f09026b = 2131296875;
		public static final int view_7f09026c = 2131296876;
		public static final int view_7f0902ca = 2131296970;
		public static final int view_7f0902cb = 2131296971;
		public static final int view_7f0902cc = 2131296972;
		public static final int view_7f0902cd = 2131296973;
		public static final int view_7f0902ce = 2131296974;
		public static final int view_7f0902cf = 2131296975;
		public static final int view_7f0902d0 = 2131296976;
		public static final int view_7f0902d1 = 2131296977;
		public static final int view_7f0902d6 = 2131296982;
		public static final int view_7f0902d7 = 2131296983;
		public static final int view_7f0902eb = 2131297003;
		public static final int view_7f0902ec = 2131297004;

	}

	// Attribute arrays are named after their last entry; each index is named after its array and the entry it points to.
	public static final class StyleableIds {

		/**
		 * The only blank final in this class: it gets its value in the static block below. It is
		 * therefore not a constant variable, is read at run time instead of being inlined, and
		 * cannot be used as a switch case label. Java requires that block to assign it exactly
		 * once.
		 */
		public static final int index_010100c4_010100c4;
		/**
		 * Positions into styleable_7f04002f: index 2 selects 2130968623, which equals
		 * AttrIds.attr_7f04002f. Indices 0 and 1 select 16843173 and 16843551, which have no
		 * AttrIds constant.
		 */
		public static final int index_7f04002f_010101a5 = 0;
		public static final int index_7f04002f_0101031f = 1;
		public static final int index_7f04002f_7f04002f = 2;

		/**
		 * Entries are in ascending numeric order, as in every array of this class. The index
		 * constants are bare positions, so inserting or moving an entry means renumbering every
		 * index after it.
		 */
		public static final int[] styleable_7f04002f = {
				16843173, 16843551, 2130968623
		};

		/**
		 * Positions 0 to 5 match the six consecutive entries; for example, index_7f040183_7f040180
		 * = 2 selects 2130968960, the value of AttrIds.attr_7f040180.
		 */
		public static final int index_7f040183_7f04017e = 0;
		public static final int index_7f040183_7f04017f = 1;
		public static final int index_7f040183_7f040180 = 2;
		public static final int index_7f040183_7f040181 = 3;
		public static final int index_7f040183_7f040182 = 4;
		public static final int index_7f040183_7f040183 = 5;

		/**
		 * The only array here made up entirely of AttrIds values, 2130968958 through 2130968963 in
		 * order.
		 */
		public static final int[] styleable_7f040183 = {
				2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963
		};

		/**
		 * Positions 0 to 4 hold values with no AttrIds constant, and 5 to 9 hold AttrIds values.
		 * index_7f040390_7f040390 = 9 picks the last entry, 2130969488, which equals
		 * attr_7f040390.
		 */
		public static final int index_7f040390_01010532 = 0;
		public static final int index_7f040390_01010533 = 1;
		public static final int index_7f040390_0101053f = 2;
		public static final int index_7f040390_0101056f = 3;
		public static final int index_7f040390_01010570 = 4;
		public static final int index_7f040390_7f04017c = 5;
		public static final int index_7f040390_7f040184 = 6;
		public static final int index_7f040390_7f040185 = 7;
		public static final int index_7f040390_7f040186 = 8;
		public static final int index_7f040390_7f040390 = 9;

		/**
		 * Ten entries, so valid positions are 0 to 9; any index outside that range throws
		 * ArrayIndexOutOfBoundsException when used on this array.
		 */
		public static final int[] styleable_7f040390 = {
				16844082, 16844083, 16844095, 16844143, 16844144, 2130968956, 2130968964, 2130968965, 2130968966, 2130969488
		};

		/**
		 * Twelve positions over an array whose entries have no AttrIds constants at all; for
		 * example, index_01010513_01010201 = 6 selects 16843265.
		 */
		public static final int index_01010513_0101019d = 0;
		public static final int index_01010513_0101019e = 1;
		public static final int index_01010513_010101a1 = 2;
		public static final int index_01010513_010101a2 = 3;
		public static final int index_01010513_010101a3 = 4;
		public static final int index_01010513_010101a4 = 5;
		public static final int index_01010513_01010201 = 6;
		public static final int index_01010513_0101020b = 7;
		public static final int index_01010513_01010510 = 8;
		public static final int index_01010513_01010511 = 9;
		public static final int index_01010513_01010512 = 10;
		public static final int index_01010513_01010513 = 11;

		public static final int[] styleable_01010513 = {
				16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
		};
		/**
		 * index_01010514_010101a5 and index_7f04002f_010101a5 are both 0 and both select 16843173,
		 * but each belongs to its own array, so always use the index constant named for the array
		 * being read.
		 */
		public static final int index_01010514_010101a5 = 0;
		public static final int index_01010514_01010514 = 1;

		public static final int[] styleable_01010514 = {
				16843173, 16844052
		};

		/**
		 * index_7f0402f2_010100c4 = 0 selects 16842948, the same value styleable_010100c4 holds.
		 * The AttrIds values begin at position 3 with 2130968929, which equals attr_7f040161.
		 */
		public static final int index_7f0402f2_010100c4 = 0;
		public static final int index_7f0402f2_010100eb = 1;
		public static final int index_7f0402f2_010100f1 = 2;
		public static final int index_7f0402f2_7f040161 = 3;
		public static final int index_7f0402f2_7f040162 = 4;
		public static final int index_7f0402f2_7f040163 = 5;
		public static final int index_7f0402f2_7f040164 = 6;
		public static final int index_7f0402f2_7f040165 = 7;
		public static final int index_7f0402f2_7f0401dc = 8;
		public static final int index_7f0402f2_7f0402c0 = 9;
		public static final int index_7f0402f2_7f0402ec = 10;
		public static final int index_7f0402f2_7f0402f2 = 11;

		public static final int[] styleable_7f0402f2 = {
				16842948, 16842987, 16842993, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130969052, 2130969280, 2130969324, 2130969330
		};

		static {
			// Static initializers run in textual order, so this assignment happens after the
			// arrays above are built and before styleable_010100c4 below. 0 is the position of
			// 16842948 in that one-entry array.
			index_010100c4_010100c4 = 0;
		}

		public static final int[] styleable_010100c4 = {
				16842948
		};

	}

}

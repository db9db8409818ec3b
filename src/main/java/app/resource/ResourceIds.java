/*
 * Integer constants grouped into nested classes by resource kind, plus Styleable arrays that
 * collect some of those values alongside index constants. The int fields are compile-time
 * constants, which Java copies into each class that reads them. A changed value therefore takes
 * effect there only after that class is recompiled. The arrays are not compile-time constants and
 * are read at run time.
 */
package app.resource;

public final class ResourceIds {
	/**
	 * Twelve consecutive values, 0x7F0800E4 through 0x7F0800EF, one per letter A to L.
	 */
	public static final class Drawable2 {
		public static final int drawableIdA = 0x7F0800E4;
		public static final int drawableIdB = 0x7F0800E5;
		public static final int drawableIdC = 0x7F0800E6;
		public static final int drawableIdD = 0x7F0800E7;
		public static final int drawableIdE = 0x7F0800E8;
		public static final int drawableIdF = 0x7F0800E9;
		public static final int drawableIdG = 0x7F0800EA;
		public static final int drawableIdH = 0x7F0800EB;
		public static final int drawableIdI = 0x7F0800EC;
		public static final int drawableIdJ = 0x7F0800ED;
		public static final int drawableIdK = 0x7F0800EE;
		public static final int drawableIdL = 0x7F0800EF;
	}
	
	/**
	 * attrIdC through attrIdK are consecutive (0x7F04017E to 0x7F040186), while attrIdA, attrIdB
	 * and attrIdL stand apart. Several of these values reappear inside the Styleable arrays below.
	 */
	public static final class Attr {
		public static final int attrIdA = 0x7F04002F;
		public static final int attrIdB = 0x7F04017C;
		public static final int attrIdC = 0x7F04017E;
		public static final int attrIdD = 0x7F04017F;
		public static final int attrIdE = 0x7F040180;
		public static final int attrIdF = 0x7F040181;
		public static final int attrIdG = 0x7F040182;
		public static final int attrIdH = 0x7F040183;
		public static final int attrIdI = 0x7F040184;
		public static final int attrIdJ = 0x7F040185;
		public static final int attrIdK = 0x7F040186;
		public static final int attrIdL = 0x7F040390;
	}
	
	/**
	 * Three pairs of adjacent values: A and B, C and D, E and F.
	 */
	public static final class Layout {
		public static final int layoutIdA = 0x7F0C00B8;
		public static final int layoutIdB = 0x7F0C00B9;
		public static final int layoutIdC = 0x7F0C00C1;
		public static final int layoutIdD = 0x7F0C00C2;
		public static final int layoutIdE = 0x7F0C00C6;
		public static final int layoutIdF = 0x7F0C00C7;
	
	}
	
	public static final class IntRes {
		public static final int intResIdA = 0x7F0A0014;
	
	}
	
	/**
	 * Values ascend but are not contiguous; only A and B, and F and G, are adjacent.
	 */
	public static final class Style {
		public static final int styleIdA = 0x7F120195;
		public static final int styleIdB = 0x7F120196;
		public static final int styleIdC = 0x7F120198;
		public static final int styleIdD = 0x7F12019B;
		public static final int styleIdE = 0x7F12019D;
		public static final int styleIdF = 0x7F12028A;
		public static final int styleIdG = 0x7F12028B;
	
	}
	
	/**
	 * Listed in ascending order, with letters A to Z followed by BigA and BigB for the two highest
	 * values.
	 */
	public static final class Id {
		public static final int viewIdA = 0x7F090038;
		public static final int viewIdB = 0x7F09003A;
		public static final int viewIdC = 0x7F09003B;
		public static final int viewIdD = 0x7F090041;
		public static final int viewIdE = 0x7F090042;
		public static final int viewIdF = 0x7F09004E;
		public static final int viewIdG = 0x7F090058;
		public static final int viewIdH = 0x7F090106;
		public static final int viewIdI = 0x7F090171;
		public static final int viewIdJ = 0x7F09018A;
		public static final int viewIdK = 0x7F09018C;
		public static final int viewIdL = 0x7F090198;
		public static final int viewIdM = 0x7F09019C;
		public static final int viewIdN = 0x7F0901B0;
		public static final int viewIdO = 0x7F0901B1;
		public static final int viewIdP = 0x7F09021D;
		public static final int viewIdQ = 0x7F09021E;
		public static final int viewIdR = 0x7F09021F;
		public static final int viewIdS = 0x7F090220;
		public static final int viewIdT = 0x7F09026B;
		public static final int viewIdU = 0x7F09026C;
		public static final int viewIdV = 0x7F0902CF;
		public static final int viewIdW = 0x7F0902D0;
		public static final int viewIdX = 0x7F0902D1;
		public static final int viewIdY = 0x7F0902D6;
		public static final int viewIdZ = 0x7F0902D7;
		public static final int viewIdBigA = 0x7F0902EB;
		public static final int viewIdBigB = 0x7F0902EC;
	}
	
	/**
	 * colorIdA and colorIdB are adjacent; C and D stand alone.
	 */
	public static final class Color2 {
		public static final int colorIdA = 0x7F060120;
		public static final int colorIdB = 0x7F060121;
		public static final int colorIdC = 0x7F060144;
		public static final int colorIdD = 0x7F06014E;
	}
	
	/**
	 * Two contiguous runs: dimenIdA to dimenIdG cover 0x7F070062 to 0x7F070068, and dimenIdH to
	 * dimenIdV cover 0x7F07017E to 0x7F07018C.
	 */
	public static final class Dimen {
		public static final int dimenIdA = 0x7F070062;
		public static final int dimenIdB = 0x7F070063;
		public static final int dimenIdC = 0x7F070064;
		public static final int dimenIdD = 0x7F070065;
		public static final int dimenIdE = 0x7F070066;
		public static final int dimenIdF = 0x7F070067;
		public static final int dimenIdG = 0x7F070068;
		public static final int dimenIdH = 0x7F07017E;
		public static final int dimenIdI = 0x7F07017F;
		public static final int dimenIdJ = 0x7F070180;
		public static final int dimenIdK = 0x7F070181;
		public static final int dimenIdL = 0x7F070182;
		public static final int dimenIdM = 0x7F070183;
		public static final int dimenIdN = 0x7F070184;
		public static final int dimenIdO = 0x7F070185;
		public static final int dimenIdP = 0x7F070186;
		public static final int dimenIdQ = 0x7F070187;
		public static final int dimenIdR = 0x7F070188;
		public static final int dimenIdS = 0x7F070189;
		public static final int dimenIdT = 0x7F07018A;
		public static final int dimenIdU = 0x7F07018B;
		public static final int dimenIdV = 0x7F07018C;
	}
	
	public static final class StringRes {
		public static final int stringIdA = 0x7F11031A;
	}
	
	public static final class Styleable {
		/**
		 * The third entry equals Attr.attrIdA. attrIndexx, attrIndexy and attrIndexz are 0, 1 and
		 * 2, one per entry of this three-element array.
		 */
		public static final int[] styleableAttrs1 = { 0x010101A5, 0x0101031F, 0x7F04002F };
		public static final int attrIndexx = 0;
		public static final int attrIndexy = 1;
		public static final int attrIndexz = 2;

		/**
		 * Holds, in order, the same six values as Attr.attrIdC through attrIdH. attrIndexf through
		 * attrIndexk number those positions 0 to 5, so attrIndexh (2) sits at the entry equal to
		 * attrIdE.
		 */
		public static final int[] styleableAttrs2 = { 0x7F04017E, 0x7F04017F, 0x7F040180, 0x7F040181,
				0x7F040182, 0x7F040183 };
		public static final int attrIndexf = 0;
		public static final int attrIndexg = 1;
		public static final int attrIndexh = 2;
		public static final int attrIndexi = 3;
		public static final int attrIndexj = 4;
		public static final int attrIndexk = 5;

		/**
		 * The last five of the ten entries, at positions 5 to 9, equal Attr.attrIdB, attrIdI,
		 * attrIdJ, attrIdK and attrIdL, in that order. The first five do not appear in Attr.
		 */
		public static final int[] styleableAttrs3 = { 0x01010532, 0x01010533, 0x0101053F, 0x0101056F,
				0x01010570, 0x7F04017C, 0x7F040184, 0x7F040185, 0x7F040186, 0x7F040390 };
		public static final int styleIndexA = 3;
		public static final int styleIndexB = 4;
		public static final int styleIndexC = 5;
		public static final int styleIndexD = 6;
		public static final int styleIndexE = 7;
		public static final int styleIndexF = 8;
		public static final int styleIndexG = 9;
		public static final int styleIndexH = 10;
		public static final int styleIndexI = 11;

		/**
		 * Twelve entries, none of which appear among the nested classes above; styleIndexK and
		 * styleIndexL are 0 and 1.
		 */
		public static final int[] styleableAttrs4 = { 0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2,
				0x010101A3, 0x010101A4, 0x01010201, 0x0101020B, 0x01010510, 0x01010511, 0x01010512,
				0x01010513 };
		public static final int styleIndexK = 0;
		public static final int styleIndexL = 1;

		/**
		 * Two entries; its first value is also the first entry of styleableAttrs1.
		 */
		public static final int[] styleableAttrs5 = { 0x010101A5, 0x01010514 };
		public static final int attrIndexm = 0;
		public static final int attrIndexn = 1;
		public static final int attrIndexo = 2;
		public static final int attrIndexp = 3;
		public static final int attrIndexq = 4;
		public static final int attrIndexr = 5;
		public static final int attrIndexs = 6;
		public static final int attrIndext = 7;
		public static final int attrIndexu = 8;
		public static final int attrIndexv = 9;

		public static final int attrIndexb = 0;
		public static final int attrIndexc = 1;
		public static final int attrIndexd = 2;
	}	
}

/*
 * Groups integer resource identifiers by kind in nested classes, plus styleable attribute arrays
 * and index constants that address positions in them. The int fields are compile-time constants,
 * so Java copies their values into every class that uses them, and a changed value reaches already
 * compiled callers only after they are rebuilt.
 */
package app.res;

public final class AppResources {

    /**
     * Attribute identifiers. Several also occur as literal entries of the Styleable arrays: attrA
     * in styleableArrayA, attrC through attrH in styleableArrayG, and attrB, attrI, attrJ, attrK
     * and attrL in styleableArrayO. The arrays repeat the numbers rather than referring to these
     * fields, so a changed value here must be changed there as well.
     */
    public static final class Attr {

        public static final int attrA = 2130903090;

        public static final int attrB = 2130903600;

        public static final int attrC = 2130903602;

        public static final int attrD = 2130903603;

        public static final int attrE = 2130903604;

        public static final int attrF = 2130903605;

        public static final int attrG = 2130903606;

        public static final int attrH = 2130903607;

        public static final int attrI = 2130903609;

        public static final int attrJ = 2130903610;

        public static final int attrK = 2130903611;

        public static final int attrL = 2130904529;
    }

    /**
     * Color identifiers; colorA and colorB are adjacent values but colorC and colorD are not, so
     * no identifier here can be derived from another by arithmetic.
     */
    public static final class Color {

        public static final int colorA = 2131035026;

        public static final int colorB = 2131035027;

        public static final int colorC = 2131035040;

        public static final int colorD = 2131035044;
    }

    /**
     * Dimension identifiers in two runs of consecutive values, dimenA through dimenG and dimenH
     * through dimenV.
     */
    public static final class Dimen {

        public static final int dimenA = 2131099740;

        public static final int dimenB = 2131099741;

        public static final int dimenC = 2131099742;

        public static final int dimenD = 2131099743;

        public static final int dimenE = 2131099744;

        public static final int dimenF = 2131099745;

        public static final int dimenG = 2131099746;

        public static final int dimenH = 2131100513;

        public static final int dimenI = 2131100514;

        public static final int dimenJ = 2131100515;

        public static final int dimenK = 2131100516;

        public static final int dimenL = 2131100517;

        public static final int dimenM = 2131100518;

        public static final int dimenN = 2131100519;

        public static final int dimenO = 2131100520;

        public static final int dimenP = 2131100521;

        public static final int dimenQ = 2131100522;

        public static final int dimenR = 2131100523;

        public static final int dimenS = 2131100524;

        public static final int dimenT = 2131100525;

        public static final int dimenU = 2131100526;

        public static final int dimenV = 2131100527;
    }

    /**
     * Drawable identifiers, consecutive from drawableA to drawableH and from drawableI to
     * drawableL, with one value skipped between drawableH and drawableI.
     */
    public static final class Drawable2 {

        public static final int drawableA = 2131165938;

        public static final int drawableB = 2131165939;

        public static final int drawableC = 2131165940;

        public static final int drawableD = 2131165941;

        public static final int drawableE = 2131165942;

        public static final int drawableF = 2131165943;

        public static final int drawableG = 2131165944;

        public static final int drawableH = 2131165945;

        public static final int drawableI = 2131165947;

        public static final int drawableJ = 2131165948;

        public static final int drawableK = 2131165949;

        public static final int drawableL = 2131165950;
    }

    /**
     * View identifiers declared in name order, not value order: idA through idZ hold the
     * consecutive values 2131296273 to 2131296298, idAA continues at 2131296299 up to idAG, and
     * from idAH on the values have gaps.
     */
    public static final class Id {

        public static final int idA = 2131296273;

        public static final int idAA = 2131296299;

        public static final int idAB = 2131296300;

        public static final int idAC = 2131296301;

        public static final int idAD = 2131296302;

        public static final int idAE = 2131296303;

        public static final int idAF = 2131296304;

        public static final int idAG = 2131296305;

        public static final int idAH = 2131296318;

        public static final int idAI = 2131296320;

        public static final int idAJ = 2131296322;

        public static final int idAK = 2131296343;

        public static final int idAL = 2131296344;

        public static final int idAM = 2131296368;

        public static final int idAN = 2131296379;

        public static final int idAO = 2131296411;

        public static final int idAP = 2131296468;

        public static final int idAQ = 2131296541;

        public static final int idAR = 2131296574;

        public static final int idAS = 2131296577;

        public static final int idAT = 2131296590;

        public static final int idAU = 2131296602;

        public static final int idAV = 2131296617;

        public static final int idAW = 2131296618;

        public static final int idAX = 2131296741;

        public static final int idAY = 2131296748;

        public static final int idAZ = 2131296749;

        /**
         * Placed after idAZ by name order, although its value comes right after idA.
         */
        public static final int idB = 2131296274;

        public static final int idBA = 2131296750;

        public static final int idBB = 2131296834;

        public static final int idBC = 2131296835;

        public static final int idBD = 2131296961;

        public static final int idBE = 2131296962;

        public static final int idBF = 2131296963;

        public static final int idBG = 2131296964;

        public static final int idBH = 2131296968;

        public static final int idBI = 2131296970;

        public static final int idBJ = 2131296971;

        public static final int idBK = 2131296972;

        public static final int idBL = 2131296982;

        public static final int idBM = 2131296984;

        public static final int idBN = 2131297002;

        public static final int idBO = 2131297004;

        public static final int idC = 2131296275;

        public static final int idD = 2131296276;

        public static final int idE = 2131296277;

        public static final int idF = 2131296278;

        public static final int idG = 2131296279;

        public static final int idH = 2131296280;

        public static final int idI = 2131296281;

        public static final int idJ = 2131296282;

        public static final int idK = 2131296283;

        public static final int idL = 2131296284;

        public static final int idM = 2131296285;

        public static final int idN = 2131296286;

        public static final int idO = 2131296287;

        public static final int idP = 2131296288;

        public static final int idQ = 2131296289;

        public static final int idR = 2131296290;

        public static final int idS = 2131296291;

        public static final int idT = 2131296292;

        public static final int idU = 2131296293;

        public static final int idV = 2131296294;

        public static final int idW = 2131296295;

        public static final int idX = 2131296296;

        public static final int idY = 2131296297;

        public static final int idZ = 2131296298;
    }

    public static final class Integer2 {

        public static final int integerA = 2131361863;
    }

    /**
     * Layout identifiers; layoutB to layoutG are consecutive, while layoutA stands apart.
     */
    public static final class Layout {

        public static final int layoutA = 2131492897;

        public static final int layoutB = 2131493013;

        public static final int layoutC = 2131493014;

        public static final int layoutD = 2131493015;

        public static final int layoutE = 2131493016;

        public static final int layoutF = 2131493017;

        public static final int layoutG = 2131493018;
    }

    public static final class Str {

        public static final int strA = 2131952176;
    }

    /**
     * Style identifiers in two consecutive runs, styleA to styleE and styleF to styleG.
     */
    public static final class Style {

        public static final int styleA = 2132017681;

        public static final int styleB = 2132017682;

        public static final int styleC = 2132017683;

        public static final int styleD = 2132017684;

        public static final int styleE = 2132017685;

        public static final int styleF = 2132018050;

        public static final int styleG = 2132018051;
    }

    /**
     * Attribute arrays and the index constants that read positions within them. Indices are
     * declared in name order rather than next to an array. Each run of indices starts at 0, and
     * its length equals the length of one array, as noted at each run.
     */
    public static final class Styleable {

        /**
         * styleableAA to styleableAL run 0 to 11: twelve indices, the same count as the entries of
         * styleableArrayZ.
         */
        public static final int styleableAA = 0;

        public static final int styleableAB = 1;

        public static final int styleableAC = 2;

        public static final int styleableAD = 3;

        public static final int styleableAE = 4;

        public static final int styleableAF = 5;

        public static final int styleableAG = 6;

        public static final int styleableAH = 7;

        public static final int styleableAI = 8;

        public static final int styleableAJ = 9;

        public static final int styleableAK = 10;

        public static final int styleableAL = 11;

        /**
         * styleableAN and styleableAO restart at 0 and cover two positions, the size of
         * styleableArrayAM.
         */
        public static final int styleableAN = 0;

        public static final int styleableAO = 1;

        /**
         * Five entries in ascending order, the fourth equal to attrA. Inserting an entry shifts
         * the position that every later index addresses.
         */
        public static final int styleableArrayA[] = {16843173, 16843551, 16844359, 2130903090, 2130903711};

        public static final int styleableArrayAM[] = {16843173, 16844052};

        /**
         * Seven ascending entries. The first six equal attrC through attrH, and the seventh has no
         * named constant in Attr.
         */
        public static final int styleableArrayG[] = {2130903602, 2130903603, 2130903604, 2130903605, 2130903606,
                2130903607, 2130903608};

        /**
         * Ten ascending entries whose last five equal attrB, attrI, attrJ, attrK and attrL.
         */
        public static final int styleableArrayO[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903600,
                2130903609, 2130903610, 2130903611, 2130904529};

        /**
         * Twelve ascending entries, none of which appears among the Attr constants.
         */
        public static final int styleableArrayZ[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * styleableB to styleableF run 0 to 4, the same count as the five entries of
         * styleableArrayA.
         */
        public static final int styleableB = 0;

        public static final int styleableC = 1;

        public static final int styleableD = 2;

        public static final int styleableE = 3;

        public static final int styleableF = 4;

        /**
         * styleableH to styleableN run 0 to 6, the same count as styleableArrayG's seven entries;
         * index 6 lands on the entry that has no Attr constant.
         */
        public static final int styleableH = 0;

        public static final int styleableI = 1;

        public static final int styleableJ = 2;

        public static final int styleableK = 3;

        public static final int styleableL = 4;

        public static final int styleableM = 5;

        public static final int styleableN = 6;

        /**
         * styleableP to styleableY run 0 to 9, the same count as styleableArrayO's ten entries, so
         * styleableU through styleableY address the entries equal to attrB, attrI, attrJ, attrK
         * and attrL.
         */
        public static final int styleableP = 0;

        public static final int styleableQ = 1;

        public static final int styleableR = 2;

        public static final int styleableS = 3;

        public static final int styleableT = 4;

        public static final int styleableU = 5;

        public static final int styleableV = 6;

        public static final int styleableW = 7;

        public static final int styleableX = 8;

        public static final int styleableY = 9;
    }
}

/*
 * Gathers integer constants into one abstract holder, so other code can name them through a single
 * class without creating an instance. The first part declares fields set to plain int literals,
 * and each is named with a res prefix followed by the digits it holds. The second part declares
 * readable names whose values are copied from fields of R's nested classes id, color and drawable.
 * No field reads another field of this class, and there are no methods, so there is no call order
 * to keep. Every field is final and set once, so nothing shared changes after initialization.
 */
package app.resources;

/**
 * The class is abstract, so it cannot be created with new. Every member is static, so callers
 * reach each one as ResourceIds.name and an instance would add nothing. With no explicit
 * constructor, Java supplies a public no-argument one that only a subclass can invoke.
 */
public abstract class ResourceIds {
    /**
     * Java treats a static final int set from a literal as a constant variable. A class that reads
     * this field therefore takes the value 2131361959 in at its own compile time. Editing the
     * number here has no effect on callers already built until they are recompiled. Nothing in the
     * code ties the digits in the name to the value, so after such an edit the name would no
     * longer match.
     */
    public static final int res2131361959 = 2131361959;
    public static final int res2131362095 = 2131362095;
    public static final int res2131362260 = 2131362260;
    public static final int res2131362327 = 2131362327;
    public static final int res2131362521 = 2131362521;
    public static final int res2131362689 = 2131362689;
    public static final int res2131362741 = 2131362741;
    public static final int res2131362793 = 2131362793;

    /**
     * Each entry of this group is exactly one more than the entry at the same position in the
     * group above. For example, res2131361960 follows res2131361959, and res2131362096 follows
     * res2131362095. The same step of one holds position by position for the next several groups.
     */
    public static final int res2131361960 = 2131361960;
    public static final int res2131362096 = 2131362096;
    public static final int res2131362261 = 2131362261;
    public static final int res2131362328 = 2131362328;
    public static final int res2131362522 = 2131362522;
    public static final int res2131362690 = 2131362690;
    public static final int res2131362742 = 2131362742;
    public static final int res2131362794 = 2131362794;

    /**
     * Within every group of this literal part, values rise from the first line to the last. Each
     * field stands alone, so moving a line within or between groups changes no value. The layout
     * only helps a reader scanning for a number.
     */
    public static final int res2131361961 = 2131361961;
    public static final int res2131362097 = 2131362097;
    public static final int res2131362262 = 2131362262;
    public static final int res2131362329 = 2131362329;
    public static final int res2131362523 = 2131362523;
    public static final int res2131362691 = 2131362691;
    public static final int res2131362743 = 2131362743;
    public static final int res2131362795 = 2131362795;

    public static final int res2131361962 = 2131361962;
    public static final int res2131362098 = 2131362098;
    public static final int res2131362263 = 2131362263;
    public static final int res2131362330 = 2131362330;
    public static final int res2131362524 = 2131362524;
    public static final int res2131362692 = 2131362692;
    public static final int res2131362744 = 2131362744;
    public static final int res2131362796 = 2131362796;

    public static final int res2131361963 = 2131361963;
    public static final int res2131362099 = 2131362099;
    public static final int res2131362264 = 2131362264;
    public static final int res2131362331 = 2131362331;
    public static final int res2131362525 = 2131362525;
    public static final int res2131362693 = 2131362693;
    public static final int res2131362745 = 2131362745;
    public static final int res2131362797 = 2131362797;

    public static final int res2131361964 = 2131361964;
    public static final int res2131362100 = 2131362100;
    public static final int res2131362265 = 2131362265;
    public static final int res2131362332 = 2131362332;
    public static final int res2131362526 = 2131362526;
    public static final int res2131362694 = 2131362694;
    public static final int res2131362746 = 2131362746;
    public static final int res2131362798 = 2131362798;

    public static final int res2131361965 = 2131361965;
    public static final int res2131362101 = 2131362101;
    public static final int res2131362266 = 2131362266;
    public static final int res2131362333 = 2131362333;
    public static final int res2131362527 = 2131362527;
    public static final int res2131362695 = 2131362695;
    public static final int res2131362747 = 2131362747;
    public static final int res2131362799 = 2131362799;

    /**
     * The step-of-one pattern breaks in the second position here: res2131362163 comes after
     * res2131362101 in the group above. The other seven positions still advance by one. Nothing in
     * the code depends on these patterns.
     */
    public static final int res2131361966 = 2131361966;
    public static final int res2131362163 = 2131362163;
    public static final int res2131362267 = 2131362267;
    public static final int res2131362334 = 2131362334;
    public static final int res2131362528 = 2131362528;
    public static final int res2131362696 = 2131362696;
    public static final int res2131362748 = 2131362748;
    public static final int res2131362800 = 2131362800;

    public static final int res2131361967 = 2131361967;
    public static final int res2131362164 = 2131362164;
    public static final int res2131362268 = 2131362268;
    public static final int res2131362335 = 2131362335;
    public static final int res2131362529 = 2131362529;
    public static final int res2131362697 = 2131362697;
    public static final int res2131362749 = 2131362749;
    public static final int res2131362801 = 2131362801;

    public static final int res2131361968 = 2131361968;
    public static final int res2131362165 = 2131362165;
    public static final int res2131362269 = 2131362269;
    public static final int res2131362336 = 2131362336;
    public static final int res2131362530 = 2131362530;
    public static final int res2131362698 = 2131362698;
    public static final int res2131362750 = 2131362750;
    public static final int res2131362802 = 2131362802;

    public static final int res2131361969 = 2131361969;
    public static final int res2131362166 = 2131362166;
    public static final int res2131362270 = 2131362270;
    public static final int res2131362337 = 2131362337;
    public static final int res2131362531 = 2131362531;
    public static final int res2131362699 = 2131362699;
    public static final int res2131362751 = 2131362751;
    public static final int res2131362803 = 2131362803;

    public static final int res2131361970 = 2131361970;
    public static final int res2131362167 = 2131362167;
    public static final int res2131362271 = 2131362271;
    public static final int res2131362338 = 2131362338;
    public static final int res2131362532 = 2131362532;
    public static final int res2131362700 = 2131362700;
    public static final int res2131362752 = 2131362752;
    public static final int res2131362804 = 2131362804;

    /**
     * Two positions jump at once in this group. res2131362184 comes after res2131362167, and
     * res2131362286 comes after res2131362271. So a number cannot be assumed to exist just because
     * it lies between two neighbouring entries.
     */
    public static final int res2131361971 = 2131361971;
    public static final int res2131362184 = 2131362184;
    public static final int res2131362286 = 2131362286;
    public static final int res2131362339 = 2131362339;
    public static final int res2131362533 = 2131362533;
    public static final int res2131362701 = 2131362701;
    public static final int res2131362753 = 2131362753;
    public static final int res2131362805 = 2131362805;

    public static final int res2131361972 = 2131361972;
    public static final int res2131362197 = 2131362197;
    public static final int res2131362287 = 2131362287;
    public static final int res2131362340 = 2131362340;
    public static final int res2131362534 = 2131362534;
    public static final int res2131362702 = 2131362702;
    public static final int res2131362754 = 2131362754;
    public static final int res2131362806 = 2131362806;

    public static final int res2131361973 = 2131361973;
    public static final int res2131362198 = 2131362198;
    public static final int res2131362288 = 2131362288;
    public static final int res2131362341 = 2131362341;
    public static final int res2131362535 = 2131362535;
    public static final int res2131362703 = 2131362703;
    public static final int res2131362755 = 2131362755;
    public static final int res2131362807 = 2131362807;

    public static final int res2131361974 = 2131361974;
    public static final int res2131362223 = 2131362223;
    public static final int res2131362289 = 2131362289;
    public static final int res2131362342 = 2131362342;
    public static final int res2131362542 = 2131362542;
    public static final int res2131362704 = 2131362704;
    public static final int res2131362756 = 2131362756;
    public static final int res2131362819 = 2131362819;

    /**
     * The first position steps by two here, from res2131361974 in the group above to
     * res2131361976. The other positions still advance by one.
     */
    public static final int res2131361976 = 2131361976;
    public static final int res2131362224 = 2131362224;
    public static final int res2131362290 = 2131362290;
    public static final int res2131362343 = 2131362343;
    public static final int res2131362543 = 2131362543;
    public static final int res2131362705 = 2131362705;
    public static final int res2131362757 = 2131362757;
    public static final int res2131362821 = 2131362821;

    public static final int res2131361977 = 2131361977;
    public static final int res2131362225 = 2131362225;
    public static final int res2131362291 = 2131362291;
    public static final int res2131362344 = 2131362344;
    public static final int res2131362544 = 2131362544;
    public static final int res2131362706 = 2131362706;
    public static final int res2131362758 = 2131362758;
    public static final int res2131362826 = 2131362826;

    public static final int res2131361978 = 2131361978;
    public static final int res2131362226 = 2131362226;
    public static final int res2131362292 = 2131362292;
    public static final int res2131362345 = 2131362345;
    public static final int res2131362545 = 2131362545;
    public static final int res2131362707 = 2131362707;
    public static final int res2131362759 = 2131362759;
    public static final int res2131362845 = 2131362845;

    public static final int res2131361979 = 2131361979;
    public static final int res2131362227 = 2131362227;
    public static final int res2131362293 = 2131362293;
    public static final int res2131362346 = 2131362346;
    public static final int res2131362546 = 2131362546;
    public static final int res2131362708 = 2131362708;
    public static final int res2131362760 = 2131362760;
    public static final int res2131362846 = 2131362846;

    public static final int res2131361980 = 2131361980;
    public static final int res2131362228 = 2131362228;
    public static final int res2131362294 = 2131362294;
    public static final int res2131362348 = 2131362348;
    public static final int res2131362547 = 2131362547;
    public static final int res2131362709 = 2131362709;
    public static final int res2131362761 = 2131362761;
    public static final int res2131362855 = 2131362855;

    /**
     * This group and the four after it hold seven fields instead of eight. The eighth position
     * ended with res2131362855 in the group above. Eight-field groups resume where res2131361862
     * starts a group.
     */
    public static final int res2131361981 = 2131361981;
    public static final int res2131362229 = 2131362229;
    public static final int res2131362295 = 2131362295;
    public static final int res2131362349 = 2131362349;
    public static final int res2131362548 = 2131362548;
    public static final int res2131362710 = 2131362710;
    public static final int res2131362762 = 2131362762;

    public static final int res2131361982 = 2131361982;
    public static final int res2131362230 = 2131362230;
    public static final int res2131362296 = 2131362296;
    public static final int res2131362350 = 2131362350;
    public static final int res2131362550 = 2131362550;
    public static final int res2131362711 = 2131362711;
    public static final int res2131362763 = 2131362763;

    public static final int res2131361983 = 2131361983;
    public static final int res2131362231 = 2131362231;
    public static final int res2131362297 = 2131362297;
    public static final int res2131362351 = 2131362351;
    public static final int res2131362559 = 2131362559;
    public static final int res2131362712 = 2131362712;
    public static final int res2131362764 = 2131362764;

    public static final int res2131361984 = 2131361984;
    public static final int res2131362232 = 2131362232;
    public static final int res2131362298 = 2131362298;
    public static final int res2131362352 = 2131362352;
    public static final int res2131362577 = 2131362577;
    public static final int res2131362713 = 2131362713;
    public static final int res2131362765 = 2131362765;

    public static final int res2131361985 = 2131361985;
    public static final int res2131362233 = 2131362233;
    public static final int res2131362299 = 2131362299;
    public static final int res2131362353 = 2131362353;
    public static final int res2131362590 = 2131362590;
    public static final int res2131362714 = 2131362714;
    public static final int res2131362766 = 2131362766;

    /**
     * The first position restarts at a lower number here: res2131361862 is smaller than every
     * first-position value in the groups above. So the order across the whole part is not numeric,
     * and a value is best found by searching for its full name rather than by its place.
     */
    public static final int res2131361862 = 2131361862;
    public static final int res2131361986 = 2131361986;
    public static final int res2131362234 = 2131362234;
    public static final int res2131362300 = 2131362300;
    public static final int res2131362355 = 2131362355;
    public static final int res2131362591 = 2131362591;
    public static final int res2131362715 = 2131362715;
    public static final int res2131362767 = 2131362767;

    public static final int res2131361863 = 2131361863;
    public static final int res2131361987 = 2131361987;
    public static final int res2131362235 = 2131362235;
    public static final int res2131362301 = 2131362301;
    public static final int res2131362356 = 2131362356;
    public static final int res2131362592 = 2131362592;
    public static final int res2131362716 = 2131362716;
    public static final int res2131362768 = 2131362768;

    public static final int res2131361864 = 2131361864;
    public static final int res2131361988 = 2131361988;
    public static final int res2131362236 = 2131362236;
    public static final int res2131362302 = 2131362302;
    public static final int res2131362357 = 2131362357;
    public static final int res2131362593 = 2131362593;
    public static final int res2131362717 = 2131362717;
    public static final int res2131362769 = 2131362769;

    public static final int res2131361865 = 2131361865;
    public static final int res2131361993 = 2131361993;
    public static final int res2131362237 = 2131362237;
    public static final int res2131362303 = 2131362303;
    public static final int res2131362358 = 2131362358;
    public static final int res2131362607 = 2131362607;
    public static final int res2131362718 = 2131362718;
    public static final int res2131362770 = 2131362770;

    public static final int res2131361866 = 2131361866;
    public static final int res2131361994 = 2131361994;
    public static final int res2131362238 = 2131362238;
    public static final int res2131362304 = 2131362304;
    public static final int res2131362367 = 2131362367;
    public static final int res2131362644 = 2131362644;
    public static final int res2131362719 = 2131362719;
    public static final int res2131362771 = 2131362771;

    /**
     * The first position jumps from res2131361866 to res2131361879 here, while the other positions
     * mostly keep advancing by one. The mix of steps has no meaning to the code.
     */
    public static final int res2131361879 = 2131361879;
    public static final int res2131362004 = 2131362004;
    public static final int res2131362239 = 2131362239;
    public static final int res2131362305 = 2131362305;
    public static final int res2131362368 = 2131362368;
    public static final int res2131362645 = 2131362645;
    public static final int res2131362720 = 2131362720;
    public static final int res2131362772 = 2131362772;

    public static final int res2131361889 = 2131361889;
    public static final int res2131362005 = 2131362005;
    public static final int res2131362240 = 2131362240;
    public static final int res2131362306 = 2131362306;
    public static final int res2131362369 = 2131362369;
    public static final int res2131362646 = 2131362646;
    public static final int res2131362721 = 2131362721;
    public static final int res2131362773 = 2131362773;

    public static final int res2131361891 = 2131361891;
    public static final int res2131362006 = 2131362006;
    public static final int res2131362241 = 2131362241;
    public static final int res2131362307 = 2131362307;
    public static final int res2131362370 = 2131362370;
    public static final int res2131362647 = 2131362647;
    public static final int res2131362722 = 2131362722;
    public static final int res2131362774 = 2131362774;

    public static final int res2131361892 = 2131361892;
    public static final int res2131362009 = 2131362009;
    public static final int res2131362242 = 2131362242;
    public static final int res2131362308 = 2131362308;
    public static final int res2131362371 = 2131362371;
    public static final int res2131362662 = 2131362662;
    public static final int res2131362723 = 2131362723;
    public static final int res2131362775 = 2131362775;

    public static final int res2131361893 = 2131361893;
    public static final int res2131362010 = 2131362010;
    public static final int res2131362243 = 2131362243;
    public static final int res2131362309 = 2131362309;
    public static final int res2131362372 = 2131362372;
    public static final int res2131362663 = 2131362663;
    public static final int res2131362724 = 2131362724;
    public static final int res2131362776 = 2131362776;

    public static final int res2131361894 = 2131361894;
    public static final int res2131362011 = 2131362011;
    public static final int res2131362244 = 2131362244;
    public static final int res2131362310 = 2131362310;
    public static final int res2131362373 = 2131362373;
    public static final int res2131362664 = 2131362664;
    public static final int res2131362725 = 2131362725;
    public static final int res2131362777 = 2131362777;

    public static final int res2131361896 = 2131361896;
    public static final int res2131362012 = 2131362012;
    public static final int res2131362245 = 2131362245;
    public static final int res2131362311 = 2131362311;
    public static final int res2131362374 = 2131362374;
    public static final int res2131362665 = 2131362665;
    public static final int res2131362726 = 2131362726;
    public static final int res2131362778 = 2131362778;

    public static final int res2131361899 = 2131361899;
    public static final int res2131362013 = 2131362013;
    public static final int res2131362246 = 2131362246;
    public static final int res2131362312 = 2131362312;
    public static final int res2131362375 = 2131362375;
    public static final int res2131362675 = 2131362675;
    public static final int res2131362727 = 2131362727;
    public static final int res2131362779 = 2131362779;

    public static final int res2131361902 = 2131361902;
    public static final int res2131362014 = 2131362014;
    public static final int res2131362247 = 2131362247;
    public static final int res2131362313 = 2131362313;
    public static final int res2131362378 = 2131362378;
    public static final int res2131362676 = 2131362676;
    public static final int res2131362728 = 2131362728;
    public static final int res2131362780 = 2131362780;

    public static final int res2131361903 = 2131361903;
    public static final int res2131362015 = 2131362015;
    public static final int res2131362248 = 2131362248;
    public static final int res2131362314 = 2131362314;
    public static final int res2131362381 = 2131362381;
    public static final int res2131362677 = 2131362677;
    public static final int res2131362729 = 2131362729;
    public static final int res2131362781 = 2131362781;

    public static final int res2131361904 = 2131361904;
    public static final int res2131362016 = 2131362016;
    public static final int res2131362249 = 2131362249;
    public static final int res2131362315 = 2131362315;
    public static final int res2131362407 = 2131362407;
    public static final int res2131362678 = 2131362678;
    public static final int res2131362730 = 2131362730;
    public static final int res2131362782 = 2131362782;

    public static final int res2131361905 = 2131361905;
    public static final int res2131362017 = 2131362017;
    public static final int res2131362250 = 2131362250;
    public static final int res2131362316 = 2131362316;
    public static final int res2131362446 = 2131362446;
    public static final int res2131362679 = 2131362679;
    public static final int res2131362731 = 2131362731;
    public static final int res2131362783 = 2131362783;

    public static final int res2131361906 = 2131361906;
    public static final int res2131362069 = 2131362069;
    public static final int res2131362251 = 2131362251;
    public static final int res2131362317 = 2131362317;
    public static final int res2131362447 = 2131362447;
    public static final int res2131362680 = 2131362680;
    public static final int res2131362732 = 2131362732;
    public static final int res2131362784 = 2131362784;

    public static final int res2131361911 = 2131361911;
    public static final int res2131362070 = 2131362070;
    public static final int res2131362252 = 2131362252;
    public static final int res2131362318 = 2131362318;
    public static final int res2131362454 = 2131362454;
    public static final int res2131362681 = 2131362681;
    public static final int res2131362733 = 2131362733;
    public static final int res2131362785 = 2131362785;

    /**
     * In this group the first position jumps from res2131361911 to res2131361927, and the fifth
     * jumps from res2131362454 to res2131362455. Values in one position can climb at different
     * rates from those in another.
     */
    public static final int res2131361927 = 2131361927;
    public static final int res2131362071 = 2131362071;
    public static final int res2131362253 = 2131362253;
    public static final int res2131362320 = 2131362320;
    public static final int res2131362455 = 2131362455;
    public static final int res2131362682 = 2131362682;
    public static final int res2131362734 = 2131362734;
    public static final int res2131362786 = 2131362786;

    public static final int res2131361953 = 2131361953;
    public static final int res2131362081 = 2131362081;
    public static final int res2131362254 = 2131362254;
    public static final int res2131362321 = 2131362321;
    public static final int res2131362489 = 2131362489;
    public static final int res2131362683 = 2131362683;
    public static final int res2131362735 = 2131362735;
    public static final int res2131362787 = 2131362787;

    public static final int res2131361954 = 2131361954;
    public static final int res2131362090 = 2131362090;
    public static final int res2131362255 = 2131362255;
    public static final int res2131362322 = 2131362322;
    public static final int res2131362505 = 2131362505;
    public static final int res2131362684 = 2131362684;
    public static final int res2131362736 = 2131362736;
    public static final int res2131362788 = 2131362788;

    public static final int res2131361955 = 2131361955;
    public static final int res2131362091 = 2131362091;
    public static final int res2131362256 = 2131362256;
    public static final int res2131362323 = 2131362323;
    public static final int res2131362509 = 2131362509;
    public static final int res2131362685 = 2131362685;
    public static final int res2131362737 = 2131362737;
    public static final int res2131362789 = 2131362789;

    public static final int res2131361956 = 2131361956;
    public static final int res2131362092 = 2131362092;
    public static final int res2131362257 = 2131362257;
    public static final int res2131362324 = 2131362324;
    public static final int res2131362515 = 2131362515;
    public static final int res2131362686 = 2131362686;
    public static final int res2131362738 = 2131362738;
    public static final int res2131362790 = 2131362790;

    public static final int res2131361957 = 2131361957;
    public static final int res2131362093 = 2131362093;
    public static final int res2131362258 = 2131362258;
    public static final int res2131362325 = 2131362325;
    public static final int res2131362516 = 2131362516;
    public static final int res2131362687 = 2131362687;
    public static final int res2131362739 = 2131362739;
    public static final int res2131362791 = 2131362791;

    /**
     * This is the final group of literal fields, and it still increases from top to bottom. Its
     * values are independent of every field declared after it.
     */
    public static final int res2131361958 = 2131361958;
    public static final int res2131362094 = 2131362094;
    public static final int res2131362259 = 2131362259;
    public static final int res2131362326 = 2131362326;
    public static final int res2131362517 = 2131362517;
    public static final int res2131362688 = 2131362688;
    public static final int res2131362740 = 2131362740;
    public static final int res2131362792 = 2131362792;

    /**
     * From here on, each field copies a field of R.id, R.color or R.drawable under the same simple
     * name. Whether the copy is itself a compile-time constant depends on how that R field is
     * declared. If the R field is a constant variable, readers take the value in at compile time.
     * Otherwise the value is assigned when ResourceIds is initialized, in textual order, and that
     * first use also initializes the nested class it reads from.
     */
    public static final int action = R.id.action;
    /**
     * The name on the left is separate from the one it reads. Renaming actionButton here changes
     * only how callers spell it, not which R.id entry supplies its value.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionCopy = R.id.actionCopy;
    public static final int actionListView = R.id.actionListView;
    public static final int actionTitle = R.id.actionTitle;
    public static final int adTemplate = R.id.adTemplate;
    public static final int addButton = R.id.addButton;
    public static final int applyButton = R.id.applyButton;
    public static final int authorNameText = R.id.authorNameText;
    public static final int avatar = R.id.avatar;
    public static final int avatarFour = R.id.avatarFour;
    public static final int avatarImage = R.id.avatarImage;
    public static final int avatarOne = R.id.avatarOne;
    public static final int avatarThree = R.id.avatarThree;
    public static final int avatarTwo = R.id.avatarTwo;
    public static final int badgeImage = R.id.badgeImage;
    public static final int bodyText = R.id.bodyText;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnNo = R.id.btnNo;
    public static final int btnOk = R.id.btnOk;
    public static final int buttonBar = R.id.buttonBar;
    public static final int buttonGroup = R.id.buttonGroup;
    public static final int buttonRow = R.id.buttonRow;
    public static final int cancelButton = R.id.cancelButton;
    public static final int captionText = R.id.captionText;
    public static final int cardButton = R.id.cardButton;
    public static final int cardIconImage = R.id.cardIconImage;
    public static final int cardImage = R.id.cardImage;
    public static final int cardNameText = R.id.cardNameText;
    public static final int cardTitleText = R.id.cardTitleText;
    public static final int cardView = R.id.cardView;
    public static final int checkBox = R.id.checkBox;
    public static final int close = R.id.close;
    /**
     * colorActive and colorInactive read R.color, not R.id, even though they sit in the same
     * alphabetical run as the id fields. Every field here is a plain int, so the initializer is
     * the only place that shows which kind a value belongs to.
     */
    public static final int colorActive = R.color.colorActive;
    public static final int colorInactive = R.color.colorInactive;
    /**
     * The four color_ fields also read R.color. Their suffixes must match the field names in
     * R.color exactly, or the initializer does not compile.
     */
    public static final int color_9d2996 = R.color.color_9d2996;
    public static final int color_f8bae4 = R.color.color_f8bae4;
    public static final int color_fdc2d7 = R.color.color_fdc2d7;
    public static final int color_fe88b1 = R.color.color_fe88b1;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contactName = R.id.contactName;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentLayout = R.id.contentLayout;
    public static final int copyButton = R.id.copyButton;
    public static final int countText = R.id.countText;
    /**
     * count_10, count_30 and count_50 hold whatever R.id.count_10 and its siblings hold, not the
     * numbers 10, 30 and 50. Arithmetic on them would not produce a count.
     */
    public static final int count_10 = R.id.count_10;
    public static final int count_30 = R.id.count_30;
    public static final int count_50 = R.id.count_50;
    public static final int counter = R.id.counter;
    public static final int dateText = R.id.dateText;
    public static final int deleteReport = R.id.deleteReport;
    public static final int descriptionText = R.id.descriptionText;
    public static final int detailText = R.id.detailText;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogTitleText = R.id.dialogTitleText;
    public static final int divider = R.id.divider;
    public static final int emailText = R.id.emailText;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int emptyStateLayout = R.id.emptyStateLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int fab = R.id.fab;
    public static final int firstButton = R.id.firstButton;
    public static final int firstImage = R.id.firstImage;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerText = R.id.footerText;
    public static final int formInputField = R.id.formInputField;
    public static final int formLayout = R.id.formLayout;
    public static final int formMessageText = R.id.formMessageText;
    public static final int formSubtitleText = R.id.formSubtitleText;
    public static final int formTitleText = R.id.formTitleText;
    /**
     * The ordinal button names firstButton, secondButton, thirdButton and fourthButton are spread
     * through this run by alphabetical position rather than kept together. Each one still reads
     * its own R.id field.
     */
    public static final int fourthButton = R.id.fourthButton;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int groupAvatarOne = R.id.groupAvatarOne;
    public static final int groupAvatarThree = R.id.groupAvatarThree;
    public static final int groupAvatarTwo = R.id.groupAvatarTwo;
    public static final int headerAvatar = R.id.headerAvatar;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headerNameText = R.id.headerNameText;
    public static final int headerText = R.id.headerText;
    public static final int headerTitle = R.id.headerTitle;
    public static final int hint = R.id.hint;
    public static final int hostVideo = R.id.hostVideo;
    public static final int icon = R.id.icon;
    public static final int iconImage = R.id.iconImage;
    public static final int input = R.id.input;
    public static final int inputField = R.id.inputField;
    /**
     * itemLabel10 comes straight after itemLabel1 because the run is ordered character by
     * character, and "10" sorts before "2". The position has no effect on any value.
     */
    public static final int itemLabel1 = R.id.itemLabel1;
    public static final int itemLabel10 = R.id.itemLabel10;
    public static final int itemLabel2 = R.id.itemLabel2;
    public static final int itemLabel3 = R.id.itemLabel3;
    public static final int itemLabel4 = R.id.itemLabel4;
    public static final int itemLabel5 = R.id.itemLabel5;
    public static final int itemLabel6 = R.id.itemLabel6;
    public static final int itemLabel7 = R.id.itemLabel7;
    public static final int itemLabel8 = R.id.itemLabel8;
    public static final int itemLabel9 = R.id.itemLabel9;
    public static final int labelOne = R.id.labelOne;
    public static final int labelText = R.id.labelText;
    public static final int labelThree = R.id.labelThree;
    public static final int leftContainer = R.id.leftContainer;
    public static final int leftPanel = R.id.leftPanel;
    public static final int linearAvatar = R.id.linearAvatar;
    public static final int linearNameText = R.id.linearNameText;
    public static final int linearSubtitleText = R.id.linearSubtitleText;
    public static final int list = R.id.list;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int listView = R.id.listView;
    public static final int memberList = R.id.memberList;
    public static final int message = R.id.message;
    public static final int messageText = R.id.messageText;
    public static final int nameInput = R.id.nameInput;
    public static final int nameText = R.id.nameText;
    public static final int negativeButton = R.id.negativeButton;
    public static final int noneBtn = R.id.noneBtn;
    public static final int optionDescription = R.id.optionDescription;
    public static final int optionLayout = R.id.optionLayout;
    public static final int optionSubtitle = R.id.optionSubtitle;
    public static final int optionTitle = R.id.optionTitle;
    public static final int option_checked = R.id.option_checked;
    public static final int phoneInput = R.id.phoneInput;
    /**
     * playIcon reads R.drawable, while its neighbour playButton reads R.id. Two fields with the
     * same prefix can therefore come from different nested classes of R.
     */
    public static final int playIcon = R.drawable.playIcon;
    public static final int playButton = R.id.playButton;
    public static final int playerView = R.id.playerView;
    public static final int positiveButton = R.id.positiveButton;
    public static final int priceTicker = R.id.priceTicker;
    public static final int primaryButton = R.id.primaryButton;
    public static final int primaryToggleGroup = R.id.primaryToggleGroup;
    public static final int profileAvatar = R.id.profileAvatar;
    public static final int profileFooter = R.id.profileFooter;
    public static final int profileImage = R.id.profileImage;
    public static final int profileNameText = R.id.profileNameText;
    public static final int profileSubtitle = R.id.profileSubtitle;
    /**
     * profileSubtitle and profileSubtitleText read two separate R.id fields. Whether their values
     * differ is decided in R.id, not in this class.
     */
    public static final int profileSubtitleText = R.id.profileSubtitleText;
    public static final int profileTitle = R.id.profileTitle;
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int radioButton = R.id.radioButton;
    public static final int radioFive = R.id.radioFive;
    public static final int radioFour = R.id.radioFour;
    public static final int radioGroup = R.id.radioGroup;
    public static final int radioOne = R.id.radioOne;
    public static final int radioSix = R.id.radioSix;
    public static final int radioThree = R.id.radioThree;
    public static final int radioTwo = R.id.radioTwo;
    /**
     * radio_female and radio_male keep underscores, unlike the camel-case radio fields above. Each
     * name on the right must match its R.id entry exactly, or the line fails to compile.
     */
    public static final int radio_female = R.id.radio_female;
    public static final int radio_male = R.id.radio_male;
    /**
     * recordIcon reads R.drawable rather than R.id, as do playIcon and stopIcon. A caller must
     * pass it where a drawable value is expected, not an id.
     */
    public static final int recordIcon = R.drawable.recordIcon;
    public static final int recyclerList = R.id.recyclerList;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rightPanel = R.id.rightPanel;
    public static final int roleText = R.id.roleText;
    public static final int rowOne = R.id.rowOne;
    public static final int rowThree = R.id.rowThree;
    public static final int rowTwo = R.id.rowTwo;
    public static final int scrollView = R.id.scrollView;
    public static final int searchInput = R.id.searchInput;
    public static final int secondButton = R.id.secondButton;
    public static final int secondImage = R.id.secondImage;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int secondaryText = R.id.secondaryText;
    public static final int secondaryToggleGroup = R.id.secondaryToggleGroup;
    /**
     * section1 to section8 map one to one onto R.id.section1 to R.id.section8. Adding section9
     * here would first need a matching R.id field, or the new line would not compile.
     */
    public static final int section1 = R.id.section1;
    public static final int section2 = R.id.section2;
    public static final int section3 = R.id.section3;
    public static final int section4 = R.id.section4;
    public static final int section5 = R.id.section5;
    public static final int section6 = R.id.section6;
    public static final int section7 = R.id.section7;
    public static final int section8 = R.id.section8;
    public static final int spinner = R.id.spinner;
    public static final int statusText = R.id.statusText;
    public static final int statusTextView = R.id.statusTextView;
    /**
     * stopIcon is the last field in this run that reads R.drawable. Every field after it reads
     * R.id.
     */
    public static final int stopIcon = R.drawable.stopIcon;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleText = R.id.subtitleText;
    public static final int thirdButton = R.id.thirdButton;
    public static final int thirdImage = R.id.thirdImage;
    public static final int ticker = R.id.ticker;
    public static final int timePicker = R.id.timePicker;
    public static final int timeText = R.id.timeText;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toggle = R.id.toggle;
    public static final int userNameText = R.id.userNameText;
    /**
     * Last declaration. Because no field depends on another, a new entry can go at any position in
     * either part without changing an existing value. A new name must still differ from every
     * field above, or the class does not compile.
     */
    public static final int userVideo = R.id.userVideo;
}

/*
 * Gives int resource identifiers fixed field names: six letter-named groups set from int literals,
 * then an alphabetical list of entries that each copy the same-named field of
 * app.resources.R.string. The class is abstract, has only static fields and no methods, and is
 * read through its class name. The letter fields are compile-time constants that the compiler
 * copies into each class reading them, so changing one requires recompiling those readers. The
 * string entries take their values from R.string instead, so they follow changes made there.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsSecondary {

    //ALPHABET_UPPERCASE
    public static final int A = 2131951730, B = 2131951731, C = 2131951733, D = 2131951737;
    /**
     * Values rise with uneven gaps, from 2131951730 at A to 2131951854 at Z. K is 2131951758 and L
     * is 2131951828, a jump of 70, so no letter can be derived from A by an offset.
     */
    public static final int E = 2131951740, F = 2131951742, G = 2131951744, H = 2131951747;
    public static final int I = 2131951748, J = 2131951750, K = 2131951758, L = 2131951828;
    public static final int M = 2131951830, N = 2131951831, O = 2131951832, P = 2131951833;
    public static final int Q = 2131951834, R = 2131951835, S = 2131951838, T = 2131951839;
    public static final int U = 2131951840, V = 2131951844, W = 2131951847, X = 2131951850;
    /**
     * Z ends this 26-field group; LOWERCASE, declared next, holds only smaller values.
     */
    public static final int Y = 2131951851, Z = 2131951854;
    //ALPHABET_LOWERCASE
    public static final int LOWER_A = 2131951643, LOWER_B = 2131951644, LOWER_C = 2131951646, LOWER_D = 2131951647;
    /**
     * This group runs from LOWER_A at 2131951643 to LOWER_Z at 2131951729, one below A, so it
     * precedes the uppercase group numerically while being declared after it.
     */
    public static final int LOWER_E = 2131951648, LOWER_F = 2131951650, LOWER_G = 2131951653, LOWER_H = 2131951655;
    /**
     * The gaps are uneven here too: LOWER_H is 2131951655 but LOWER_I is 2131951666.
     */
    public static final int LOWER_I = 2131951666, LOWER_J = 2131951670, LOWER_K = 2131951671, LOWER_L = 2131951673;
    public static final int LOWER_M = 2131951674, LOWER_N = 2131951675, LOWER_O = 2131951679, LOWER_P = 2131951680, LOWER_Q = 2131951682;
    /**
     * LOWER_V at 2131951706 is followed by LOWER_W at 2131951726, after which W through Z are
     * consecutive.
     */
    public static final int LOWER_R = 2131951690, LOWER_S = 2131951692, LOWER_T = 2131951693, LOWER_U = 2131951700, LOWER_V = 2131951706;
    public static final int LOWER_W = 2131951726, LOWER_X = 2131951727, LOWER_Y = 2131951728, LOWER_Z = 2131951729;
    //ALPHABET_UPPERCASE_1
    public static final int A0 = 2131952022, B0 = 2131952023, C0 = 2131952026, D0 = 2131952027;
    /**
     * A0 at 2131952022 is one above LOWER_Z0, so this group numerically follows LOWERCASE_1
     * although it is declared before it.
     */
    public static final int E0 = 2131952041, F0 = 2131952044, G0 = 2131952049, H0 = 2131952050;
    public static final int I0 = 2131952051, J0 = 2131952052, K0 = 2131952053, L0 = 2131952054;
    public static final int M0 = 2131952055, N0 = 2131952056, O0 = 2131952057, P0 = 2131952064;
    public static final int Q0 = 2131952066, R0 = 2131952069, S0 = 2131952076, T0 = 2131952078;
    public static final int U0 = 2131952079, V0 = 2131952087, W0 = 2131952090, X0 = 2131952091;
    /**
     * Z0 ends this 26-field group at 2131952094.
     */
    public static final int Y0 = 2131952092, Z0 = 2131952094;
    //ALPHABET_LOWERCASE_1
    public static final int LOWER_A0 = 2131951856, LOWER_B0 = 2131951858, LOWER_C0 = 2131951860, LOWER_D0 = 2131951863;
    /**
     * LOWER_A0 at 2131951856 is two above Z at 2131951854. The group climbs to 2131952021 at
     * LOWER_Z0, with a jump from LOWER_U0 at 2131951942 to LOWER_V0 at 2131952013.
     */
    public static final int LOWER_E0 = 2131951864, LOWER_F0 = 2131951865, LOWER_G0 = 2131951866, LOWER_H0 = 2131951883;
    public static final int LOWER_I0 = 2131951884, LOWER_J0 = 2131951885, LOWER_K0 = 2131951886, LOWER_L0 = 2131951890;
    public static final int LOWER_M0 = 2131951893, LOWER_N0 = 2131951894, LOWER_O0 = 2131951911, LOWER_P0 = 2131951912, LOWER_Q0 = 2131951913;
    public static final int LOWER_R0 = 2131951914, LOWER_S0 = 2131951940, LOWER_T0 = 2131951941, LOWER_U0 = 2131951942, LOWER_V0 = 2131952013;
    public static final int LOWER_W0 = 2131952015, LOWER_X0 = 2131952019, LOWER_Y0 = 2131952020, LOWER_Z0 = 2131952021;
    //ALPHABET_UPPERCASE_2
    public static final int A1 = 2131952154, B1 = 2131952159, C1 = 2131952160, D1 = 2131952161;
    /**
     * This group has 19 fields and stops at S1; there is no T1 through Z1, so code naming those
     * will not compile.
     */
    public static final int E1 = 2131952164, F1 = 2131952165, G1 = 2131952166, H1 = 2131952167;
    public static final int I1 = 2131952168, J1 = 2131952170, K1 = 2131952171, L1 = 2131952173;
    public static final int M1 = 2131952174, N1 = 2131952175, O1 = 2131952176, P1 = 2131952177;
    /**
     * S1 at 2131952184 is the largest letter value in this class.
     */
    public static final int Q1 = 2131952178, R1 = 2131952181, S1 = 2131952184;
    //ALPHABET_LOWERCASE_2
    public static final int LOWER_A1 = 2131952098, LOWER_B1 = 2131952099, LOWER_C1 = 2131952100, LOWER_D1 = 2131952102;
    /**
     * As in the earlier pairs, this lowercase group holds smaller values than the uppercase group
     * declared above it. LOWER_Z1 is 2131952152, but A1 is 2131952154, two above it rather than
     * one.
     */
    public static final int LOWER_E1 = 2131952111, LOWER_F1 = 2131952116, LOWER_G1 = 2131952125, LOWER_H1 = 2131952127;
    public static final int LOWER_I1 = 2131952128, LOWER_J1 = 2131952129, LOWER_K1 = 2131952130, LOWER_L1 = 2131952131;
    public static final int LOWER_M1 = 2131952133, LOWER_N1 = 2131952134, LOWER_O1 = 2131952135, LOWER_P1 = 2131952136;
    public static final int LOWER_Q1 = 2131952143, LOWER_R1 = 2131952144, LOWER_S1 = 2131952145, LOWER_T1 = 2131952146;
    public static final int LOWER_U1 = 2131952147, LOWER_V1 = 2131952148, LOWER_W1 = 2131952149, LOWER_X1 = 2131952150;
    /**
     * The group is complete, with 26 fields ending at LOWER_Z1.
     */
    public static final int LOWER_Y1 = 2131952151, LOWER_Z1 = 2131952152;

    // Qualified: the letter constant R above hides the class R here.
    public static final int REMOVE_FROM_FAVORITES = app.resources.R.string.REMOVE_FROM_FAVORITES;
    /**
     * Each entry holds the value of the same-named field in app.resources.R.string under the exact
     * same spelling, whether camelCase, snake_case or all capitals, so a rename in R.string needs
     * the same rename here.
     */
    public static final int adLoadFailed = app.resources.R.string.adLoadFailed;
    public static final int adNetworkError = app.resources.R.string.adNetworkError;
    public static final int adNoFill = app.resources.R.string.adNoFill;
    /**
     * REMOVE_FROM_FAVORITES comes before allMedia because the list sorts by case-sensitive
     * character order, where capitals precede lowercase letters.
     */
    public static final int allMedia = app.resources.R.string.allMedia;
    public static final int bulkMessageTitle = app.resources.R.string.bulkMessageTitle;
    public static final int cacheFolderName = app.resources.R.string.cacheFolderName;
    public static final int cancel = app.resources.R.string.cancel;
    public static final int confirm = app.resources.R.string.confirm;
    public static final int copiedFormat = app.resources.R.string.copiedFormat;
    public static final int countdownFormat = app.resources.R.string.countdownFormat;
    public static final int cropTitle = app.resources.R.string.cropTitle;
    public static final int daysAgo = app.resources.R.string.daysAgo;
    public static final int default_positive_text = app.resources.R.string.default_positive_text;
    public static final int doNotAskGenderNotice = app.resources.R.string.doNotAskGenderNotice;
    public static final int emptyMessage = app.resources.R.string.emptyMessage;
    public static final int eulaLinkText = app.resources.R.string.eulaLinkText;
    public static final int faceTalkMenuItem = app.resources.R.string.faceTalkMenuItem;
    public static final int feedbackSent = app.resources.R.string.feedbackSent;
    public static final int female = app.resources.R.string.female;
    public static final int fileNotFound = app.resources.R.string.fileNotFound;
    public static final int fileProviderAuthority = app.resources.R.string.fileProviderAuthority;
    public static final int freeTimeRemaining = app.resources.R.string.freeTimeRemaining;
    public static final int hoursAgo = app.resources.R.string.hoursAgo;
    public static final int imageLoadFailed = app.resources.R.string.imageLoadFailed;
    public static final int imageTooLarge = app.resources.R.string.imageTooLarge;
    public static final int kakao_button_terms_of_service = app.resources.R.string.kakao_button_terms_of_service;
    public static final int largestUnitSuffix = app.resources.R.string.largestUnitSuffix;
    public static final int male = app.resources.R.string.male;
    public static final int matchingHistoryTitle = app.resources.R.string.matchingHistoryTitle;
    public static final int mediaPickTitle = app.resources.R.string.mediaPickTitle;
    public static final int messageTooLong = app.resources.R.string.messageTooLong;
    public static final int middleUnitSuffix = app.resources.R.string.middleUnitSuffix;
    public static final int minutesAgo = app.resources.R.string.minutesAgo;
    public static final int more_dating_card_description = app.resources.R.string.more_dating_card_description;
    public static final int nicknameHint = app.resources.R.string.nicknameHint;
    public static final int noMoreMessages = app.resources.R.string.noMoreMessages;
    public static final int noPartnerMessage = app.resources.R.string.noPartnerMessage;
    public static final int noPartnerTitle = app.resources.R.string.noPartnerTitle;
    public static final int notConnectedMessage = app.resources.R.string.notConnectedMessage;
    public static final int notConnectedTitle = app.resources.R.string.notConnectedTitle;
    public static final int notEnoughPoints = app.resources.R.string.notEnoughPoints;
    /**
     * not_enough_point and notEnoughPoints on the line above are separate fields reading separate
     * R.string entries. The underscore sorts after the capital E, which fixes their order.
     */
    public static final int not_enough_point = app.resources.R.string.not_enough_point;
    public static final int noticeTitle = app.resources.R.string.noticeTitle;
    public static final int paymentActivityClassName = app.resources.R.string.paymentActivityClassName;
    public static final int paymentRequired = app.resources.R.string.paymentRequired;
    public static final int permissionDeniedMessage = app.resources.R.string.permissionDeniedMessage;
    public static final int permissionRequired = app.resources.R.string.permissionRequired;
    public static final int premiumRequired = app.resources.R.string.premiumRequired;
    public static final int privacyPolicyLinkText = app.resources.R.string.privacyPolicyLinkText;
    public static final int privacyPolicyText = app.resources.R.string.privacyPolicyText;
    /**
     * privacy_policy likewise sorts after privacyPolicyText because an underscore orders after any
     * capital letter.
     */
    public static final int privacy_policy = app.resources.R.string.privacy_policy;
    public static final int profileWarningMessage = app.resources.R.string.profileWarningMessage;
    public static final int queueSuffix = app.resources.R.string.queueSuffix;
    public static final int recordFailedMessage = app.resources.R.string.recordFailedMessage;
    public static final int reportReasonRequired = app.resources.R.string.reportReasonRequired;
    public static final int reportSubmitted = app.resources.R.string.reportSubmitted;
    public static final int reportedUserTitle = app.resources.R.string.reportedUserTitle;
    public static final int selectOptions = app.resources.R.string.selectOptions;
    public static final int send = app.resources.R.string.send;
    public static final int sendImageMessage = app.resources.R.string.sendImageMessage;
    public static final int sendImageTitle = app.resources.R.string.sendImageTitle;
    public static final int sendResultFormat = app.resources.R.string.sendResultFormat;
    public static final int sendVideoMessage = app.resources.R.string.sendVideoMessage;
    public static final int sendVideoTitle = app.resources.R.string.sendVideoTitle;
    public static final int serverError = app.resources.R.string.serverError;
    public static final int serverVerificationSuffix = app.resources.R.string.serverVerificationSuffix;
    public static final int smallestUnitSuffix = app.resources.R.string.smallestUnitSuffix;
    public static final int subtext_read_terms_of_service = app.resources.R.string.subtext_read_terms_of_service;
    public static final int termsOfServiceText = app.resources.R.string.termsOfServiceText;
    public static final int termsText = app.resources.R.string.termsText;
    public static final int topicPrefix = app.resources.R.string.topicPrefix;
    public static final int totalPriceFormat = app.resources.R.string.totalPriceFormat;
    public static final int unauthorized = app.resources.R.string.unauthorized;
    public static final int unblockMessage = app.resources.R.string.unblockMessage;
    public static final int unknownErrorMessage = app.resources.R.string.unknownErrorMessage;
    public static final int updateButton = app.resources.R.string.updateButton;
    public static final int updateMessage = app.resources.R.string.updateMessage;
    public static final int updateTitle = app.resources.R.string.updateTitle;
    public static final int videoLabel = app.resources.R.string.videoLabel;
    public static final int videoTooLarge = app.resources.R.string.videoTooLarge;
    public static final int voiceMenuItem = app.resources.R.string.voiceMenuItem;
    public static final int voicetalk_free_description = app.resources.R.string.voicetalk_free_description;
    public static final int voicetalk_required_point = app.resources.R.string.voicetalk_required_point;
    /**
     * watchAdReward closes the alphabetical run.
     */
    public static final int watchAdReward = app.resources.R.string.watchAdReward;
    /**
     * openSettings and permissionRequiredMessage stand after the sorted run instead of beside
     * paymentActivityClassName and permissionRequired, where their names would sort.
     */
    public static final int openSettings = app.resources.R.string.openSettings;
    /**
     * Like every entry in this list, it reads R.string through the full package path.
     */
    public static final int permissionRequiredMessage = app.resources.R.string.permissionRequiredMessage;
}

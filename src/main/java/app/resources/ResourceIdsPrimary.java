/*
 * Gives int resource identifiers fixed field names, in two kinds: five letter-named groups set
 * from int literals, and an alphabetical list of named entries that each copy the same-named field
 * of app.resources.R. The class is abstract and has only static fields and no methods, so it
 * cannot be created with new and is read through its class name. The letter fields are static
 * final literals, so the compiler copies their values into every class that reads them. A changed
 * value reaches those readers only after they are recompiled.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsPrimary {

    //ALPHABET_UPPERCASE
    public static final int A = 2131558454, B = 2131558455, C = 2131558456, D = 2131558458;
    /**
     * Values rise within the group but with gaps. For example, C is 2131558456 and D is
     * 2131558458, so a letter's value cannot be computed as A plus its alphabet position; read the
     * named field instead.
     */
    public static final int E = 2131558459, F = 2131558460, G = 2131558486, H = 2131558487;
    public static final int I = 2131558488, J = 2131558489, K = 2131558490, L = 2131558491;
    public static final int M = 2131558492, N = 2131558493, O = 2131558494, P = 2131558495;
    public static final int Q = 2131558496, R = 2131558497, S = 2131558499, T = 2131558500;
    public static final int U = 2131558501, V = 2131558502, W = 2131558503, X = 2131558504;
    /**
     * The group has 26 fields, A through Z, ending at 2131558506.
     */
    public static final int Y = 2131558505, Z = 2131558506;
    //ALPHABET_LOWERCASE
    public static final int LOWER_A = 2131558428, LOWER_B = 2131558429, LOWER_C = 2131558430, LOWER_D = 2131558431;
    /**
     * Unlike the uppercase group, these values are contiguous, from LOWER_A at 2131558428 to
     * LOWER_Z at 2131558453, which is one below A; here LOWER_A plus 25 does give LOWER_Z.
     */
    public static final int LOWER_E = 2131558432, LOWER_F = 2131558433, LOWER_G = 2131558434, LOWER_H = 2131558435;
    public static final int LOWER_I = 2131558436, LOWER_J = 2131558437, LOWER_K = 2131558438, LOWER_L = 2131558439;
    public static final int LOWER_M = 2131558440, LOWER_N = 2131558441, LOWER_O = 2131558442, LOWER_P = 2131558443, LOWER_Q = 2131558444;
    public static final int LOWER_R = 2131558445, LOWER_S = 2131558446, LOWER_T = 2131558447, LOWER_U = 2131558448, LOWER_V = 2131558449;
    public static final int LOWER_W = 2131558450, LOWER_X = 2131558451, LOWER_Y = 2131558452, LOWER_Z = 2131558453;
    //ALPHABET_UPPERCASE_1
    public static final int A0 = 2131558553, B0 = 2131558554, C0 = 2131558555, D0 = 2131558556;
    /**
     * Two gaps break this group: G0 is 2131558559 but H0 is 2131558561, and I0 is 2131558562 but
     * J0 jumps to 2131558629.
     */
    public static final int E0 = 2131558557, F0 = 2131558558, G0 = 2131558559, H0 = 2131558561;
    public static final int I0 = 2131558562, J0 = 2131558629, K0 = 2131558630, L0 = 2131558631;
    public static final int M0 = 2131558632, N0 = 2131558633, O0 = 2131558634, P0 = 2131558635;
    public static final int Q0 = 2131558636, R0 = 2131558637, S0 = 2131558638, T0 = 2131558639;
    public static final int U0 = 2131558640, V0 = 2131558641, W0 = 2131558642, X0 = 2131558643;
    /**
     * Z0, at 2131558645, is one below LOWER_A1, where the last lowercase group begins.
     */
    public static final int Y0 = 2131558644, Z0 = 2131558645;
    //ALPHABET_LOWERCASE_1
    public static final int LOWER_A0 = 2131558507, LOWER_B0 = 2131558508, LOWER_C0 = 2131558509, LOWER_D0 = 2131558510;
    /**
     * LOWER_A0 at 2131558507 comes right after Z at 2131558506, and LOWER_Z0 at 2131558552 comes
     * right before A0. This group therefore sits numerically between UPPERCASE and UPPERCASE_1,
     * even though it is declared after both.
     */
    public static final int LOWER_E0 = 2131558511, LOWER_F0 = 2131558512, LOWER_G0 = 2131558513, LOWER_H0 = 2131558514;
    /**
     * LOWER_L0 jumps to 2131558528 after LOWER_K0 at 2131558517, and LOWER_O0 and LOWER_P0 skip
     * ahead again.
     */
    public static final int LOWER_I0 = 2131558515, LOWER_J0 = 2131558516, LOWER_K0 = 2131558517, LOWER_L0 = 2131558528;
    public static final int LOWER_M0 = 2131558529, LOWER_N0 = 2131558530, LOWER_O0 = 2131558538, LOWER_P0 = 2131558542, LOWER_Q0 = 2131558543;
    public static final int LOWER_R0 = 2131558544, LOWER_S0 = 2131558545, LOWER_T0 = 2131558546, LOWER_U0 = 2131558547, LOWER_V0 = 2131558548;
    public static final int LOWER_W0 = 2131558549, LOWER_X0 = 2131558550, LOWER_Y0 = 2131558551, LOWER_Z0 = 2131558552;
    //ALPHABET_LOWERCASE_2
    public static final int LOWER_A1 = 2131558646, LOWER_B1 = 2131558647, LOWER_C1 = 2131558648, LOWER_D1 = 2131558649;
    public static final int LOWER_E1 = 2131558650, LOWER_F1 = 2131558651, LOWER_G1 = 2131558652, LOWER_H1 = 2131558653;
    /**
     * The group stops at LOWER_I1, nine fields from LOWER_A1, with no fields for later letters.
     */
    public static final int LOWER_I1 = 2131558654;

    // Qualified: the letter constant R above hides the class R here.
    public static final int actionCard = app.resources.R.layout.actionCard;
    /**
     * Each entry in this list holds whatever value its same-named field in app.resources.R.layout
     * has, so renaming or removing that field breaks the matching line here at compile time.
     */
    public static final int actionList = app.resources.R.layout.actionList;
    public static final int attachPlaceholderLayout = app.resources.R.layout.attachPlaceholderLayout;
    public static final int avatarComment = app.resources.R.layout.avatarComment;
    public static final int avatarHeader = app.resources.R.layout.avatarHeader;
    public static final int avatarLayout = app.resources.R.layout.avatarLayout;
    public static final int buttonInputLayout = app.resources.R.layout.buttonInputLayout;
    public static final int buttonPairEdit = app.resources.R.layout.buttonPairEdit;
    /**
     * buttonPairEdit sorts before buttonPanel because the list orders names character by
     * character; new entries keep that order.
     */
    public static final int buttonPanel = app.resources.R.layout.buttonPanel;
    public static final int cardItem = app.resources.R.layout.cardItem;
    public static final int cardProfileLayout = app.resources.R.layout.cardProfileLayout;
    public static final int checkableItem = app.resources.R.layout.checkableItem;
    public static final int contactCard = app.resources.R.layout.contactCard;
    public static final int formDialog = app.resources.R.layout.formDialog;
    public static final int formInputLayout = app.resources.R.layout.formInputLayout;
    public static final int groupCard = app.resources.R.layout.groupCard;
    public static final int homeDetail = app.resources.R.layout.homeDetail;
    public static final int imageTextLayout = app.resources.R.layout.imageTextLayout;
    public static final int inputDialog = app.resources.R.layout.inputDialog;
    public static final int labelButton = app.resources.R.layout.labelButton;
    public static final int listContainerLayout = app.resources.R.layout.listContainerLayout;
    public static final int listScreen = app.resources.R.layout.listScreen;
    public static final int listWithFab = app.resources.R.layout.listWithFab;
    public static final int loadingButtons = app.resources.R.layout.loadingButtons;
    public static final int loadingLayout = app.resources.R.layout.loadingLayout;
    public static final int mainScreen = app.resources.R.layout.mainScreen;
    public static final int messageItem = app.resources.R.layout.messageItem;
    public static final int playerLayout = app.resources.R.layout.playerLayout;
    public static final int profileCard = app.resources.R.layout.profileCard;
    public static final int profileHeaderLayout = app.resources.R.layout.profileHeaderLayout;
    public static final int profileRow = app.resources.R.layout.profileRow;
    public static final int progressButton = app.resources.R.layout.progressButton;
    /**
     * This is the only entry that reads R.drawable instead of R.layout, so its value identifies a
     * drawable, not a layout, even though it is sorted among the layout entries.
     */
    public static final int progressDialogBackground = app.resources.R.drawable.progressDialogBackground;
    public static final int progressList = app.resources.R.layout.progressList;
    public static final int radioForm = app.resources.R.layout.radioForm;
    public static final int radioOption = app.resources.R.layout.radioOption;
    public static final int recyclerButton = app.resources.R.layout.recyclerButton;
    public static final int recyclerList = app.resources.R.layout.recyclerList;
    public static final int recyclerListLayout = app.resources.R.layout.recyclerListLayout;
    public static final int relativeAvatar = app.resources.R.layout.relativeAvatar;
    /**
     * Writing R.layout.roundedDialog without the package would resolve R to the int field above
     * and fail to compile, so new entries need the full path too.
     */
    public static final int roundedDialog = app.resources.R.layout.roundedDialog;
    public static final int roundedDialogButtons = app.resources.R.layout.roundedDialogButtons;
    public static final int scrollProfile = app.resources.R.layout.scrollProfile;
    public static final int searchList = app.resources.R.layout.searchList;
    public static final int settingsPanel = app.resources.R.layout.settingsPanel;
    public static final int simpleCard = app.resources.R.layout.simpleCard;
    public static final int singleText = app.resources.R.layout.singleText;
    public static final int statusText = app.resources.R.layout.statusText;
    public static final int textItem = app.resources.R.layout.textItem;
    public static final int timePickerLayout = app.resources.R.layout.timePickerLayout;
    public static final int titleRow = app.resources.R.layout.titleRow;
    public static final int toggleButtonsLayout = app.resources.R.layout.toggleButtonsLayout;
    public static final int userInfoLayout = app.resources.R.layout.userInfoLayout;
    /**
     * Unlike the letter fields, no entry here carries a literal, so a changed value in R.layout
     * needs no edit in this file.
     */
    public static final int videoCall = app.resources.R.layout.videoCall;
}

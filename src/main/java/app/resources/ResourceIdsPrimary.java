package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsPrimary {

    //ALPHABET_UPPERCASE
    public static final int A = 2131558454, B = 2131558455, C = 2131558456, D = 2131558458;
    /**
     * These are compile-time constants, so every class that reads them keeps its own copy of the
     * number. After changing one, recompile each class that uses it.
     */
    public static final int E = 2131558459, F = 2131558460, G = 2131558486, H = 2131558487;
    public static final int I = 2131558488, J = 2131558489, K = 2131558490, L = 2131558491;
    public static final int M = 2131558492, N = 2131558493, O = 2131558494, P = 2131558495;
    /**
     * Values are not consecutive: R is 2131558497 but S is 2131558499, and C to D also skips one.
     * Never reach one letter's value by adding to another's.
     */
    public static final int Q = 2131558496, R = 2131558497, S = 2131558499, T = 2131558500;
    public static final int U = 2131558501, V = 2131558502, W = 2131558503, X = 2131558504;
    public static final int Y = 2131558505, Z = 2131558506;
    //ALPHABET_LOWERCASE
    public static final int LOWER_A = 2131558428, LOWER_B = 2131558429, LOWER_C = 2131558430, LOWER_D = 2131558431;
    /**
     * This lowercase group, 2131558428 to 2131558453, sits numerically just below the uppercase
     * group above it. Within each group, values rise with the letter.
     */
    public static final int LOWER_E = 2131558432, LOWER_F = 2131558433, LOWER_G = 2131558434, LOWER_H = 2131558435;
    public static final int LOWER_I = 2131558436, LOWER_J = 2131558437, LOWER_K = 2131558438, LOWER_L = 2131558439;
    public static final int LOWER_M = 2131558440, LOWER_N = 2131558441, LOWER_O = 2131558442, LOWER_P = 2131558443, LOWER_Q = 2131558444;
    public static final int LOWER_R = 2131558445, LOWER_S = 2131558446, LOWER_T = 2131558447, LOWER_U = 2131558448, LOWER_V = 2131558449;
    public static final int LOWER_W = 2131558450, LOWER_X = 2131558451, LOWER_Y = 2131558452, LOWER_Z = 2131558453;
    //ALPHABET_UPPERCASE_1
    public static final int A0 = 2131558553, B0 = 2131558554, C0 = 2131558555, D0 = 2131558556;
    public static final int E0 = 2131558557, F0 = 2131558558, G0 = 2131558559, H0 = 2131558561;
    public static final int I0 = 2131558562, J0 = 2131558629, K0 = 2131558630, L0 = 2131558631;
    public static final int M0 = 2131558632, N0 = 2131558633, O0 = 2131558634, P0 = 2131558635;
    public static final int Q0 = 2131558636, R0 = 2131558637, S0 = 2131558638, T0 = 2131558639;
    public static final int U0 = 2131558640, V0 = 2131558641, W0 = 2131558642, X0 = 2131558643;
    public static final int Y0 = 2131558644, Z0 = 2131558645;
    //ALPHABET_LOWERCASE_1
    public static final int LOWER_A0 = 2131558507, LOWER_B0 = 2131558508, LOWER_C0 = 2131558509, LOWER_D0 = 2131558510;
    public static final int LOWER_E0 = 2131558511, LOWER_F0 = 2131558512, LOWER_G0 = 2131558513, LOWER_H0 = 2131558514;
    public static final int LOWER_I0 = 2131558515, LOWER_J0 = 2131558516, LOWER_K0 = 2131558517, LOWER_L0 = 2131558528;
    public static final int LOWER_M0 = 2131558529, LOWER_N0 = 2131558530, LOWER_O0 = 2131558538, LOWER_P0 = 2131558542, LOWER_Q0 = 2131558543;
    public static final int LOWER_R0 = 2131558544, LOWER_S0 = 2131558545, LOWER_T0 = 2131558546, LOWER_U0 = 2131558547, LOWER_V0 = 2131558548;
    public static final int LOWER_W0 = 2131558549, LOWER_X0 = 2131558550, LOWER_Y0 = 2131558551, LOWER_Z0 = 2131558552;
    //ALPHABET_LOWERCASE_2
    public static final int LOWER_A1 = 2131558646, LOWER_B1 = 2131558647, LOWER_C1 = 2131558648, LOWER_D1 = 2131558649;
    public static final int LOWER_E1 = 2131558650, LOWER_F1 = 2131558651, LOWER_G1 = 2131558652, LOWER_H1 = 2131558653;
    /**
     * This last group stops at LOWER_I1, and there is no uppercase group with suffix 1.
     */
    public static final int LOWER_I1 = 2131558654;

    public static final int formInputLayout = app.resources.R.layout.formInputLayout;
    public static final int progressDialogBackground = app.resources.R.drawable.progressDialogBackground;
}

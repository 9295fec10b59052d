/*
 * Picks a hex color string for an exit label from the first letter, in A-to-Z order, that appears
 * anywhere in it. Letters A through O each have their own color. P through Z, empty input and
 * labels with no ASCII letter all get DEFAULT_COLOR. The class is stateless, and getExitStrColor
 * is its only entry point.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.text.TextUtils;

public class StationInfoUtils {

    /**
     * This is the fallback for empty input, for labels without a letter and for every letter from
     * P to Z.
     */
    private static final String DEFAULT_COLOR = "#d84580";

    /**
     * Each letter constant is paired with the color returned when that letter is the first one
     * found in the check order.
     */
    private static final String A_COLOR = "#ee8495";
    private static final String A = "A";
    private static final String B_COLOR = "#f26464";
    private static final String B = "B";
    private static final String C_COLOR = "#f98b75";
    private static final String C = "C";
    private static final String D_COLOR = "#f18f4d";
    private static final String D = "D";
    private static final String E_COLOR = "#fac15d";
    private static final String E = "E";
    private static final String F_COLOR = "#c7c93a";
    private static final String F = "F";
    private static final String G_COLOR = "#95c894";
    private static final String G = "G";
    private static final String H_COLOR = "#38b087";
    private static final String H = "H";
    private static final String I_COLOR = "#6fbdac";
    private static final String I = "I";
    private static final String J_COLOR = "#1690b3";
    private static final String J = "J";
    private static final String K_COLOR = "#72a4dc";
    private static final String K = "K";
    private static final String L_COLOR = "#7360e3";
    private static final String L = "L";
    private static final String M_COLOR = "#c694db";
    private static final String M = "M";
    private static final String N_COLOR = "#d850d6";
    private static final String N = "N";
    private static final String O_COLOR = "#e36dbb";
    private static final String O = "O";
    /**
     * Letters P through Z share DEFAULT_COLOR, so an exit labeled with any of them looks the same
     * as an unmatched one.
     */
    private static final String P_COLOR = DEFAULT_COLOR;
    private static final String P = "P";
    private static final String Q_COLOR = DEFAULT_COLOR;
    private static final String Q = "Q";
    private static final String R_COLOR = DEFAULT_COLOR;
    private static final String R = "R";
    private static final String S_COLOR = DEFAULT_COLOR;
    private static final String S = "S";
    private static final String T_COLOR = DEFAULT_COLOR;
    private static final String T = "T";
    private static final String U_COLOR = DEFAULT_COLOR;
    private static final String U = "U";
    private static final String V_COLOR = DEFAULT_COLOR;
    private static final String V = "V";
    private static final String W_COLOR = DEFAULT_COLOR;
    private static final String W = "W";
    private static final String X_COLOR = DEFAULT_COLOR;
    private static final String X = "X";
    private static final String Y_COLOR = DEFAULT_COLOR;
    private static final String Y = "Y";
    private static final String Z_COLOR = DEFAULT_COLOR;
    private static final String Z = "Z";

    /**
     * The letter is matched anywhere in the string, not only at the start, and the first letter in
     * alphabet order that is present wins.
     */
    public static String getExitStrColor(String exitstr){
        String color;
        if(TextUtils.isEmpty(exitstr)){
            color = DEFAULT_COLOR;
        }else{
            // Uppercasing first lets lowercase labels match, so "b2" is treated like "B2".
            String exitUpper = exitstr.toUpperCase();
            // The order of checks decides the result. For "Exit F" the uppercased text "EXIT F"
            // contains E, which is checked before F, so E_COLOR is returned. For "CA" the answer
            // is A_COLOR, not C_COLOR.
            if(exitUpper.contains(A)){
                color = A_COLOR;
            }else if(exitUpper.contains(B)){
                color = B_COLOR;
            }else if(exitUpper.contains(C)){
                color = C_COLOR;
            }else if(exitUpper.contains(D)){
                color = D_COLOR;
            }else if(exitUpper.contains(E)){
                color = E_COLOR;
            }else if(exitUpper.contains(F)){
                color = F_COLOR;
            }else if(exitUpper.contains(G)){
                color = G_COLOR;
            }else if(exitUpper.contains(H)){
                color = H_COLOR;
            }else if(exitUpper.contains(I)){
                color = I_COLOR;
            }else if(exitUpper.contains(J)){
                color = J_COLOR;
            }else if(exitUpper.contains(K)){
                color = K_COLOR;
            }else if(exitUpper.contains(L)){
                color = L_COLOR;
            }else if(exitUpper.contains(M)){
                color = M_COLOR;
            }else if(exitUpper.contains(N)){
                color = N_COLOR;
            }else if(exitUpper.contains(O)){
                color = O_COLOR;
            }else if(exitUpper.contains(P)){
                color = P_COLOR;
            }else if(exitUpper.contains(Q)){
                color = Q_COLOR;
            }else if(exitUpper.contains(R)){
                color = R_COLOR;
            }else if(exitUpper.contains(S)){
                color = S_COLOR;
            }else if(exitUpper.contains(T)){
                color = T_COLOR;
            }else if(exitUpper.contains(U)){
                color = U_COLOR;
            }else if(exitUpper.contains(V)){
                color = V_COLOR;
            }else if(exitUpper.contains(W)){
                color = W_COLOR;
            }else if(exitUpper.contains(X)){
                color = X_COLOR;
            }else if(exitUpper.contains(Y)){
                color = Y_COLOR;
            }else if(exitUpper.contains(Z)){
                color = Z_COLOR;
            }else{
                color = DEFAULT_COLOR;
            }
        }
        return color;
    }
}

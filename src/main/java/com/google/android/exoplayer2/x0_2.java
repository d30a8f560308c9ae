/*
 * Holds fixed integer constants in nested holder classes that are never instantiated, so callers
 * read them statically, for example x0_2.a_2.A. Classes a_2 through i_2 each hold ascending values
 * in a numeric range of their own. j_2 pairs int arrays with small index constants that address
 * them. The arrays' large entries come only from a_2's values, alongside smaller values that no
 * field here names. Every field is a static final primitive, so Java copies its value into calling
 * classes at compile time, and changing a value needs those classes rebuilt.
 */
package com.google.android.exoplayer2;

public final class x0_2 {
    /**
     * The private constructor, like the one in each nested class, leaves no way to create an
     * instance from outside, so every member is reached statically.
     */
    private x0_2() {
    }

    /**
     * a_2's 45 fields ascend from 2130903083 to 2130904055 and are the only fields whose values
     * also occur in j_2's arrays. All but a_2.c, a_2.j, a_2.k through a_2.s and a_2.O appear in
     * j_2.y0.
     */
    public static final class a_2 {
        public static final int a = 2130903083;
        public static final int b = 2130903084;
        /**
         * a_2.c occurs in j_2's arrays only as the last entry of j_2.c, at index j_2.f (2).
         */
        public static final int c = 2130903090;
        public static final int d = 2130903110;
        public static final int e = 2130903126;
        public static final int f = 2130903162;
        public static final int g = 2130903299;
        public static final int h = 2130903345;
        public static final int i = 2130903422;
        public static final int j = 2130903444;
        /**
         * a_2.k through a_2.p fill j_2.u from index j_2.v (0) to j_2.A (5). The value between
         * a_2.p and a_2.q, 2130903452, has no field here but still sits at j_2.u[j_2.B].
         */
        public static final int k = 2130903446;
        public static final int l = 2130903447;
        public static final int m = 2130903448;
        public static final int n = 2130903449;
        public static final int o = 2130903450;
        public static final int p = 2130903451;
        /**
         * a_2.q, a_2.r and a_2.s sit in j_2.C at indexes j_2.J, j_2.K and j_2.L (6 to 8), and
         * a_2.O closes that array at j_2.M (9).
         */
        public static final int q = 2130903453;
        public static final int r = 2130903454;
        public static final int s = 2130903455;
        public static final int t = 2130903474;
        public static final int u = 2130903475;
        public static final int v = 2130903535;
        public static final int w = 2130903768;
        public static final int x = 2130903769;
        public static final int y = 2130903770;
        public static final int z = 2130903803;
        public static final int A = 2130903804;
        public static final int B = 2130903806;
        public static final int C = 2130903816;
        public static final int D = 2130903817;
        public static final int E = 2130903818;
        public static final int F = 2130903819;
        public static final int G = 2130903820;
        public static final int H = 2130903851;
        public static final int I = 2130903852;
        public static final int J = 2130903853;
        public static final int K = 2130903855;
        public static final int L = 2130903904;
        public static final int M = 2130904003;
        public static final int N = 2130904029;
        public static final int O = 2130904048;
        public static final int P = 2130904049;
        public static final int Q = 2130904053;
        public static final int R = 2130904054;
        public static final int S = 2130904055;

        private a_2() {
        }
    }

    /**
     * b_2's nine values lie between 2131034217 and 2131034330, and none of them occurs in any
     * array of j_2.
     */
    public static final class b_2 {
        public static final int a = 2131034217;
        public static final int b = 2131034218;
        /**
         * The values jump from b_2.b to b_2.c and again from b_2.e to b_2.f. Across those gaps a
         * constant cannot be reached by adding one to the field before it, so refer to each by
         * name.
         */
        public static final int c = 2131034314;
        public static final int d = 2131034315;
        public static final int e = 2131034316;
        public static final int f = 2131034321;
        public static final int g = 2131034328;
        public static final int h = 2131034329;
        public static final int i = 2131034330;

        private b_2() {
        }
    }

    /**
     * c_2 forms three consecutive runs: a to g from 2131099745, h and i, then j through x, which
     * are 15 values from 2131100056 to 2131100070.
     */
    public static final class c_2 {
        public static final int a = 2131099745;
        public static final int b = 2131099746;
        public static final int c = 2131099747;
        public static final int d = 2131099748;
        public static final int e = 2131099749;
        public static final int f = 2131099750;
        public static final int g = 2131099751;
        public static final int h = 2131099805;
        public static final int i = 2131099806;
        public static final int j = 2131100056;
        public static final int k = 2131100057;
        public static final int l = 2131100058;
        public static final int m = 2131100059;
        public static final int n = 2131100060;
        public static final int o = 2131100061;
        public static final int p = 2131100062;
        public static final int q = 2131100063;
        public static final int r = 2131100064;
        public static final int s = 2131100065;
        public static final int t = 2131100066;
        public static final int u = 2131100067;
        public static final int v = 2131100068;
        public static final int w = 2131100069;
        public static final int x = 2131100070;

        private c_2() {
        }
    }

    /**
     * d_2's a through M are 39 consecutive values from 2131165303 to 2131165341.
     */
    public static final class d_2 {
        public static final int a = 2131165303;
        public static final int b = 2131165304;
        public static final int c = 2131165305;
        public static final int d = 2131165306;
        public static final int e = 2131165307;
        public static final int f = 2131165308;
        public static final int g = 2131165309;
        public static final int h = 2131165310;
        public static final int i = 2131165311;
        public static final int j = 2131165312;
        public static final int k = 2131165313;
        public static final int l = 2131165314;
        public static final int m = 2131165315;
        public static final int n = 2131165316;
        public static final int o = 2131165317;
        public static final int p = 2131165318;
        public static final int q = 2131165319;
        public static final int r = 2131165320;
        public static final int s = 2131165321;
        public static final int t = 2131165322;
        public static final int u = 2131165323;
        public static final int v = 2131165324;
        public static final int w = 2131165325;
        public static final int x = 2131165326;
        public static final int y = 2131165327;
        public static final int z = 2131165328;
        public static final int A = 2131165329;
        public static final int B = 2131165330;
        public static final int C = 2131165331;
        public static final int D = 2131165332;
        public static final int E = 2131165333;
        public static final int F = 2131165334;
        public static final int G = 2131165335;
        public static final int H = 2131165336;
        public static final int I = 2131165337;
        public static final int J = 2131165338;
        public static final int K = 2131165339;
        public static final int L = 2131165340;
        public static final int M = 2131165341;
        /**
         * N resumes the letter order at 2131165405, skipping 63 values, and N through Y are 12
         * consecutive values.
         */
        public static final int N = 2131165405;
        public static final int O = 2131165406;
        public static final int P = 2131165407;
        public static final int Q = 2131165408;
        public static final int R = 2131165409;
        public static final int S = 2131165410;
        public static final int T = 2131165411;
        public static final int U = 2131165412;
        public static final int V = 2131165413;
        public static final int W = 2131165414;
        public static final int X = 2131165415;
        public static final int Y = 2131165416;

        private d_2() {
        }
    }

    /**
     * e_2 is the largest holder, with 70 fields from 2131296304 to 2131296935. Past Z the names
     * continue as a0 through r0; these are separate fields from the same names in j_2.
     */
    public static final class e_2 {
        public static final int a = 2131296304;
        public static final int b = 2131296315;
        public static final int c = 2131296317;
        public static final int d = 2131296318;
        public static final int e = 2131296324;
        public static final int f = 2131296325;
        public static final int g = 2131296334;
        public static final int h = 2131296341;
        public static final int i = 2131296356;
        public static final int j = 2131296383;
        public static final int k = 2131296409;
        public static final int l = 2131296492;
        /**
         * m through J are 24 consecutive values, 2131296496 to 2131296519; elsewhere in e_2 the
         * steps are irregular.
         */
        public static final int m = 2131296496;
        public static final int n = 2131296497;
        public static final int o = 2131296498;
        public static final int p = 2131296499;
        public static final int q = 2131296500;
        public static final int r = 2131296501;
        public static final int s = 2131296502;
        public static final int t = 2131296503;
        public static final int u = 2131296504;
        public static final int v = 2131296505;
        public static final int w = 2131296506;
        public static final int x = 2131296507;
        public static final int y = 2131296508;
        public static final int z = 2131296509;
        public static final int A = 2131296510;
        public static final int B = 2131296511;
        public static final int C = 2131296512;
        public static final int D = 2131296513;
        public static final int E = 2131296514;
        public static final int F = 2131296515;
        public static final int G = 2131296516;
        public static final int H = 2131296517;
        public static final int I = 2131296518;
        public static final int J = 2131296519;
        public static final int K = 2131296526;
        public static final int L = 2131296530;
        public static final int M = 2131296533;
        public static final int N = 2131296534;
        public static final int O = 2131296538;
        public static final int P = 2131296575;
        public static final int Q = 2131296576;
        public static final int R = 2131296585;
        public static final int S = 2131296589;
        public static final int T = 2131296601;
        public static final int U = 2131296603;
        public static final int V = 2131296637;
        public static final int W = 2131296686;
        public static final int X = 2131296695;
        public static final int Y = 2131296696;
        public static final int Z = 2131296702;
        public static final int a0 = 2131296703;
        public static final int b0 = 2131296704;
        public static final int c0 = 2131296755;
        public static final int d0 = 2131296756;
        public static final int e0 = 2131296821;
        public static final int f0 = 2131296838;
        public static final int g0 = 2131296847;
        public static final int h0 = 2131296859;
        public static final int i0 = 2131296860;
        public static final int j0 = 2131296861;
        public static final int k0 = 2131296867;
        public static final int l0 = 2131296868;
        public static final int m0 = 2131296883;
        public static final int n0 = 2131296887;
        public static final int o0 = 2131296888;
        public static final int p0 = 2131296917;
        public static final int q0 = 2131296926;
        public static final int r0 = 2131296935;

        private e_2() {
        }
    }

    /**
     * f_2 holds four unevenly spaced values, none of which appears in j_2's arrays.
     */
    public static final class f_2 {
        public static final int a = 2131361796;
        public static final int b = 2131361800;
        public static final int c = 2131361801;
        public static final int d = 2131361822;

        private f_2() {
        }
    }

    /**
     * a through f are six consecutive values starting at 2131492928, and g through u are fifteen
     * more starting at 2131492991.
     */
    public static final class g_2 {
        public static final int a = 2131492928;
        public static final int b = 2131492929;
        public static final int c = 2131492930;
        public static final int d = 2131492931;
        public static final int e = 2131492932;
        public static final int f = 2131492933;
        public static final int g = 2131492991;
        public static final int h = 2131492992;
        public static final int i = 2131492993;
        public static final int j = 2131492994;
        public static final int k = 2131492995;
        public static final int l = 2131492996;
        public static final int m = 2131492997;
        public static final int n = 2131492998;
        public static final int o = 2131492999;
        public static final int p = 2131493000;
        public static final int q = 2131493001;
        public static final int r = 2131493002;
        public static final int s = 2131493003;
        public static final int t = 2131493004;
        public static final int u = 2131493005;

        private g_2() {
        }
    }

    /**
     * a through N are 40 consecutive values from 2131755084 to 2131755123, so h_2.a + 10 equals
     * h_2.k. O stands apart at 2131755284.
     */
    public static final class h_2 {
        public static final int a = 2131755084;
        public static final int b = 2131755085;
        public static final int c = 2131755086;
        public static final int d = 2131755087;
        public static final int e = 2131755088;
        public static final int f = 2131755089;
        public static final int g = 2131755090;
        public static final int h = 2131755091;
        public static final int i = 2131755092;
        public static final int j = 2131755093;
        public static final int k = 2131755094;
        public static final int l = 2131755095;
        public static final int m = 2131755096;
        public static final int n = 2131755097;
        public static final int o = 2131755098;
        public static final int p = 2131755099;
        public static final int q = 2131755100;
        public static final int r = 2131755101;
        public static final int s = 2131755102;
        public static final int t = 2131755103;
        public static final int u = 2131755104;
        public static final int v = 2131755105;
        public static final int w = 2131755106;
        public static final int x = 2131755107;
        public static final int y = 2131755108;
        public static final int z = 2131755109;
        public static final int A = 2131755110;
        public static final int B = 2131755111;
        public static final int C = 2131755112;
        public static final int D = 2131755113;
        public static final int E = 2131755114;
        public static final int F = 2131755115;
        public static final int G = 2131755116;
        public static final int H = 2131755117;
        public static final int I = 2131755118;
        public static final int J = 2131755119;
        public static final int K = 2131755120;
        public static final int L = 2131755121;
        public static final int M = 2131755122;
        public static final int N = 2131755123;
        public static final int O = 2131755284;

        private h_2() {
        }
    }

    /**
     * i_2 forms three runs: a to h (eight values from 2131820777), i to r (ten from 2131820907),
     * and s with t.
     */
    public static final class i_2 {
        public static final int a = 2131820777;
        public static final int b = 2131820778;
        public static final int c = 2131820779;
        public static final int d = 2131820780;
        public static final int e = 2131820781;
        public static final int f = 2131820782;
        public static final int g = 2131820783;
        public static final int h = 2131820784;
        public static final int i = 2131820907;
        public static final int j = 2131820908;
        public static final int k = 2131820909;
        public static final int l = 2131820910;
        public static final int m = 2131820911;
        public static final int n = 2131820912;
        public static final int o = 2131820913;
        public static final int p = 2131820914;
        public static final int q = 2131820915;
        public static final int r = 2131820916;
        public static final int s = 2131821149;
        public static final int t = 2131821150;

        private i_2() {
        }
    }

    /**
     * j_2 mixes int arrays with small ints that index into them. Each array's index constants are
     * declared under the names that follow it in letter order: a then b, c then d to f, g then h
     * to t, and so on through y0 then z0 to f1. Each group counts from 0 to the array's length
     * minus one. Many values therefore repeat, so an index constant means nothing without its
     * array.
     */
    public static final class j_2 {
        /**
         * D through M index j_2.C's ten entries. For example, C[j_2.M] is 2130904048, equal to
         * a_2.O.
         */
        public static final int D = 0;
        public static final int E = 1;
        public static final int F = 2;
        public static final int G = 3;
        public static final int H = 4;
        public static final int I = 5;
        public static final int J = 6;
        public static final int K = 7;
        public static final int L = 8;
        public static final int M = 9;
        /**
         * v through B index j_2.u, whose seven entries match 0 to 6.
         */
        public static final int v = 0;
        public static final int w = 1;
        public static final int x = 2;
        public static final int y = 3;
        public static final int z = 4;
        public static final int A = 5;
        public static final int B = 6;
        /**
         * h through t index j_2.g's thirteen entries. j_2.g[j_2.t], at index 12, is 2130904049,
         * the same value as a_2.P.
         */
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;
        public static final int o = 7;
        public static final int p = 8;
        public static final int q = 9;
        public static final int r = 10;
        public static final int s = 11;
        public static final int t = 12;
        /**
         * O through Z index j_2.N's twelve entries, none of which equals a field of a_2.
         */
        public static final int O = 0;
        public static final int P = 1;
        public static final int Q = 2;
        public static final int R = 3;
        public static final int S = 4;
        public static final int T = 5;
        public static final int U = 6;
        public static final int V = 7;
        public static final int W = 8;
        public static final int X = 9;
        public static final int Y = 10;
        public static final int Z = 11;
        /**
         * a1 is declared out of letter order but belongs to the y0 group. T0 to Z0 cover 20 to 26,
         * a1 is 27 and b1 to f1 continue from 28 to 32, completing the 33 indexes of j_2.y0.
         */
        public static final int a1 = 27;
        /**
         * d, e and f index j_2.c's three entries.
         */
        public static final int d = 0;
        public static final int e = 1;
        public static final int f = 2;
        /**
         * j_2.a has a single entry, so its only index, b, is 0.
         */
        public static final int b = 0;
        /**
         * b0 and c0 index the two entries of j_2.a0.
         */
        public static final int b0 = 0;
        public static final int c0 = 1;
        /**
         * e0 through x0 are the twenty indexes of j_2.d0. d0[j_2.e0] holds a_2.a's value, and
         * d0[j_2.x0] holds a_2.P's.
         */
        public static final int e0 = 0;
        public static final int f0 = 1;
        public static final int g0 = 2;
        public static final int h0 = 3;
        public static final int i0 = 4;
        public static final int j0 = 5;
        public static final int k0 = 6;
        public static final int l0 = 7;
        public static final int m0 = 8;
        public static final int n0 = 9;
        public static final int o0 = 10;
        public static final int p0 = 11;
        public static final int q0 = 12;
        public static final int r0 = 13;
        public static final int s0 = 14;
        public static final int t0 = 15;
        public static final int u0 = 16;
        public static final int v0 = 17;
        public static final int w0 = 18;
        public static final int x0 = 19;
        public static final int T0 = 20;
        public static final int U0 = 21;
        public static final int V0 = 22;
        public static final int W0 = 23;
        public static final int X0 = 24;
        public static final int Y0 = 25;
        public static final int Z0 = 26;
        public static final int b1 = 28;
        public static final int c1 = 29;
        public static final int d1 = 30;
        public static final int e1 = 31;
        public static final int f1 = 32;
        /**
         * z0 through S0 start the y0 group. Tracing y0[j_2.L0]: L0 is 12, and entry 12 of y0 is
         * 2130903769, which is a_2.x.
         */
        public static final int z0 = 0;
        public static final int A0 = 1;
        public static final int B0 = 2;
        public static final int C0 = 3;
        public static final int D0 = 4;
        public static final int E0 = 5;
        public static final int F0 = 6;
        public static final int G0 = 7;
        public static final int H0 = 8;
        public static final int I0 = 9;
        public static final int J0 = 10;
        public static final int K0 = 11;
        public static final int L0 = 12;
        public static final int M0 = 13;
        public static final int N0 = 14;
        public static final int O0 = 15;
        public static final int P0 = 16;
        public static final int Q0 = 17;
        public static final int R0 = 18;
        public static final int S0 = 19;
        /**
         * Equal to {a_2.A} but written as a literal rather than a field reference, so changing
         * a_2.A does not change this entry.
         */
        public static final int[] a = {2130903804};
        /**
         * The first two entries are below every a_2 value and have no field here, and the third
         * equals a_2.c. Every array in j_2 is in ascending order.
         */
        public static final int[] c = {16843173, 16843551, 2130903090};
        /**
         * Thirteen entries, all a_2 values: a, b, e, f, w, x, C to G, N and P, in that order.
         */
        public static final int[] g = {2130903083, 2130903084, 2130903126, 2130903162, 2130903768, 2130903769, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130904029, 2130904049};
        /**
         * Entry 6 is the only entry in any array that lies within a_2's range yet matches no a_2
         * field.
         */
        public static final int[] u = {2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452};
        /**
         * Five small values come first, then a_2 values at indexes 5 to 9.
         */
        public static final int[] C = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903444, 2130903453, 2130903454, 2130903455, 2130904048};
        /**
         * Twelve ascending small values and no a_2 value; it shares no entry with j_2.c.
         */
        public static final int[] N = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Its first entry equals j_2.c's first entry, 16843173, and its second appears in no other
         * array.
         */
        public static final int[] a0 = {16843173, 16844052};
        /**
         * Twenty a_2 values. Every entry of j_2.g also appears here, with g, i, z, B, I, J and M
         * added.
         */
        public static final int[] d0 = {2130903083, 2130903084, 2130903126, 2130903162, 2130903299, 2130903422, 2130903768, 2130903769, 2130903803, 2130903806, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903852, 2130903853, 2130904003, 2130904029, 2130904049};
        /**
         * Thirty-three a_2 values, containing every entry of j_2.d0 and therefore of j_2.g. It
         * adds d, h, t, u, v, y, A, H, K, L, Q, R and S.
         */
        public static final int[] y0 = {2130903083, 2130903084, 2130903110, 2130903126, 2130903162, 2130903299, 2130903345, 2130903422, 2130903474, 2130903475, 2130903535, 2130903768, 2130903769, 2130903770, 2130903803, 2130903804, 2130903806, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903851, 2130903852, 2130903853, 2130903855, 2130903904, 2130904003, 2130904029, 2130904049, 2130904053, 2130904054, 2130904055};

        /**
         * The arrays are shared static objects, so writing into one changes it for every reader.
         */
        private j_2() {
        }
    }
}

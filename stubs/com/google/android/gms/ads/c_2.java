package com.google.android.gms.ads;

/** Plain ad stand-in: an ad request, made by its builder a_2 (b(device) adds a test device, a() builds). */
public class c_2 {
    public static class a_2 {
        public a_2 b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

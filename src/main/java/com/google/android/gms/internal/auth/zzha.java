package com.google.android.gms.internal.auth;

final class zzha {
    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    static void access$7200(byte b, byte b1, byte b2, byte b3, char[] cs, int i) throws zzew {
        // The shift test rejects an 0xF0 lead with a second byte below 0x90 (overlong) and
        // anything above U+10FFFF.
        if (zze(b1) || (b << 28) + (b1 + 112) >> 30 != 0 || zze(b2) || zze(b3)) {
            throw zzew.zzb();
        }
        int codePoint = (b & 7) << 18 | (b1 & 0x3f) << 12 | (b2 & 0x3f) << 6 | b3 & 0x3f;
        // 55232 is 0xD7C0, so U+1F600 gives high 0xD83D and low 0xDE00.
        cs[i] = (char) ((codePoint >>> 10) + 55232);
        cs[i + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    // Decodes a two-byte UTF-8 sequence.
    static void access$16700(byte b, byte b1, char[] cs, int i) throws zzew {
        // Leads 0xC0 and 0xC1, below -62, could only encode overlong forms.
        if (b < -62 || zze(b1)) {
            throw zzew.zzb();
        }
        cs[i] = (char) ((b & 0x1f) << 6 | b1 & 0x3f);
    }

    // Decodes a three-byte UTF-8 sequence, rejecting overlong forms and surrogates.
    static void access$21600(byte b, byte b1, byte b2, char[] cs, int i) throws zzew {
        if (!zze(b1)) {
            if (b == -32) {
                // After 0xE0, a second byte below 0xA0 would be overlong.
                if (b1 < -96) {
                    throw zzew.zzb();
                }
                b = -32;
            }
            if (b == -19) {
                // After 0xED, a second byte of 0xA0 or more would encode a surrogate.
                if (b1 >= -96) {
                    throw zzew.zzb();
                }
                b = -19;
            }
            if (!zze(b2)) {
                cs[i] = (char) ((b & 0xf) << 12 | (b1 & 0x3f) << 6 | b2 & 0x3f);
                return;
            }
        }
        throw zzew.zzb();
    }

    // True for a single-byte (ASCII) sequence.
    static boolean access$21800(byte b) {
        return b >= 0;
    }

    // True if the byte is not a UTF-8 continuation byte.
    static boolean zze(byte b) {
        return b > -65;
    }
}

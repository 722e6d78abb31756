/*
 * Reads and writes double, float and boolean values at an offset in an object through the Unsafe
 * passed to the zzgy base. Floats and doubles move as raw int or long bits, and booleans go
 * through one of two zzgz accessors picked by the static flag zzgz.zza.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzgw extends zzgy {
    zzgw(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object object, long j) {
        return Double.longBitsToDouble(zzj(object, j));
    }

    @Override
    public final float zzb(Object object, long j) {
        return Float.intBitsToFloat(zzi(object, j));
    }

    @Override
    public final void zzc(Object object, long j, boolean z) {
        // The flag is checked on every call, so the branch follows the flag's current value.
        if (zzgz.zza) {
            zzgz.access$16700(object, j, z);
        } else {
            zzgz.access$21600(object, j, z);
        }
    }

    @Override
    public final void zzd(Object object, long j, double d) {
        zzn(object, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void zze(Object object, long j, float f) {
        zzm(object, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean zzf(Object object, long j) {
        if (zzgz.zza) {
            return zzgz.access$21800(object, j);
        }
        return zzgz.access$21900(object, j);
    }
}

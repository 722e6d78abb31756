/*
 * Gives typed access to double, float and boolean fields addressed by an object and an offset,
 * using the Unsafe handed to the zzgy base. Doubles and floats are stored as their bit patterns
 * through the long and int helpers of the base.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzgx extends zzgy {
    zzgx(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object obj, long j) {
        return Double.longBitsToDouble(zzj(obj, j));
    }

    @Override
    public final float zzb(Object obj, long j) {
        return Float.intBitsToFloat(zzi(obj, j));
    }

    @Override
    public final void zzc(Object obj, long j, boolean z) {
        if (zzgz.zza) {
            zzgz.access$16700(obj, j, z);
        } else {
            zzgz.access$21600(obj, j, z);
        }
    }

    @Override
    public final void zzd(Object obj, long j, double d) {
        zzn(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void zze(Object obj, long j, float f) {
        zzm(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean zzf(Object obj, long j) {
        // Boolean reads, like writes, choose between two zzgz accessors from the zzgz.zza flag on
        // each call.
        if (zzgz.zza) {
            return zzgz.access$21800(obj, j);
        }
        return zzgz.access$21900(obj, j);
    }
}

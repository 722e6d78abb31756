/*
 * Defines the app's fixed color palette for Compose as immutable values, with no logic, no mutable
 * state and no required call order. The first block holds top-level vals whose names follow scheme
 * roles such as primary, surface and their on- counterparts. Each is an opaque ARGB literal except
 * background, which takes the library constant Color.Black. The second block adds getters to
 * Color.Companion whose names spell the eight hex digits of their literal, so callers write
 * Color.CFFF91D5F alongside library constants like Color.Red.
 */
package com.zaldanor.android.picturexx.view.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB, so the leading FF is the alpha byte and means full
 * opacity. Writing Color(0xF91D5F) instead would leave alpha at 00 and give a fully transparent
 * color.
 */
val primary = Color(0xFFF91D5F)
/**
 * Holds the same literal as primary, but the two are separate vals, so editing one leaves the
 * other unchanged.
 */
val surfaceTint = Color(0xFFF91D5F)
val onPrimary = Color(0xFFFFFFFF)
val primaryContainer = Color(0xFFFFD9DC)
val onPrimaryContainer = Color(0xFF3B0713)
val secondary = Color(0xFF765659)
val onSecondary = Color(0xFFFFFFFF)
/**
 * Same literal as primaryContainer, and primaryFixed below repeats it again, so changing this tone
 * means editing each of those lines.
 */
val secondaryContainer = Color(0xFFFFD9DC)
val onSecondaryContainer = Color(0xFF2C1518)
val tertiary = Color(0xFF785830)
val onTertiary = Color(0xFFFFFFFF)
val tertiaryContainer = Color(0xFFFFDDB7)
val onTertiaryContainer = Color(0xFF2A1700)
val error = Color(0xFFBA1A1A)
val onError = Color(0xFFFFFFFF)
val errorContainer = Color(0xFFFFDAD6)
val onErrorContainer = Color(0xFF410002)
/**
 * Unlike the other roles, this uses the library constant rather than a literal. Color compares by
 * value, so background == shadow is true, since both are opaque black.
 */
val background = Color.Black
val onBackground = Color(0xFF22191A)
val surface = Color(0xFFFFF8F7)
val onSurface = Color(0xFF22191A)
val surfaceVariant = Color(0xFFF4DDDE)
val onSurfaceVariant = Color(0xFF524344)
val outline = Color(0xFF847374)
val outlineVariant = Color(0xFFD7C1C3)
/**
 * shadow and scrim share one fully opaque black literal; any translucency has to come from
 * somewhere other than these values.
 */
val shadow = Color(0xFF000000)
val scrim = Color(0xFF000000)
val inverseSurface = Color(0xFF382E2F)
val inverseOnSurface = Color(0xFFFEEDED)
val inversePrimary = Color(0xFFFFB2BA)
/**
 * The Fixed group reuses values from above: primaryFixed equals primaryContainer and
 * primaryFixedDim equals inversePrimary.
 */
val primaryFixed = Color(0xFFFFD9DC)
val onPrimaryFixed = Color(0xFF3B0713)
val primaryFixedDim = Color(0xFFFFB2BA)
val onPrimaryFixedVariant = Color(0xFF72333C)
val secondaryFixed = Color(0xFFFFD9DC)
val onSecondaryFixed = Color(0xFF2C1518)
val secondaryFixedDim = Color(0xFFE5BDC0)
val onSecondaryFixedVariant = Color(0xFF5C3F42)
val tertiaryFixed = Color(0xFFFFDDB7)
val onTertiaryFixed = Color(0xFF2A1700)
val tertiaryFixedDim = Color(0xFFE9BF8F)
val onTertiaryFixedVariant = Color(0xFF5E411B)
/**
 * surfaceBright repeats surface's literal, so the two compare equal.
 */
val surfaceDim = Color(0xFFE7D6D7)
val surfaceBright = Color(0xFFFFF8F7)
/**
 * The container tones step down from pure white through FFF0F0, FCEAEA and F6E4E5 to F0DEDF.
 * Nothing enforces that ordering except the literals themselves.
 */
val surfaceContainerLowest = Color(0xFFFFFFFF)
val surfaceContainerLow = Color(0xFFFFF0F0)
val surfaceContainer = Color(0xFFFCEAEA)
val surfaceContainerHigh = Color(0xFFF6E4E5)
val surfaceContainerHighest = Color(0xFFF0DEDF)

/**
 * Each extension is a get() with no backing field, so every access evaluates Color(...) again, and
 * repeated reads still compare equal by value. Some repeat top-level vals: this one equals
 * inversePrimary and CFFF91D5F equals primary, yet they are separate declarations to edit.
 */
val Color.Companion.CFFFFB2BA get() = Color(0xFFFFB2BA)
val Color.Companion.CFFFBEEEE get() = Color(0xFFFBEEEE)
val Color.Companion.CFF909090 get() = Color(0xFF909090)
val Color.Companion.CFFF91D5F get() = Color(0xFFF91D5F)
val Color.Companion.CFFE5BDC0 get() = Color(0xFFE5BDC0)
val Color.Companion.CFF847374 get() = Color(0xFF847374)
val Color.Companion.CFF362F2F get() = Color(0xFF362F2F)
val Color.Companion.CFFFFF8F7 get() = Color(0xFFFFF8F7)
val Color.Companion.CFFFCE2CD get() = Color(0xFFFCE2CD)
val Color.Companion.CFFFFC29D get() = Color(0xFFFFC29D)
val Color.Companion.CFF400011 get() = Color(0xFF400011)
val Color.Companion.CFFEE2C54 get() = Color(0xFFEE2C54)
/**
 * This is the first translucent entry. Its alpha byte 0x1A is 26 of 255, about 10% opacity black.
 */
val Color.Companion.C1A000000 get() = Color(0x1A000000)
val Color.Companion.CFFFEF1F1 get() = Color(0xFFFEF1F1)
val Color.Companion.CFF201A1A get() = Color(0xFF201A1A)
/**
 * Same RGB as CFF201A1A above, but with alpha 0x26 = 38/255, about 15%.
 */
val Color.Companion.C26201A1A get() = Color(0x26201A1A)
val Color.Companion.CFF2F2829 get() = Color(0xFF2F2829)
val Color.Companion.CFFFF4F74 get() = Color(0xFFFF4F74)
val Color.Companion.CFFD0C4C4 get() = Color(0xFFD0C4C4)
/**
 * Alpha 0x0A is 10/255, about 4%, the faintest value here. C19121217 uses the same RGB at 0x19 =
 * 25/255, about 10%.
 */
val Color.Companion.C0A121217 get() = Color(0x0A121217)
val Color.Companion.CFFD7C1C3 get() = Color(0xFFD7C1C3)
val Color.Companion.CFF524344 get() = Color(0xFF524344)
val Color.Companion.CFFFFD9DC get() = Color(0xFFFFD9DC)
val Color.Companion.CFFFFEBD6 get() = Color(0xFFFFEBD6)
val Color.Companion.CFFEB0656 get() = Color(0xFFEB0656)
val Color.Companion.CFF999999 get() = Color(0xFF999999)
val Color.Companion.CFF7E7575 get() = Color(0xFF7E7575)
val Color.Companion.CFF785830 get() = Color(0xFF785830)
val Color.Companion.CFFF8EBEB get() = Color(0xFFF8EBEB)
val Color.Companion.CFFFFDDB7 get() = Color(0xFFFFDDB7)
val Color.Companion.CFF937146 get() = Color(0xFF937146)
val Color.Companion.CFFECE0E0 get() = Color(0xFFECE0E0)
val Color.Companion.CFFFFFFBF get() = Color(0xFFFFFFBF)
val Color.Companion.CFFF9DADD get() = Color(0xFFF9DADD)
val Color.Companion.CFFBD0043 get() = Color(0xFFBD0043)
val Color.Companion.CFF5C3F42 get() = Color(0xFF5C3F42)
val Color.Companion.C1E000000 get() = Color(0x1E000000)
val Color.Companion.CFFF2E5E5 get() = Color(0xFFF2E5E5)
val Color.Companion.CFF765659 get() = Color(0xFF765659)
val Color.Companion.CFF5E411B get() = Color(0xFF5E411B)
val Color.Companion.CFFFFF1E5 get() = Color(0xFFFFF1E5)
val Color.Companion.CFFD4CECA get() = Color(0xFFD4CECA)
val Color.Companion.CFFABABAB get() = Color(0xFFABABAB)
val Color.Companion.CFFF4DDDE get() = Color(0xFFF4DDDE)
val Color.Companion.CFFFFDEE2 get() = Color(0xFFFFDEE2)
val Color.Companion.CFFFFF3F4 get() = Color(0xFFFFF3F4)
val Color.Companion.CFFFF2FC5 get() = Color(0xFFFF2FC5)
val Color.Companion.CFFAC888B get() = Color(0xFFAC888B)
val Color.Companion.CFF444444 get() = Color(0xFF444444)
val Color.Companion.CFF333333 get() = Color(0xFF333333)
val Color.Companion.CFF888888 get() = Color(0xFF888888)
val Color.Companion.CFFFFF8FA get() = Color(0xFFFFF8FA)
/**
 * Alpha 0xD8 = 216/255, about 85%, so this near-white still lets a little of whatever lies beneath
 * show through.
 */
val Color.Companion.CD8FCFCFC get() = Color(0xD8FCFCFC)
val Color.Companion.CFFEFC046 get() = Color(0xFFEFC046)
val Color.Companion.CFF9AA4BD get() = Color(0xFF9AA4BD)
val Color.Companion.CFFF56B8B get() = Color(0xFFF56B8B)
val Color.Companion.CFFC0BABB get() = Color(0xFFC0BABB)
val Color.Companion.CFFB79A6B get() = Color(0xFFB79A6B)
val Color.Companion.CFFEBA566 get() = Color(0xFFEBA566)
val Color.Companion.CFFEF7F67 get() = Color(0xFFEF7F67)
val Color.Companion.CFFFFE6E6 get() = Color(0xFFFFE6E6)
val Color.Companion.CFFFFF3F3 get() = Color(0xFFFFF3F3)
val Color.Companion.CFF910031 get() = Color(0xFF910031)
val Color.Companion.C19121217 get() = Color(0x19121217)
/**
 * White at alpha 0x26, about 15%. C26000000 and C26FFF8F7 share that alpha with different RGB.
 */
val Color.Companion.C26FFFFFF get() = Color(0x26FFFFFF)
val Color.Companion.CFFF4F4F4 get() = Color(0xFFF4F4F4)
val Color.Companion.CFF8A8A8A get() = Color(0xFF8A8A8A)
val Color.Companion.C26000000 get() = Color(0x26000000)
val Color.Companion.CFF0D0D0D get() = Color(0xFF0D0D0D)
val Color.Companion.CFF968476 get() = Color(0xFF968476)
val Color.Companion.CFFBE9E74 get() = Color(0xFFBE9E74)
val Color.Companion.CFFBBB0A1 get() = Color(0xFFBBB0A1)
val Color.Companion.CFF2A1700 get() = Color(0xFF2A1700)
val Color.Companion.CFFFF4545 get() = Color(0xFFFF4545)
val Color.Companion.CFFFF9900 get() = Color(0xFFFF9900)
val Color.Companion.CFF565656 get() = Color(0xFF565656)
val Color.Companion.CFFFFE4C7 get() = Color(0xFFFFE4C7)
/**
 * Alpha 0x1A, about 10%, combined with a non-gray RGB, unlike most of the translucent entries,
 * which are black or near-black.
 */
val Color.Companion.C1ABEE7CC get() = Color(0x1ABEE7CC)
val Color.Companion.CFFF9F9F9 get() = Color(0xFFF9F9F9)
val Color.Companion.CFF998E8F get() = Color(0xFF998E8F)
val Color.Companion.CFFFFFBFF get() = Color(0xFFFFFBFF)
val Color.Companion.C26FFF8F7 get() = Color(0x26FFF8F7)
val Color.Companion.CFFFF437B get() = Color(0xFFFF437B)
val Color.Companion.CFFFCF2F1 get() = Color(0xFFFCF2F1)
val Color.Companion.CFF6B5A5C get() = Color(0xFF6B5A5C)
val Color.Companion.CFFFFECED get() = Color(0xFFFFECED)
val Color.Companion.CFFFFF0F2 get() = Color(0xFFFFF0F2)
val Color.Companion.CFFFFF1F1 get() = Color(0xFFFFF1F1)
val Color.Companion.CFFFFF4F1 get() = Color(0xFFFFF4F1)
val Color.Companion.CFFFFF7F1 get() = Color(0xFFFFF7F1)
val Color.Companion.CFF8D9199 get() = Color(0xFF8D9199)
val Color.Companion.CFFDFDFDF get() = Color(0xFFDFDFDF)
val Color.Companion.CFF190E0F get() = Color(0xFF190E0F)
val Color.Companion.CFF2282E8 get() = Color(0xFF2282E8)
val Color.Companion.CFF3BBE5A get() = Color(0xFF3BBE5A)
val Color.Companion.CFFED6720 get() = Color(0xFFED6720)
val Color.Companion.CFFF93F1D get() = Color(0xFFF93F1D)
val Color.Companion.CFF4FA463 get() = Color(0xFF4FA463)
val Color.Companion.CFFF52121 get() = Color(0xFFF52121)
val Color.Companion.CFF9F8C8D get() = Color(0xFF9F8C8D)
val Color.Companion.CFFFFF2F6 get() = Color(0xFFFFF2F6)
val Color.Companion.CFFFF1187 get() = Color(0xFFFF1187)
val Color.Companion.C26BBA6A8 get() = Color(0x26BBA6A8)
val Color.Companion.CFFFFF0F0 get() = Color(0xFFFFF0F0)
val Color.Companion.CFF555555 get() = Color(0xFF555555)
/**
 * Alpha 0x99 = 153/255 = 60%, the most opaque of the translucent blacks, which otherwise use 0x1A,
 * 0x1E and 0x26.
 */
val Color.Companion.C99000000 get() = Color(0x99000000)
val Color.Companion.CFFF5F5F5 get() = Color(0xFFF5F5F5)
val Color.Companion.CFFFF005C get() = Color(0xFFFF005C)
val Color.Companion.CFFAEB5B8 get() = Color(0xFFAEB5B8)
val Color.Companion.CFF828388 get() = Color(0xFF828388)
val Color.Companion.CFFFF5285 get() = Color(0xFFFF5285)
val Color.Companion.CFF222222 get() = Color(0xFF222222)
val Color.Companion.CFF892F41 get() = Color(0xFF892F41)
val Color.Companion.CFF8A8283 get() = Color(0xFF8A8283)
val Color.Companion.CFF9500C7 get() = Color(0xFF9500C7)
val Color.Companion.CFFA576FF get() = Color(0xFFA576FF)
val Color.Companion.CFFD80032 get() = Color(0xFFD80032)
val Color.Companion.CFFE14343 get() = Color(0xFFE14343)
/**
 * Compares equal to onPrimary and to the library's Color.White, since all three pack 0xFFFFFFFF.
 */
val Color.Companion.CFFFFFFFF get() = Color(0xFFFFFFFF)

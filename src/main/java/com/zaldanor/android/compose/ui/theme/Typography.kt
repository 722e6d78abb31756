package com.zaldanor.android.compose.ui.theme

import androidx.compose.material3.Typography

// Typography of GlComposeConfig.ComposeTheme: the Material 3 type scale
val glTypography = Typography()

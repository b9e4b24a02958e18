package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

import androidx.compose.runtime.Composable
import app.ui.composables.Q_2
import app.ui.composables.S_2
import app.ui.composables.c1_2
import com.google.android.gms.internal.measurement.u1_2
import e0.d_2

// The last two arguments are bit masks marking which palette slots keep their library defaults.
private val LightColorPalette = S_2.e(
    colorPrimaryLight,
    colorOnPrimaryLight,
    colorBackgroundLight,

    colorPrimaryLight,
    colorListenYellow,
    colorOnPrimaryLight,
    colorPrimaryLight,
    colorOnPrimaryLight,

    colorAdBackgroundLight,
    colorAdBorderLight,
    colorBackgroundLight,
    colorOnBackgroundLight,
    colorSurfaceLight,
    colorOnBackgroundLight,

    colorSurfaceLight,
    colorOutlineLight,
    colorSurfaceDimLight,

    -67762684,
    65527
)

// Slots not set by the app take the library's dark default colors.
private val DarkColorPalette = Q_2(
    colorPrimaryDark,
    colorOnPrimaryDark,
    d_2.p,
    colorOutlineDark,

    colorPrimaryDark,
    colorListenYellow,
    colorOnPrimaryDark,
    colorPrimaryDark,
    colorOnPrimaryDark,
    d_2.C,
    d_2.l,

    colorAdBackgroundDark,
    colorAdBorderDark,
    colorBackgroundDark,
    colorOnBackgroundDark,
    colorSurfaceDark,
    colorOnBackgroundDark,
    d_2.B,
    d_2.k,

    colorSurfaceDark,
    d_2.d,
    d_2.c,
    d_2.a,
    d_2.e,
    d_2.b,
    d_2.f,

    colorOutlineDark,
    d_2.o,
    d_2.s,
    d_2.v,
    colorSurfaceDimDark,
    d_2.w,
    d_2.x,
    d_2.y,
    d_2.z,
    d_2.A,
    d_2.q,
    d_2.r,
    d_2.g,
    d_2.h,
    d_2.t,
    d_2.u,
    d_2.i,
    d_2.j,
    d_2.D,
    d_2.E,
    d_2.m,
    d_2.n
)

/**
 * The darkTheme default, u1_2.Q(), is evaluated on every call that omits it, so each recomposition
 * can pick a different palette.
 */
@Composable
internal fun ListenTheme(
    darkTheme: Boolean = u1_2.Q(),
    content: @Composable() () -> Unit
) {
    // Both palettes are top-level vals built once, so switching themes picks an existing instance
    // and builds nothing.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    c1_2.b(
        colors,
        null,
        null,
        content
    )
}

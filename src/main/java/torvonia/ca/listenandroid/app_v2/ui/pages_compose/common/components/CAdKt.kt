/*
 * Shows an Ad Manager banner inside a rounded, outlined card with a small grey label above it. The
 * request and the ad view are each built once per composition through remember. The view starts
 * loading as soon as it is created and is destroyed when the composable leaves the composition.
 * The preview composes the same ad.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.AdSize

@Composable
fun CAd(modifier: Modifier = Modifier) {
    // Built once and reused across recompositions. It carries the live page ad unit's two
    // key/value targeting pairs.
    val adRequest = remember {
        AdManagerAdRequest.Builder()
            .addCustomTargeting(
                AdUnit.LivePage.customTarget1.key,
                AdUnit.LivePage.customTarget1.value
            )
            .addCustomTargeting(
                AdUnit.LivePage.customTarget2.key,
                AdUnit.LivePage.customTarget2.value
            )
            .build()
    }
    val context = LocalContext.current
    // Created with the composition's context and kept across recompositions, so redrawing the UI
    // does not reload the ad.
    val adManagerAdView = remember {
        AdManagerAdView(context).apply {
            setAdSizes(AdSize.BANNER)
            adUnitId = AdUnit.LivePage.id

            // Loading starts inside remember, so it runs only when the view is first created,
            // before AndroidView attaches it.
            loadAd(adRequest)
        }
    }
    // Keyed on the view instance, so destroy releases the ad only when this composable leaves the
    // composition.
    DisposableEffect(adManagerAdView) {
        onDispose { adManagerAdView.destroy() }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
    ) {
        // The caller's modifier goes on this inner column, not on the outer card, so it cannot
        // change the card's width, border or padding.
        Column(
            modifier = modifier
                .wrapContentSize()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            CTextSmallBold(
                text = stringResource(id = R.string.ad_label),
                color = Color(0xFF979797),
                maxLines = 1
            )

            // The factory returns the remembered view instead of creating a new one. The empty
            // update block means nothing is reapplied on recomposition.
            AndroidView(
                factory = { adManagerAdView },
                modifier = Modifier.wrapContentSize()
            ) {
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CAdPreview() {
    CAd()
}

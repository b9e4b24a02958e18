/*
 * Renders one onboarding page as a centred column with a header, a body text and, beneath them, an
 * image that fills the remaining height. Four private lookups resolve the page index into the
 * title, subtitle, image and content description, and each one maps only 0, 1 and 2. The
 * isAlternate flag lowers both text line limits, switches to the alternate drawables and caps the
 * image width at 600dp instead of stretching it across the column.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextHeader

import androidx.compose.ui.graphics.Color

/**
 * A null or unmapped page gives an empty title, subtitle and content description, plus the
 * placeholder image.
 */
@Composable
fun OnboardingItem(
  page: Int? = null,
  isAlternate: Boolean = false
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 32.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CTextHeader(
      modifier = Modifier.fillMaxWidth(),
      text = getTitle(page),
      color = Color.White,
      textAlign = TextAlign.Center,
      maxLines = if (isAlternate) 3 else 5,
    )

    CTextBody(
      modifier = Modifier.fillMaxWidth(),
      text = getSubTitle(page),
      color = Color.White,
      textAlign = TextAlign.Center,
      maxLines = if (isAlternate) 3 else 5,
    )

    Image(
      painter = painterResource(id = getDrawable(page, isAlternate) ?: R.drawable.img_placeholder),
      contentDescription = getImageContentDescription(page),
      modifier = if (isAlternate) {
        Modifier
          .widthIn(max = 600.dp)
          .weight(1f)
      } else {
        Modifier
          .fillMaxWidth()
          .weight(1f)
      }
    )
  }
}

/**
 * The nested when returns the drawable id for the page and variant. For example, page 1 with
 * isAlternate true gives ic_onboarding_all_alt, while any other page, or null, gives null.
 */
@Composable
private fun getDrawable(page: Int?, isAlternate: Boolean): Int? {
  return when {
    page != null -> {
      when (page) {
        0 -> {
          if (isAlternate) R.drawable.ic_onboarding_any_alt else R.drawable.ic_onboarding_any
        }

        1 -> {
          if (isAlternate) R.drawable.ic_onboarding_all_alt else R.drawable.ic_onboarding_all
        }

        2 -> {
          if (isAlternate) R.drawable.ic_onboarding_download_alt else R.drawable.ic_onboarding_download
        }

        else -> null
      }
    }

    else -> null
  }
}

/**
 * This is marked composable because stringResource reads the current configuration. Page 2 gives
 * the listen header, and anything outside 0 to 2 gives an empty string.
 */
@Composable
private fun getTitle(page: Int?): String {
  return when {
    page != null -> {
      when (page) {
        0 -> {
          stringResource(id = R.string.onboarding_shows_discover)
        }

        1 -> {
          stringResource(id = R.string.onboarding_shows_matter)
        }

        2 -> {
          stringResource(id = R.string.onboarding_shows_listen)
        }

        else -> ""
      }
    }

    else -> ""
  }
}

/**
 * It uses the same index mapping as the title, so the image description stays matched to page 0, 1
 * or 2.
 */
@Composable
private fun getImageContentDescription(page: Int?): String {
  return when {
    page != null -> {
      when (page) {
        0 -> {
          stringResource(id = R.string.cd_discover)
        }

        1 -> {
          stringResource(id = R.string.cd_all)
        }

        2 -> {
          stringResource(id = R.string.cd_downloads)
        }

        else -> ""
      }
    }

    else -> ""
  }
}

@Composable
private fun getSubTitle(page: Int?): String {
  return when {
    page != null -> {
      when (page) {
        0 -> {
          stringResource(id = R.string.onboarding_desc_discover)
        }

        1 -> {
          stringResource(id = R.string.onboarding_desc_matter)
        }

        2 -> {
          stringResource(id = R.string.onboarding_desc_listen)
        }

        else -> ""
      }
    }

    else -> ""
  }
}

@Preview(showBackground = true)
@Composable
fun OnboardingItemPreview() {
  // With no page, this preview shows the empty-text and placeholder fallback.
  OnboardingItem()
}

/*
 * Renders SettingsPageComposableLambda1 inside CContainerPage's content lambda, placing the
 * combined settings list in that page container.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings

import androidx.compose.runtime.Composable

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CContainerPage

@Composable
internal fun SettingsPageComposableLambda2() {
	CContainerPage {
		SettingsPageComposableLambda1()
	}
}

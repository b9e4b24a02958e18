/*
 * Builds the app settings list from fixed flags and do-nothing callbacks, appends the general
 * settings, and renders the combined list through SettingsItems.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings

import androidx.compose.runtime.Composable

@Composable
internal fun SettingsPageComposableLambda1() {
	val list = getAppSettings(
		true,
		true,
		false,
		false,
		{
			
		},
		{
			
		},
		{
			
		},
		{
			
		},
	)
	// App settings come first because list is the left operand of +.
	SettingsItems(
		list +
		getGeneralSettings(
			{
	
			},
			{
	
			},
			{
	
			},
			{
	
			},
		)
	)
}

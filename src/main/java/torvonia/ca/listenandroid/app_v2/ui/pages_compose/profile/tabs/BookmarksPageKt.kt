package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

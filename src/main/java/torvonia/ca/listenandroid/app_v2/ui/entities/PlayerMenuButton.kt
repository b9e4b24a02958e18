package torvonia.ca.listenandroid.app_v2.ui.entities

/**
 * Class used to represent a MenuButton in the PlayerControlsView's menu, holding the data required
 * to display the button in the menu.
 *
 * @param type Stores the type of the MenuButton. This type defined in [PlayerMenuButtonType].
 * @param icon Stores the id of the drawable used as the button's icon.
 * @param text Stores the id of the button's text.
 */
data class PlayerMenuButton (
    val type: PlayerMenuButtonType,
    // Id of the drawable
    val icon: Int,
    // Id of the string displayed next to the button in the menu.
    val text: Int
)

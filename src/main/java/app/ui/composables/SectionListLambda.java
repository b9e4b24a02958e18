/*
 * Composable callback that draws a section list. When the composer does not skip, it opens a
 * group, builds a minimum-size modifier and an accent colour from the section model, wraps a
 * TitledSectionLambda as the content slot and hands everything to SectionListKt.sectionList. The
 * title, selection flag, styles, slots, theme and model captured here go to both that inner lambda
 * and the list call, so both draw from the same values. When the composer skips, only
 * skipToGroupEnd runs.
 */
package app.ui.composables;

import runtime.Unit;
import transformation.Style;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerImpl;
import interaction.TextStyle;
import functions.ComposableLambda;
import functions.Function1;
import slots.LambdaHelper;
import slots.Slot;
import textfield.ListState;
import textfield.ScrollConfig;
import textfield.SectionListKt;
import modifiers.Modifier;
import graphics.Color;
import graphics.Theme;
import app.ui.menu.MenuDefaults;
import app.ui.menu.MenuDimens;
import androidx.compose.foundation.layout.SizeKt;

public final class SectionListLambda implements ComposableLambda {
    public final Modifier modifier;
    public final SectionModel model;
    public final String title;
    public final Function1 iconContent;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final Layout layout;
    public final ListState listState;
    public final ScrollConfig scrollConfig;
    /**
     * Flag words passed to sectionList as ordinary arguments, unchanged. They are not combined
     * with the index bits this lambda receives.
     */
    public final int changedFlags;
    public final int extraChangedFlags;
    public final Style style;
    public final TextStyle titleStyle;
    public final Slot leadingContent;
    public final Slot trailingContent;
    public final Slot bodyContent;
    public final Theme theme;

    public SectionListLambda(
            Modifier modifier,
            SectionModel model,
            String title,
            Function1 iconContent,
            boolean isSelected,
            boolean isEnabled,
            Layout layout,
            ListState listState,
            ScrollConfig scrollConfig,
            int changedFlags,
            int extraChangedFlags,
            Style style,
            TextStyle titleStyle,
            Slot leadingContent,
            Slot trailingContent,
            Slot bodyContent,
            Theme theme
    ) {
        this.modifier = modifier;
        this.model = model;
        this.title = title;
        this.iconContent = iconContent;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.layout = layout;
        this.listState = listState;
        this.scrollConfig = scrollConfig;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.style = style;
        this.titleStyle = titleStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.bodyContent = bodyContent;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        Composer composer2 = (Composer) composer;
        int index = ((Number) indexObject).intValue();

        // Despite its name, skip is true whenever the low two bits of index are anything but 2.
        // Index 2 gives false and flags 0, and index 1 gives true and flags 1.
        boolean skip = (index & 3) != 2;
        int flags = index & 1;

        ComposerImpl impl = (ComposerImpl) composer2;
        if (impl.shouldExecute(flags, skip)) {
            // The group is started only on the drawing path, while the skipping path goes straight
            // to skipToGroupEnd.
            MenuDefaults.startGroup(impl, 2132017353);

            float padding = MenuDimens.horizontal;

            float verticalSpacing = SectionDefaults.HorizontalPadding;
            float verticalPadding = SectionDefaults.VerticalPadding;

            // defaultMinSize takes a minimum width and then a minimum height. So the section's
            // horizontal padding constant becomes the minimum width and its vertical padding the
            // minimum height.
            Modifier modifierWithPadding = SizeKt.defaultMinSize(modifier, verticalSpacing, verticalPadding);

            SectionModel model = this.model;

            // The model's accentColor long is wrapped in a Color object for sectionList's colour
            // parameter.
            long colorValue = model.accentColor;
            long colorModifier = colorValue;
            Color color = new Color(colorModifier);


            // A new TitledSectionLambda is built from the current fields on each drawing pass, and
            // LambdaHelper.create also receives the composer.
            Slot sectionContent = (Slot) LambdaHelper.create(
                    1451491557,
                    new TitledSectionLambda(
                            title,
                            isSelected,
                            style,
                            titleStyle,
                            leadingContent,
                            trailingContent,
                            bodyContent,
                            theme,
                            model
                    ),
                    impl
            );

            Function1 iconContentLocal = iconContent;
            Layout layout = this.layout;
            ListState listState = this.listState;
            ScrollConfig scrollConfig = this.scrollConfig;
            int changedFlags = this.changedFlags;
            int extraChangedFlags = this.extraChangedFlags;
            Style style = this. style;
            TextStyle textStyle = this.titleStyle;

            // The null goes in the slot between style and the title text style, and the trailing 0
            // is the changed-flag value for this call.
            SectionListKt.sectionList(
                    title,
                    iconContentLocal,
                    modifierWithPadding,
                    isSelected,
                    isEnabled,
                    layout,
                    listState,
                    scrollConfig,
                    changedFlags,
                    extraChangedFlags,
                    style,
                    null,
                    textStyle,
                    color,
                    sectionContent,
                    impl,
                    0
            );

        } else {
            impl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}

/*
 * Builds a static int table sized to the FormFieldType constants, filled once in the static
 * initializer. Each store sits in its own try that ignores NoSuchFieldError, so a failed constant
 * lookup leaves that slot at 0 and the class still loads.
 */
package app.form;

public abstract class EditModeSwitchMap {
    public static final int[] $SwitchMap$app$form$FormFieldType;

    static {
        int[] map = new int[FormFieldType.values().length];
        try {
            FormFieldType type = FormFieldType.EDIT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FormFieldType type = FormFieldType.EDIT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FormFieldType type = FormFieldType.EDIT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$form$FormFieldType = map;
    }
}

/*
 * A FormControl that also offers a refresh taking no arguments.
 */
package app.form;

public interface FormControlHost extends FormControl {
    void refresh();
}

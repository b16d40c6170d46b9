// Stand-in for the rating library (not available here): a text shown in its dialog.
package labels;

public class DialogLabel {
    public final String text;

    public DialogLabel(String text) {
        this.text = text;
    }
}

// Stand-in for the User Messaging Platform SDK (no consent service here): why a form could not be shown.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

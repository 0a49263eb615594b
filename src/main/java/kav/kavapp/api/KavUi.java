package kav.kavapp.api;

import android.content.Context;
import android.view.View;

/**
 * The host's UI building blocks.
 */
public interface KavUi {

    /** A theme colour by token. */
    int color(String token);

    /** A metric by token, in dp. */
    float dp(String token);

    /** A text size by token. */
    float textSize(String token);

    /** A panel holding content. */
    View card(Context context, View content);

    /** A navigation row: title, subtitle, a trailing value, runs the action. */
    View row(Context context, String title, String subtitle, String value, Runnable action);

    /** A row with a switch. */
    View switchRow(Context context, String title, String detail, boolean on, Changed<Boolean> changed);

    /** A text field; changed fires with the current text. */
    View textField(Context context, String hint, String text, Changed<String> changed);

    /**
     * A text field with an optional numeric input mode and a suffix shown after the value.
     */
    View textField(Context context, String hint, String text, boolean numericInput, String suffix, Changed<String> changed);

    /** A button that runs the action. */
    View button(Context context, String text, boolean primary, Runnable action);

    /** An icon button that runs the action. */
    View iconButton(Context context, String icon, String description, Runnable action);

    /**
     * A selectable chip that runs the action, showing whether it is selected.
     */
    View chip(Context context, String text, boolean selected, Runnable action);

    /** A title header. */
    View header(Context context, String title);

    /** A blocks view for the given network. */
    View blocks(Context context, String network);

    /** Pages that content is pushed onto and popped from. */
    interface Pages {
        /**
         * The view to add to a layout. Calls to forward and back change what it shows.
         */
        View view();
        /** Push content. */
        void forward(View content);
        /** Return from pushed content. */
        void back(View content);
    }

    /**
     * root is the view these pages start from. Later content goes through forward and back.
     */
    Pages pages(Context context, View root);

    /** A sheet with a title and content. */
    void sheet(Context context, String title, View content);

    /**
     * A dialog with a title, a body and one button that runs the action.
     */
    void dialog(Context context, String title, String body, String actionLabel, Runnable action);

    /** Receives a changed value. */
    interface Changed<T> { void changed(T value); }
}

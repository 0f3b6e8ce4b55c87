/*
 * Builds a dialog in code, without a layout file. The builder collects the title, the message, and
 * each button's text and listener. create stacks the title, then the message, then a row with the
 * negative button to the left of the positive one. Parts left unset are skipped, and each call to
 * create returns a new dialog.
 */
package com.teldanix.baimi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.baimi.R;

/**
 * A plain dialog: a title, a message and two buttons, built by CustomDialogBuilder. A button
 * closes the dialog after its listener runs.
 */
public class CustomDialog extends Dialog {
    /**
     * Private, so the builder is the only way to make one.
     */
    private CustomDialog(Context context) {
        super(context);
    }

    public static class CustomDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * create does not show the dialog; the caller calls show on the result.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(context.getResources().getColor(R.color.white));
            // This padding is in raw pixels, not dp.
            root.setPadding(40, 40, 40, 40);
            addText(root, title, 18);
            addText(root, message, 14);
            LinearLayout buttons = new LinearLayout(context);
            // The negative button is added first so it sits on the left; a button whose text was
            // never set is left out, and with no buttons the row stays empty.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addText(LinearLayout root, String text, int sizeSp) {
            // A null or empty title or message adds no view, so it leaves no blank line.
            if (text != null && text.length() > 0) {
                TextView view = new TextView(context);
                view.setText(text);
                // With a single argument, setTextSize takes the size in sp.
                view.setTextSize(sizeSp);
                view.setTextColor(context.getResources().getColor(R.color.gray3));
                root.addView(view);
            }
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text leaves the button out; an empty string still adds one.
            if (text == null) {
                return;
            }
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 30, 0, 0);
            // The positive button uses the textbanner1 colour, and the other button uses gray6.
            button.setTextColor(context.getResources().getColor(which == DialogInterface.BUTTON_POSITIVE ? R.color.textbanner1 : R.color.gray6));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed, and the button then only closes the dialog;
                    // which passes BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                    // both buttons.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            // Width 0 with weight 1 gives each button an equal share of the row, half each when
            // both are set.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

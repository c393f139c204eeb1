/*
 * Shows a title and an HTML-formatted message in a full-screen dialog. The dialog closes from its
 * close icon, a back press, or dismissDialog. Only the most recent dialog is held in a field, so
 * opening another one replaces that reference without closing the earlier dialog.
 */
package com.tech.individual.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tech.individual.R;

public class ShowDetailDialog {

    private final Context context;
    private Dialog dialog;

    public ShowDetailDialog(Context context) {
        this.context = context;
    }

    // show dialog description
    public void descriptionDialog(String title, String message) {
        // The full-screen light theme makes the dialog fill the screen.
        Context context = new ContextThemeWrapper(this.context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_description);
        dialog.setCancelable(true);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        ImageView ivClose = dialog.findViewById(R.id.ivClear);

        txtTitle.setText(title);
        // The message is parsed as HTML so its tags render as formatting.
        txtDescription.setText(Html.fromHtml(message));

        ivClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    // dismiss dialog
    public void dismissDialog() {
        // The null check covers a call made before any dialog was shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

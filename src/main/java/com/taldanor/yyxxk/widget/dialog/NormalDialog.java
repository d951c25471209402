/*
 * Builds a one-button message dialog through chained calls: builder() creates the Dialog and looks
 * up the message and button views, the setters fill those views, and show() displays the dialog.
 * The setters and show() all use fields that builder() assigns, so calling any of them before
 * builder() throws a NullPointerException.
 */
package com.taldanor.yyxxk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldanor.yyxxk.R;

/** A message dialog with one button; builder() must be called first. */
public class NormalDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private Button btnPos;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public NormalDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_normal);
        txtMsg = dialog.findViewById(R.id.txt_msg);
        btnPos = dialog.findViewById(R.id.btn_pos);
        return this;
    }

    public NormalDialog setMsgCenter() {
        txtMsg.setGravity(Gravity.CENTER);
        return this;
    }

    /** @param isHtml whether msg is HTML */
    public NormalDialog setMsg(String msg, boolean isHtml) {
        // Html.fromHtml parses the markup into styled text; otherwise the string is shown as is.
        txtMsg.setText(isHtml ? Html.fromHtml(msg) : msg);
        return this;
    }

    public NormalDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog is dismissed after it, so the
                // listener must not be null.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Caps an EditText at max characters by trimming the excess after each change, moving the cursor
 * to the end and showing a short toast.
 */
package ipd.com.love.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ipd.com.love.utils.ToastUtils;

/**
 * ClassName TextLengthListener
 * Function: 限制输入框字数，超出的部分删掉并提示
 */
public class TextLengthListener implements TextWatcher {

    private Context context;
    private EditText editText;
    private int max;

    public TextLengthListener(Context context, EditText editText, int max) {
        this.context = context;
        this.editText = editText;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: max 10 and a paste that makes 13 characters deletes positions 10 to 12, puts
        // the cursor at 10 and shows the toast once.
        if (s.length() > max) {
            // Deleting calls this method again with max characters, which passes through.
            s.delete(max, s.length());
            editText.setSelection(max);
            ToastUtils.show(context, "最多输入" + max + "个字");
        }
    }
}

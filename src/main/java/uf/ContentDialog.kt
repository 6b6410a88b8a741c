package uf

import android.app.Dialog
import android.content.Context
import android.view.View

/** A dialog that shows [content] as it is; [kind] is the compiled callers' style argument (3) and changes nothing. */
class ContentDialog(context: Context, content: View, val kind: Int) : Dialog(context) {
    init {
        setContentView(content)
        setCanceledOnTouchOutside(true)
    }
}

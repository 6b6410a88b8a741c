package viewholders

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.callback.ValueHandler
import app.util.getStringRes
import app.util.getWrappedContext
import list.ListItemInfo

abstract class BaseViewHolder<in T: ListItemInfo>(
        view: View
): RecyclerView.ViewHolder(view){
    /**
     * The adapter's click handler for this row; null until the adapter sets one.
     */
    @JvmField
    var actions: ValueHandler<ListItemInfo>? = null

    abstract fun bind(itemInfo: T )
    
    val viewContext: Context get() = itemView.context
    /** [viewContext] in the call form the holders use. */
    fun viewContext(): Context = itemView.context
    fun getStringRes( @StringRes id: Int): String = getStringRes(id, viewContext)
    /** [viewContext] and [getStringRes] in the call form of the holders' click listeners. */
    fun getContext(): Context = viewContext
    fun getString(@StringRes id: Int): String = getStringRes(id)
    
    /**
     * Formats through getWrappedContext(viewContext) rather than viewContext itself.
     */
    fun formatString( @StringRes id: Int, vararg formatArgs: Any): String = 
            getWrappedContext(viewContext).getString(id, *formatArgs)
}

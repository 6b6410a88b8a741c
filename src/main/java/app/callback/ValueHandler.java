/*
 * Callback that receives one list item of a ListItemInfo subtype.
 */
package app.callback;

import list.ListItemInfo;

public interface ValueHandler<T extends ListItemInfo> {

    void handle(T t);
}

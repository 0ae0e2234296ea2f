/*
 * Turns a Menu into a list of DialogResult entries, one per item in menu order, each carrying the
 * item's id, title and icon.
 */
package app.common;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.DialogResult;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class MenuUtils {
    public static final List<DialogResult> toEntryList(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        List<DialogResult> arrayList = new ArrayList<>(menu.size());
        Iterator iterator = RangesKt.until(0, menu.size()).iterator();
        while (iterator.hasNext()) {
            MenuItem item = menu.getItem(((IntIterator) iterator).nextInt());
            int itemId = item.getItemId();
            CharSequence title = item.getTitle();
            // An item without a title makes this throw, so every item must have one.
            Intrinsics.checkNotNull(title);
            arrayList.add(new DialogResult(itemId, title, item.getIcon()));
        }
        return arrayList;
    }
}

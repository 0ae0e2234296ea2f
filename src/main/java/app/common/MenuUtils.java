package app.common;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.DialogResult;
import ee.Intrinsics;
import je.j_2;
import sd.e0_2;

public abstract class MenuUtils {
    public static final List toEntryList(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        // Produces one entry per item, in menu order. The list is pre-sized to the item count.
        List arrayList = new ArrayList(menu.size());
        Iterator iterator = j_2.l(0, menu.size()).iterator();
        while (iterator.hasNext()) {
            MenuItem item = menu.getItem(((e0_2) iterator).b());
            int itemId = item.getItemId();
            CharSequence title = item.getTitle();
            // An item without a title fails this check. The icon may be null and is passed through
            // as is.
            Intrinsics.checkNotNull(title);
            arrayList.add(new DialogResult(itemId, title, item.getIcon()));
        }
        return arrayList;
    }
}

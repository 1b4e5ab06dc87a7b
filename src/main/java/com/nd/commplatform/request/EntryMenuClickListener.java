/*
 * Routes the two buttons of EntryMenuContent to their categories. A click from any other view does
 * nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class EntryMenuClickListener implements View.OnClickListener {
    final EntryMenuContent owner;

    private EntryMenuClickListener(EntryMenuContent _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        if (v == owner.firstButton) {
            NavigationManager.showCategory(1112,
                    null);
        } else if (v == owner.secondButton) {
            NavigationManager.showCategory(1107,
                    null);
        }
    }

    /**
     * The byte argument only selects this constructor and is ignored.
     */
    EntryMenuClickListener(EntryMenuContent _owner, byte flag) {
        this(_owner);
    }
}

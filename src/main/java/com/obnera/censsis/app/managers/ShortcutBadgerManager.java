package com.obnera.censsis.app.managers;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The count on the launcher icon.
 */
public class ShortcutBadgerManager {

    public static void removeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
